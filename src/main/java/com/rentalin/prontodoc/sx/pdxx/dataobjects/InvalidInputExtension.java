package com.rentalin.prontodoc.sx.pdxx.dataobjects;

/**
 * InvalidInputExtension exception.
 */
public class InvalidInputExtension extends Exception  {

	/**
	 * Serializable version.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Instantiates a new  InvalidInputExtension.
	 */
	public InvalidInputExtension(){
		// Fixed message listing the accepted input extensions.
		super(Constants.InvalidInputExtension);
	}
}
