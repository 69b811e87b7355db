/*
 * Applies an XSL stylesheet file to an XML file with the JAXP transformer, writes the result to an
 * output file, and reports success as a boolean.
 */
package com.rentalin.prontodoc.sx.pdxx.services;

import java.io.File;

import javax.xml.XMLConstants;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class TransformHelper {
    /**
     * Returns true only when the whole transform completes. Any Throwable, such as a bad
     * stylesheet, a missing file or a write error, is swallowed and gives false, which
     * RenderService uses to fall back to passing the XML and XSL to WordHelper.
     */
    public static boolean transform(String xmlPath, String xslPath, String outputPath) {
        boolean isSucceed = false;
        try {
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // These settings are made on the factory before newTransformer, so they apply to the
            // transformer it builds.
            transformerFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            transformerFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            Source xslSource = new StreamSource(xslPath);
            Transformer transformer = transformerFactory.newTransformer(xslSource);
            File fileOut = new File(outputPath);
            Result resultOut = new StreamResult(fileOut);
            File xmlFile = new File(xmlPath);
            Source xmlSource = new StreamSource(xmlFile);
            transformer.transform(xmlSource, resultOut);
            isSucceed = true;
        } catch (Throwable e) {
        }
        return isSucceed;
    }
}
