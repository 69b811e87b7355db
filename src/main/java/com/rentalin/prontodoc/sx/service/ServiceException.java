/*
 * Unchecked exception carrying a map from error code to message; once the map exists, getMessage
 * renders it in place of the plain message. The map is created on the first addError as a
 * Hashtable, so a null code or message throws NullPointerException. A repeated code replaces its
 * earlier message.
 */
package com.rentalin.prontodoc.sx.service;

import com.rentalin.prontodoc.sx.business.BusinessException;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class ServiceException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;
	private Map<String,String> errors;

	public ServiceException() {
		super();  
	}
	
	public ServiceException(BusinessException bex) {
	    super(bex);
	    this.setErrors(bex.getErrors());
	}

	/**
	 * Passes no message to the superclass; the text comes from the map, where the code serves as
	 * its own message.
	 */
	public ServiceException(String errorCode) {
		this.addError(errorCode, errorCode);
	}
	
    public ServiceException(String errorCode, String errorMessage)
    {
    	super(errorMessage);
    	this.addError(errorCode, errorMessage);
    }
   
    public void addError(String errorCode)
    {
    	this.addError(errorCode, errorCode);
    }
    
    public void addError(String errorCode, String errorMessage)
    {
    	if (this.errors == null)
    	{
    		this.errors = new Hashtable<String, String>();
    	}
    	this.errors.put(errorCode, errorMessage);
    }

    public Map<String, String> getErrors() {
		return this.errors;
	}

	public void setErrors(Map<String, String> errors) {
		this.errors = errors;
	}	
    
	@Override
	public String getMessage() {
		if (this.errors == null) {
			return super.getMessage();
		}
		StringBuffer msg = new StringBuffer();
	
		// Entries come out in Hashtable order, not the order they were added; an entry A with
		// message x gives "Error code: A; ", a tab, "Error message: x" and CRLF.
		Iterator<String> it = this.errors.keySet().iterator();
		while (it.hasNext()) {			
			String code = it.next();
			msg.append(new StringBuilder("Error code: ").append(code).append("; \t").toString());
			msg.append(new StringBuilder("Error message: ").append(this.errors.get(code)).append("\r\n").toString());
		}
		return msg.toString();
	}	
	
}
