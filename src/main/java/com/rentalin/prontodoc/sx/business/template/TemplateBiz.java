/*
 * Handles template operations: get, search, update, delete and approve templates, plus search and
 * fetch of failed templates. Most operations store the key, load the per-request parameter wrapper
 * from `ApiWKL`, and copy or check parameters through a new `TemplateValidator` or the base
 * `validateParameters`. Only then do they call the matching DAO method, which works from the same
 * key. `DaoException` from the DAO layer is rethrown as `BusinessException`. Template searches go
 * to a separate `SearchTemplateBiz`, and failed-template searches use a second DAO,
 * `getFailedDao`.
 */
package com.rentalin.prontodoc.sx.business.template;

import com.rentalin.prontodoc.sx.business.BaseSearchBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.BaseDao;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.template.GetFailedTemplateDao;
import com.rentalin.prontodoc.sx.dao.template.TemplateDao;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpApproveTemplate;
import com.rentalin.prontodoc.sx.param.PdxpFailedTemplate;
import com.rentalin.prontodoc.sx.param.PdxpGetFailedInfo;
import com.rentalin.prontodoc.sx.param.PdxpUpdateTemplate;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;
import com.rentalin.prontodoc.sx.wkl.template.GetFailedTemplateInfo;
import com.rentalin.prontodoc.sx.wkl.template.SeachFailedTemplate;
import com.rentalin.prontodoc.sx.wkl.template.TemplateApproveParam;

import java.util.UUID;

public class TemplateBiz extends BaseSearchBiz {

    /**
     * Binds two DAOs: the template DAO for most operations and a failed-template DAO used only by
     * `searchFailedTemplate`.
     */
    protected void setDao() {
        dao = daoFactory.getTemplateDao();
        getFailedDao = daoFactory.getFailedTemplateDao();

    }

    /**
     * Template search is handed to this separate object, which loads its own wrapper and validates
     * on its own.
     */
    private SearchTemplateBiz searchTemplateBiz = new SearchTemplateBiz();
    /**
     * Failed-template search DAO; `searchFailedTemplate` casts it to `GetFailedTemplateDao`.
     */
    private BaseDao getFailedDao;
    /**
     * Rebuilt for the current key at the start of each get, update, delete and approve call, so no
     * validation state carries over between requests.
     */
    private TemplateValidator templateValidator;
	private TemplateApproveParam templateApproveParam;
    private PdxpApproveTemplate pdxpApproveTemplate;
    private PdxpFailedTemplate pdxpFailedTemplate;
    private SeachFailedTemplate seachFailedTemplate;
    private PdxpGetFailedInfo getFailedInfo;
    private GetFailedTemplateInfo failedTemplateInfo;


    /**
     * Fetches one template's details. The DAO is called only if the get-parameter check passes;
     * otherwise the method returns silently.
     */
    public void getTemplateInfo(UUID key) throws Exception {

        this.key = key;

 
        templateValidator = new TemplateValidator(key);
        	// The wrapper is loaded after the validator is built, but before the validator's check
        	// runs.
        	baseParamWrapper = ApiWKL.getInstance().getInstance(key);
    		if (templateValidator.isValidGetParamters()) {
				try {
					((TemplateDao) dao).getTemplateInfoOnDBX(key);

				} catch (DaoException e) {
					
					 throw new BusinessException(e);
				}
			}
    		// This line is reached whether or not validation passed, after any DAO call has
    		// finished.
    		SxLogger.getLogger().info(String.format("Start processing %s business...", "Get Template Info"));
    }

    /**
     * Delegates to `SearchTemplateBiz`. The log line is written only if the delegate returns
     * without throwing.
     */
    public void searchTemplate(UUID key) throws Exception {

        try {
            searchTemplateBiz.search(key);
            SxLogger.getLogger().info(String.format("Start processing %s business...", "Search Template"));

        } catch (DaoException e) {
        	throw new BusinessException(e);
        }
    }

	/**
	 * Update runs in order: copy optional fields into the update parameter map, validate, then
	 * call the DAO. A failed validation skips the DAO and the log line.
	 */
	public void updateTemplate(UUID id) throws Exception {

		key = id;

		templateValidator = new TemplateValidator(key);
		baseParamWrapper = ApiWKL.getInstance().getInstance(key);
		// `setValue` returns true or throws, so only a thrown exception stops the validation step.
		if (setValue()) {
			if (templateValidator.isValidUpdateParams())	 {
				try {
					((TemplateDao) dao).updateTemplateOnDBX(key);
				} catch (DaoException e) {
					throw new BusinessException(e);
				}
				SxLogger.getLogger().info(String.format("Start processing %s business...", "Update Template"));
			}
		}
	}

	/**
	 * Copies the optional update fields into the update parameter's own map on the same object.
	 * Unset fields, meaning the default object instance or 0 for numbers, are left out. Any
	 * failure is rethrown as `BusinessException`.
	 */
	private boolean setValue() {
		PdxpUpdateTemplate updateinfo = baseParamWrapper.getParamUpdateTemplate();
		try {
			// The classifier is compared by identity with `DefaultValue.OBJECT`, not by `equals`.
			if ((PDTemplateConstants.DefaultValue.OBJECT != (updateinfo.getClassifier()))) {
				updateinfo.setParam(TplKeyID.classifier, updateinfo.getClassifier());
			}
			// A value of 0 counts as not provided; for example, media 0 leaves `TplKeyID.media`
			// absent, while media 2 sets it.
			if ((updateinfo.getMedia() != 0L)) {
				updateinfo.setParam(TplKeyID.media, updateinfo.getMedia());
			}
			if ((updateinfo.getRenderOption() != 0L)) {
				updateinfo.setParam(TplKeyID.renderoption, updateinfo.getRenderOption());
			}

			if ((updateinfo.getChannel() != 0L)) {
				updateinfo.setParam(TplKeyID.channel, updateinfo.getChannel());
			}
			if ((updateinfo.getUseLatest() != 0L)) {
				updateinfo.setParam(TplKeyID.uselatest, updateinfo.getUseLatest());
			}

			return true;
		} catch (Exception e) {
			

        	 throw new BusinessException(e) ;
		}
	}

   /**
    * Deletes a template only when the validator accepts the delete parameters. Only `DaoException`
    * is wrapped here; other exceptions pass through unchanged.
    */
   public void deleteTemplate(UUID id) {

        this.key = id;
        templateValidator = new TemplateValidator(key);
        baseParamWrapper = ApiWKL.getInstance().getInstance(key);
		if (templateValidator.isValidDeleteParams()) {
			try {
				((TemplateDao) dao).deleteTemplateOnDBx(key);
			} catch (DaoException e) {
				throw new BusinessException(e);
			}
			SxLogger.getLogger().info(String.format("Start processing %s business...", "Delete Template"));
		}
    	
    }

	/**
	 * Approve or reject flow: build the approval parameters, validate, then call the DAO.
	 */
	public void approvalTemplate(UUID key) {

        this.key = key;
        templateValidator = new TemplateValidator(key);
        baseParamWrapper = ApiWKL.getInstance().getInstance(key);
        // Runs before validation, so the wrapper holds fresh approval parameters even when
        // validation then fails.
        setApproveTemplateParameterToWKL();
		if (templateValidator.isValidApprovaleParam()) {
			try {
				((TemplateDao) dao).ApprovelTemplateOnDBX(key);
				SxLogger.getLogger().info(String.format("Start processing %s business...", "Approval Template"));
			} catch (DaoException e) {
				throw new BusinessException(e);
			}
		}
		
		
	}


	/**
	 * Searches failed templates. If no search parameters were supplied, nothing runs and nothing
	 * is logged.
	 */
	public void searchFailedTemplate(UUID key) throws Exception {

        try {
        	this.key = key;


        	baseParamWrapper = ApiWKL.getInstance().getInstance(key);
            // `searchInfo` is set before `validateParameters` runs, because that check belongs to
            // the base search class.
            searchInfo = baseParamWrapper.getSearchFiledTemplate();


            // False only when the wrapper holds no failed-template search parameters.
            if (isSetSearchFailedTemplateParameters()) {
            	
            	boolean isValid = validateParameters();
        		if (isValid) {
        			((GetFailedTemplateDao) getFailedDao).search(key);
        		}
                // Logged whenever parameters were present, even if validation rejected them.
                SxLogger.getLogger().info(String.format("Start processing %s business...", "Search Faile Template"));
            }

        } catch (DaoException e) {
            
        	throw new BusinessException(e);
        }
		
	}
	
	/**
	 * Same flow as `searchFailedTemplate`, but the query goes through the main template DAO.
	 */
	public void getFailedTemplateInfo(UUID key) throws Exception {

        try {
        	this.key = key;

          	baseParamWrapper = ApiWKL.getInstance().getInstance(key);
            searchInfo = baseParamWrapper.getFailedTemplateInfo();


            if (isSetGetFailedTemplateParameters()) {
            	
            	boolean isValid = validateParameters();
        		if (isValid) {
        			((TemplateDao) dao).getFailedTemplateInfoOnDBx(key);
        		}
                SxLogger.getLogger().info(String.format("Start processing %s business...", "Get Faailed Template Info"));
            }

        } catch (DaoException e) {
        	throw new BusinessException(e);
        }
		
	}


	/**
	 * Returns the entity directly from the DAO. It skips the wrapper and validator entirely, so
	 * the caller must supply the ID and flag.
	 */
	public TemplateInfo getTemplateInfoObject(UUID templateID, boolean flag) {
		try {
			return ((TemplateDao) dao).getTemplateInfoObject( templateID, flag);

		} catch (DaoException e) {
			
			 throw new BusinessException(e);
		}
	}

	/**
	 * Does nothing; the template searches go through `searchTemplate` and `searchFailedTemplate`
	 * instead.
	 */
	@Override
	public void search(UUID key) {
		
	}
	
	/**
	 * Builds a new approval parameter object from the wrapper's approve input and stores it back
	 * on the wrapper. Unlike the search mappers, every field is copied with no default or zero
	 * filtering.
	 */
	public void setApproveTemplateParameterToWKL() {
		templateApproveParam = new TemplateApproveParam();
		pdxpApproveTemplate = baseParamWrapper.getParamApproveTemplate();
        
        // Scalar fields such as template ID, record version and approval action get dedicated
        // setters. The rest go into the keyed parameter map below.
        templateApproveParam.setTemplateID(pdxpApproveTemplate.getTemplateID());
        templateApproveParam.setOnComputer(pdxpApproveTemplate.getOnComputer());
        templateApproveParam.setApprovalAction(pdxpApproveTemplate.getApprovalAction());
        templateApproveParam.setUserRequesting(pdxpApproveTemplate.getUserRequesting());
        templateApproveParam.setRecordVersion(pdxpApproveTemplate.getRecordVersion());
        templateApproveParam.setParam(TplKeyID.templatename, pdxpApproveTemplate.getTemplateName());
        templateApproveParam.setParam(TplKeyID.category, pdxpApproveTemplate.getCategory());
        templateApproveParam.setParam(TplKeyID.subcategory, pdxpApproveTemplate.getSubCategory());
        templateApproveParam.setParam(TplKeyID.classifier, pdxpApproveTemplate.getClassifier());
        templateApproveParam.setParam(TplKeyID.onembargodtg, pdxpApproveTemplate.getOnEmbargoDTG());
        templateApproveParam.setParam(TplKeyID.expirydtg, pdxpApproveTemplate.getExpiryDTG());
        templateApproveParam.setParam(TplKeyID.dtgguard, pdxpApproveTemplate.getDTGGuard());
        templateApproveParam.setParam(TplKeyID.media, pdxpApproveTemplate.getMedia());
        templateApproveParam.setParam(TplKeyID.renderoption, pdxpApproveTemplate.getRenderOption());
        templateApproveParam.setParam(TplKeyID.channel, pdxpApproveTemplate.getChannel());
        templateApproveParam.setParam(TplKeyID.uselatest, pdxpApproveTemplate.getUseLatest());
        templateApproveParam.setParam(TplKeyID.rejectedreason, pdxpApproveTemplate.getRejectedReason());
        
       
        baseParamWrapper.setTemplateApproveParam(templateApproveParam);

	}
 
	/**
	 * Maps failed-template search input onto the wrapper's search object and writes it back. It
	 * returns false when no input exists, returns true after copying, and any other failure
	 * becomes `BusinessException`.
	 */
	public boolean isSetSearchFailedTemplateParameters() {

		pdxpFailedTemplate = baseParamWrapper.getParamSearchFailedTemplate();
		// Fetched before the null check, so the wrapper read happens even when there is no input.
		seachFailedTemplate = baseParamWrapper.getSearchFiledTemplate();
		
		try {

			if (pdxpFailedTemplate == null) {
				return false;
			}
			seachFailedTemplate.setSearchResult(pdxpFailedTemplate.getSearchResult());
			seachFailedTemplate.setParameter(TplKeyID.collation, pdxpFailedTemplate.getCollation());
			// String fields are compared by identity with the default string instance, and the
			// created time by identity with the default object instance.
			if ((PDTemplateConstants.DefaultValue.STRING != pdxpFailedTemplate.getTemplateName())) {
				seachFailedTemplate.setParameter(TplKeyID.templatename, pdxpFailedTemplate.getTemplateName());
			}
			if ((PDTemplateConstants.DefaultValue.OBJECT != pdxpFailedTemplate.getCreatedDTG())) {
				seachFailedTemplate.setParameter(TplKeyID.createddtg, pdxpFailedTemplate.getCreatedDTG());
			}
			if ((PDTemplateConstants.DefaultValue.STRING != pdxpFailedTemplate.getCreatedBy())) {
				seachFailedTemplate.setParameter(TplKeyID.createdby, pdxpFailedTemplate.getCreatedBy());
			}
			if ((PDTemplateConstants.DefaultValue.STRING != pdxpFailedTemplate.getCreatedOn())) {
				seachFailedTemplate.setParameter(TplKeyID.createdon, pdxpFailedTemplate.getCreatedOn());
			}
			if ((PDTemplateConstants.DefaultValue.STRING != pdxpFailedTemplate.getFailedReason())) {
				seachFailedTemplate.setParameter(TplKeyID.failedreason, pdxpFailedTemplate.getFailedReason());
			}
			// Template type 0 means unset and is not passed to the search.
			if ((pdxpFailedTemplate.getTemplateType() != 0L)) {
				seachFailedTemplate.setParameter(TplKeyID.templatetype, pdxpFailedTemplate.getTemplateType());
			}
			if ((PDTemplateConstants.DefaultValue.STRING != pdxpFailedTemplate.getDomainName())) {
				seachFailedTemplate.setParameter(TplKeyID.domainname, pdxpFailedTemplate.getDomainName());
			}
			if ((PDTemplateConstants.DefaultValue.STRING != pdxpFailedTemplate.getSubset())) {
				seachFailedTemplate.setParameter(TplKeyID.subset, pdxpFailedTemplate.getSubset());
			}
			// Written back so `validateParameters` and the DAO, through the same key, see the
			// copied values.
			baseParamWrapper.setSearchFiledTemplate(seachFailedTemplate);
			
			return true;
		} catch (Exception e) {
			

        	 throw new BusinessException(e) ;
		}

	}
 	
	
	/**
	 * Prepares the lookup for one failed template. It returns false when no input exists, and
	 * otherwise copies the result setting and, if present, the template ID.
	 */
	public boolean isSetGetFailedTemplateParameters() {

		getFailedInfo = baseParamWrapper.getParamGetFailedInfo();
		failedTemplateInfo = baseParamWrapper.getFailedTemplateInfo();
			
		try {

			if (getFailedInfo == null) {
				return false;
			}
			failedTemplateInfo.setSearchResult(getFailedInfo.getSearchResult());
			// Uses a null check rather than the identity check against a default UUID used in
			// `SearchRenderBiz`.
			if (getFailedInfo.getTemplateID()!=null) {
				failedTemplateInfo.setParameter(TplKeyID.templateid, getFailedInfo.getTemplateID());
			}
			baseParamWrapper.setFailedTemplateInfo(failedTemplateInfo);
			
			return true;
		} catch (Exception e) {
			
			  // As in the other mappers, any failure here, such as a null `failedTemplateInfo`,
			  // reaches the caller as `BusinessException`.
			  throw new BusinessException(e) ;

		}
    }
			
}
