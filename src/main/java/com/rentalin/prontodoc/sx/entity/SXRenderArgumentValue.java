/*
 * JAXB root type for the same RenderArgument element as SXRenderArgument. Here each Parameter
 * inside Parameters is bound to the declared type, SXParameterBase. RenderRequestInfo stores an
 * instance of this class as its typed render argument.
 */
package com.rentalin.prontodoc.sx.entity;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="RenderArgument")
public class SXRenderArgumentValue {
    /**
     * Starts with an empty list, so callers can add parameters without a null check.
     */
    public SXRenderArgumentValue() {
        this.parameters = new ArrayList<SXParameterBase>();
    }
    private ArrayList<SXParameterBase> parameters;
    /**
     * With no explicit type given, the list's declared element type, SXParameterBase, is used for
     * each Parameter.
     */
    @XmlElementWrapper(name="Parameters")
    @XmlElement(name="Parameter")
    public ArrayList<SXParameterBase> getParameters() {
        return parameters;
    }
    /**
     * Replaces the list reference, so later edits through the caller's list show up here.
     */
    public void setParameters(ArrayList<SXParameterBase> parameters) {
        this.parameters = parameters;
    }
}
