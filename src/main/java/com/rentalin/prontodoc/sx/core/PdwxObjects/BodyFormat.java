package com.rentalin.prontodoc.sx.core.PdwxObjects;

/**
 * Order of constants fixes their ordinal values, so append new formats at the end.
 */
public enum BodyFormat {
	/**
	 * 无格式
	 */
	PlainText,

	/**
	 * HTML 格式
	 */
	HTML,

	/**
	 * 富文本格式
	 */
	RichText

}
