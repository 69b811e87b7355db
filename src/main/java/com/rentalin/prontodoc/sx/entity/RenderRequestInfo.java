/*
 * Mutable bean describing one render request: category and subcategory, channel, media,
 * classifier, render mode, option and action, template identity and version, timestamps and
 * authorship. It also holds the render argument in two forms, a typed SXRenderArgumentValue and a
 * DOM Document. Many values come as a numeric code plus a description string, and many have an
 * R-suffixed twin. Every accessor is a plain get or set with no checks.
 */
package com.rentalin.prontodoc.sx.entity;

import java.sql.Date;
import java.util.UUID;

import org.w3c.dom.Document;

/**
 * Every field is a reference type with no initializer, so a new instance holds only nulls. The
 * class has no equals or hashCode, so comparison is by identity.
 */
public class RenderRequestInfo {

    /**
     * Boxed Integer, so an unset id stays null. Unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer categoryId;

    /**
     * Independent of categoryId; nothing here checks that the subcategory belongs to the category.
     */
    private Integer subCategoryId;

    /**
     * Stored apart from categoryId. The id and the name are not kept consistent by this class.
     */
    private String categoryName;

    /**
     * Each R-suffixed field is set and read on its own. No accessor copies or compares it with its
     * unsuffixed counterpart.
     */
    private String categoryNameR;

    /**
     * Numeric code whose text sits in channelDescription. Setting one does not update the other.
     */
    private Integer channel;

    private String channelDescription;

    private String channelDescriptionR;

    /**
     * The R twin of channel; it has its own description field, channelDescriptionR.
     */
    private Integer channelR;

    /**
     * A free-form string with no R counterpart and no code and description pair.
     */
    private String channelSpecificInfo;

    /**
     * Held as text only, with a separate classifierR twin.
     */
    private String classifier;

    private String classifierR;

    /**
     * java.sql.Date, a subclass of java.util.Date. It can be passed where a java.util.Date is
     * expected, but a plain java.util.Date must be converted before it can be stored here.
     */
    private Date createdDate;

    private String createdBy;

    /**
     * A string kept alongside createdDate; neither is computed from the other.
     */
    private String createdOn;

    /**
     * Stored as a String, so whatever form the rendered document takes, it is held as text.
     */
    private String documentRendered;

    private String domainName;

    private String domainNameR;

    /**
     * Numeric code paired with mediaDescription, with mediaR and mediaDescriptionR as the R twins.
     */
    private Integer media;

    private String mediaDescription;

    private String mediaDescriptionR;

    private Integer mediaR;

    /**
     * Free text with no code or R counterpart.
     */
    private String reason;

    /**
     * Has neither a description string nor an R twin, unlike channel, media and renderOption.
     */
    private Integer renderAction;

    /**
     * Like the other dates in this class, it is java.sql.Date. This one is null until set.
     */
    private Date renderCompleteDate;

    /**
     * The identifier of this request, null until set; nothing generates it here.
     */
    private UUID renderId;

    /**
     * The typed, JAXB-bound form of the render argument.
     */
    private SXRenderArgumentValue renderArgumentValue;

    /**
     * The DOM form of the render argument. It is stored separately from renderArgumentValue, and
     * the two are never synchronised here.
     */
    private Document renderArgument;

    /**
     * Code with a description field but no R twin.
     */
    private Integer renderMode;

    private String renderModeDescription;

    /**
     * Code paired with renderOptionDescription, with renderOptionR and renderOptionDescriptionR as
     * its twins.
     */
    private Integer renderOption;

    private String renderOptionDescription;

    private String renderOptionDescriptionR;

    private Integer renderOptionR;

    /**
     * Together with renderCompleteDate and requestDate, these are three separate java.sql.Date
     * values. No ordering between them is enforced.
     */
    private Date renderStartDate;

    private Date requestDate;

    private String subCategoryName;

    private String subCategoryNameR;

    /**
     * Template identity, paired with templateName, templateType and templateVersion.
     */
    private UUID templateId;

    /**
     * The twin here ends in a lowercase r (templateIdr), unlike the other R-suffixed fields, so
     * its accessors are getTemplateIdr and setTemplateIdr.
     */
    private UUID templateIdr;

    private String templateName;

    /**
     * Code paired with templateTypeDescription; it has no R twin.
     */
    private Integer templateType;

    private String templateTypeDescription;

    /**
     * Boxed Integer, so it can be null; templateVersionR is its separate twin.
     */
    private Integer templateVersion;

    private Integer templateVersionR;

    private String updatedBy;

    /**
     * java.sql.Date, while updatedOn beside it is a plain string.
     */
    private Date updatedDate;

    private String updatedOn;

    /**
     * Held as an Integer code with a description, not a Boolean, so more than two values can be
     * stored.
     */
    private Integer useLatest;

    private String useLatestDescription;

    private String useLatestDescriptionR;

    private Integer useLatestR;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * The parameter is spelled categoryname but is assigned to categoryName.
     */
    public void setCategoryName(String categoryname) {
        this.categoryName = categoryname;
    }

    public String getCategoryNameR() {
        return categoryNameR;
    }

    public void setCategoryNameR(String categoryNameR) {
        this.categoryNameR = categoryNameR;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public String getChannelDescriptionR() {
        return channelDescriptionR;
    }

    public void setChannelDescriptionR(String channelDescriptionR) {
        this.channelDescriptionR = channelDescriptionR;
    }

    public Integer getChannelR() {
        return channelR;
    }

    public void setChannelR(Integer channelR) {
        this.channelR = channelR;
    }

    public String getChannelSpecificInfo() {
        return channelSpecificInfo;
    }

    public void setChannelSpecificInfo(String channelSpecificInfo) {
        this.channelSpecificInfo = channelSpecificInfo;
    }

    public String getClassifier() {
        return classifier;
    }

    public void setClassifier(String classifier) {
        this.classifier = classifier;
    }

    public String getClassifierR() {
        return classifierR;
    }

    public void setClassifierR(String classifierR) {
        this.classifierR = classifierR;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getDocumentRendered() {
        return documentRendered;
    }

    public void setDocumentRendered(String documentRendered) {
        this.documentRendered = documentRendered;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getDomainNameR() {
        return domainNameR;
    }

    public void setDomainNameR(String domainNameR) {
        this.domainNameR = domainNameR;
    }

    public Integer getMedia() {
        return media;
    }

    public void setMedia(Integer media) {
        this.media = media;
    }

    public String getMediaDescription() {
        return mediaDescription;
    }

    public void setMediaDescription(String mediaDescription) {
        this.mediaDescription = mediaDescription;
    }

    public String getMediaDescriptionR() {
        return mediaDescriptionR;
    }

    /**
     * The parameter is spelled mediaDecriptionR but is assigned to mediaDescriptionR.
     */
    public void setMediaDescriptionR(String mediaDecriptionR) {
        this.mediaDescriptionR = mediaDecriptionR;
    }

    public Integer getMediaR() {
        return mediaR;
    }

    public void setMediaR(Integer mediaR) {
        this.mediaR = mediaR;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Integer getRenderAction() {
        return renderAction;
    }

    public void setRenderAction(Integer renderAction) {
        this.renderAction = renderAction;
    }

    public Date getRenderCompleteDate() {
        return renderCompleteDate;
    }

    public void setRenderCompleteDate(Date renderCompleteDate) {
        this.renderCompleteDate = renderCompleteDate;
    }

    public UUID getRenderId() {
        return renderId;
    }

    public void setRenderId(UUID renderId) {
        this.renderId = renderId;
    }

    /**
     * Returns the held object itself, so changes to its parameter list are seen through this
     * request.
     */
    public SXRenderArgumentValue getRenderArgumentValue() {
        return renderArgumentValue;
    }

    public void setRenderArgumentValue(SXRenderArgumentValue renderArgumentValue) {
        this.renderArgumentValue = renderArgumentValue;
    }

    /**
     * Returns the live Document. Edits to it change what this request holds, and they do not
     * update renderArgumentValue.
     */
    public Document getRenderArgument() {
        return renderArgument;
    }

    /**
     * Stores the reference; later changes the caller makes to the Document show up here.
     */
    public void setRenderArgument(Document renderArgument) {
        this.renderArgument = renderArgument;
    }

    public Integer getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(Integer renderMode) {
        this.renderMode = renderMode;
    }

    public String getRenderModeDescription() {
        return renderModeDescription;
    }

    public void setRenderModeDescription(String renderModeDescription) {
        this.renderModeDescription = renderModeDescription;
    }

    public Integer getRenderOption() {
        return renderOption;
    }

    public void setRenderOption(Integer renderOption) {
        this.renderOption = renderOption;
    }

    public String getRenderOptionDescription() {
        return renderOptionDescription;
    }

    public void setRenderOptionDescription(String renderOptionDescription) {
        this.renderOptionDescription = renderOptionDescription;
    }

    public String getRenderOptionDescriptionR() {
        return renderOptionDescriptionR;
    }

    public void setRenderOptionDescriptionR(String renderOptionDescriptionR) {
        this.renderOptionDescriptionR = renderOptionDescriptionR;
    }

    public Integer getRenderOptionR() {
        return renderOptionR;
    }

    public void setRenderOptionR(Integer renderOptionR) {
        this.renderOptionR = renderOptionR;
    }

    public Date getRenderStartDate() {
        return renderStartDate;
    }

    public void setRenderStartDate(Date renderStartDate) {
        this.renderStartDate = renderStartDate;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getSubCategoryNameR() {
        return subCategoryNameR;
    }

    public void setSubCategoryNameR(String subCategoryNameR) {
        this.subCategoryNameR = subCategoryNameR;
    }

    public UUID getTemplateId() {
        return templateId;
    }

    public void setTemplateId(UUID templateId) {
        this.templateId = templateId;
    }

    public UUID getTemplateIdr() {
        return templateIdr;
    }

    public void setTemplateIdr(UUID templateIdr) {
        this.templateIdr = templateIdr;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public Integer getTemplateType() {
        return templateType;
    }

    public void setTemplateType(Integer templateType) {
        this.templateType = templateType;
    }

    public String getTemplateTypeDescription() {
        return templateTypeDescription;
    }

    public void setTemplateTypeDescription(String templateTypeDescription) {
        this.templateTypeDescription = templateTypeDescription;
    }

    public Integer getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(Integer templateVersion) {
        this.templateVersion = templateVersion;
    }

    public Integer getTemplateVersionR() {
        return templateVersionR;
    }

    public void setTemplateVersionR(Integer templateVersionR) {
        this.templateVersionR = templateVersionR;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public Integer getUseLatest() {
        return useLatest;
    }

    public void setUseLatest(Integer useLatest) {
        this.useLatest = useLatest;
    }

    public String getUseLatestDescription() {
        return useLatestDescription;
    }

    public void setUseLatestDescription(String useLatestDescription) {
        this.useLatestDescription = useLatestDescription;
    }

    public String getUseLatestDescriptionR() {
        return useLatestDescriptionR;
    }

    public void setUseLatestDescriptionR(String useLatestDescriptionR) {
        this.useLatestDescriptionR = useLatestDescriptionR;
    }

    public Integer getUseLatestR() {
        return useLatestR;
    }

    public void setUseLatestR(Integer useLatestR) {
        this.useLatestR = useLatestR;
    }
}
