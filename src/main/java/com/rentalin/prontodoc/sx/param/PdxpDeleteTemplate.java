/*
 * Parameter object for a delete request on a template: the template UUID, the requesting user and
 * computer, a delete action code and a record version. The constructor sets all five, and each can
 * be replaced through its setter without checks.
 */
package com.rentalin.prontodoc.sx.param;

import java.util.UUID;

public class PdxpDeleteTemplate {
	private UUID TemplateID;
	private String UserRequesting;
	private String OnComputer;
	/**
	 * Plain int code; any value passed in is stored, with no range check.
	 */
	private int DeleteAction;
	private int RecordVersion;
	
	/**
	 * Nothing is validated, so null UUID or string arguments are kept as they are.
	 */
	public PdxpDeleteTemplate(UUID TemplateID, String UserRequesting, String OnComputer, int DeleteAction, int RecordVersion) {
		this.TemplateID = TemplateID;
		this.UserRequesting = UserRequesting;
		this.OnComputer = OnComputer;
		this.DeleteAction = DeleteAction;
		this.RecordVersion = RecordVersion;
	}
	
	public void setTemplateID(UUID TemplateID) {
		this.TemplateID = TemplateID;
	}
	
	public UUID getTemplateID() {
		return this.TemplateID;
	}
	
	public void setUserRequesting(String UserRequesting) {
		this.UserRequesting = UserRequesting;
	}
	
	public String getUserRequesting() {
		return this.UserRequesting;
	}
	
	public void setOnComputer(String OnComputer) {
		this.OnComputer = OnComputer;
	}
	
	public String getOnComputer() {
		return this.OnComputer;
	}
	
	public void setDeleteAction(int DeleteAction) {
		this.DeleteAction = DeleteAction;
	}
	
	public int getDeleteAction() {
		return this.DeleteAction;
	}
	
	public void setRecordVersion(int RecordVersion) {
		this.RecordVersion = RecordVersion;
	}
	
	public int getRecordVersion() {
		return this.RecordVersion;
	}
}
