/*
 * Stores every number as decimal text, so the XML carries strings and readers must parse them
 * back.
 */
package com.rentalin.prontodoc.sx.entity;

import javax.xml.bind.annotation.XmlElement;

/**
 * Length of a parameter's type as text: either a single Value, or a Precision and Scale pair.
 */
public class SXLength {
    private String value;
    private String precision;
    private String scale;
    public SXLength() { }
    /**
     * Leaves precision and scale null, which JAXB omits, so only Value is written; new
     * SXLength(10) gives value "10".
     */
    public SXLength(int value) {
        this.value = String.valueOf(value);
    }
    /**
     * For example SXLength(18, 2) stores "18" and "2" and leaves value null.
     */
    public SXLength(int precision, int scale) {
        this.precision = String.valueOf(precision);
        this.scale = String.valueOf(scale);
    }
    @XmlElement (name = "Value")
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    @XmlElement (name = "Precision")
    public String getPrecision() {
        return precision;
    }
    public void setPrecision(String precision) {
        this.precision = precision;
    }
    @XmlElement (name = "Scale")
    public String getScale() {
        return scale;
    }
    public void setScale(String scale) {
        this.scale = scale;
    }
}
