/*
 * Holds details of one failed template. The constructor takes a long search result and a collation
 * string. The other descriptive strings start null and TemplateType starts at 0 until they are
 * set, and all fields are stored and returned without checks.
 */
package com.rentalin.prontodoc.sx.param;

public class PdxpFailedTemplate {
	public PdxpFailedTemplate(long SearchResult, String Collation) {
		this.SearchResult = SearchResult;
		this.Collation = Collation;
	}
	
	/**
	 * A long, matching the SearchResult type in PdxpGetFailedInfo and PdxpGetTemplateInfo.
	 */
	private long SearchResult;
	private String Collation;
	private String TemplateName = null;
	/**
	 * Kept as a String rather than a date type, so no parsing or format check happens here.
	 */
	private String CreatedDTG = null;
	private String CreatedBy = null;
	private String CreatedOn = null;
	private String FailedReason = null;
	/**
	 * The only primitive among the optional fields, so it reads 0 rather than null when unset.
	 */
	private int TemplateType = 0;
	private String DomainName = null;
	private String Subset = null;
	
	public void setSearchResult(long SearchResult) {
		this.SearchResult = SearchResult;
	}
	
	public long getSearchResult() {
		return this.SearchResult;
	}
	
	public void setCollation(String Collation) {
		this.Collation = Collation;
	}
	
	public String getCollation() {
		return this.Collation;
	}
	
	public void setTemplateName(String TemplateName) {
		this.TemplateName = TemplateName;
	}
	
	public String getTemplateName() {
		return this.TemplateName;
	}
	
	public void setCreatedDTG(String CreatedDTG) {
		this.CreatedDTG = CreatedDTG;
	}
	
	public String getCreatedDTG() {
		return this.CreatedDTG;
	}
	
	public void setCreatedBy(String CreatedBy) {
		this.CreatedBy = CreatedBy;
	}
	
	public String getCreatedBy() {
		return this.CreatedBy;
	}
	
	public void setCreatedOn(String CreatedOn) {
		this.CreatedOn = CreatedOn;
	}
	
	public String getCreatedOn() {
		return this.CreatedOn;
	}
	
	public void setFailedReason(String FailedReason) {
		this.FailedReason = FailedReason;
	}
	
	public String getFailedReason() {
		return this.FailedReason;
	}
	
	public void setTemplateType(int TemplateType) {
		this.TemplateType = TemplateType;
	}
	
	public int getTemplateType() {
		return this.TemplateType;
	}
	
	public void setDomainName(String DomainName) {
		this.DomainName = DomainName;
	}
	
	public String getDomainName() {
		return this.DomainName;
	}
	
	public void setSubset(String Subset) {
		this.Subset = Subset;
	}
	
	public String getSubset() {
		return this.Subset;
	}
}
