package com.rentalin.prontodoc.sx.pdxx.dataobjects;

/**
 * Generate file exception.
 * 
 * 
 */
public class GenerateFileException extends Exception {
	/**
	 * Serializable version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new GenerateFileException exception.
	 */
	public GenerateFileException(){
		// Fixed message; callers cannot add detail to it.
		super(Constants.GenerateFileFailed);
	}
}
