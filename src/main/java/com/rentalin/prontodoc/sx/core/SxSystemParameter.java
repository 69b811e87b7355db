/*
 * JAXB root PdxParameter that groups one SystemParameter with a list of SpecificImplement entries.
 * Both getters create their value on first read, so callers and the marshaller never see null.
 */
package com.rentalin.prontodoc.sx.core;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 系统参数扩展类
 * 
 *
 */
@XmlRootElement(name = "PdxParameter")
public class SxSystemParameter {
    /**
     * 系统参数类，用于保存系统参数信息
     */
    private SystemParameter systemParam = null;

    /**
     * 获取 系统参数实例
     * 
     * @return
     */
    @XmlElement(name = "SystemParameter")
    public SystemParameter getSystemParam() {
        // A null passed to setSystemParam is replaced here by a fresh instance with every flag
        // false.
        if (systemParam == null) {
            systemParam = new SystemParameter();
        }
        return systemParam;
    }

    /**
     * 
     * @param sysparam
     *            系统参数实例
     */
    public void setSystemParam(final SystemParameter sysparam) {
        this.systemParam = sysparam;
    }

    private ArrayList<SpecificImplement> specificImplements = null;

    @XmlElementWrapper(name = "SpecificImplements")
    @XmlElements({ @XmlElement(name = "SpecificImplement", type = SpecificImplement.class) })
    public ArrayList<SpecificImplement> getSpecificImplements() {
        // Because the list always exists once read, marshalling writes an empty SpecificImplements
        // wrapper rather than omitting it; entries appear as SpecificImplement children inside
        // that wrapper.
        if (specificImplements == null) {
            specificImplements = new ArrayList<SpecificImplement>();
        }
        return specificImplements;
    }

    public void setSpecificImplements(final ArrayList<SpecificImplement> specificImplements) {
        this.specificImplements = specificImplements;
    }

}
