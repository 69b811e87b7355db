/*
 * Holds, as string constants, the names of Word object-model members and the Word.Application
 * program identifier, so callers spell each name in one place. Every value equals its constant's
 * own name except Application, which carries the full identifier.
 */
package com.rentalin.prontodoc.sx.pdxx.dataobjects;

/**
 * Contains static constants for command in Word.
 * 
 */
public class WordCommand {
	
	/**
	 * Unlike the other entries, this is a program identifier rather than a member name, so its
	 * value differs from the constant's name.
	 */
	public static final String Application = "Word.Application";
	public static final String Visible = "Visible";
	public static final String Documents = "Documents";
	public static final String Add = "Add";
	public static final String Selection = "Selection";
	public static final String TypeText = "TypeText";
	public static final String Close = "Close";
	public static final String Quit = "Quit";
	public static final String Save = "Save";
	public static final String SaveAs = "SaveAs";
	public static final String Saved = "Saved";
	public static final String Open = "Open";
	/**
	 * Collection names for a document's custom XML parts and its custom document properties.
	 */
	public static final String CustomXMLParts = "CustomXMLParts";
	public static final String CustomDocumentProperties = "CustomDocumentProperties";
	public static final String Item = "Item";
	public static final String XML = "XML";
	public static final String Value = "Value";
	public static final String SelectByID = "SelectByID";
	public static final String Unprotect = "Unprotect";
	public static final String Delete = "Delete";
	public static final String LoadXML = "LoadXML";
	/**
	 * ExportAsFixedFormat and TransformDocument name the Word document methods for fixed-format
	 * export and for applying an XSL transformation.
	 */
	public static final String ExportAsFixedFormat = "ExportAsFixedFormat";
	public static final String TransformDocument = "TransformDocument";
	public static final String Bookmarks = "Bookmarks";
	public static final String Count = "Count";
	public static final String Range = "Range";
	/**
	 * Constants holds integer colour values, BlackColor and YellowBackground, alongside these
	 * highlight and font names.
	 */
	public static final String HighlightColorIndex = "HighlightColorIndex";
	public static final String Font = "Font";
	public static final String Color = "Color";
	public static final String ActiveWindow = "ActiveWindow";
	public static final String ActivePane = "ActivePane";
	public static final String View = "View";
	public static final String SeekView = "SeekView";
	public static final String HeaderFooter = "HeaderFooter";
	/**
	 * From Shapes down, the names match the shape, text-effect, size, position and wrap properties
	 * for which Constants defines WaterMark values, such as Rotation with 315 degrees and Width
	 * with 468.2835 points.
	 */
	public static final String Shapes = "Shapes";
	public static final String AddTextEffect = "AddTextEffect";
	public static final String Select = "Select";
	public static final String ShapeRange = "ShapeRange";
	public static final String Name = "Name";
	public static final String TextEffect = "TextEffect";
	public static final String NormalizedHeight = "NormalizedHeight";
	public static final String Line = "Line";
	public static final String Transparency = "Transparency";
	public static final String ForeColor = "ForeColor";
	public static final String RGB = "RGB";
	public static final String Solid = "Solid";
	public static final String Rotation = "Rotation";
	public static final String LockAspectRatio = "LockAspectRatio";
	public static final String Height = "Height";
	public static final String Width = "Width";
	public static final String Left = "Left";
	public static final String Top = "Top";
	public static final String WrapFormat = "WrapFormat";
	public static final String AllowOverlap = "AllowOverlap";
	public static final String Side = "Side";
	public static final String Type = "Type";
	/**
	 * Both relative-position names correspond to the wdRelative constants in Constants, each of
	 * which is 0.
	 */
	public static final String RelativeHorizontalPosition = "RelativeHorizontalPosition";
	public static final String RelativeVerticalPosition = "RelativeVerticalPosition";
}
