/*
 * File name extensions as String constants. Most start with a dot so they can be appended to a
 * base name, e.g. "report" + Pdf gives "report.pdf". XpsNoDot, PdfNoDot, ProntoExtension, Osql and
 * DocxExtension have no dot, for comparing against a bare extension.
 */
package com.rentalin.prontodoc.sx.enums;

/**
* This interface holds all file extension
*
*/
public interface FileExtention {
	public final static String Xml = ".xml";
	public static final String Xps = ".xps";
	public static final String XpsNoDot = "xps";	
	public final static String Xsl = ".xsl";
	public final static String Xslt = ".xslt";	
	public final static String Checksum = ".pdc";	
	public final static String ProntoExtension = "pdw";
	public final static String ProntoDocumentWord = ".pdw";
	public final static String Mwxml = ".mwxml";
	public static final String Pdf = ".pdf";
	public static final String PdfNoDot = "pdf";
	public static final String Pdwr = ".pdwr";
	public static final String Osql = "osql";
	public static final String Docx = ".docx";
	public static final String DocxExtension ="docx";
}
