package com.rentalin.prontodoc.sx.pdxx.dataobjects;

/**
 * Contains static constants used in PDx.
 * 
 */
public class Constants {

	/**
	 * Watermark text.
	 */
	public static final String Watermark = "The copy of pronto document";

	/**
	 * Message used by InvalidInputExtension when it is thrown with no arguments.
	 */
	public static final String InvalidInputExtension ="Only accept input file extension is pdw or pdwr";
	public static final String InvalidOutputExtension = "Only accept output file extension is docx or pdf or pdwr depend on render mode";
	/**
	 * Joins folder, name and extension with no separator, so the folder must already end in a
	 * backslash.
	 */
	public static final String FilePathFormat ="%s%s%s";
	public static final String FileNotExist ="File path is not exist";
	/**
	 * Message of NotIsOpenXmlFormatException, which PdwReader throws for any failure while reading
	 * a pdw.
	 */
	public static final String InvalidOpenXmlFormat = "This pdw file is not openxml format";
	public static final String InvalidPdwFormat = "This file not is pdw format";
	public static final String CreatePdwrFailed ="Create pdwr failed.";
	public static final String GenerateFileFailed ="Generate file failed.";
	
	
	//PRONTO MARKUP--------------------------------------------------------------------
	public static final String MarkupInternal = "<InternalBookmark xmlns:xsi";
	//PRONTO CUSTOM XML KEY-----------------------------------------------------------------------
	public static final String IbmKey = "Pronto_InternalBMCustomXmlPartId";
	/**
	 * Keys for the custom XML parts that make up a pdw, next to the internal bookmark key.
	 */
	public static final String ChecksumKey = "Pronto_ChksCustomXmlPartId";
	public static final String XslKey = "Pronto_XsltCustomXmlPartId";
	public static final String OsqlKey = "Pronto_OsqlCustomXmlPartId";
	//PASSWORD FOR PROTECT------------------------------------------------------------------------
    public static final String ProtectBookmarkPassword = "<BOOKMARK_PROTECT_PASSWORD>";
    /**
     * Placeholder text; protect and unprotect calls receive this exact string as the password.
     */
    public static final String ProtectDocumentPassword = "<DOCUMENT_PROTECT_PASSWORD>";
    
	/**
	 * Line terminator appended after every osql line when the .osql file is written.
	 */
	public static final String NewLine = "\r\n";

	//DATA FOR PDWR-------------------------------------------------------------------------------
	public static final String PdwrContent = "Data is processing...";
	
	/// <summary>
	/// Name of water mark.
	/// </summary>
	public static final String WaterMark = "";

	/// <summary>
	/// BlackColor;
	/// </summary>
	public static final int BlackColor = 0;

	/// <summary>
	/// YellowBackground
	/// </summary>
	public static final int YellowBackground = 7;
	
	/// <summary>
	    /// Water mark font.
	    /// </summary>
	public static final String WaterMarkFont = "Times New Roman";

	/// <summary>
	/// Water mark name.
	/// </summary>
	public static final String WaterMarkName = "PowerPlusWaterMarkObject1";

	/// <summary>
	/// Water mark ForeColor.
	/// </summary>
	public static final int WaterMarkForeColor = 12632256;

	/// <summary>
	/// Water mark rotation in degrees.
	/// </summary>
	public static final float WaterMarkRotation = 315.0f;

	/// <summary>
	/// Water mark height in points.
	/// </summary>
	public static final float WaterMarkHeight = 117.0709f;

	/// <summary>
	/// Water mark width in points.
	/// </summary>
	public static final float WaterMarkWidth = 468.2835f;

	/// <summary>
	/// Position X in points (-999995).
	/// </summary>
	public static final float WaterMarkLeft = -999995f;

	/// <summary>
	/// Position Y in points (-999995).
	/// </summary>
	public static final float WaterMarkTop = -999995f;
	
	/// <summary>
	/// Water mark WrapFormat.
	/// </summary>
	public static final int WaterMarkWrapFormatSide = 3;

	/// <summary>
	/// Water mark WrapFormat
	/// </summary>
	public static final int WaterMarkWrapFormatType = 3;

	/// <summary>
	/// Seek view in word
	/// </summary>
	public static final int wdSeekMainDocument = 0;

	/// <summary>
	/// Horizontal position relative to the margin.
	/// </summary>
	public static final int wdRelativeHorizontalPositionMargin = 0;

	/// <summary>
	/// Vertical position relative to the margin.
	/// </summary>
	public static final int wdRelativeVerticalPositionMargin = 0;
}
