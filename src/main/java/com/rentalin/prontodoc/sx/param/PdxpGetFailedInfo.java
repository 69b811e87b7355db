/*
 * Pairs a long SearchResult with a template UUID; both come from the constructor and can be
 * replaced through setters, with no checks.
 */
package com.rentalin.prontodoc.sx.param;

import java.util.UUID;

public class PdxpGetFailedInfo {
	private long SearchResult;
	private UUID TemplateID;
	
	public PdxpGetFailedInfo(long SearchResult, UUID TemplateID) {
		this.SearchResult = SearchResult;
		this.TemplateID = TemplateID;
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
