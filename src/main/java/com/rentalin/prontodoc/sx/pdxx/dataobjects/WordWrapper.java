/*
 * Drives a Word instance through JACOB COM automation, holding one application object and one
 * current document in fields. Callers start with openApp, then open, load or create a document,
 * then read, edit or export it, and end with closeApp. closeApp closes the document without saving
 * and quits Word. Custom document properties map fixed key names to the IDs of custom XML parts,
 * and the getters and removers follow that mapping to read or delete those parts. The property and
 * XML-part collections are fetched on first use and cached until closeApp.
 */
package com.rentalin.prontodoc.sx.pdxx.dataobjects;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

public class WordWrapper {

    /**
     * Word application object; null until openApp and again after closeApp, so methods that reach
     * Word through it fail while it is null.
     */
    private ActiveXComponent _wApp;
    /**
     * Current document, replaced by each open or new call; methods that act on it need one of
     * those calls first.
     */
    private Dispatch _wDoc;
    /**
     * Cached CustomXMLParts collection of the document, filled lazily by getCustomXmlParts and
     * cleared only in closeApp.
     */
    private Dispatch _wXmlParts;
    /**
     * Cached CustomDocumentProperties collection, filled lazily by getCustomProperties and cleared
     * only in closeApp.
     */
    private Dispatch _wProperties;


    public WordWrapper() {

    }


    /**
     * init word application
     */
    public void openApp() {
        // Repeated calls reuse the existing object instead of creating another Word.Application.
        if (_wApp == null) {
            _wApp = new ActiveXComponent("Word.Application");
        }
    }


    /**
     * close word
     */
    public void closeApp() {
        if (_wDoc != null) {
            // Marking the document as saved lets Close run without a save prompt, so any unsaved
            // changes are discarded.
            Dispatch.put(_wDoc, "Saved", new Variant(true));
            Dispatch.call(_wDoc, "Close");
            _wDoc = null;
        }
        if (_wApp != null) {
            // Quit with no arguments ends the Word instance; resetting the field lets a later
            // openApp create a new one.
            _wApp.invoke("Quit", new Variant[]{});
            _wApp = null;
        }
        // The cached collections belong to the closed document and must not be reused after it is
        // gone.
        _wXmlParts = null;
        _wProperties = null;
    }


    /**
     * Set word application is visible
     */
    public void setVisible(boolean visible) {
        // Requires openApp first; with a null _wApp this throws NullPointerException.
        _wApp.setProperty("Visible", new Variant(visible));
    }


    /**
     * open Document
     */
    public void openDocument(String filePath) {
        Dispatch wDocs = _wApp.getProperty("Documents").toDispatch();
        // Open returns the Document object, which becomes the target of every later document call.
        _wDoc = Dispatch.call(wDocs, "Open", filePath).toDispatch();
    }


    /**
     * open Document
     */
    public void openDocumentXml(String xmlFilePath, String xslFilePath) {
        Variant f = new Variant(xmlFilePath);
        Variant format = new Variant(8);
        Variant xslPath = new Variant(xslFilePath);
        Variant vOpt = Variant.DEFAULT;
        
        Dispatch wDocs = _wApp.getProperty("Documents").toDispatch();
        // Documents.Open takes positional arguments: the tenth is Format and the sixteenth is
        // XMLTransform, which applies the XSL file while loading; Variant.DEFAULT fills the unused
        // slots so Word keeps its defaults.
        _wDoc = Dispatch.callN(wDocs, "Open", new Object[]{f, vOpt, vOpt, vOpt, vOpt, vOpt, vOpt, vOpt, vOpt, format, vOpt, vOpt, vOpt, vOpt, vOpt, xslPath}).toDispatch();
    }


    /**
     * open document
     */
    public void openDocumentXml(String xmlFilePath) {
        Variant f = new Variant(xmlFilePath);
        Variant format = new Variant(8);
        Variant vOpt = Variant.DEFAULT;

        Dispatch wDocs = _wApp.getProperty("Documents").toDispatch();
        // Same call without a transform: the sixteenth slot stays at default, so only the file
        // name and Format are set.
        _wDoc = Dispatch.callN(wDocs, "Open", new Object[]{f, vOpt, vOpt, vOpt, vOpt, vOpt, vOpt, vOpt, vOpt, format, vOpt, vOpt, vOpt, vOpt, vOpt, vOpt}).toDispatch();
    }


    /**
     * create new doc
     */
    public void newDocument() {
        Dispatch wDocs = _wApp.getProperty("Documents").toDispatch();
        // Add creates a blank document and makes it the current one.
        _wDoc = Dispatch.call(wDocs, "Add").toDispatch();
    }


    /**
     * save document as
     */
    public void saveDocumentAs(String filePath) {
        Dispatch.call(_wDoc, "SaveAs", filePath);
    }
    
    public void saveAsXml(String filePath){
        Variant wdFormatXMLDocument = new Variant(12);
        // Unlike saveDocumentAs, the save format is passed as the second SaveAs argument.
        Dispatch.call( _wDoc, "SaveAs", filePath, wdFormatXMLDocument );
    }
    
    public void saveAsPdf( String pdfFileName ){
        Variant wdExportFormatPDF = new Variant( 17 );
        // ExportAsFixedFormat writes the file as an export; the document stays open for further
        // calls.
        Dispatch.call( _wDoc, "ExportAsFixedFormat", pdfFileName,  wdExportFormatPDF);
    }
    
    public void saveAsXps( String xpsFileName ){
        Variant wdExportFormatXPS = new Variant( 18 );
        Dispatch.call( _wDoc, "ExportAsFixedFormat", xpsFileName,  wdExportFormatXPS); 
    }


    /**
     * higlight bookmarks
     */
    public void highLightBookmarks() {
        Dispatch bookMarks = Dispatch.call(_wDoc, "Bookmarks").toDispatch();
        // Count is converted to an integer Variant before getInt reads it.
        int count = Dispatch.call(bookMarks, "Count").changeType((short) 3).getInt();
        // Word collections are 1-based, so the loop runs from 1 through Count inclusive; with no
        // bookmarks it does nothing.
        for (int i = 1; i <= count; i++) {
            Dispatch item = Dispatch.call(bookMarks, "Item", i).toDispatch();
            Dispatch range = Dispatch.call(item, "Range").toDispatch();
            // Highlight and font colour are applied to each bookmark's whole range.
            Dispatch.put(range, "HighlightColorIndex", new Variant(Constants.YellowBackground));
            Dispatch font = Dispatch.call(range, "Font").toDispatch();
            Dispatch.put(font, "Color", new Variant(Constants.BlackColor));
        }
    }


    /**
     * add watermark to document
     */
    public void addWaterMark() {
        int wdSeekCurrentPageHeader = 9;
        String wdText = "The copy of pronto document";
        
        // Uses the active window and the application Selection rather than _wDoc, so it acts on
        // the document shown in the active window.
        Dispatch wApp = _wApp.getProperty("ActiveWindow").toDispatch();
        Dispatch activePan = Dispatch.get(wApp, "ActivePane").toDispatch();
        Dispatch view = Dispatch.get(activePan, "View").toDispatch();

        // Switching the view to the current page header moves the Selection into the header, so
        // the shape below is added to the header's Shapes.
        Dispatch.put(view, "SeekView", new Variant(wdSeekCurrentPageHeader));
        Dispatch selection = _wApp.getProperty("Selection").toDispatch();
        Dispatch headfooter = Dispatch.get(selection, "HeaderFooter").toDispatch();
        Dispatch shapes = Dispatch.get(headfooter, "Shapes").toDispatch();
        // AddTextEffect arguments are preset effect, text, font name, size, bold, italic, left and
        // top; size and position are set again further down.
        Dispatch wm_selection = Dispatch.call(shapes, "AddTextEffect", new Object[]{new Variant(0),
            wdText, "Times New Roman", new Variant(1), new Variant(false), new Variant(false), new Variant(0), new Variant(0)}).toDispatch();

        // Selecting the new shape makes Selection.ShapeRange refer to it for all the formatting
        // that follows, so this must come before the ShapeRange read.
        Dispatch.call(wm_selection, "Select");

        Dispatch shapeRange = Dispatch.get(selection, "ShapeRange").toDispatch();
        Dispatch.put(shapeRange, "Name", "PowerPlusWaterMarkObject1");
        //Tuning the watermark detail
        Dispatch textEffect = Dispatch.get(shapeRange, "TextEffect").toDispatch();
        Dispatch.put(textEffect, "NormalizedHeight", new Boolean(false));
        //Turn off the Line
        Dispatch line = Dispatch.get(shapeRange, "Line").toDispatch();
        Dispatch.put(line, "Visible", new Boolean(false));
        //Set Fill color
        Dispatch fill = Dispatch.get(shapeRange, "Fill").toDispatch();
        Dispatch.put(fill, "Visible", new Boolean(true));
        Dispatch.put(fill, "Transparency", new Variant(0.5));
        Dispatch foreColor = Dispatch.get(fill, "ForeColor").toDispatch();
        Dispatch.put(foreColor, "RGB", new Variant(Constants.WaterMarkForeColor));
        Dispatch.call(fill, "Solid");

        Dispatch.put(shapeRange, "Rotation", new Variant(Constants.WaterMarkRotation));
        Dispatch.put(shapeRange, "LockAspectRatio", new Boolean(true));
        //scale the watermark text size
        Dispatch.put(shapeRange, "Height", new Variant(Constants.WaterMarkHeight));
        Dispatch.put(shapeRange, "Width", new Variant(Constants.WaterMarkWidth));
        //set the position of watermark text
        Dispatch.put(shapeRange, "Left", new Variant(Constants.WaterMarkLeft));
        Dispatch.put(shapeRange, "Top", new Variant(Constants.WaterMarkTop));
        Dispatch wrapFormat = Dispatch.get(shapeRange, "WrapFormat").toDispatch();
        Dispatch.put(wrapFormat, "AllowOverlap", new Variant(true));
        Dispatch.put(wrapFormat, "Side", new Variant(Constants.WaterMarkWrapFormatSide));
        Dispatch.put(wrapFormat, "Type", new Variant(Constants.WaterMarkWrapFormatType));
        Dispatch.put(shapeRange, "RelativeHorizontalPosition", new Variant(Constants.wdRelativeHorizontalPositionMargin));
        Dispatch.put(shapeRange, "RelativeVerticalPosition", new Variant(Constants.wdRelativeVerticalPositionMargin));

        // Returns the view to the main document so later Selection work, such as typeText, lands
        // in the body rather than the header.
        Dispatch.put(view, "SeekView", new Variant(Constants.wdSeekMainDocument));
    }


    /**
     * type some text
     */
    public void typeText(String text) {
        // Inserts at the application's Selection, which after addWaterMark is back in the main
        // document body.
        Dispatch wSelection = Dispatch.get(_wApp, "Selection").toDispatch();
        Dispatch.call(wSelection, "TypeText", text);
    }


    /**
     * add xml parts
     */
    public void addCustomXmlPart(String xmlContent) {
        // Ensures the collection is cached before Add; the new part stays empty until LoadXML
        // fills it with the given string.
        getCustomXmlParts();
        Dispatch xmlPart = Dispatch.call(_wXmlParts, "Add").toDispatch();
        Dispatch.call(xmlPart, "LoadXML", xmlContent);
    }


    /**
     * get intenal Bookmark data
     */
    public String getInternalBookmark() {
        // Each getter passes the name of a custom property whose value is the ID of the XML part
        // to read.
        return getPdwInfo("Pronto_InternalBMCustomXmlPartId");
    }


    /**
     * get checksum data
     */
    public String getChecksum() {
        return getPdwInfo("Pronto_ChksCustomXmlPartId");
    }


    /**
     * get xsl data
     */
    public String getXsl() {
        return getPdwInfo("Pronto_XsltCustomXmlPartId");
    }


    /**
     * get osql data
     */
    public String getOsql() {
        return getPdwInfo("Pronto_OsqlCustomXmlPartId");
    }


    /**
     * remove all info in word
     */
    public void removePdwInfo() {
        // Runs the four removals in order; removeXmlPart does not catch, so a missing property or
        // part stops the remaining ones.
        removeInternalBookmark();
        removeChecksum();
        removeXsl();
        removeOsql();
    }
    
    
    /**
     * remove passwd
     */
    public void removeProtectPass() {
        // The two Unprotect calls run in sequence with different passwords; a COM error from the
        // first keeps the second from running.
        Dispatch.call(_wDoc, "Unprotect", "<bookmark-password>");
        Dispatch.call(_wDoc, "Unprotect", "<fulldoc-password>");
    }


    /**
     * get info, empty when it cannot be read
     */
    private String getPdwInfo(String key) {
        // Starts empty so that a failure in either lookup step yields an empty string rather than
        // an exception.
        String pdwInfo = "";
        try {
            // Example: getChecksum reads custom property Pronto_ChksCustomXmlPartId, uses its
            // value as a part ID, and returns that part's XML text.
            String internalKey = getPropertyValue(key);
            pdwInfo = getXmlPartValue(internalKey);
        } catch (Throwable e) {
        }
        return pdwInfo;
    }


    /**
     * get custom properties
     */
    private void getCustomProperties() {
        // Fetched once per wrapper and reused by later lookups until closeApp clears it.
        if (_wProperties == null) {
            _wProperties = Dispatch.call(_wDoc, "CustomDocumentProperties").toDispatch();
        }
    }


    /**
     * get custom xml parts
     */
    private void getCustomXmlParts() {
        if (_wXmlParts == null) {
            _wXmlParts = Dispatch.call(_wDoc, "CustomXMLParts").toDispatch();
        }
    }


    /**
     * get property values
     */
    private String getPropertyValue(String key) {
        getCustomProperties();
        Dispatch property = Dispatch.call(_wProperties, "Item", key).toDispatch();
        // When no property has that name, Item fails through COM; getPdwInfo catches this,
        // removeXmlPart does not.
        return Dispatch.call(property, "Value").toString();
    }


    /**
     * get Custom Xml Part Value
     */
    private String getXmlPartValue(String key) {
        getCustomXmlParts();
        Dispatch xmlPart = Dispatch.call(_wXmlParts, "SelectByID", key).toDispatch();
        // SelectByID finds the part whose ID matches, and XML returns its full markup as a string.
        return Dispatch.call(xmlPart, "XML").toString();
    }


    /**
     * remove internal bookmark
     */
    private void removeInternalBookmark() {
        removeXmlPart("Pronto_InternalBMCustomXmlPartId");
    }


    /**
     * remove checksum
     */
    private void removeChecksum() {
        removeXmlPart("Pronto_ChksCustomXmlPartId");
    }


    /**
     * remove xsl part
     */
    private void removeXsl() {
        removeXmlPart("Pronto_XsltCustomXmlPartId");
    }


    /**
     * remove osql part
     */
    private void removeOsql() {
        removeXmlPart("Pronto_OsqlCustomXmlPartId");
    }


    /**
     * remove xml part
     */
    private void removeXmlPart(String key) {
        // Same two-step lookup as getPdwInfo, but only the XML part is deleted; the custom
        // property that points to it stays in the document.
        getCustomProperties();
        Dispatch property = Dispatch.call(_wProperties, "Item", key).toDispatch();
        String xmlPartKey = Dispatch.call(property, "Value").toString();
        getCustomXmlParts();
        Dispatch xmlPart = Dispatch.call(_wXmlParts, "SelectByID", xmlPartKey).toDispatch();
        Dispatch.call(xmlPart, "Delete");
    }
}
