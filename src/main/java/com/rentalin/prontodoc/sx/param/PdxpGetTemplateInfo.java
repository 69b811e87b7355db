/*
 * Holds a long SearchResult and a template UUID, the same pair as PdxpGetFailedInfo.
 */
package com.rentalin.prontodoc.sx.param;

import java.util.UUID;

public class PdxpGetTemplateInfo {
	private long SearchResult;
	private UUID TemplateID;
	
	/**
	 * Assigns through the setters instead of the fields, so construction and later updates go
	 * through the same methods.
	 */
	public PdxpGetTemplateInfo(long SearchResult, UUID TemplateID) {
		this.setTemplateID(TemplateID);
		this.setSearchResult(SearchResult);
	}
	
	public void setSearchResult(long SearchResult) {
		this.SearchResult = SearchResult;
	}
	
	public long getSearchResult() {
		return this.SearchResult;
	}
	
	public void setTemplateID(UUID TemplateID) {
		this.TemplateID = TemplateID;
	}
	
	public UUID getTemplateID() {
		return this.TemplateID;
	}
}
