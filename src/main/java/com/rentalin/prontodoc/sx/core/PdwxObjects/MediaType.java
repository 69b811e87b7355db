package com.rentalin.prontodoc.sx.core.PdwxObjects;

/**
 * Append only, since ordinals follow declaration order.
 */
public enum MediaType {
	/**
	 * Xml文档
	 */
	MsXml,

	/**
	 * XPS 文档
	 */
	Xps,

	/**
	 * PDF 文档
	 */
	Pdf

}
