package com.rentalin.prontodoc.sx.core.PdwxObjects;

/**
 * Constants with a dot suit suffix checks on file names; the NoDot forms suit format names.
 */
public interface FileExtension {

	//Document
	/**
	 * .pdw 扩展名(带.)
	 */
	String ProntoDocumenentWord = ".pdw";

	/**
	 * pdw 扩展名
	 */
	String ProntoExtension = "pdw";

	//Xml
	/**
	 * .xsl 扩展名（带.）
	 */
	String Xsl = ".xsl";

	/**
	 * .xslt 扩展名（带.）
	 */
	String Xslt = ".xslt";
	
	/**
	 * .xml 扩展名（带.）
	 */
	String Xml = ".xml";

	/**
	 * .osql 扩展名（带.）
	 */
	String Osql = ".osql";
	
	/**
	 * checksum 文件的 .pdc 扩展名（带.）
	 */
	String Checksum = ".pdc";
	
	//Docx
	/**
	 * .docx 扩展名（带.）
	 */
	String Docx = ".docx";
	
	/**
	 * docx 扩展名
	 */
	String DocxExtension = "docx";
	
	//Pdf
	/**
	 * .pdf 扩展名（带.）
	 */
	String Pdf = ".pdf";
	
	/**
	 * pdf 扩展名
	 */
	String PdfNoDot = "pdf";

	//Xps
	/**
	 * .xps 扩展名（带.）
	 */
	String Xps = ".xps";
	
	/**
	 * xps 扩展名
	 */
	String XpsNoDot = "xps";

	//pdwr
	/**
	 * .pdwr 扩展名（带.）
	 */
	String Pdwr = ".pdwr";

	//mwxml
	/**
	 * .mwxml 扩展名（带.）
	 */
	String Mwxml = ".mwxml";
}
