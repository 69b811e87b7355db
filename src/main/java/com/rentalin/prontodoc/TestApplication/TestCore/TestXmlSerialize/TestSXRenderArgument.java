/*
 * Builds an SXRenderArgument holding three SXParameter entries, each with its own SXDataType.
 * TINYINT has no length, DECIMAL has an SXLength with precision and scale, and NVARCHAR has an
 * SXLength with only a value. test() marshals the argument through Serialize as formatted UTF-16
 * XML, first to a file chosen by the prontodoc.sxRenderArgumentFile property or a default and then
 * to the console. DeSerialize then reads the same file back. Calling getClass() on the result
 * throws NullPointerException when DeSerialize returned null.
 */
package com.rentalin.prontodoc.TestApplication.TestCore.TestXmlSerialize;

import com.rentalin.prontodoc.sx.entity.SXDataType;
import com.rentalin.prontodoc.sx.entity.SXLength;
import com.rentalin.prontodoc.sx.entity.SXParameter;
import com.rentalin.prontodoc.sx.entity.SXRenderArgument;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class TestSXRenderArgument {

    public void test() throws IOException {

        ArrayList<SXParameter> parameters = new ArrayList<>();
        SXDataType dataType;
        SXLength length;
        SXParameter param;

        // dataType, length and param are reassigned to new objects for each parameter, so objects
        // already in the list are not changed afterwards.
        dataType = new SXDataType();

        dataType.setArray(false);
        // This first type gets no SXLength, unlike the DECIMAL and NVARCHAR types that follow.
        dataType.setName("TINYINT");

        param = new SXParameter();

        param.setName("@@1");
        param.setBusinessName("Department");
        param.setTableColumn("Employee.DepartmentCode");
        param.setDataType(dataType);

        parameters.add(param);

        length = new SXLength();

        // Precision and scale are passed as strings, "5" and "2", not as numbers.
        length.setPrecision("5");
        length.setScale("2");

        dataType = new SXDataType();

        dataType.setArray(false);
        dataType.setName("DECIMAL");
        dataType.setLength(length);

        param = new SXParameter();

        param.setName("@2");
        param.setBusinessName("Salary");
        param.setTableColumn("Employee.MonthlySalary");
        param.setDataType(dataType);

        parameters.add(param);

        length = new SXLength();

        // Only the value is set on this SXLength, while the one above set precision and scale, so
        // the test covers both ways an SXLength is filled.
        length.setValue("50");

        dataType = new SXDataType();

        dataType.setArray(false);
        dataType.setName("NVARCHAR");
        dataType.setLength(length);

        param = new SXParameter();

        param.setName("@3");
        param.setBusinessName("Rank");
        param.setTableColumn("JobRank.Description");
        param.setDataType(dataType);

        parameters.add(param);

        SXRenderArgument sxRenderArgument = new SXRenderArgument();

        sxRenderArgument.setParameters(parameters);

        Serialize(sxRenderArgument);

        // This must run after Serialize, because it reads the file that call has just written.
        sxRenderArgument = DeSerialize();

        // fails when the file could not be read back
        sxRenderArgument.getClass();
    }

    private static void Serialize(SXRenderArgument sxRenderArgument) throws IOException {
        try {
            // The path lookup matches the one in DeSerialize, so the two methods meet at the same
            // file.
            File file = new File(System.getProperty("prontodoc.sxRenderArgumentFile", "C:\\SXRenderArgument.xml"));
            JAXBContext jaxbContext = JAXBContext.newInstance(SXRenderArgument.class);

            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

            // output pretty printed
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // The XML declaration then names UTF-16, and the parser in DeSerialize, which reads
            // raw bytes, uses the declaration and byte order mark to decode the file.
            jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "utf-16");

            jaxbMarshaller.marshal(sxRenderArgument, file);
            jaxbMarshaller.marshal(sxRenderArgument, System.out);

        } catch (JAXBException e) {
            e.printStackTrace();
        }
    }

    private static SXRenderArgument DeSerialize() throws IOException {

        try {
            // If the file is missing, FileNotFoundException goes up as an IOException instead of
            // producing null.
            FileInputStream file = new FileInputStream(System.getProperty("prontodoc.sxRenderArgumentFile", "C:\\SXRenderArgument.xml"));

            JAXBContext jaxbContext = JAXBContext.newInstance(SXRenderArgument.class);

            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();

            SXRenderArgument renderSettings = (SXRenderArgument) jaxbUnmarshaller.unmarshal(file);

            return renderSettings;

        } catch (JAXBException e) {
            e.printStackTrace();

            // This null is what makes the getClass() call in test() throw.
            return null;
        }
    }

}
