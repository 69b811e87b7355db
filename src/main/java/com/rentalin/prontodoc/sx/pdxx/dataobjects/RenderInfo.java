package com.rentalin.prontodoc.sx.pdxx.dataobjects;

import com.rentalin.prontodoc.sx.core.PdwxObjects.RenderSettings;
import com.rentalin.prontodoc.sx.utils.ConvertHelper;
import com.rentalin.prontodoc.sx.utils.FileHelper;

import java.util.UUID;

import org.w3c.dom.Document;

/***	
 * Rendering information
 * 	
 * 
 */
public class RenderInfo {
	/**
	 * Holds the inputs for one render, plus the temp file paths that creatTempFiles fills in.
	 */
	private String _pdwFilePath;
	private Document _xmlDoc;
	private byte[] _xslContent;
	private RenderMode _renderMode;
	private String _outputFilePath;
	private RenderSettings _renderSettings;
	private String _xmlFilePath;
	private String _xslFilePath;

	public String getPdwFilePath() {
		return _pdwFilePath;
	}

	public Document getXmlDoc() {
		return _xmlDoc;
	}

	public byte[] getXslContent() {
		return _xslContent;
	}

	public RenderMode getRenderMode() {
		return _renderMode;
	}

	public String getOutputFilePath() {
		return _outputFilePath;
	}

	public RenderSettings getRenderSettings() {
		return _renderSettings;
	}

	public String getXmlFilePath() {
		return _xmlFilePath;
	}

	public String getXslFilePath() {
		return _xslFilePath;
	}

	/**
	 * Instantiates a new RenderInfo .
	 * 
	 * @param outputFilePath
	 *            The output file path
	 * @param renderMode
	 *            The render mode
	 * @param xslContent
	 *            The xsl content
	 * @param xmlData
	 *            The xml data
	 * @param pdwFilePath
	 *            The pdw file path
	 * @param renderSetting
	 *            The render setting
	 */
	public RenderInfo(String outputFilePath, RenderMode renderMode,
			byte[] xslContent, Document xmlData, String pdwFilePath,
			RenderSettings renderSetting) {
		_outputFilePath = outputFilePath;
		_renderMode = renderMode;
		_xslContent = xslContent;
		_xmlDoc = xmlData;
		_pdwFilePath = pdwFilePath;
		_renderSettings = renderSetting;
	}

	/**
	 * Creates the temp files next to the output file; on error any created files are removed and the error is rethrown.
	 */
	public void creatTempFiles() {
		try {
			// Temp files go in the output file's folder, with a backslash added as separator.
			String folderPath = FileHelper.getDirectoryName(_outputFilePath) + java.io.File.separator;
			// Random names keep renders into the same folder from overwriting each other.
			_xmlFilePath = folderPath + java.util.UUID.randomUUID().toString()
					+ ".xml";
			FileHelper.createFile(_xmlFilePath,
					ConvertHelper.document2String(_xmlDoc), false);

			_xslFilePath = folderPath + java.util.UUID.randomUUID().toString()
					+ ".xsl";
			// Null xsl content is written as an empty file.
			FileHelper.createFile(_xslFilePath, _xslContent == null ? "" : FileHelper
					.ConvertByteArrayToString(_xslContent), false);
		} catch (Exception ex) {
			deleteTempFiles();
			_xmlFilePath = null;
			_xslFilePath = null;
			throw new RuntimeException(ex);
		}

	}

	/**
	 * Deletes temp files
	 */
	public void deleteTempFiles() {
		try {
			// If the first delete throws, the second is skipped and the error is swallowed.
			FileHelper.deleteFile(_xmlFilePath);
			FileHelper.deleteFile(_xslFilePath);
		} catch (Exception e) {
		}
	}

}
