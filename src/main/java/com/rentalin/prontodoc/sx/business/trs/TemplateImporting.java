/*
 * Imports one .pdw template file by the key of its TemplateImportingParam in TrsWKL. It first
 * waits until the file size stops changing, then opens the file with PdwReader and checks its
 * checksum. A TemplateInfo is built from the checksum data and the path and validated. The OSQL,
 * XSL and file bytes are read in, and @ parameters in the OSQL are rewritten as question marks
 * before the TRS data access object adds the template. An exception at any step goes to
 * processFailedCase, which fills a FailedTemplateInfo on the same param and stores it through
 * FailedTemplateBiz. The key and file name are held in fields, so an instance handles one import
 * at a time.
 */
package com.rentalin.prontodoc.sx.business.trs;

import com.rentalin.prontodoc.sx.PdxServiceException;
import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.core.SpecificImplement;
import com.rentalin.prontodoc.sx.dao.trs.TRSDao;
import com.rentalin.prontodoc.sx.entity.FailedTemplateInfo;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;
import com.rentalin.prontodoc.sx.expression.enums.ReturnCode;
import com.rentalin.prontodoc.sx.expression.sql08.ExpressionProvider;
import com.rentalin.prontodoc.sx.expression.structure.Token;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.PdwReader;
import com.rentalin.prontodoc.sx.utils.FileHelper;
import com.rentalin.prontodoc.sx.utils.FileUtils;
import com.rentalin.prontodoc.sx.utils.PdwValidator;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.utils.SxValidator;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.trs.TRSCommsRegion;
import com.rentalin.prontodoc.sx.wkl.trs.TemplateImportingParam;
import com.rentalin.prontodoc.sx.wkl.trs.TrsWKL;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.UUID;

public class TemplateImporting extends BaseBiz {

	protected void setDao()
	{
		dao = daoFactory.getTrsDao();
	}

	PdwValidator validator = new PdwValidator();
	FailedTemplateBiz failedTemplateBiz = new FailedTemplateBiz();
	
	/**
	 * Milliseconds to sleep between two file size readings in validateFileAccessible.
	 */
	private static final int waitFileCopyComplete = 200;
	private String pdwFileName;
	/**
	 * Set by processPDWFile and read again by processFailedCase to find the same param.
	 */
	private UUID key;
	
	/**
	 * Exceptions from the steps are not passed to the caller; they are recorded as a failed
	 * template instead.
	 */
	public void processPDWFile(UUID key)
	{
		this.key = key;
		PdwReader pdwReader = null; 
		TemplateInfo template = null;
        try
        {
        	TemplateImportingParam templateP = TrsWKL.getInstance().getTemplateImportingParamInstance(key);
        	pdwFileName = templateP.getPdwFileName();
        	
            //Check template file
            validateFileAccessible();

            //Extract data from PDW
            pdwReader = validatePdwFileStructure();               

            //Extract main data for template
            template = getTemplateDataFromPdw(pdwReader);

            //Extract and analyze pdw file workflow
            extractPdwFile(pdwReader, template);

            //Update Temporary Template info
            templateP.setTemplate(template);
            
            //Add template to database and repository
            ((TRSDao)dao).addTemplateToDBX(key);
        }
        catch (Exception ex)
        {
            // Depending on which step failed, pdwReader and template may still be null;
            // processFailedCase allows for both.
            processFailedCase(pdwReader, ex.toString(), template);
        }
	}
	
    private void validateFileAccessible() throws InterruptedException
    {
    	File fileInfo = new File(pdwFileName);
        if (!fileInfo.exists())
        {
        	BusinessException bizEx = new BusinessException("0x0801000200000001",
        			MessageFormat.format("The pdw file doesn''t exist___: {0}.", pdwFileName ));
            throw bizEx;
        }
        
        //wait some milisecond, check whether file is still copying
        long _fileSize = 0;
        // Loops until two readings 200 ms apart match. For sizes 1000, then 1500, then 1500, it
        // sleeps twice and exits. A zero-length file matches the starting value of 0 and passes at
        // once.
        while(_fileSize != fileInfo.length())
        {
            _fileSize = fileInfo.length();
            Thread.sleep(waitFileCopyComplete);
            fileInfo = new File(pdwFileName);
        }        
    }

    private PdwReader validatePdwFileStructure() throws NoSuchAlgorithmException
    {
    	PdwReader pdwReader = null;
        try
        {
            pdwReader = new PdwReader(pdwFileName);
            
        }
        catch (Exception ex)
        {
        	// Any failure from the reader's constructor becomes this business error carrying the
        	// file name; the reader's own exception is not attached.
        	BusinessException bizEx = new BusinessException("0x0801000200000002",
        			MessageFormat.format("The pdw file doesn''t have OpenXml format: {0}.", pdwFileName));
            throw bizEx;
        } 
        
        // The checksum is recomputed from the stored domain, plugin id, plugin name, user name,
        // internal bm and full OSQL, then compared with the stored string ignoring case.
        String newCheckSum = validator.genCheckSum(pdwReader.getCheckSum().getDomainName(),
        		pdwReader.getCheckSum().getPluginId(), 
        		pdwReader.getCheckSum().getPluginName(), 
        		pdwReader.getCheckSum().getUserName(),
        		pdwReader.getInternalBm(), 
        		pdwReader.getFullOsql());
        
        if (!newCheckSum.equalsIgnoreCase(pdwReader.getCheckSum().getChecksumString()))
        {
        	BusinessException bizEx = new BusinessException("0x0801000200000004",
        			String.format( "Checksum of Pdw is invalid. CheckSum: %s. Generated CheckSum: %s.", 
        					pdwReader.getCheckSum().getChecksumString(), newCheckSum));
            throw bizEx;
        }
        
        return pdwReader;
    }

    private TemplateInfo getTemplateDataFromPdw(PdwReader pdwReader) throws Exception
    {
    	String errorMsg ="";
    	
    	//get template name and remove extension
    	String fileName = pdwReader.getFilePath();
    	// Keeps the text after the last separator and drops the last 4 characters, e.g.
    	// "C:\\PC1\\Report.pdw" gives "Report".
    	fileName  = fileName.substring(fileName.lastIndexOf(File.separator) + 1 );
    	fileName  = fileName.substring(0, fileName.length() - 4);
    	
        TemplateInfo template = new TemplateInfo();
        template.setDomainName(pdwReader.getCheckSum().getDomainName());
        template.setPluginName(pdwReader.getCheckSum().getPluginName());
        // The computer folder above the Template folder is used as the creating computer.
        template.setCreateOn(getComputerName(pdwReader.getFilePath()));
        template.setCreateBy(pdwReader.getCheckSum().getUserName());
        template.setDomainAlias(pdwReader.getCheckSum().getDomainLL());
        template.setRenderArgument(Utility.convertDataAgrumentToSXRenderArgument(pdwReader.getCheckSum().getArgs()));
        template.setTemplateType(2);
        template.setTemplateName(fileName);
        template.getSystemArgument().setSystemParam(pdwReader.getCheckSum().getArgs().getSysParameter());
        
        // Trimming before the checks below means surrounding spaces do not count toward the
        // 128-character limits.
        normalizeData(template);
    	 
        // A malformed plugin id makes fromString throw, which ends the import through
        // processPDWFile's catch.
        UUID pluginID = UUID.fromString(pdwReader.getCheckSum().getPluginId());
        if (pluginID != null)
        {
            template.setPluginId(pluginID);
        }
        else
        {
        	errorMsg += MessageFormat.format(
        			"PluginID of template is not a Guid or Empty: {0}.", 
        			pdwReader.getCheckSum().getPluginId());
        }

    	//Validate Template info
    	errorMsg += Utility.validateNVarCharField("DomainName", template.getDomainName(), true, 128);
    	errorMsg += Utility.validateNVarCharField("PluginName", template.getPluginName(), true, 128);
    	errorMsg += Utility.validateNVarCharField("CreatedOn", template.getCreateOn(), true, 128);
    	errorMsg += Utility.validateNVarCharField("CreatedBy", template.getCreateBy(), true, 128);
    	errorMsg += Utility.validateNVarCharField("DomainAlias", template.getDomainAlias(), false, 128);		
    	errorMsg += SxValidator.validateRenderArgType(template.getRenderArgument());
    	errorMsg += Utility.validateNVarCharField("RenderArgument", Utility.serializeRenderArg(template.getRenderArgument()), false, 1073741822);
    	errorMsg += Utility.validateNVarCharField("TemplateName", template.getTemplateName(), true, 128);
    	errorMsg += Utility.validateNVarCharField("SystemArgument", Utility.serializeSXSystemArg(template.getSystemArgument()), true, 1073741822);
    	
    	if (StringUtils.isNullOrWhiteSpace(errorMsg))
        {
            return template;   
        }
        
    	throw new Exception(errorMsg);
    }

    private void extractPdwFile(PdwReader pdwReader, TemplateInfo template) throws Exception
    {
    	//extract all file and images to local repository to be ready for next steps.
        try
        {
            // Files are extracted into the Temporary folder of the repository; the reads below
            // find them by the reader's Guid through the generate*FullFileName helpers.
            pdwReader.extractAll(FileUtils.pathCombine(TRSCommsRegion.getRepositoryFolder(), "Temporary"), true);
        }
        catch (Exception ex)
        {
        	String sMessage = "Extracting files to Temporary folder failed";
        	throw new Exception(sMessage, ex);
        }
        try
        {
            //read all content to template
            String fileInTempFolder = generateOsqlFullFileName(pdwReader.getGuid());
            // Each temporary file is deleted right after it is read, so a later failure leaves
            // none of them behind.
            template.setOsql(FileUtils.readFile(fileInTempFolder));
            FileUtils.deleteFile(fileInTempFolder);
            
            //replace parameter names with question marks and collect their indexes
            ArrayList<SpecificImplement> osqlParamIndexs = AnalyzeOsqlParamIndex(template);
            template.getSystemArgument().setSpecificImplements(osqlParamIndexs);

            fileInTempFolder = generateXslFullFileName(pdwReader.getGuid());
            template.setXsl(FileUtils.readFile(fileInTempFolder));
            FileUtils.deleteFile(fileInTempFolder);

            // The source .pdw is read into the template and deleted. After this, processFailedCase
            // takes the bytes from template.getPdw instead of the file.
            template.setPdw(FileUtils.readFile(pdwFileName));
            FileUtils.deleteFile(pdwFileName);

            fileInTempFolder = generateDocxFullFileName(pdwReader.getGuid());
            
            FileUtils.deleteFile(fileInTempFolder);
        }
        catch (Exception ex)
        {
        	// Any failure in this block becomes this one business error; the cause is not
        	// attached.
        	BusinessException bizEx = new BusinessException("0x0801000200000007",
        		    "Read information from Pdw file failed.");
        	throw bizEx;
        }
    }  	

    private ArrayList<SpecificImplement> AnalyzeOsqlParamIndex(TemplateInfo template)
    {
     	String osqlQuery = "";
     	try {
			osqlQuery = FileHelper.ConvertByteArrayToString(template.getOsql());
			
			if (StringUtils.isNullOrWhiteSpace(osqlQuery)) return null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
     	
    	osqlQuery = osqlQuery.trim();
        //check to get FOR XML AUTO statment
        int latestNewLineIndex = osqlQuery.lastIndexOf("\r\n");
    	String forXmlAutoStatement = getForXmlAutoStatment(osqlQuery, latestNewLineIndex);

    	if (!StringUtils.isNullOrWhiteSpace(forXmlAutoStatement))
        {
            //Remove FOR XML AUTO in OSQL Query
            osqlQuery = osqlQuery.substring(0, latestNewLineIndex);
        }
     	
    	ArrayList<Token> tokenStreams = new ArrayList<Token>();
        ExpressionProvider expProvider = new ExpressionProvider();
        ReturnCode retCode = expProvider.getTokenStream(osqlQuery, tokenStreams);

        if (ReturnCode.OK != retCode)
        	return null;

        //calculate param index from token stream and form new osql query string
        ArrayList<SpecificImplement> results = CountParamIndexAndReplaceByQuestionMark(tokenStreams);
        byte[] newOsql = RebuildOsqlWithQuestionMark(tokenStreams, forXmlAutoStatement) ;
        template.setOsql(newOsql);
        
        return results;
    }

    private String getForXmlAutoStatment(String src, int latestNewLineIndex){
    	
    	if (StringUtils.isNullOrWhiteSpace(src)) return "";
    	
    	// At least three characters must follow the index: the CRLF plus one more.
    	if (latestNewLineIndex < 0 
    			|| latestNewLineIndex > src.length()-3) return "";
    	
    	String ForXmlAutoStatement;
    	ForXmlAutoStatement = src.substring(latestNewLineIndex+2);
    	ForXmlAutoStatement = ForXmlAutoStatement.trim();

        int firstSpaceIndex = ForXmlAutoStatement.indexOf(" ");
        if (firstSpaceIndex < 0)
        {
        	return "";
        }
        String forXmlKeyword = ForXmlAutoStatement.substring(0, firstSpaceIndex);
        
        if (StringUtils.isNullOrWhiteSpace(forXmlKeyword))
        {
        	return "";
        }
        // The whole trimmed last line is returned when its first word is "for" in any case. A last
        // line of just "FOR", with no space, gives "".
        if (forXmlKeyword.equalsIgnoreCase("for"))
        {
        	return ForXmlAutoStatement;
        }
        
        return "";    	 
    }
    
    private ArrayList<SpecificImplement> CountParamIndexAndReplaceByQuestionMark(ArrayList<Token> tokenStreams)
    {
        if (tokenStreams == null) return null;
        
        ArrayList<SpecificImplement> params = new ArrayList<SpecificImplement>();
        int paramIndex = 1;
        String token;
        
        for (int index = 0; index < tokenStreams.size(); index++)
        {
        	token = tokenStreams.get(index).getName(); 
            if (token.startsWith("@"))
            {
                params.add(new SpecificImplement(token, paramIndex));
                paramIndex++;
                tokenStreams.get(index).setName( "?");
            }
        }
        
        // Returns null rather than an empty list when the query has no @ tokens.
        if (params.size() == 0) return null;
        return params;
    }

    private byte[] RebuildOsqlWithQuestionMark(ArrayList<Token> tokenStreams, String forXmlAutoStatement)
    {
        if (tokenStreams == null) return null;

        //create new query with ?
        StringBuilder osql = new StringBuilder();
        
        for (int index = 0; index < tokenStreams.size(); index++)
        {
        	// Every token is followed by one space, so the original spacing is lost: tokens
        	// "SELECT" and "*" give "SELECT * ".
        	osql.append(tokenStreams.get(index).getName()).append( " ");
        }

        // appends for xml auto if exist
        if (StringUtils.isNullOrWhiteSpace(forXmlAutoStatement) == false)
        {
            osql.append(forXmlAutoStatement);
        }

        // getBytes without an argument uses the platform's default charset.
        return osql.toString().getBytes();
    }

    private void processFailedCase(PdwReader pdwReader, String reason, TemplateInfo template)
    {
        // A blank reason stops here, before anything is recorded for this key.
        if (StringUtils.isNullOrWhiteSpace(reason))
        {
        	BusinessException bizEx = new BusinessException("0x0801000200000010",
        			"Reason must not be null or empty."); 
        	throw bizEx;
        }

        //Remove Pdw file from Local repository
        if (template != null && template.getTemplateId() != null)
        {
            String templateId = template.getTemplateId().toString();
            FileUtils.deleteFile( generatePdwFullFileName(templateId));
            FileUtils.deleteFile( generateOsqlFullFileName(templateId));
            FileUtils.deleteFile( generateXslFullFileName(templateId));
        }

        TemplateImportingParam failedTemplateP = TrsWKL.getInstance().getTemplateImportingParamInstance(key);
        FailedTemplateInfo failedTemplate = new FailedTemplateInfo();
        failedTemplateP.setFailedTemplate(failedTemplate);
        failedTemplate.setReason(reason);
        
        //get template name and remove extension
    	String fileName = pdwReader != null ? pdwReader.getFilePath() : pdwFileName;
    	// Same name rule as in getTemplateDataFromPdw: text after the last separator, without the
    	// last 4 characters.
    	fileName  = fileName.substring(fileName.lastIndexOf(File.separator) + 1 );
    	fileName  = fileName.substring(0, fileName.length() - 4);
        
        // Each field is set in its own try block. When pdwReader is null because opening failed,
        // those fields stay unset, but the rest are still filled.
        try { failedTemplate.setTemplateName(fileName); } catch (Exception e){}
        try { failedTemplate.setCreatedOn(getComputerName(pdwFileName)); } catch (Exception e){};
        try { failedTemplate.setCreatedBy(pdwReader.getCheckSum().getUserName()); } catch (Exception e){}
        try { failedTemplate.setDomainName(pdwReader.getCheckSum().getDomainName()); } catch (Exception e){}
        try { failedTemplate.setDomainAlias(pdwReader.getCheckSum().getDomainLL()); } catch (Exception e){}
        try { failedTemplate.setPluginName(pdwReader.getCheckSum().getPluginName()); } catch (Exception e){}
        try { failedTemplate.setPluginID(UUID.fromString(pdwReader.getCheckSum().getPluginId())); } catch (Exception e){}
        // If extractPdwFile already read and deleted the file, its bytes come from the template;
        // otherwise they are read from disk and the file is deleted.
        if (template != null && template.getPdw() != null)
        {
            failedTemplate.setPdw(template.getPdw());
        }
        else
        {
        	if (new File(pdwFileName).exists())
        	{
	        	try { 
	        		failedTemplate.setPdw(FileUtils.readFile(pdwFileName));
	        		FileUtils.deleteFile(pdwFileName);
	        	} catch (Exception e){}
        	}
        }

        // A failure while storing the failed template is ignored, so processPDWFile still returns
        // normally.
        try { failedTemplateBiz.addFailedTemplate(key); } catch (Exception e){};        
    }

    private static String generatePdwFullFileName(String guidFileName)
    {
    	// <repository>/Temporary/<guid>.pdw, with the platform separator.
    	return  String.format("%s" + File.separator + "%s" + File.separator + "%s%s",
    			TRSCommsRegion.getRepositoryFolder(),
				"Temporary",
    			guidFileName, 
				".pdw");
    }

    private static String generateOsqlFullFileName(String guidFileName)
    {
    	return  String.format("%s" + File.separator + "%s" + File.separator + "%s%s",
    			TRSCommsRegion.getRepositoryFolder(),
				"Temporary",
				guidFileName, 
				".osql");
    }

    private static String generateXslFullFileName(String guidFileName)
    {
    	return  String.format("%s" + File.separator + "%s" + File.separator + "%s%s",
    			TRSCommsRegion.getRepositoryFolder(),
				"Temporary",
				guidFileName, 
				".xsl");
    }

    /**
     * The .docx file is only deleted in extractPdwFile and is never read.
     */
    private static String generateDocxFullFileName(String guidFileName)
    {
    	return  String.format("%s" + File.separator + "%s" + File.separator + "%s%s",
    			TRSCommsRegion.getRepositoryFolder(),
				"Temporary",
				guidFileName, 
				".docx");
    }

    /**
     * Returns the name of the file's grandparent directory: "/data/PC1/Template/Report.pdw" gives
     * "PC1". When that directory does not exist, it returns "".
     */
    private static String getComputerName(String fullFilePath)
    {
        File fileInfo = new File(fullFilePath).getParentFile();
        File parent = fileInfo.getParentFile();
        return parent != null ? parent.getName() : "";
    }

    /**
     * Only trims and keeps nulls; the length limits are checked afterwards by
     * getTemplateDataFromPdw.
     */
    public static void normalizeData(TemplateInfo data){
    	if (data == null)
    	{
    	   return;
    	}
    	
    	data.setDomainName(data.getDomainName() != null ? data.getDomainName().trim() : null);
    	data.setPluginName(data.getPluginName() != null ? data.getPluginName().trim() : null);
    	data.setCreateOn(data.getCreateOn() != null ? data.getCreateOn().trim() : null);
    	data.setCreateBy(data.getCreateBy() != null ? data.getCreateBy().trim() : null);
    	data.setDomainAlias(data.getDomainAlias() != null ? data.getDomainAlias().trim() : null);
    	data.setTemplateName(data.getTemplateName() != null ? data.getTemplateName().trim() : null);
    }
	
	
	public void start() {
		throw new PdxServiceException("Not implemention.");
	}

	public void resume() {
		throw new PdxServiceException("Not implemention.");
	}

	
}
