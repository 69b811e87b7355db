/*
 * Unchecked exception carrying a map from error code to message, filled by the constructors or by
 * addError.
 */
package com.rentalin.prontodoc.sx;

import java.util.Hashtable;
import java.util.Map;

public class PdxServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	private Map<String, String> errors;
	
	public PdxServiceException()
	{
		super();
	}

	/**
	 * The code serves as both key and value, and the exception message stays null.
	 */
	public PdxServiceException(String errorCode)
	{
		super();
		addError(errorCode, errorCode);
	}

	public PdxServiceException(String errorCode, String errorMessage)
	{
		super(errorMessage);
		addError( errorCode, errorMessage);
	}
	
	/**
	 * The map is a Hashtable created on first use, so getErrors returns null until an error is
	 * added; a repeated code replaces its message, and a null code or message throws.
	 */
	public void addError(String errorCode, String errorMessage) {
		if (this.errors == null) {
			this.errors = new Hashtable<String, String>();
		}
		this.errors.put(errorCode, errorMessage);
	}

	public Map<String, String> getErrors() {
		return errors;
	}

	public void setErrors(Map<String, String> errors) {
		this.errors = errors;
	}


}
