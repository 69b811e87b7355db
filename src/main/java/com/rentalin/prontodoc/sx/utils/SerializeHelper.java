package com.rentalin.prontodoc.sx.utils;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Converts objects to and from XML text with JAXB, and DOM documents to and from text.
 */
public class SerializeHelper {

    public static Document convertStringToDocument(String xml) throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace aware, so prefixed names such as xsi:type keep their namespace.
        factory.setNamespaceAware(true);
        // Read from a character stream, so the encoding named in the XML declaration is not used
        // to decode.
        return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    public static String docToString(Document doc) throws Exception {
        // Plain identity copy, with no indenting asked for.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(doc), new StreamResult(writer));
        return writer.toString();
    }

    /**
     * The text declares utf-16, as the stored XML of the system always has; a JAXB failure is
     * thrown as DataBindingException. An object whose class is no root element is written as an
     * element named after its class.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static String serializeObjectByJavax(Object obj) {
        // A null obj throws NullPointerException, not DataBindingException.
        try {
            // A new context per call, built from the runtime class, so a subclass is bound by its
            // own annotations.
            Marshaller marshaller = JAXBContext.newInstance(obj.getClass()).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            // Only the declared encoding changes. The text goes to a String, so nothing is encoded
            // to bytes here.
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "utf-16");
            StringWriter writer = new StringWriter();
            // EmailInfo, a root element, is written as is. NumberDataTypeLength has none and comes
            // out as <NumberDataTypeLength>.
            marshaller.marshal(obj.getClass().isAnnotationPresent(XmlRootElement.class) ? obj
                    : new JAXBElement(new QName(obj.getClass().getSimpleName()), obj.getClass(), obj), writer);
            return writer.toString();
        } catch (JAXBException e) {
            throw new DataBindingException(e);
        }
    }

    /**
     * The caller casts the result. type must be a root element, or the text is refused with a
     * DataBindingException.
     */
    public static Object deserializeStringByJavax(String xml, Class<?> type) {
        try {
            return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(new StringReader(xml));
        } catch (JAXBException e) {
            throw new DataBindingException(e);
        }
    }
}
