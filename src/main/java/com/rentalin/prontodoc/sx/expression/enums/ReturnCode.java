package com.rentalin.prontodoc.sx.expression.enums;

public enum ReturnCode {
	/*! Setting OK */
	OK,
	/*! Setting NG */
	NG,
	/*! ( is missing */
	MISSING_OPENNING_PARENTHESIS_SYMBOL,
	/*! Cannot detect status */
	Unknown;

	/**
	 * Maps a name to a constant; null or text that does not match exactly gives Unknown.
	 */
	public static ReturnCode getEnum(String src) {
		try {
			return ReturnCode.valueOf(src);
		} catch (Exception ex) {
			return Unknown;
		}
	}
}
