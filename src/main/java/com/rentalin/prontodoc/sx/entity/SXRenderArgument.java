/*
 * JAXB root type for a RenderArgument element. It holds a Parameters wrapper whose Parameter
 * children are bound to SXParameter. SXRenderArgumentValue binds the same root element name, so
 * the class a caller picks decides whether parameters are read as SXParameter or SXParameterBase.
 */
package com.rentalin.prontodoc.sx.entity;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="RenderArgument")
public class SXRenderArgument {
    /**
     * Starts with an empty list, so getParameters is non-null until setParameters(null).
     */
    public SXRenderArgument() {
        this.parameters = new ArrayList<SXParameter>();
    }
    private ArrayList<SXParameter> parameters;
    /**
     * Each Parameter element inside the Parameters wrapper becomes one SXParameter in list order.
     */
    @XmlElementWrapper(name="Parameters")
    @XmlElements ({ @XmlElement(name="Parameter", type = SXParameter.class) })
    public ArrayList<SXParameter> getParameters() {
        return parameters;
    }
    /**
     * Replaces the list reference; the old list is not merged.
     */
    public void setParameters(ArrayList<SXParameter> parameters) {
        this.parameters = parameters;
    }
}
