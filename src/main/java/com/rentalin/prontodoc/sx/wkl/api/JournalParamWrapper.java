/*
 * Carries one journal operation's inputs and outcome: the method type, an int status, the Journal
 * record and an error message, together with the key held by BaseParamWrapper.
 */
package com.rentalin.prontodoc.sx.wkl.api;

import com.rentalin.prontodoc.sx.entity.Journal;
import com.rentalin.prontodoc.sx.enums.MethodType;
import com.rentalin.prontodoc.sx.wkl.BaseParamWrapper;

public class JournalParamWrapper extends BaseParamWrapper {
	private MethodType method;
	private int status;
	private Journal journalInfo;
	private String errMsg;	
	
	public MethodType getMethod() {
		return method;
	}
	public void setMethod(MethodType method) {
		this.method = method;
	}
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	/**
	 * Creates an empty Journal on the first read if none was set, so callers can fill its fields
	 * without checking for null.
	 */
	public Journal getJournalInfo() {
		if (journalInfo == null) {
			journalInfo = new Journal();
		}
		return journalInfo;
	}
	public void setJournalInfo(Journal journalInfo) {
		this.journalInfo = journalInfo;
	}
	
	
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
}
