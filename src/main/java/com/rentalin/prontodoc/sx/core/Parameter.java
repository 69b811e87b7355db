package com.rentalin.prontodoc.sx.core;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="Parameter")
public class Parameter implements Cloneable{
	
	/*
	 * The name convert to xml attribute
	 */
    private String paramName;
    
    /*
	 * The business name convert to xml node
	 */
    private String bizName;
    
    /*
	 * The technical name convert to xml node
	 */
	private String techName;

	/*
	 * Get or set name
	 */
	@XmlAttribute(name="ParamName")
	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	/*
	 * Get or set biz name
	 */
	@XmlElement(name="BusinessName")
	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}
	
	/*
	 * Get or set tech name
	 */
	@XmlElement(name="TechicalName")
	public String getTechName() {
		return techName;
	}

	public void setTechName(String techName) {
		this.techName = techName;
	}

	
	/*
	 * Get or set data type
	 */
	@XmlElement(name="SQLDBType")
	public SQLDBType getDataType() {
		return dataType;
	}

	public void setDataType(SQLDBType dataType) {
		this.dataType = dataType;
	}

	/*
	 * Get or set show
	 */
	@XmlElement(name="IsShow")
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * The sp parameter type
	 */
	private SQLDBType dataType;

    /** Constructor */
    public Parameter(){}

    /** Constructor 
     * @param paramName
     * @param dataType
     * @param value
     */
    public Parameter(String paramName, SQLDBType dataType,Object value)
    {
    	this.paramName = paramName;
    	this.dataType = dataType;
    	// No validation is done here, unlike setAndValidateValue.
    	this.value = value;
    }
    /*
     * Whether the parameter is shown
     */
    private boolean isShow;
	
	/*
	 *  The value of parameter
	 */
	private Object value;

	public Object getValue()
	{
		return value;
	}
	public void setValue(Object value)
	{
		this.value = value;
	}
	
    /** Clone object with a copied data type
     * @return Cloned object
     */
    public Object Clone() throws CloneNotSupportedException {
    	Parameter cloneObject = (Parameter) super.clone();
    	if(this.dataType != null)
    	{
    		// The data type is copied so the clone can be changed without affecting this
    		// parameter; value is still shared with the source.
    		cloneObject.setDataType((SQLDBType) this.dataType.clone());
    	}
    	return cloneObject;
    }
    
    /** Set parameter value
     * @param value
     * @return
     */
    public boolean setAndValidateValue(Object value) throws Exception {
    	// Throws NullPointerException if dataType was never set. On a failed check the old value
    	// is cleared to null rather than kept, so a rejected value never leaves a stale one in
    	// place.
    	if(SQLDBTypeValidator.validateValue(this.dataType.getName(),this.dataType.getDataTypeLength(),value, false))
    	{
    		this.value = value;
    		return true;
    	}
    	else
    	{
    		this.value = null;
    	}
		
		return false;
    }
}
