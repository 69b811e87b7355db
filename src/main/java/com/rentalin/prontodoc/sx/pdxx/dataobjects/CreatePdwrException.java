package com.rentalin.prontodoc.sx.pdxx.dataobjects;

/**
 * Create/Write pdwr exception.
 * 
 */
public class CreatePdwrException extends Exception {
	/**
	 * Serializable version
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new CreatePdwr exception.
	 */
	public CreatePdwrException(){
		// Fixed message; this exception carries no cause or detail.
		super(Constants.CreatePdwrFailed);
	}
}
