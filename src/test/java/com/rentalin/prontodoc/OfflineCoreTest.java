/*
 * Exercises core classes directly, without starting PdxService. The MainTestCore and XML serialize
 * samples run with their output files redirected through system properties, and what they write is
 * deserialized and checked. Render arguments round-trip through the DOM and serializer. The SQL
 * type validator is probed at the edges of numeric precision and date ranges. Finally, one DRS
 * worker runs a task with no retries left, to show the shared task counter returns to its starting
 * value.
 */
package com.rentalin.prontodoc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rentalin.prontodoc.TestApplication.TestCore.MainTestCore;
import com.rentalin.prontodoc.TestApplication.TestCore.TestXmlSerialize.TestSXRenderArgument;
import com.rentalin.prontodoc.TestApplication.TestCore.TestXmlSerialize.TestSXRenderArgumentValue;
import com.rentalin.prontodoc.sx.core.DataAgrument;
import com.rentalin.prontodoc.sx.core.DataTypeLength;
import com.rentalin.prontodoc.sx.core.NumberDataTypeLength;
import com.rentalin.prontodoc.sx.core.PdwxObjects.ChannelInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.EmailInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.FaxInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.RenderSettings;
import com.rentalin.prontodoc.sx.core.SQLDBTypeValidator;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.entity.SXDataType;
import com.rentalin.prontodoc.sx.entity.SXLength;
import com.rentalin.prontodoc.sx.entity.SXParameter;
import com.rentalin.prontodoc.sx.entity.SXRenderArgument;
import com.rentalin.prontodoc.sx.entity.SXRenderArgumentValue;
import com.rentalin.prontodoc.sx.service.drs.DRSWorker;
import com.rentalin.prontodoc.sx.utils.SerializeHelper;
import com.rentalin.prontodoc.sx.utils.SxValidator;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.drs.DRSCommsRegion;
import com.rentalin.prontodoc.sx.wkl.drs.DRSData;
import com.rentalin.prontodoc.sx.wkl.drs.DrsWKL;

/** SQL type validation, the XML settings and a DRS worker's task count, which need no service. */
class OfflineCoreTest {

    @TempDir
    Path dir;

    @Test
    void mainTestCoreValidatesTypesAndWritesSettings() throws Exception {
        File settings = dir.resolve("RenderSettings.xml").toFile();
        // These properties send the sample code's output files into the temp folder. They stay set
        // for the rest of the JVM run.
        System.setProperty("prontodoc.renderSettingsFile", settings.getPath());
        System.setProperty("prontodoc.dataAgrumentFile", dir.resolve("DataAgrument.xml").toString());
        // captureOut collects what the samples print; the checks depend on their "is Success"
        // lines and on no "Failed" line appearing.
        String out = TestSupport.captureOut(() -> MainTestCore.main(new String[0]));
        assertTrue(out.contains("testApproximateType_14 is Success"), out);
        assertTrue(out.contains("testNumberType_19 is Success"), out);
        assertFalse(out.contains("Failed"), out);
        String written = Files.readString(settings.toPath());
        assertTrue(written.contains("<subject>Subject test string</subject>"), written);
        assertTrue(Files.readString(dir.resolve("DataAgrument.xml")).contains("<Precision>5</Precision>"));

        // What it wrote reads back as the classes and values written.
        DataAgrument arguments = (DataAgrument) SerializeHelper.deserializeStringByJavax(
                Files.readString(dir.resolve("DataAgrument.xml")), DataAgrument.class);
        // Parameter 0 carries a single length of 10; parameter 3 carries precision then scale, 5
        // and 3, in that order in the list.
        assertEquals(List.of(10), arguments.getParameters().get(0).getDataType().getDataTypeLength().getLength());
        assertEquals(List.of(5, 3), arguments.getParameters().get(3).getDataType().getDataTypeLength().getLength());
        // The cast works only if the polymorphic ChannelSpecificInfo comes back as its EmailInfo
        // subtype.
        EmailInfo email = (EmailInfo) ((RenderSettings) SerializeHelper.deserializeStringByJavax(written, RenderSettings.class))
                .getChannelSpecificInfo();
        assertEquals("Subject test string", email.getSubject());
        FaxInfo fax = new FaxInfo();
        fax.setDestinationStation("+1 555 0100");
        // A FaxInfo and a plain ChannelInfo must each come back as exactly the same class; the
        // destination is compared only for the fax.
        for (ChannelInfo info : new ChannelInfo[] { fax, new ChannelInfo() }) {
            RenderSettings renderSettings = new RenderSettings();
            renderSettings.setChannelSpecificInfo(info);
            ChannelInfo back = ((RenderSettings) SerializeHelper.deserializeStringByJavax(
                    SerializeHelper.serializeObjectByJavax(renderSettings), RenderSettings.class)).getChannelSpecificInfo();
            assertEquals(info.getClass(), back.getClass());
            if (back instanceof FaxInfo)
                assertEquals("+1 555 0100", ((FaxInfo) back).getDestinationStation());
        }
    }

    @Test
    void renderArgumentsRoundTrip() throws Exception {
        System.setProperty("prontodoc.sxRenderArgumentFile", dir.resolve("a.xml").toString());
        System.setProperty("prontodoc.sxRenderArgumentValueFile", dir.resolve("v.xml").toString());
        // Printed output is discarded; these two calls only have to complete without throwing.
        TestSupport.captureOut(() -> {
            new TestSXRenderArgument().test();
            new TestSXRenderArgumentValue().test();
        });

        String xml = "<RenderArgument xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<Parameters><Parameter Name=\"@1\"><Value xsi:type=\"xsd:long\">123</Value></Parameter></Parameters></RenderArgument>";
        // The string passes through a DOM and back first, the same way request documents are
        // built.
        SXRenderArgumentValue value = Utility.deserializeRenderArgValue(
                SerializeHelper.docToString(SerializeHelper.convertStringToDocument(xml)));
        assertEquals("@1", value.getParameters().get(0).getName());
        // xsd:long becomes a Long; getValue returns an array, and its first element holds the
        // value.
        assertEquals(123L, value.getParameters().get(0).getValue()[0]);
        SXRenderArgumentValue back = Utility.deserializeRenderArgValue(Utility.serializeRenderArgvalue(value));
        assertEquals(123L, back.getParameters().get(0).getValue()[0]);
    }

    @Test
    void lengthsAndTypesAreChecked() throws Exception {
        // SXLength(5, 2) gives precision 5 and scale 2, which leaves 3 integer digits. 123.45
        // fits, while 1234.5 needs 4 integer digits and is refused.
        NumberDataTypeLength length = (NumberDataTypeLength) Utility.getDataTypeLengthFromSXLength(new SXLength(5, 2));
        assertEquals(5, length.getPrecision());
        assertEquals(2, length.getScale());
        assertTrue(SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, length, new BigDecimal("123.45"), false));
        assertFalse(SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, length, new BigDecimal("1234.5"), false));
        // A negative length is rejected with IllegalArgumentException instead of producing a
        // length object.
        assertThrows(IllegalArgumentException.class, () -> Utility.getDataTypeLengthFromSXLength(new SXLength(-1)));
        // Precision 2 with scale 2 leaves no integer digits, so 0.00 fits and a value with integer
        // digits is refused.
        NumberDataTypeLength noIntegerDigits = new NumberDataTypeLength(2, 2);
        assertTrue(SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, noIntegerDigits, new BigDecimal("0.00"), false));
        assertFalse(SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, noIntegerDigits, new BigDecimal("4294967296.00"), false));

        // SQL Server's date ranges: DATETIME from 1753, SMALLDATETIME from 1900 to 2079-06-06.
        for (SQLTypeName type : new SQLTypeName[] { SQLTypeName.DATETIME, SQLTypeName.SMALLDATETIME }) {
            assertTrue(SQLDBTypeValidator.validateValue(type, new DataTypeLength(), date(2024, 3, 15), false), type.toString());
            assertFalse(SQLDBTypeValidator.validateValue(type, new DataTypeLength(), date(1700, 1, 1), false), type.toString());
        }
        // These two calls check the last day SMALLDATETIME accepts and the day after it.
        assertTrue(SQLDBTypeValidator.validateValue(SQLTypeName.SMALLDATETIME, new DataTypeLength(), date(2079, 6, 6), false));
        assertFalse(SQLDBTypeValidator.validateValue(SQLTypeName.SMALLDATETIME, new DataTypeLength(), date(2079, 6, 7), false));

        SXRenderArgument argument = new SXRenderArgument();
        argument.setParameters(new ArrayList<SXParameter>());
        SXParameter parameter = new SXParameter();
        parameter.setName("@1");
        parameter.setDataType(new SXDataType());
        parameter.getDataType().setName("INT");
        argument.getParameters().add(parameter);
        // An empty string means every parameter type is supported; otherwise the message names the
        // first offending type.
        assertEquals("", SxValidator.validateRenderArgType(argument));
        parameter.getDataType().setName("WIDGET");
        assertEquals("Argument with Type = WIDGET is not supported by SX.", SxValidator.validateRenderArgType(argument));
    }

    @Test
    void drsWorkerCountsOffATaskPastItsLastRetry() throws Exception {
        DRSData data = DrsWKL.getInstance().createDRSDataInstance();
        // With 4 retries set, this task counts as past its last retry when the worker picks it up,
        // as the test name puts it.
        data.setNumOfRetry(4);
        UUID key = DrsWKL.getInstance().insertCurrentWorkingData(data);
        int before = DRSCommsRegion.getCurrentNoOfTask();
        // The task is counted once by hand, so the worker must count it off exactly once for the
        // total to return to before.
        DRSCommsRegion.incrementCurrentNoOfTask();
        DRSWorker worker = new DRSWorker();
        worker.start();
        // Busy is set before execute so the wait below cannot pass before the worker has even
        // started the task.
        worker.setBusy(true);
        worker.execute(key);
        TestSupport.waitFor(() -> !worker.isBusy(), 10000);
        worker.terminate();
        assertEquals(before, DRSCommsRegion.getCurrentNoOfTask());
    }

    static Date date(int year, int month, int day) {
        // month - 1 because GregorianCalendar months are zero-based; for example, date(2079, 6, 6)
        // builds month index 5.
        return new GregorianCalendar(year, month - 1, day).getTime();
    }
}
