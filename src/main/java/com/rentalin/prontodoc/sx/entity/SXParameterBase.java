package com.rentalin.prontodoc.sx.entity;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Fields shared by every render parameter: its name, written as the Name attribute, and its
 * values, each written as a Value element typed by xsi:type.
 */
public class SXParameterBase {
    private String name;
    /**
     * Each array entry becomes one Value element, and a null array writes none.
     */
    private Object[] value;
    public SXParameterBase() { }
    @XmlAttribute (name = "Name")
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    @XmlElement (name = "Value")
    public Object[] getValue() {
        return value;
    }
    /**
     * The array is kept as given, not copied.
     */
    public void setValue(Object[] value) {
        this.value = value;
    }
}
