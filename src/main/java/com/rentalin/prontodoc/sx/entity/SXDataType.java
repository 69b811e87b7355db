package com.rentalin.prontodoc.sx.entity;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Describes one parameter's type when marshalled with JAXB; names come out as the Name and IsArray
 * attributes and a Length element.
 */
public class SXDataType {
    private String name;  // Example "String", "Integer"...
    private boolean isArray; //If the type is array.
    /**
     * Left null to mean no length limit, and a null Length element is omitted on output.
     */
    private SXLength length;  // If null there is no limit otherwise give the limit for the type.
    @XmlAttribute (name = "Name")
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    @XmlAttribute(name = "IsArray")
    public boolean isArray() {
        return isArray;
    }
    /**
     * The setter is setArray, matching the isArray getter, so JAXB binds the pair as one property.
     */
    public void setArray(boolean isArray) {
        this.isArray = isArray;
    }
    @XmlElement(name="Length", type=SXLength.class)
    public SXLength getLength() {
        return length;
    }
    public void setLength(SXLength length) {
        this.length = length;
    }
}
