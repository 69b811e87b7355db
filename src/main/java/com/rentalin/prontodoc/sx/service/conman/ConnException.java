package com.rentalin.prontodoc.sx.service.conman;

import java.util.Hashtable;
import java.util.Map;

public class ConnException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Created lazily on the first addError call, so getErrors returns null until an error has been
	 * added.
	 */
	private Map<String, String> errors;

	/**
	 * Instantiates a new connection exception.
	 */
	public ConnException() {
		super();
	}

	/**
	 * Instantiates a new connection exception.
	 *
	 * @param errorcode the errorcode
	 */
	public ConnException(String errorcode) {
		super();
		addError(errorcode);
	}

	/**
	 * Instantiates a new connection exception.
	 *
	 * @param errorcode the errorcode
	 * @param message   the message
	 */
	public ConnException(String errorcode, String message) {
		super(message);
		addError(errorcode, message);
	}

	/**
	 * Instantiates a new connection exception.
	 *
	 * @param cause the cause
	 */
	public ConnException(Throwable cause) {
		super(cause);
		// The cause must not be null here, because its message is read at once.
		addError("0x0101000200000001", cause.getMessage() != null ? cause.getMessage() : cause.toString());
	}

	/**
	 * Adds an error using the code as its message.
	 *
	 * @param errorCode the error code
	 */
	public void addError(String errorCode) {
		// The code is stored as its own message, so a lookup by code always finds a non-null
		// value.
		addError(errorCode, errorCode);
	}

	/**
	 * Adds an error.
	 *
	 * @param errorCode    the error code
	 * @param errorMessage the error message
	 */
	public void addError(String errorCode, String errorMessage) {
		if (errors == null) {
			errors = new Hashtable<String, String>();
		}
		// A repeated code replaces the earlier message; Hashtable rejects a null code or a null
		// message.
		errors.put(errorCode, errorMessage);
	}

	/**
	 * Gets the errors.
	 *
	 * @return the errors
	 */
	public Map<String, String> getErrors() {
		return errors;
	}

	/**
	 * Sets the errors.
	 *
	 * @param errors the errors
	 */
	public void setErrors(Map<String, String> errors) {
		this.errors = errors;
	}

}
