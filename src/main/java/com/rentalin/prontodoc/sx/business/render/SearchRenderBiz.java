/*
 * Builds the filter for a render-record search and runs it. `search` first loads the per-request
 * parameter wrapper from `ApiWKL` by key. `setValueToSearchRenderInfo` then copies the caller's
 * filter values into the wrapper's render search object. Only then does the DAO query run, and
 * only if base validation passes. The wrapper is the shared state: the query reads its input from
 * it, keyed by the same UUID. So the wrapper must be fetched and filled before
 * `validateParameters` and the DAO call.
 */
package com.rentalin.prontodoc.sx.business.render;

import com.rentalin.prontodoc.sx.business.BaseSearchBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.render.SearchRenderDao;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.param.PdxpSearchRender;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;
import com.rentalin.prontodoc.sx.wkl.render.RenderSearchInfo;

import java.util.UUID;

/**
 * Search business object for render records; `setDao` supplies its DAO, and `search(UUID)` is its
 * single entry point.
 */
public class SearchRenderBiz extends BaseSearchBiz {

	/**
	 * Caller-supplied filter values, fetched from the wrapper each time
	 * `setValueToSearchRenderInfo` runs.
	 */
	private PdxpSearchRender pdxpSearchRender;
    /**
     * Render search object held by the wrapper; it receives the copied filter values and is stored
     * back on the wrapper.
     */
    private RenderSearchInfo renderSearchInfo;
 
	@Override
	public void search(UUID key) {

        // The key is kept on the instance because it also selects the wrapper that the DAO search
        // reads.
        this.key = key;

        // The wrapper must be loaded before `setValueToSearchRenderInfo`, which reads both the
        // parameters and the render search object from it.
        baseParamWrapper = ApiWKL.getInstance().getInstance(key);
        searchInfo = baseParamWrapper.getSearchRenderInfo();
        boolean isValid = false ;
        // `setValueToSearchRenderInfo` either returns true or throws `BusinessException`, so this
        // branch fails only by exception.
        if (setValueToSearchRenderInfo()){
        	
        	isValid = validateParameters();
    		if (isValid) {
    			((SearchRenderDao) dao).search(key);
    		}
        }
	}

	/**
	 * Binds the inherited `dao` field to the render-search DAO; `search` casts it to
	 * `SearchRenderDao`.
	 */
	protected void setDao() {
        dao = daoFactory.getSearchRenderDao();

    }
	
	  /**
	   * Maps caller parameters onto the render search object. The search result and collation are
	   * copied always, and every other field only when it differs from its "unset" marker. The
	   * result is written back to the wrapper, and any failure is rethrown as `BusinessException`.
	   */
	  public boolean setValueToSearchRenderInfo() {

	        try {

	        	pdxpSearchRender = baseParamWrapper.getParamSearchRender();
	        	renderSearchInfo = baseParamWrapper.getSearchRenderInfo();
	        	// Search result and collation have no unset check and are copied even when they
	        	// hold default values.
	        	renderSearchInfo.setSearchResult(pdxpSearchRender.getSearchResult());
         	    renderSearchInfo.setParameter(TplKeyID.collation, pdxpSearchRender.getCollation());
         			
                // These are reference comparisons: a field counts as unset only when it is the
                // very default instance, so an equal but separate string is still copied.
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getTemplateName())) {
                	renderSearchInfo.setParameter(TplKeyID.templatename, pdxpSearchRender.getTemplateName());
                }
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getCategory())) {
                	renderSearchInfo.setParameter(TplKeyID.category, pdxpSearchRender.getCategory());
                }
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getSubCategory())) {
                	renderSearchInfo.setParameter(TplKeyID.subcategory, pdxpSearchRender.getSubCategory());
                }
                // Template IDs use the same identity check against the default UUID instance, not
                // `equals`.
                if ((PDTemplateConstants.DefaultValue.UUID != pdxpSearchRender.getTemplateID())) {
                	renderSearchInfo.setParameter(TplKeyID.templateid, pdxpSearchRender.getTemplateID());
                }
                if ((PDTemplateConstants.DefaultValue.UUID != pdxpSearchRender.getTemplateIDR())) {
                	renderSearchInfo.setParameter(TplKeyID.templateidr, pdxpSearchRender.getTemplateIDR());
                }
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getClassifier())) {
                	renderSearchInfo.setParameter(TplKeyID.classifier, pdxpSearchRender.getClassifier());
                }
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getClassifierR())) {
                	renderSearchInfo.setParameter(TplKeyID.classifierr, pdxpSearchRender.getClassifierR());
                }
                // For the `long` fields, 0 means unset. For example, media 0 adds no parameter,
                // while media 3 sets `TplKeyID.media` to 3, so a real filter value of 0 cannot be
                // expressed.
                if ((pdxpSearchRender.getMedia()!= 0L)) {
                	renderSearchInfo.setParameter(TplKeyID.media, pdxpSearchRender.getMedia());
                }
                if ((pdxpSearchRender.getMediaR()!= 0L)) {
                	renderSearchInfo.setParameter(TplKeyID.mediar, pdxpSearchRender.getMediaR());
                }
                if ((pdxpSearchRender.getRenderOption()!= 0L)) {
                	renderSearchInfo.setParameter(TplKeyID.renderoption, pdxpSearchRender.getRenderOption());
                }
                if ((pdxpSearchRender.getRenderOptionR()!= 0L)) {
                	renderSearchInfo.setParameter(TplKeyID.renderoptionr, pdxpSearchRender.getRenderOptionR());
                }
                if ((pdxpSearchRender.getChannel()!= 0L)) {
                	renderSearchInfo.setParameter(TplKeyID.channel, pdxpSearchRender.getChannel());
                }
                if ((pdxpSearchRender.getChannelR()!= 0L)) {
                	renderSearchInfo.setParameter(TplKeyID.channelr, pdxpSearchRender.getChannelR());
                }
                if ((pdxpSearchRender.getUseLatest()!= 0L)) {
                	renderSearchInfo.setParameter(TplKeyID.uselatest, pdxpSearchRender.getUseLatest());
                }
                if ((pdxpSearchRender.getUseLatestR()!= 0L)) {
                	renderSearchInfo.setParameter(TplKeyID.uselatestr, pdxpSearchRender.getUseLatestR());
                }
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getDomainName())) {
                	renderSearchInfo.setParameter(TplKeyID.domainname, pdxpSearchRender.getDomainName());
                }
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getDomainNameR())) {
                	renderSearchInfo.setParameter(TplKeyID.domainnamer, pdxpSearchRender.getDomainNameR());
                }
                if ((pdxpSearchRender.getRenderMode()!= 0L)) {
                	renderSearchInfo.setParameter(TplKeyID.rendermode, pdxpSearchRender.getRenderMode());
                }
                if ((pdxpSearchRender.getRenderAction()!= 0L)) {
                	renderSearchInfo.setParameter(TplKeyID.renderaction, pdxpSearchRender.getRenderAction());
                }
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getRequestDTG())) {
                	renderSearchInfo.setParameter(TplKeyID.requestdtg, pdxpSearchRender.getRequestDTG());
                }
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getRenderCompleteDTG())) {
                	renderSearchInfo.setParameter(TplKeyID.rendercompletedtg, pdxpSearchRender.getRenderCompleteDTG());
                }
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getUserRequesting())) {
                	renderSearchInfo.setParameter(TplKeyID.userrequesting, pdxpSearchRender.getUserRequesting());
                }
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getOnComputer())) {
                	renderSearchInfo.setParameter(TplKeyID.oncomputer, pdxpSearchRender.getOnComputer());
                }
                
                if ((PDTemplateConstants.DefaultValue.STRING != pdxpSearchRender.getSubset())) {
                	renderSearchInfo.setParameter(TplKeyID.subset, pdxpSearchRender.getSubset());
                }
              
                // Stores the filled object back on the wrapper so the DAO search, keyed by the
                // same UUID, sees these parameters.
                baseParamWrapper.setSearchRenderInfo(renderSearchInfo);
	            return true;
	        } catch (Exception e) {

	        	 // Any runtime failure above, such as a null parameter object from the wrapper,
	        	 // reaches callers only as `BusinessException`.
	        	 throw new BusinessException(e) ;
	        }

	    }
	

}
