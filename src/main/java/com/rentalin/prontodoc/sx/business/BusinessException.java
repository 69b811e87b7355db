/*
 * Carries a map of error codes to messages out of the business layer. A DaoException's map is
 * taken over by reference. The other constructors and addError put single entries into a map
 * created on first use, so after the no-argument constructor the map stays null until something is
 * added.
 */
package com.rentalin.prontodoc.sx.business;

import com.rentalin.prontodoc.sx.dao.DaoException;

import java.util.Hashtable;
import java.util.Map;

public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	private Map<String, String> errors;

	public BusinessException() {
		
	}

	public BusinessException(DaoException daoException) {
		super(daoException);
		this.setErrors(daoException.getErrors());

	}
	
	public BusinessException(Exception e) {
		super(e);
		// Generic code paired with the wrapped exception's message, or its description when the
		// message is null.
		addError("0x0101000200000001", e.getMessage() != null ? e.getMessage() : e.toString());

	}

	public BusinessException(String errorCode) {
		addError(errorCode, errorCode);
	}


	public BusinessException(String errorCode, String errorMessage) {
		super(errorMessage);
		addError(errorCode, errorMessage);
	}

	public void addError(String errorCode){
		addError(errorCode, errorCode);
	}

	public void addError(String errorCode, String errorMessage){
		if (errors == null) {
			errors = new Hashtable<>(); 
		}
		// Hashtable throws NullPointerException on a null code or message, and a repeated code
		// overwrites its earlier message.
		errors.put(errorCode, errorMessage);
	}

	public Map<String, String> getErrors() {
		return errors;
	}

	public void setErrors(Map<String, String> errors) {
		this.errors = errors;
	}
}
