/*
 * Serializes a DOM document to text through SerializeHelper, rethrowing any failure unchecked as
 * DataBindingException so callers declare nothing.
 */
package com.rentalin.prontodoc.sx.utils;

import javax.xml.bind.DataBindingException;

import org.w3c.dom.Document;

public class ConvertHelper {

    public static String document2String(Document doc) {
        try {
            return SerializeHelper.docToString(doc);
        } catch (Exception e) {
            throw new DataBindingException(e);
        }
    }
}
