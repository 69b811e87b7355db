/*
 * Turns a RenderInfo request into an output file, choosing a path first by render mode and then by
 * delivery channel. render dispatches to approvalMockup, approvalRaw or normal, each of which
 * validates its inputs and throws a specific exception before producing output. PDF output goes
 * through WordHelper; in the mockup case TransformHelper first applies the XSL into an
 * intermediate Word XML file. pdwr output is written by PdwrWriter from the XSL content, the XML
 * document and the render settings. Temporary XML and XSL files come from
 * RenderInfo.creatTempFiles and are removed by deleteTempFiles after generation.
 */
package com.rentalin.prontodoc.sx.pdxx.services;

import com.rentalin.prontodoc.sx.core.PdwxObjects.EmailInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.FaxInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.MediaType;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.CreatePdwrException;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.FileNotExistException;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.GenerateFileException;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.InvalidInputExtension;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.InvalidOutputExtension;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.InvalidRenderSetting;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.PdwrWriter;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.RenderInfo;
import com.rentalin.prontodoc.sx.utils.FileHelper;
import com.rentalin.prontodoc.sx.utils.FileUtils;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

/**
 * Main module render
 */
public class RenderService {

    /**
     * Main function module render
     */
    public boolean render(RenderInfo renderInfo) throws Exception {

        // Returns true when the chosen mode finishes, and failures reach the caller as the
        // original exception. A mode matching none of the cases does nothing but still returns
        // true, and a null mode throws NullPointerException in the switch.
        try {
            switch (renderInfo.getRenderMode()) {
                case Normal:
                    normal(renderInfo);
                    break;
                case ApprovalRaw:
                    approvalRaw(renderInfo);
                    break;
                case ApprovalMockup:
                    approvalMockup(renderInfo);
                    break;
            }
            return true;
        } catch (Exception ex) {
            throw ex;
        }
    }


    /**
     * ApprovalMockup
     */
    private void approvalMockup(RenderInfo renderInfo) throws InvalidOutputExtension, FileNotFoundException, GenerateFileException {
        // The output extension must be pdf, compared ignoring case.
        if (!"pdf".equalsIgnoreCase(FileUtils.getFileExtension(renderInfo.getOutputFilePath(), '.'))) {
            throw new InvalidOutputExtension("Output file extension must be pdf. Current is " + renderInfo.getOutputFilePath());
        }
        if (renderInfo.getXslContent() == null) {
            throw new InvalidOutputExtension();
        }
        // XML content is required to create the output file.
        if (renderInfo.getXmlDoc() == null) {
            throw new InvalidOutputExtension("XmlContent must be not empty");
        }
        // Runs before the XML and XSL file paths are read below.
        renderInfo.creatTempFiles();
        // The transform target sits next to the output; for example, out.pdf gives out.pdf.xml.
        String tempWordXmlFile = renderInfo.getOutputFilePath() + ".xml";
        boolean isSuccess = TransformHelper.transform(renderInfo.getXmlFilePath(), renderInfo.getXslFilePath(), tempWordXmlFile);
        // If the transform fails, the untransformed XML and the XSL file go to WordHelper instead,
        // so PDF generation still goes ahead.
        if (isSuccess) {
            WordHelper.generateFile(tempWordXmlFile, MediaType.Pdf, true, renderInfo.getOutputFilePath());
        } else {
            WordHelper.generateFile(renderInfo.getXmlFilePath(), renderInfo.getXslFilePath(), renderInfo.getOutputFilePath(), MediaType.Pdf, true);
        }
        if (isSuccess) {
            FileHelper.deleteFile(tempWordXmlFile);
        }
        // Not reached when generateFile throws, since nothing in this method catches.
        renderInfo.deleteTempFiles();
    }

    /**
     * ApprovalRaw
     */
    private void approvalRaw(RenderInfo renderInfo) throws FileNotExistException, InvalidInputExtension, InvalidOutputExtension, GenerateFileException {
        // Checks run in order: the input must exist and end in pdw, and the output must end in
        // pdf; the first failing check decides the exception.
        if (!FileUtils.isExists(renderInfo.getPdwFilePath())) {
            throw new FileNotExistException();
        }
        if (!"pdw".equalsIgnoreCase(FileUtils.getFileExtension(renderInfo.getPdwFilePath(), '.'))) {
            throw new InvalidInputExtension();
        }
        if (!"pdf".equalsIgnoreCase(FileUtils.getFileExtension(renderInfo.getOutputFilePath(), '.'))) {
            throw new InvalidOutputExtension("Output file extension must be pdf. Current is " + renderInfo.getOutputFilePath());
        }
        WordHelper.generateFile(renderInfo.getPdwFilePath(), true, true, renderInfo.getOutputFilePath());
    }
    
    /**
     * normal
     */
    private void normal(RenderInfo renderInfo) throws InvalidOutputExtension, InvalidRenderSetting, UnsupportedEncodingException, CreatePdwrException, GenerateFileException{
        // Both contents and the render settings are required before the channel is read.
        if (renderInfo.getXslContent() == null) {
            throw new InvalidOutputExtension("XslContent must be not empty");
        }
        if (renderInfo.getXmlDoc() == null) {
            throw new InvalidOutputExtension("XmlContent must be not empty");
        }
        if (renderInfo.getRenderSettings() == null) {
            throw new InvalidRenderSetting("");
        }
        // Display may still produce pdwr output through normalDisplay; Email, Attachment and Fax
        // go straight to normalOther.
        switch (renderInfo.getRenderSettings().getChannel()) {
            case Display:
                normalDisplay(renderInfo);
                break;
            case Email:
            case Attachment:
            case Fax:
                normalOther(renderInfo);
                break;
        }
    }

    /**
     * normal display
     */
    private void normalDisplay(RenderInfo renderInfo) throws GenerateFileException, UnsupportedEncodingException, InvalidRenderSetting, InvalidOutputExtension, CreatePdwrException {
        // An output path ending in pdwr sends Display requests to normalOther, whose channel
        // switch has no Display case, so no channel-specific info is required.
        if ("pdwr".equalsIgnoreCase(FileUtils.getFileExtension(renderInfo.getOutputFilePath(), '.'))) {
            normalOther(renderInfo);
            return;
        }
        renderInfo.creatTempFiles();
        // Media type comes from the render settings, and the last flag is false here, whereas the
        // approval modes pass true.
        WordHelper.generateFile(renderInfo.getXmlFilePath(), renderInfo.getXslFilePath(), renderInfo.getOutputFilePath(), renderInfo.getRenderSettings().getMedia(), false);
        renderInfo.deleteTempFiles();
    }

    /**
     * Email, Attachment, Fax
     */
    private void normalOther(RenderInfo renderInfo) throws InvalidRenderSetting, InvalidOutputExtension, UnsupportedEncodingException, CreatePdwrException{
        // Email and Attachment need an EmailInfo and Fax needs a FaxInfo; any other channel skips
        // this check.
        switch(renderInfo.getRenderSettings().getChannel()){
            case Email:
            case Attachment:
                if(renderInfo.getRenderSettings().getChannelSpecificInfo() == null || !(renderInfo.getRenderSettings().getChannelSpecificInfo() instanceof EmailInfo)){
                    throw new InvalidRenderSetting("");
                }
                break;
            case Fax:
                if(renderInfo.getRenderSettings().getChannelSpecificInfo() == null || !(renderInfo.getRenderSettings().getChannelSpecificInfo() instanceof FaxInfo)){
                    throw new InvalidRenderSetting("");
                }
                break;
        }
        // The whole path is lower-cased before testing the suffix, so OUT.PDWR passes.
        if(!renderInfo.getOutputFilePath().toLowerCase().endsWith(".pdwr")){
            throw new InvalidOutputExtension("Output file extension must be pdwr. Current is " + renderInfo.getOutputFilePath());
        }
        
        // Builds the pdwr from the in-memory XSL content and XML document, not from temporary
        // files.
        PdwrWriter pdwrWriter = new PdwrWriter(renderInfo.getXslContent(), renderInfo.getXmlDoc(), renderInfo.getRenderSettings());
        pdwrWriter.save(renderInfo.getOutputFilePath());
    }
}
