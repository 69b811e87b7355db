/*
 * Carries the inputs of a template approval request, namely record version, template ID,
 * requesting user, action code and computer, plus a map of keyword values filled through setParam.
 * The getGetMask getters turn keyword sets into int bitmasks by adding 2 raised to each key's
 * getValue(), computing each mask on the first call and caching it, with 0 meaning not yet
 * computed.
 */
package com.rentalin.prontodoc.sx.wkl.template;

import com.rentalin.prontodoc.sx.enums.TplKeyID;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class TemplateApproveParam {
	private int RecordVersion;
	private UUID TemplateID;
	private String UserRequesting;
	private int ApprovalAction;
	private String OnComputer;

	/**
	 * Keyword values by key; a key's presence, not its value, decides the keyword mask, the
	 * embargo check and isExistKeyID.
	 */
	private Map<TplKeyID, Object> dic = new HashMap<>();
	
	public int GetMaskNumberOfExistAtLeastOneKeyword;
	public int GetMaskNumberOfIdentifyTemplate;
	public int GetMaskNUmberOfKeyword;
	public boolean isExistOnEmbargo;
	private int maskNumberOfExistAtLeastKeyword = 0;
	private int maskNumberOfIdentifyTemplate = 0;
	private int maskNumberOfKeyword = 0;
	public int getApprovalAction() {
		return ApprovalAction;
	}

	public int getGetMaskNumberOfExistAtLeastOneKeyword() {
		// Zero marks the mask as not yet computed, so the fixed ten-keyword sum is built once per
		// object.
		if(maskNumberOfExistAtLeastKeyword == 0){
			maskNumberOfExistAtLeastKeyword = (int) (
					Math.pow(2, TplKeyID.templatename.getValue()) +
					Math.pow(2, TplKeyID.category.getValue()) +
					Math.pow(2, TplKeyID.subcategory.getValue()) +
					Math.pow(2, TplKeyID.classifier.getValue()) +
					Math.pow(2, TplKeyID.onembargodtg.getValue()) +
					Math.pow(2, TplKeyID.media.getValue()) +
					Math.pow(2, TplKeyID.renderoption.getValue()) +
					Math.pow(2, TplKeyID.channel.getValue()) +
					Math.pow(2, TplKeyID.uselatest.getValue()) +
					Math.pow(2, TplKeyID.rejectedreason.getValue())
			);
		}
		return maskNumberOfExistAtLeastKeyword;
	}

	public int getGetMaskNumberOfIdentifyTemplate() {
		if(maskNumberOfIdentifyTemplate == 0){
			maskNumberOfIdentifyTemplate = (int)Math.pow(2, TplKeyID.category.getValue()) +
					(int)Math.pow(2, TplKeyID.subcategory.getValue());
		}
		return maskNumberOfIdentifyTemplate;
	}

	public int getGetMaskNumberOfKeyword() {
		// The cached sum covers only the keys present on the first call that finds at least one
		// key, so setParam calls must come first; with an empty map it stays 0 and is recomputed
		// each time. Keys with values 2 and 5 give 4 + 32 = 36.
		if(maskNumberOfKeyword == 0){
			for (TplKeyID key: dic.keySet()){ 
				maskNumberOfKeyword += (int)Math.pow(2, key.getValue());
			}
		}
		return maskNumberOfKeyword;
	}

	public boolean getisExistOnEmbargo() {
		return dic.keySet().contains(TplKeyID.onembargodtg);
	}


	/**
	 * Returns the map's live key view, so it changes with later setParam calls.
	 */
	public Set<TplKeyID> getKeys(){
		return dic.keySet();
	}
	public String getOnComputer() {
		return OnComputer;
	}

	public int getRecordVersion() {
		return RecordVersion;
	}
	public UUID getTemplateID() {
		return TemplateID;
	}
	public String getUserRequesting() {
		return UserRequesting;
	}
	public Object getValue(TplKeyID key){
		return dic.get(key);
	}
	
	public boolean isExistKeyID(TplKeyID key){
		return dic.containsKey(key);
	}

	public void setApprovalAction(int approvalAction) {
		ApprovalAction = approvalAction;
	}

	public void setOnComputer(String onComputer) {
		OnComputer = onComputer;
	}
	
	public void setParam(TplKeyID key, Object data){
		dic.put(key, data);
	}

	public void setRecordVersion(int recordVersion) {
		RecordVersion = recordVersion;
	}

	public void setTemplateID(UUID templateID) {
		TemplateID = templateID;
	}

	public void setUserRequesting(String userRequesting) {
		UserRequesting = userRequesting;
	}

}
