package com.rentalin.prontodoc.sx.pdxx.dataobjects;

/**
 * InvalidOutputExtension exception.
 */
public class InvalidOutputExtension extends Exception  {

	/**
	 * Serializable version.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Instantiates a new InvalidOutputExtension exception.
	 */
	public  InvalidOutputExtension(){
		// Default message covering every render mode.
		super(Constants.InvalidOutputExtension);
	}
	/**
	 * Lets a caller name the expected extension for a particular render mode.
	 */
	public InvalidOutputExtension(String message) {
        super(message);
    }
}
