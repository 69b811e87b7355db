/*
 * Holds one template's record as a plain mutable bean: its identifiers, category placement, status
 * and lifecycle codes, audit names and dates, binary payloads, and its render and system
 * arguments. Each accessor reads or writes one field directly with no checks. Every field starts
 * null and stays null until set, except that getSystemArgument creates and caches a default
 * SxSystemParameter on first read. Getters hand back the stored Date, byte[], Document and
 * argument objects themselves, so a caller who mutates one changes this record too. No equals or
 * hashCode is defined, so two instances compare by identity.
 */
package com.rentalin.prontodoc.sx.entity;

import com.rentalin.prontodoc.sx.core.SxSystemParameter;

import java.util.Date;
import java.util.UUID;

import org.w3c.dom.Document;

public class TemplateInfo {
	/**
	 * The code-like values are boxed Integers so an unset value can stay null; unboxing one into
	 * an int while it is null throws NullPointerException.
	 */
	private Integer active;
	private String approvalBy;
	private Date approvalDate;
	private String approvalOn;
	/**
	 * categoryId and subCategoryId are stored separately, and nothing here checks that the
	 * subcategory belongs to the category.
	 */
	private Integer categoryId;
	private Integer subCategoryId;
	private Integer channel;
	private String classifier;
	private String createBy;
	private Date createdDate;
	private String createOn;
	private Integer deleted;
	private String domainAlias;
	private String domainName;
	private Date executionDTG;
	private Date expiryDTG;
	private Integer media;
	private Date onEmbargoDate;
	/**
	 * No encoding or format is recorded for the byte[] payloads (osql, pdw, xsl), so a reader must
	 * know how they were produced before turning them into text.
	 */
	private byte[] osql;
	private byte[] pdw;
	private UUID pluginId;
	private String pluginName;
	private String reason;
	/**
	 * recordVersion and templateVersion are independent fields, and no code here keeps them in
	 * step.
	 */
	private Integer recordVersion;
	/**
	 * The render argument is kept in two independent forms: setting the SXRenderArgument does not
	 * refresh renderArgumentDocument, and setting the Document does not refresh the object. Code
	 * that changes one must also set the other if both are read.
	 */
	private SXRenderArgument renderArgument;
	private Document renderArgumentDocument;
	private SxSystemParameter systemArgument;
	private Integer renderOption;
	private Integer status;
	private UUID supersededBy;
	private UUID templateId;
	private String templateName;
	private Integer templateType;
	private String templateTypeDescription;
	private Integer templateVersion;
	private Date updateDate;
	private String updatedBy;
	private String updatedOn;
	private Integer useLatest;
	private byte[] xsl;

	/**
	 * Leaves every field null; values arrive only through the setters.
	 */
	public TemplateInfo() {
	}

	public Integer getActive() {
		return active;
	}

	public void setActive(Integer active) {
		this.active = active;
	}

	public String getApprovalBy() {
		return approvalBy;
	}

	public void setApprovalBy(String approvalBy) {
		this.approvalBy = approvalBy;
	}

	public Date getApprovalDate() {
		return approvalDate;
	}

	public void setApprovalDate(Date approvalDate) {
		this.approvalDate = approvalDate;
	}

	public String getApprovalOn() {
		return approvalOn;
	}

	public void setApprovalOn(String approvalOn) {
		this.approvalOn = approvalOn;
	}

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

	public Integer getChannel() {
		return channel;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}

	public String getClassifier() {
		return classifier;
	}

	public void setClassifier(String classifier) {
		this.classifier = classifier;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreateOn() {
		return createOn;
	}

	public void setCreateOn(String createOn) {
		this.createOn = createOn;
	}

	public Integer getDeleted() {
		return deleted;
	}

	public void setDeleted(Integer deleted) {
		this.deleted = deleted;
	}

	public String getDomainAlias() {
		return domainAlias;
	}

	public void setDomainAlias(String domainAlias) {
		this.domainAlias = domainAlias;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public Date getExecutionDTG() {
		return executionDTG;
	}

	public void setExecutionDTG(Date executionDTG) {
		this.executionDTG = executionDTG;
	}

	public Date getExpiryDTG() {
		return expiryDTG;
	}

	public void setExpiryDTG(Date expiryDTG) {
		this.expiryDTG = expiryDTG;
	}

	public Integer getMedia() {
		return media;
	}

	public void setMedia(Integer media) {
		this.media = media;
	}

	public Date getOnEmbargoDate() {
		return onEmbargoDate;
	}

	public void setOnEmbargoDate(Date onEmbargoDate) {
		this.onEmbargoDate = onEmbargoDate;
	}

	public byte[] getOsql() {
		return osql;
	}

	/**
	 * Stores the caller's array itself rather than a copy, so later writes into that array show up
	 * here.
	 */
	public void setOsql(byte[] osql) {
		this.osql = osql;
	}

	public byte[] getPdw() {
		return pdw;
	}

	public void setPdw(byte[] pdw) {
		this.pdw = pdw;
	}

	public UUID getPluginId() {
		return pluginId;
	}

	public void setPluginId(UUID pluginId) {
		this.pluginId = pluginId;
	}

	public String getPluginName() {
		return pluginName;
	}

	public void setPluginName(String pluginName) {
		this.pluginName = pluginName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Integer getRecordVersion() {
		return recordVersion;
	}

	public void setRecordVersion(Integer recordVersion) {
		this.recordVersion = recordVersion;
	}

	public SXRenderArgument getRenderArgument() {
		return renderArgument;
	}

	public void setRenderArgument(SXRenderArgument renderArgument) {
		this.renderArgument = renderArgument;
	}

	public Document getRenderArgumentDocument() {
		return renderArgumentDocument;
	}

	public void setRenderArgumentDocument(Document renderArgumentDocument) {
		this.renderArgumentDocument = renderArgumentDocument;
	}

	/**
	 * When no value is set, creates a default SxSystemParameter and caches it. This getter
	 * therefore never returns null, and changes made through the returned object persist on this
	 * record.
	 */
	public SxSystemParameter getSystemArgument() {
		if (systemArgument == null) {
			systemArgument = new SxSystemParameter();
		}
		return systemArgument;
	}

	public void setSystemArgument(SxSystemParameter systemArgument) {
		// Accepts null, which clears the field so that the next getSystemArgument call builds a
		// fresh default instance.
		this.systemArgument = systemArgument;
	}

	public Integer getRenderOption() {
		return renderOption;
	}

	public void setRenderOption(Integer renderOption) {
		this.renderOption = renderOption;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public UUID getSupersededBy() {
		return supersededBy;
	}

	public void setSupersededBy(UUID supersededBy) {
		this.supersededBy = supersededBy;
	}

	public UUID getTemplateId() {
		return templateId;
	}

	public void setTemplateId(UUID templateId) {
		this.templateId = templateId;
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

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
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

	public byte[] getXsl() {
		return xsl;
	}

	public void setXsl(byte[] xsl) {
		this.xsl = xsl;
	}
}
