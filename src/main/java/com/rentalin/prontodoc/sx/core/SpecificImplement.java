/*
 * JAXB bean pairing a parameter name with its index; it shares the SystemParameter root name with
 * SystemParameter, but inside SxSystemParameter it is written as SpecificImplement elements.
 */
package com.rentalin.prontodoc.sx.core;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 特定实现参数对应信息描述类
 * 
 *
 */
@XmlRootElement(name = "SystemParameter")
public class SpecificImplement {

    private String paramName = "";

    @XmlElement(name = "ParameterName")
    public String getParamName() {
        return paramName;
    }

    /**
     * 
     * @param paramName
     *            param name
     */
    public void setParamName(final String paramName) {
        this.paramName = paramName;
    }

    /**
     * -1 and the empty name mark an unset entry, and they stay in place when the no-argument
     * constructor is used or an element is missing on unmarshal.
     */
    private int paramIndex = -1;

    @XmlElement(name = "ParameterIndex")
    public int getParamIndex() {
        return paramIndex;
    }

    /**
     * 
     * @param paramIndex
     *            param index
     */
    public void setParamIndex(final int paramIndex) {
        this.paramIndex = paramIndex;
    }

    public SpecificImplement() {

    }

    public SpecificImplement(final String name, final int index) {
        this.paramName = name;
        this.paramIndex = index;
    }

}
