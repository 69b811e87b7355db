package com.rentalin.prontodoc.sx.pdxx.dataobjects;

import com.rentalin.prontodoc.sx.core.PdwxObjects.ChecksumInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.XmlObject;
import com.rentalin.prontodoc.sx.utils.FileHelper;
import com.rentalin.prontodoc.sx.utils.SerializeHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Responsible for reading pdw file.
 * 
 * 
 */
public class PdwReader {
	
	/**
	 * Pdw file path. 
	 * Ex: C:\Temp\AllergyDoc.pdw
	 */	
	private String _filePath;
	
	/**
	 * Guid of renderded pdw.
	 */
	private String _guid;
	
	/**
	 * Checksum in xml format.
	 */
	private String _checksum;
	
	/**
	 * Internal bookmark in xml format.
	 */
	 private String _internalBm;
   
	 /**
	  * OSQL in xml format.
	  */
	private String _osql;
   
    /**
     * Xslt in xml format.
     */
	private String _xslt;
	
	/**
	 * Checksum information
	 */
	private ChecksumInfo _checksumInfo;


	/**
	 * Gets the file path.
	 * 
	 * @return File path
	 */
	public String getFilePath() {
		return _filePath;
	}
	
	/**
	 * Gets the internal bookmark.
	 * 
	 * @return Internal bookmark
	 */
	public String getInternalBm() {
		return _internalBm;
	}

	/**
	 * Gets the Guid.
	 * 
	 * @return The guid
	 */
	public String getGuid() {
		return _guid;
	}

	/**
	 * Gets the chechsum info
	 * 
	 * @return the chechsum info
	 */
	public ChecksumInfo getCheckSum() {
		return _checksumInfo;
	}

	/**
	 * Gets the osql.
	 * 
	 * @return the osql
	 */
	public List<String> getOsql() {
		// Splits on "\n" only, so a "\r" stays at the end of each line of CRLF text.
		List<String> osql = new ArrayList<>();
		try {
			String[] osqlArr = _osql.split("\n");
			for (int index = 0; index < osqlArr.length; index++) {
				osql.add(osqlArr[index]);
			}

			return osql;
		} catch (Exception ex) {
			osql.add( _osql);
		}
		return osql;

	}
	
	/**
	 * Gets full osql
	 * @return The whole osql text
	 */
	public String getFullOsql() {
		return _osql;
	}

	/**
	 * Gets the xsl.
	 * 
	 * @return The xsl
	 */
	public String getXsl() {
		return _xslt;
	}
	
	/***
	 * Initializes a new instance of the Pdw class.
	 * 
	 * @param pdwFilePath The file path
	 * @throws FileNotExistException If the file does not exist
	 * @throws NotIsOpenXmlFormatException If the file cannot be read as pdw
	 */
	public PdwReader(String pdwFilePath) throws FileNotExistException, NotIsOpenXmlFormatException
	{
		// The file object is used only for this existence check.
		File file = new File(pdwFilePath);
        boolean isExist = file.exists();
        file = null;

        if (isExist == false)
        {
        	throw new FileNotExistException();
        }

	    try {

		this._filePath = pdwFilePath;
		// A fresh GUID on each construction names the extracted files, so two readers never reuse
		// names.
		this._guid = java.util.UUID.randomUUID().toString();
		this._checksum = "";
		this._internalBm = "";
		this._osql = "";
		this._xslt = "";
		this._checksumInfo = null;

		// A missing part is rethrown below as NotIsOpenXmlFormatException, like every other error
		// here.
		if (readCustomXmlparts() == false)
		{
		    throw new NotIsPdwFormatException();
		}

		setChecksumInfo();
	    } catch (Exception ex) {
	    	throw new NotIsOpenXmlFormatException();
	    }
	}
	
	/**
	 * Reads the custom XML parts.
	 * 
	 * @return True, if successful
	 */
	private boolean readCustomXmlparts() {
		// Each read starts and quits its own Word instance.
		WordWrapper wordHelper = new WordWrapper();
        boolean isPdw = false;
        int partNumber = 0;

        try
        {
            wordHelper.openApp();
            wordHelper.setVisible(false);
            wordHelper.openDocument(_filePath);

            _internalBm = wordHelper.getInternalBookmark();
            // Empty content means the part is absent and it is not counted; the bookmark part is
            // kept raw, not unwrapped.
            if (_internalBm.equalsIgnoreCase("") == false)
            {
                partNumber++;
            }

            _checksum = wordHelper.getChecksum();
            if (_checksum.equalsIgnoreCase("") == false)
            {
            	// The checksum, xsl and osql parts are wrapped in an XmlObject, so only their
            	// content is stored.
            	_checksum = processXmlObject(_checksum);
                partNumber++;
            }

            _xslt = wordHelper.getXsl();
            if (_xslt.equalsIgnoreCase("") == false)
            {
            	_xslt = processXmlObject(_xslt);
                partNumber++;
            }

            _osql = wordHelper.getOsql();
            if (_osql.equalsIgnoreCase("") == false)
            {
            	_osql = processXmlObject(_osql);
                partNumber++;
            }

        }
        finally
        {
            // Quits Word even when opening or reading fails, so no hidden instance is left
            // running.
            wordHelper.closeApp();
        }

        // All custom parts has to be found.
        if (partNumber == 4)
        {
            isPdw = true;
        }

        return isPdw;	
	}
	
	/***
	 * Processes the XML objects
	 * @param xmlString Serialized xml object
	 * @return Content of the xml object
	 */
	 private String processXmlObject(String xmlString) {
		// Unwrapping the XmlObject envelope leaves its plain content.
		XmlObject xmlObject = (XmlObject)SerializeHelper.deserializeStringByJavax(xmlString, XmlObject.class);
		return xmlObject.getContent();
	}

	
	/**
	 * Sets the check sum info.
	 * 
	 * @throws Exception
	 *             An exception when  binding xml to checksum object
	 */
	private void setChecksumInfo() throws Exception {
        // Deserializes only once; a later call keeps the first result.
        if (_checksumInfo != null)
        {
            return;
        }
        
        _checksumInfo = (ChecksumInfo)SerializeHelper.deserializeStringByJavax(_checksum,  ChecksumInfo.class);
    }

	/**
	 * Extracts the pdw file (.docx).
	 * 
	 * @param outputFolder The output directory
	 * @param isKeepPdwFormat True, if keep pdw format.
	 * @return file path of extracted pdw
	 * @throws IOException If copying the file fails
	 */
	public String extractDocx(String outputFolder, boolean isKeepPdwFormat) throws IOException {
         // FilePathFormat adds no separator, so the folder has to end with a backslash.
         if(!outputFolder.endsWith(File.separator))
         {
        	 outputFolder += File.separator;
         }
         
        File file = new File(outputFolder);
 		// mkdir creates only the last folder level, and its result is ignored.
 		file.mkdir();
 
         String docxFilePath = String.format(Constants.FilePathFormat, outputFolder, _guid, ".docx");
         // Keeping pdw format is a byte copy of the source; otherwise Word re-saves the document
         // without pdw data.
         if (isKeepPdwFormat)
         {
        	 FileHelper.copyFile(this._filePath, docxFilePath);
         }
         else
         {
        	 removePdwFormat(docxFilePath);
         }

         return docxFilePath;
     }
	
	/***
	 * Removes pdw format
	 * @param docxFilePath
	 */
	private void removePdwFormat(String docxFilePath) {
		WordWrapper wordHelper = new WordWrapper();
		try
        {
            wordHelper.openApp();
            wordHelper.setVisible(false);
            wordHelper.openDocument(_filePath);
            // Unprotecting has to happen before the pdw parts can be removed.
            wordHelper.removeProtectPass();
            wordHelper.removePdwInfo();
            wordHelper.saveDocumentAs(docxFilePath);
        }
        finally
        {
            wordHelper.closeApp();
        }
	}
	
	/***
	 * Extracts all infomation: docx,xsl,osql
	 * @param outputFolder Folder that save extracted files
	 * @param isKeppPdwFormat True, if keep pdw format in docx file
	 * @throws Exception
	 */
	public void extractAll(String outputFolder, boolean isKeppPdwFormat) throws Exception {
		  if(!outputFolder.endsWith(File.separator))
        {
       	 outputFolder += File.separator;
        }
		  
        // The .docx, .xsl and .osql files all share this reader's GUID as their base name.
        extractDocx(outputFolder, isKeppPdwFormat);
        
        String xsltFilePath = String.format(Constants.FilePathFormat, outputFolder, _guid, ".xsl");
        FileHelper.createFile(xsltFilePath, this._xslt, false);
        
        String osqlFilePath = String.format(Constants.FilePathFormat, outputFolder, _guid, ".osql");
        // Rejoins the osql lines with CRLF, not with the original separators.
        FileHelper.createFile(osqlFilePath, convertListToString(this.getOsql()), false);
	}
	
	/**
	 * Converts osql string list to string line by line
	 * @param source List to convert
	 * @return String has break line for each item
	 */

	private String convertListToString(List<String> source) {
		
        // A null list gives an empty file rather than an error.
        if (source == null)
        {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String strValue : source)
        {
            // Every item, including the last, ends with CRLF.
            sb.append(strValue + Constants.NewLine);
        }

        return sb.toString();
    }
}
