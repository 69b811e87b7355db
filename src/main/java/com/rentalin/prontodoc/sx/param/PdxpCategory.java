/*
 * Parameter object keyed by a category number, which is the only value the constructor takes.
 * SubCategory is a boxed Integer, so it stays null until setSubCategory is called and an unset
 * value can be told apart from zero. RecordVersion starts at 0, Name and Classifier start null,
 * and nothing is checked.
 */
package com.rentalin.prontodoc.sx.param;

public class PdxpCategory {
	public PdxpCategory(int Category) {
		this.Category = Category;
	}

	private int Category;
	/**
	 * Nullable, unlike the int fields, so getSubCategory can return null when it was never set.
	 */
	private Integer SubCategory = null;
	private String UserRequesting;
	private String OnComputer;
	/**
	 * Has no initializer, so it is 0 until setRecordAction is called.
	 */
	private int RecordAction;
	private int RecordVersion = 0;
	private String Name = null;
	private String Classifier = null;
	
	public void setCategory(int Category) {
		this.Category = Category;
	}
	
	public int getCategory() {
		return this.Category;
	}
	
	/**
	 * Takes a primitive int, so once SubCategory is set, this setter cannot return it to null.
	 */
	public void setSubCategory(int SubCategory) {
		this.SubCategory = SubCategory;
	}
	
	public Integer getSubCategory() {
		return this.SubCategory;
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
	public void setRecordAction(int RecordAction) {
		this.RecordAction = RecordAction;
	}
	
	public int getRecordAction() {
		return this.RecordAction;
	}
	public void setRecordVersion(int RecordVersion) {
		this.RecordVersion = RecordVersion;
	}
	
	public int getRecordVersion() {
		return this.RecordVersion;
	}
	public void setName(String Name) {
		this.Name = Name;
	}
	
	public String getName() {
		return this.Name;
	}
	public void setClassifier(String Classifier) {
		this.Classifier = Classifier;
	}
	
	public String getClassifier() {
		return this.Classifier;
	}
}
