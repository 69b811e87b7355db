package com.rentalin.prontodoc.sx.pdxx.dataobjects;

import com.rentalin.prontodoc.sx.core.PdwxObjects.ContentType;
import com.rentalin.prontodoc.sx.core.PdwxObjects.RenderSettings;
import com.rentalin.prontodoc.sx.core.PdwxObjects.XmlObject;
import com.rentalin.prontodoc.sx.utils.ConvertHelper;
import com.rentalin.prontodoc.sx.utils.FileHelper;
import com.rentalin.prontodoc.sx.utils.SerializeHelper;

import java.io.UnsupportedEncodingException;

import org.w3c.dom.Document;

/**
 * Create pdwr file
 * 
 * 
 */
public class PdwrWriter {
	private byte[] _xslContent;
	private String _pdwrFilePath;
	private Document _xmlDoc;
	private RenderSettings _renderSettings;
	
	public byte[]  getXslContent() {
		return _xslContent;
	}	
	
	public String  getPdwrFilePath() {
		return _pdwrFilePath;
	}
	
	public Document getXmlDoc() {
		return _xmlDoc;
	}

	
	public RenderSettings getRenderSettings() {
		return _renderSettings;
	}

	/***
	 * Instantiates a new PdwrWriter class.
	 * 
	 * @param xslContent The xsl content
	 * @param xmlData The xml data
	 * @param renderSetting THe render setting
	 */
	public PdwrWriter(byte[] xslContent, Document xmlData, RenderSettings renderSetting) {
		_xslContent = xslContent;
		_xmlDoc = xmlData;
		_renderSettings= renderSetting;
	}
	
	/**
	 * Stores the target path, so getPdwrFilePath reports the last path saved to.
	 */
	public void save(String pdwrFilePath) throws CreatePdwrException, UnsupportedEncodingException {
		_pdwrFilePath = pdwrFilePath;
		save();
	}
	
	/**
	 * Saves the file to pdwr
	 * 
	 * @throws CreatePdwrException
	 *             CreatePdwr exception
	 * @throws UnsupportedEncodingException
	 *             An unsupported encoding exception
	 */
	private void save() throws CreatePdwrException, UnsupportedEncodingException  {
		// Any exception skips setting this flag and propagates itself, so CreatePdwrException is
		// not what the caller sees then.
		boolean isSucceed = false;
		WordWrapper wordHelper = new WordWrapper();
        try
        {
        	wordHelper.openApp();
        	wordHelper.setVisible(false);

            // The visible body is only placeholder text; the data lives in the three custom XML
            // parts.
            wordHelper.newDocument();
            wordHelper.typeText(Constants.PdwrContent);

            // Parts are added in this order: data, xsl, settings.
            wordHelper.addCustomXmlPart(getXmlString());
            wordHelper.addCustomXmlPart(getXslString());
            wordHelper.addCustomXmlPart(getSettingString());
            wordHelper.saveDocumentAs(_pdwrFilePath);

            isSucceed = true;
        }
        finally
        {
        	// Quits Word whether or not saving succeeded.
        	wordHelper.closeApp();
        }

        if (isSucceed == false)
        {
            throw new CreatePdwrException();
        }
	}
	
	/**
	 * Gets data xml format (xml object inside).
	 * 
	 * @return xml string, include xml xmlObject
	 */
	private String getXmlString() {
        // Each part is an XmlObject whose content type says which kind of part it is.
        XmlObject xmlObject = new XmlObject();
        xmlObject.setContentType(ContentType.PdwrXml);
        xmlObject.setContent(ConvertHelper.document2String(_xmlDoc));

       return SerializeHelper.serializeObjectByJavax(xmlObject);
    }
	
	/***
	 * Gets the xsl xml format (xml object inside).
	 * 
	 * @return xml string, include xml xmlObject
	 * @throws UnsupportedEncodingException 
	 */
	private String getXslString() throws UnsupportedEncodingException {
        XmlObject xmlObject = new XmlObject();
        xmlObject.setContentType(ContentType.PdwrXsl);
        // Byte-to-text conversion can throw UnsupportedEncodingException, which is passed to the
        // caller.
        xmlObject.setContent(FileHelper.ConvertByteArrayToString(_xslContent));

        return  SerializeHelper.serializeObjectByJavax(xmlObject);
    }
	
	/**
	 * Gets the setting xml format (xml object inside)
	 * 
	 * @return xml string, include xml xmlObject
	 */
	private String getSettingString()
    {
		
        XmlObject xmlObject = new XmlObject();
        xmlObject.setContentType(ContentType.PdwrSettings);
        // Null settings are stored as empty content rather than left out, so all three parts are
        // always present.
        xmlObject.setContent(_renderSettings == null ? "": SerializeHelper.serializeObjectByJavax(_renderSettings));

        return SerializeHelper.serializeObjectByJavax(xmlObject);
    }
}
