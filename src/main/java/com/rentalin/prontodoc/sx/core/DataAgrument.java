/*
 * Holds a list of Parameter objects and one SystemParameter, and JAXB maps them to XML as a
 * DataAgrument root with a Parameters wrapper of Parameter elements and a SysParameter element.
 * Both constructors create a fresh SystemParameter. Clone gives a deep copy, so a caller can
 * change the copy without touching the original.
 */
package com.rentalin.prontodoc.sx.core;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="DataAgrument")
public class DataAgrument implements Cloneable{
	/*
	 * The parameters convert to xml node
	 */
    private ArrayList<Parameter> parameters;

    /*
	 * The sysParameters convert to xml node
	 */
    private SystemParameter sysParameter;
    
    @XmlElementWrapper(name="Parameters")
	@XmlElements(@XmlElement(name="Parameter",type=Parameter.class))
    public ArrayList<Parameter> getParameters() {
		return parameters;
	}

	public void setParameters(ArrayList<Parameter> parameters) {
		this.parameters = parameters;
	}
    
    /** Property SystemParameters
     */
	@XmlElement(name="SysParameter", type=SystemParameter.class)
	public SystemParameter getSysParameter() {
		return sysParameter;
	}

	public void setSysParameter(SystemParameter sysParameter) {
		this.sysParameter = sysParameter;
	}

    /**Constructor */
    public DataAgrument()
    {
    	// Both fields start non-null here, so a new instance has an empty list and a default
    	// SystemParameter before any setter runs.
    	parameters = new ArrayList<Parameter>();
    	sysParameter = new SystemParameter();
    }
    
    /** Constructor 
     * @param parameters
     */
    public DataAgrument(ArrayList<Parameter> parameters)
    {
    	// The caller's list is kept by reference, so later changes the caller makes to that list
    	// show up here.
    	this.parameters = parameters;
    	
    	sysParameter = new SystemParameter();
    }
    
    /** Clone deep object
     * @return Deep object
     */
    public Object Clone() throws CloneNotSupportedException {
    	// super.clone copies only the field references, so the steps below replace the shared
    	// SystemParameter and list with copies.
    	DataAgrument cloneObject = (DataAgrument) super.clone();
    	if(this.sysParameter != null){
    		cloneObject.sysParameter = (SystemParameter)this.sysParameter.Clone();
    	}
    	
    	// The clone gets its own list, and null entries are skipped, so a list of [a, null, b]
    	// clones to two entries.
    	cloneObject.parameters = new ArrayList<Parameter>();
    	for(Parameter param : parameters){
    		if(param != null){
    			cloneObject.parameters.add((Parameter)param.Clone());
    		}
    	}
    	return cloneObject;
    }
}
