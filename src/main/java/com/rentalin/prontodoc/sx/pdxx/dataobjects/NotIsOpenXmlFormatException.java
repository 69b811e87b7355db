package com.rentalin.prontodoc.sx.pdxx.dataobjects;

/**
 * This pdw file not is openxml format.
 */
public class NotIsOpenXmlFormatException extends Exception {
	/**
	 * Serializable version.
	 */
	private static final long serialVersionUID = 1L;

	/***
	 * Instantiates a new NotIsOpenXmlFormatException exception.
	 */
	
	public NotIsOpenXmlFormatException() {
		// Fixed message, used for every failure inside the PdwReader constructor.
		super(Constants.InvalidOpenXmlFormat);
	}
}
