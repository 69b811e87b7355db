/*
 * Manual harness that drives the document library's PDW reader, JAXB serialization and
 * Word-generation helpers and prints each outcome to standard output. Every input or output path
 * comes from a system property with a fixed default, so a run can be pointed at other files with
 * -D options. main runs only the Word-generation check; the other static methods run only if main
 * is changed to call them.
 */
package com.rentalin.prontodoc.TestApplication.TestPdxx;

import com.rentalin.prontodoc.sx.core.PdwxObjects.ContentType;
import com.rentalin.prontodoc.sx.core.PdwxObjects.MediaType;
import com.rentalin.prontodoc.sx.core.PdwxObjects.XmlObject;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.FileNotExistException;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.NotIsOpenXmlFormatException;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.PdwReader;
import com.rentalin.prontodoc.sx.pdxx.services.WordHelper;
import com.rentalin.prontodoc.sx.utils.SerializeHelper;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

public class TestPdxxMain {

    public static void main(String[] args) throws FileNotExistException, NotIsOpenXmlFormatException {
        testWordHelper();
    }

    private static void testPdwReader() throws FileNotExistException, NotIsOpenXmlFormatException {
        // Windows path by default, so this test runs only where that file exists.
        String filePath = System.getProperty("prontodoc.pdwFile", "D:\\POC\\Test\\Render\\Input\\e0111.pdw");
        PdwReader reader = new PdwReader(filePath);
        System.out.println(reader.getCheckSum().getUserName());
    }

    /**
     * Unmarshals the file named by prontodoc.xmlObjectFile with a JAXB context built for XmlObject
     * alone, so the file's root element must map to that class; any failure is printed with its
     * stack trace to standard output instead of being thrown.
     */
    private static void testSerialize() {
        try {
            String filePath = System.getProperty("prontodoc.xmlObjectFile", "D:\\abc.tmp");

            JAXBContext jaxbContext = JAXBContext.newInstance(XmlObject.class);
            Unmarshaller u = jaxbContext.createUnmarshaller();

            XmlObject xmlObj = (XmlObject) u.unmarshal(new File(filePath));

            System.out.println(xmlObj.getContent());
        } catch (Exception ex) {
            ex.printStackTrace(System.out);
        }
    }

    /**
     * Serializes an XmlObject to a string and reads that string back as XmlObject, so the printed
     * content shows whether both directions agree; any exception is caught and dropped, so a
     * failure prints nothing.
     */
    private static void testDeserialize() {
        try {
            XmlObject xmlObj = new XmlObject("sampleuser", ContentType.Checksum);
            String content = SerializeHelper.serializeObjectByJavax(xmlObj);
            XmlObject xmlObj1 = (XmlObject) SerializeHelper.deserializeStringByJavax(content, XmlObject.class);
            System.out.print(xmlObj1.getContent());
        } catch (Exception e) {
        }
    }

    private static void testStream() {
        XmlObject xmlObj = new XmlObject("sampleuser", ContentType.Checksum);
        String content = SerializeHelper.serializeObjectByJavax(xmlObj);

        System.out.println(content);
    }

    private static void testPdwr() {

    }

    private static void testWordHelper() {
        String xml = System.getProperty("prontodoc.dataXml", "D:\\data.xml");
        String xsl = System.getProperty("prontodoc.dataXsl", "D:\\data.xsl");
        String pdf = System.getProperty("prontodoc.outXml", "D:\\out.xml");
        String pdw = System.getProperty("prontodoc.dataPdw", "D:\\data.pdw");

        try {
            // Builds the output as MediaType.MsXml from the data XML and stylesheet into the
            // prontodoc.outXml path; on failure only the exception's message is printed, not its
            // trace.
            WordHelper.generateFile(xml, xsl, pdf, MediaType.MsXml, false);
            System.out.println("OK");
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

    }
}
