/*
 * Parameter object for exporting a template: its UUID plus the requesting user and computer, all
 * set by the constructor and replaceable through setters.
 */
package com.rentalin.prontodoc.sx.param;

import java.util.UUID;

public class PdxpExportTemplate {
	/**
	 * The constructor is the only one and always overwrites these null initializers, so a field is
	 * null only when null is passed.
	 */
	private UUID templateID = null;
	private String userRequesting = null;
	private String onComputer = null;
	
	public PdxpExportTemplate(UUID templateID, String userRequesting, String onComputer) {
		this.templateID = templateID;
		this.userRequesting = userRequesting;
		this.onComputer = onComputer;
	}
	
	public UUID getTemplateID() {
		return this.templateID;
	}
	
	public void setTemplateID(UUID templateID) {
		this.templateID = templateID;
	}
	
	public String getUserRequesting() {
		return this.userRequesting;
	}
	
	public void setUserRequesting(String userRequesting) {
		this.userRequesting = userRequesting;
	}
	
	public String getOnComputer() {
		return this.onComputer;
	}
	
	public void setOnComputer(String onComputer) {
		this.onComputer = onComputer;
	}
}
