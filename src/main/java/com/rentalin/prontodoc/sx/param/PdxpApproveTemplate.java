/*
 * Parameter object for an approval request on a template. The constructor sets the template UUID,
 * the requesting user, the computer, an approval action code and a record version. Every other
 * field keeps its default until its setter is called: TemplateName and RejectedReason start empty,
 * the int options start at zero, and Classifier and both date fields start null. Getters and
 * setters only store and return values, with no range, null or format checks.
 */
package com.rentalin.prontodoc.sx.param;

import java.sql.Date;
import java.util.UUID;

public class PdxpApproveTemplate {
	private UUID TemplateID;
	private String UserRequesting;
	private String OnComputer;
	/**
	 * Plain int code; any value passed in is stored without a check.
	 */
	private int ApprovalAction;
	private int RecordVersion;
	/**
	 * Starts as an empty string, unlike Classifier, which starts null, so an unset name reads ""
	 * rather than null.
	 */
	private String TemplateName = "";
	private int Category = 0;
	private int SubCategory = 0;
	private String Classifier = null;
	/**
	 * Uses java.sql.Date as imported, not java.util.Date, and both date fields stay null until
	 * set.
	 */
	private Date OnEmbargoDTG = null;
	private Date ExpiryDTG = null;
	private int DTGGuard = 0;
	private int Media = 0;
	private int RenderOption = 0;
	private int Channel = 0;
	private int UseLatest = 0;
	private String RejectedReason = "";
	
	/**
	 * No argument is checked, so a null TemplateID or null user string is stored as it is.
	 */
	public PdxpApproveTemplate(UUID TemplateID, String UserRequesting, String OnComputer, int ApprovalAction, int RecordVersion) {
		this.TemplateID = TemplateID;
		this.UserRequesting = UserRequesting;
		this.OnComputer = OnComputer;
		this.ApprovalAction = ApprovalAction;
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
	
	public void setApprovalAction(int ApprovalAction) {
		this.ApprovalAction = ApprovalAction;
	}
	
	public int getApprovalAction() {
		return this.ApprovalAction;
	}
	
	public void setRecordVersion(int RecordVersion) {
		this.RecordVersion = RecordVersion;
	}
	
	public int getRecordVersion() {
		return this.RecordVersion;
	}
	
	public void setTemplateName(String TemplateName) {
		this.TemplateName = TemplateName;
	}
	
	public String getTemplateName() {
		return this.TemplateName;
	}
	
	public void setCategory(int Category) {
		this.Category = Category;
	}
	
	public int getCategory() {
		return this.Category;
	}
	
	public void setSubCategory(int SubCategory) {
		this.SubCategory = SubCategory;
	}
	
	public int getSubCategory() {
		return this.SubCategory;
	}
	
	public void setClassifier(String Classifier) {
		this.Classifier = Classifier;
	}
	
	public String getClassifier() {
		return this.Classifier;
	}
	
	/**
	 * Only the reference is kept, so later changes to the caller's Date object show up here.
	 */
	public void setOnEmbargoDTG(Date OnEmbargoDTG) {
		this.OnEmbargoDTG = OnEmbargoDTG;
	}
	
	public Date getOnEmbargoDTG() {
		return this.OnEmbargoDTG;
	}
	
	public void setExpiryDTG(Date ExpiryDTG) {
		this.ExpiryDTG = ExpiryDTG;
	}
	
	public Date getExpiryDTG() {
		return this.ExpiryDTG;
	}
	
	public void setDTGGuard(int DTGGuard) {
		this.DTGGuard = DTGGuard;
	}
	
	public int getDTGGuard() {
		return this.DTGGuard;
	}
	
	public void setMedia(int Media) {
		this.Media = Media;
	}
	
	public int getMedia() {
		return this.Media;
	}
	
	public void setRenderOption(int RenderOption) {
		this.RenderOption = RenderOption;
	}
	
	public int getRenderOption() {
		return this.RenderOption;
	}
	
	public void setChannel(int Channel) {
		this.Channel = Channel;
	}
	
	public int getChannel() {
		return this.Channel;
	}
	
	public void setUseLatest(int UseLatest) {
		this.UseLatest = UseLatest;
	}
	
	public int getUseLatest() {
		return this.UseLatest;
	}
	
	public void setRejectedReason(String RejectedReason) {
		this.RejectedReason = RejectedReason;
	}
	
	public String getRejectedReason() {
		return this.RejectedReason;
	}
}
