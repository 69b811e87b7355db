package com.rentalin.prontodoc.sx.pdxx.dataobjects;

/**
 * This file not is pdw format.
 * 
 * 
 */
public class NotIsPdwFormatException extends Exception {
	/**
	 * Serializable version.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Instantiates a new NotIsPdwFormatException.
	 */
	public NotIsPdwFormatException(){
		// Fixed message for a document that lacks some of the pdw custom parts.
		super(Constants.InvalidPdwFormat);
	}
}
