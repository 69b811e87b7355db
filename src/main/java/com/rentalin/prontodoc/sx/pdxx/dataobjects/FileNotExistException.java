package com.rentalin.prontodoc.sx.pdxx.dataobjects;

/**
 * Exception that path is not exist.
 * 
 */
public class FileNotExistException  extends Exception {

	/**
	 * Serializable version
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Instantiates a new FileNotExistException.
	 * 
	 */
	public FileNotExistException() {
		// Fixed message; the missing path is not included in it.
		super(Constants.FileNotExist);
	}

}
