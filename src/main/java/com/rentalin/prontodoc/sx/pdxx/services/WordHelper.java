/*
 * Runs a hidden WordWrapper session to turn a source document into an output file. Each
 * generateFile overload opens the application, hides it and loads its source, which is an XML file
 * with an XSL, a document path, or an XML file alone. It then adds a watermark if asked, saves,
 * and closes the application in a finally block so the close also happens when a step throws. The
 * success flag is set only after the save step, and GenerateFileException is thrown when the flag
 * stays false.
 */
package com.rentalin.prontodoc.sx.pdxx.services;

import com.rentalin.prontodoc.sx.core.PdwxObjects.MediaType;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.GenerateFileException;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.WordWrapper;

public class WordHelper
{
	public static void generateFile(
			String xmlFilePath, String xslFilePath, String outputFilePath,
			MediaType mediaType, boolean isAddWaterMark) throws GenerateFileException
	{
		boolean isSucceed = false;
		WordWrapper wordWrapper = new WordWrapper();
		try
		{
			wordWrapper.openApp();
			wordWrapper.setVisible(false);
			wordWrapper.openDocumentXml(xmlFilePath, xslFilePath);
			if (isAddWaterMark)
			{
				wordWrapper.addWaterMark();
			}
			// Only MsXml, Xps and Pdf write a file; any other media type reaches default, saves
			// nothing and still counts as success.
			switch (mediaType)
			{
				case MsXml:
					wordWrapper.saveAsXml(outputFilePath);
					break;
				case Xps:
					wordWrapper.saveAsXps(outputFilePath);
					break;
				case Pdf:
					wordWrapper.saveAsPdf(outputFilePath);
					break;
				default:
					break;
			}
			isSucceed = true;
		}
		finally
		{
			// Runs on every path; when a step above throws, that exception propagates after the
			// close rather than GenerateFileException.
			wordWrapper.closeApp();
		}
		if (!isSucceed)
		{
			throw new GenerateFileException();
		}
	}
	
	public static void generateFile(
			String pdwFilePath, boolean isHighlightBookmarks, 
			boolean isAddWaterMark, String pdfOutputFile) 
			throws GenerateFileException
	{
		boolean isSucceed = false;
		WordWrapper wordWrapper = new WordWrapper();
		try
		{
			wordWrapper.openApp();
			wordWrapper.setVisible(false);
			wordWrapper.openDocument(pdwFilePath);
			if (isAddWaterMark)
			{
				wordWrapper.addWaterMark();
			}
			// The watermark is added before bookmarks are highlighted, and this overload always
			// writes PDF.
			if (isHighlightBookmarks)
			{
				wordWrapper.highLightBookmarks();
			}
			wordWrapper.saveAsPdf(pdfOutputFile);
			isSucceed = true;
		}
		finally
		{
			wordWrapper.closeApp();
		}
		if (!isSucceed)
		{
			throw new GenerateFileException();
		}
	}

	/**
	 * Same as the XML overload above but without an XSL; it saves as MsXml, Xps or Pdf.
	 */
	public static void generateFile(String wordXmlFile, MediaType mediaType, 
			boolean isAddWaterMark, 
			String outputFile) throws GenerateFileException
	{
		boolean isSucceed = false;
		WordWrapper wordWrapper = new WordWrapper();
		try
		{
			wordWrapper.openApp();
			wordWrapper.setVisible(false);
			wordWrapper.openDocumentXml(wordXmlFile);
			if (isAddWaterMark)
			{
				wordWrapper.addWaterMark();
			}
			switch (mediaType)
			{
				case MsXml:
					wordWrapper.saveAsXml(outputFile);
					break;
				case Xps:
					wordWrapper.saveAsXps(outputFile);
					break;
				case Pdf:
					wordWrapper.saveAsPdf(outputFile);
					break;
				default:
					break;
			}
			isSucceed = true;			
		}
		finally
		{
			wordWrapper.closeApp();
		}
		if (!isSucceed)
		{
			throw new GenerateFileException();
		}
	}
	
}
