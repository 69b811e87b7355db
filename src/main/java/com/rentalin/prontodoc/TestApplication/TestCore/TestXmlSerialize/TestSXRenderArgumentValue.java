/*
 * Builds an SXRenderArgumentValue holding two SXParameterBase entries, each with an Object array
 * as its value. "@1" holds one BigDecimal and "@2" holds two Dates taken from the current time.
 * test() passes the argument to Serialize, which writes formatted UTF-16 XML to a file chosen by
 * the prontodoc.sxRenderArgumentValueFile property or a default and then to the console.
 * DeSerialize then reads that file back. getClass() on the result throws NullPointerException if
 * reading failed with a JAXBException.
 */
package com.rentalin.prontodoc.TestApplication.TestCore.TestXmlSerialize;

import com.rentalin.prontodoc.sx.entity.SXParameterBase;
import com.rentalin.prontodoc.sx.entity.SXRenderArgumentValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

public class TestSXRenderArgumentValue {

    public void test() throws IOException {

        ArrayList<SXParameterBase> parameters = new ArrayList<>();
        ArrayList<Object> value;
        SXParameterBase param;

        value = new ArrayList<>();

        // The ArrayList is only a staging list; toArray returns a new Object[] of its size, so
        // "@1" gets an array of length 1.
        value.add(new BigDecimal("123.45"));

        param = new SXParameterBase();

        param.setName("@1");
        param.setValue(value.toArray());

        parameters.add(param);

        value = new ArrayList<>();

        // Each getTime() call returns the current moment, so the two Dates are equal or differ by
        // a few milliseconds, and "@2" gets an array of length 2.
        value.add(Calendar.getInstance().getTime());
        value.add(Calendar.getInstance().getTime());

        param = new SXParameterBase();

        param.setName("@2");
        param.setValue(value.toArray());

        parameters.add(param);

        SXRenderArgumentValue argValue = new SXRenderArgumentValue();

        argValue.setParameters(parameters);

        Serialize(argValue);

        // This must follow Serialize, since it reads the file that call has just written.
        argValue = DeSerialize();

        // fails when the file could not be read back
        argValue.getClass();
    }

    private static void Serialize(SXRenderArgumentValue sxRenderArgumentValue) throws IOException {
        try {
            // The property and default here must match those in DeSerialize for the read-back to
            // find this file.
            File file = new File(System.getProperty("prontodoc.sxRenderArgumentValueFile", "C:\\SXRenderArgumentValue.xml"));
            JAXBContext jaxbContext = JAXBContext.newInstance(SXRenderArgumentValue.class);

            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

            // output pretty printed
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // With UTF-16 named in the XML declaration, the byte-reading parser in DeSerialize can
            // decode the file.
            jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "utf-16");

            jaxbMarshaller.marshal(sxRenderArgumentValue, file);
            jaxbMarshaller.marshal(sxRenderArgumentValue, System.out);

        } catch (JAXBException e) {
            e.printStackTrace();
        }
    }

    private static SXRenderArgumentValue DeSerialize() throws IOException {

        try {
            FileInputStream file = new FileInputStream(System.getProperty("prontodoc.sxRenderArgumentValueFile", "C:\\SXRenderArgumentValue.xml"));

            JAXBContext jaxbContext = JAXBContext.newInstance(SXRenderArgumentValue.class);

            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();

            // The cast holds when the root element maps to SXRenderArgumentValue, the only class
            // given to this context.
            SXRenderArgumentValue sxRenderArgumentValue = (SXRenderArgumentValue) jaxbUnmarshaller.unmarshal(file);

            return sxRenderArgumentValue;

        } catch (JAXBException e) {
            e.printStackTrace();

            // A JAXBException yields null, while a missing file raises an IOException from the
            // stream instead.
            return null;
        }
    }

}
