/*
 * Extends the operation wrapper with what one API call carries: an ApiType tag, request parameter
 * objects and working objects. The request parameter objects stay null until set. The working
 * objects, for searches, rendering, approval and failed-template queries, are created by their
 * getters on first use. Those getters keep what they create, so a caller can fill a search object
 * in place across repeated get calls, and later readers see the same instance. ApiWKL stores these
 * wrappers under their UUID key.
 */
package com.rentalin.prontodoc.sx.wkl.api;

import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.enums.ApiType;
import com.rentalin.prontodoc.sx.param.PdxpApproveTemplate;
import com.rentalin.prontodoc.sx.param.PdxpCategory;
import com.rentalin.prontodoc.sx.param.PdxpDeleteTemplate;
import com.rentalin.prontodoc.sx.param.PdxpExportTemplate;
import com.rentalin.prontodoc.sx.param.PdxpFailedTemplate;
import com.rentalin.prontodoc.sx.param.PdxpGetFailedInfo;
import com.rentalin.prontodoc.sx.param.PdxpGetTemplateInfo;
import com.rentalin.prontodoc.sx.param.PdxpRenderDocument;
import com.rentalin.prontodoc.sx.param.PdxpSearchCategory;
import com.rentalin.prontodoc.sx.param.PdxpSearchRender;
import com.rentalin.prontodoc.sx.param.PdxpSearchTemplate;
import com.rentalin.prontodoc.sx.param.PdxpUpdateTemplate;
import com.rentalin.prontodoc.sx.wkl.BaseParamWrapper;
import com.rentalin.prontodoc.sx.wkl.category.CategorySearchInfo;
import com.rentalin.prontodoc.sx.wkl.render.RenderSearchInfo;
import com.rentalin.prontodoc.sx.wkl.template.GetFailedTemplateInfo;
import com.rentalin.prontodoc.sx.wkl.template.SeachFailedTemplate;
import com.rentalin.prontodoc.sx.wkl.template.TemplateApproveParam;
import com.rentalin.prontodoc.sx.wkl.template.TemplateSearchInfo;

public class ApiParamWrapper extends BaseParamWrapper {
    /**
     * Request parameter objects: their getters return the field as is, so each reads null until
     * its setter runs.
     */
    private PdxpCategory paramCategory = null;
    private PdxpRenderDocument paramRender = null;
    private PdxpSearchRender paramSearchRender = null;
    private PdxpSearchCategory paramSearchCategory = null;
    private PdxpGetTemplateInfo paramGetTemplateInfo = null;
    private PdxpSearchTemplate paramSearchTemplate = null;
    private PdxpUpdateTemplate paramUpdateTemplate = null;
    private PdxpDeleteTemplate paramDeleteTemplate = null;
    private PdxpApproveTemplate paramApproveTemplate = null;
    private PdxpExportTemplate paramExportTemplate=null;

    /**
     * Parameters for the failed-template search and the failed-info lookup, also null until set.
     */
    private PdxpFailedTemplate paramSearchFailedTemplate=null;
    private PdxpGetFailedInfo paramGetFailedInfo=null;



    /**
     * Created by getCommonBizWrapper on first read; setCommonBizWSrrapper replaces it.
     */
    private CommonBizWrapper commonBizWrapper=null;

    /**
     * Working objects with lazy getters: null here only means not created yet, and their getters
     * never return null.
     */
    private RenderSearchInfo searchRenderInfo=null;
    private RenderRequestInfo renderInfo=null;
    private CategorySearchInfo categorySearchInfo=null;
    private TemplateApproveParam templateApproveParam=null;
    /**
     * Has no initializer, but as a field it still starts null and is created by
     * getSearchFiledTemplate.
     */
    private SeachFailedTemplate searchFiledTemplate;
    private GetFailedTemplateInfo failedTemplateInfo;

    public GetFailedTemplateInfo getFailedTemplateInfo() {
        // The first call creates an empty GetFailedTemplateInfo and keeps it; after setting null,
        // the next call creates a fresh one.
        if(failedTemplateInfo==null)
            failedTemplateInfo=new GetFailedTemplateInfo();
        return failedTemplateInfo;
    }

    public void setFailedTemplateInfo(GetFailedTemplateInfo failedTemplateInfo) {
        this.failedTemplateInfo = failedTemplateInfo;
    }

    public SeachFailedTemplate getSearchFiledTemplate() {
        // Same lazy creation; the getter and setter keep the field's spelling.
        if(searchFiledTemplate==null)
            searchFiledTemplate=new SeachFailedTemplate();
        return searchFiledTemplate;
    }

    public void setSearchFiledTemplate(SeachFailedTemplate searchFiledTemplate) {
        this.searchFiledTemplate = searchFiledTemplate;
    }

    public TemplateApproveParam getTemplateApproveParam() {
        // Created lazily like the other working objects, so approval data can be filled in through
        // the returned object.
        if(templateApproveParam==null)
            templateApproveParam=new TemplateApproveParam();
        return templateApproveParam;
    }

    public void setTemplateApproveParam(TemplateApproveParam templateApproveParam) {
        this.templateApproveParam = templateApproveParam;
    }

    public RenderRequestInfo getRenderInfo() {
        // An object passed to setRenderInfo is returned unchanged; only a null field triggers
        // creation.
        if(renderInfo==null)
            renderInfo=new RenderRequestInfo();
        return renderInfo;
    }

    public void setRenderInfo(RenderRequestInfo renderInfo) {
        this.renderInfo = renderInfo;
    }

    /**
     * Declared apart from the other working objects but created lazily by getTemplateSearchInfo in
     * the same way.
     */
    private TemplateSearchInfo templateSearchInfo=null;

    /**
     * Has no default; getApiType returns null until setApiType is called.
     */
    private ApiType apiType;


    public CategorySearchInfo getCategorySearchInfo() {
        // Lazy creation, so category search settings can be written straight into the returned
        // object.
        if(categorySearchInfo==null)
            categorySearchInfo=new CategorySearchInfo();
        return categorySearchInfo;
    }

    public void setCategorySearchInfo(CategorySearchInfo categorySearchInfo) {
        this.categorySearchInfo = categorySearchInfo;
    }

    public TemplateSearchInfo getTemplateSearchInfo() {
        // Lazy creation; every caller shares the one TemplateSearchInfo kept on this wrapper.
        if(templateSearchInfo==null)
            templateSearchInfo=new TemplateSearchInfo();
        return templateSearchInfo;
    }

    public void setTemplateSearchInfo(TemplateSearchInfo templateSearchInfo) {
        this.templateSearchInfo = templateSearchInfo;
    }

    public RenderSearchInfo getSearchRenderInfo() {
        // Lazy creation of the render search object, kept for later calls.
        if(searchRenderInfo==null)
            searchRenderInfo=new RenderSearchInfo();
        return searchRenderInfo;
    }

    public void setSearchRenderInfo(RenderSearchInfo searchRenderInfo) {
        this.searchRenderInfo = searchRenderInfo;
    }

    public CommonBizWrapper getCommonBizWrapper() {
        // Creates an empty CommonBizWrapper on first read and keeps it.
        if(commonBizWrapper==null)
            commonBizWrapper=new CommonBizWrapper();
        return commonBizWrapper;
    }

    //CommonBizWrapper
    public void setCommonBizWSrrapper(CommonBizWrapper commonBizWrapper) {
        this.commonBizWrapper = commonBizWrapper;
    }

    public ApiType getApiType() {
        return apiType;
    }

    public void setApiType(ApiType apiType) {
        this.apiType = apiType;
    }

    public PdxpFailedTemplate getParamSearchFailedTemplate() {
        // Unlike the working-object getters above, this getter and the ones below create nothing.
        return paramSearchFailedTemplate;
    }

    public void setParamSearchFailedTemplate(PdxpFailedTemplate paramSearchFailedTemplate) {
        this.paramSearchFailedTemplate = paramSearchFailedTemplate;
    }

    public PdxpGetFailedInfo getParamGetFailedInfo() {
        return paramGetFailedInfo;
    }

    public void setParamGetFailedInfo(PdxpGetFailedInfo paramGetFailedInfo) {
        this.paramGetFailedInfo = paramGetFailedInfo;
    }

    public PdxpExportTemplate getParamExportTemplate() {
        return paramExportTemplate;
    }

    public void setParamExportTemplate(PdxpExportTemplate paramExportTemplate) {
        this.paramExportTemplate = paramExportTemplate;
    }

    public PdxpApproveTemplate getParamApproveTemplate() {
        return paramApproveTemplate;
    }

    public void setParamApproveTemplate(PdxpApproveTemplate paramApproveTemplate) {
        this.paramApproveTemplate = paramApproveTemplate;
    }

    public PdxpDeleteTemplate getParamDeleteTemplate() {
        return paramDeleteTemplate;
    }

    public void setParamDeleteTemplate(PdxpDeleteTemplate paramDeleteTemplate) {
        this.paramDeleteTemplate = paramDeleteTemplate;
    }

    public PdxpUpdateTemplate getParamUpdateTemplate() {
        return paramUpdateTemplate;
    }

    public void setParamUpdateTemplate(PdxpUpdateTemplate paramUpdateTemplate) {
        this.paramUpdateTemplate = paramUpdateTemplate;
    }

    public PdxpSearchTemplate getParamSearchTemplate() {
        return paramSearchTemplate;
    }

    public void setParamSearchTemplate(PdxpSearchTemplate paramSearchTemplate) {
        this.paramSearchTemplate = paramSearchTemplate;
    }

    public PdxpGetTemplateInfo getParamGetTemplateInfo() {
        return paramGetTemplateInfo;
    }

    public void setParamGetTemplateInfo(PdxpGetTemplateInfo paramGetTemplateInfo) {
        this.paramGetTemplateInfo = paramGetTemplateInfo;
    }

    public PdxpSearchCategory getParamSearchCategory() {
        return paramSearchCategory;
    }

    public void setParamSearchCategory(PdxpSearchCategory paramSearchCategory) {
        this.paramSearchCategory = paramSearchCategory;
    }

    public PdxpSearchRender getParamSearchRender() {
        return paramSearchRender;
    }

    public void setParamSearchRender(PdxpSearchRender paramSearchRender) {
        this.paramSearchRender = paramSearchRender;
    }

    public PdxpRenderDocument getParamRender() {
        return paramRender;
    }

    public void setParamRender(PdxpRenderDocument paramRender) {
        this.paramRender = paramRender;
    }

    public PdxpCategory getParamCategory() {
        return paramCategory;
    }

    public void setParamCategory(PdxpCategory paramCategory) {
        this.paramCategory = paramCategory;
    }
}
