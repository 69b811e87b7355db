/*
 * Checked exception for a bad render setting, carrying only the caller-supplied message.
 */
package com.rentalin.prontodoc.sx.pdxx.dataobjects;

public class InvalidRenderSetting extends Exception {

	/**
	 * Serializable version.
	 */
	private static final long serialVersionUID = 1L;

	public InvalidRenderSetting(String message) {
        super(message);
    }
}
