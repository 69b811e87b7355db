/*
 * Parameter object built on BaseParamWrapper that DrsWKL.createInstance creates and registers
 * under a newly generated key. Its fields are plain get/set pairs with no checks or defaults
 * beyond Java's own: null for objects, 0 for ints and false for the boolean. The getters hand back
 * the stored objects themselves, so a caller that changes a returned list changes the profile's
 * state.
 */
package com.rentalin.prontodoc.sx.wkl.drs;

import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;
import com.rentalin.prontodoc.sx.wkl.BaseParamWrapper;

import java.util.ArrayList;
import java.util.UUID;

public class DRSProfile extends BaseParamWrapper {

	/**
	 * Kept apart from the key that createInstance assigns through setKey, and nothing here keeps
	 * the two equal.
	 */
	private UUID guid;
	
	private RenderRequestInfo renderRequest;
	/**
	 * Because the field name begins with "is", the accessors are isGetOsqlXslContent and
	 * setGetOsqlXslContent.
	 */
	private boolean isGetOsqlXslContent;
	private TemplateInfo templateInfo;
		
	private ArrayList<RenderRequestInfo> renderRequests;
	private int numOfTask;
	private ArrayList<UUID> processingReqIds;
	/**
	 * Typed as Object, so readers must cast it to whatever type the writer stored.
	 */
	private Object argValueAppDB;
	private int numOfRetry;
	private UUID renderRequestId;
	/**
	 * A boxed Integer that may be null, unlike numOfTask and numOfRetry, which read as 0 until
	 * set.
	 */
	private Integer renderAction;
	private String osqlQuery;

	public UUID getGuid() {
		return guid;
	}
	
	public void setGuid(UUID guid) {
		this.guid = guid;
	}
		
	public RenderRequestInfo getRenderRequest() {
		return renderRequest;
	}
	
	public void setRenderRequest(RenderRequestInfo renderRequest) {
		this.renderRequest = renderRequest;
	}
	
	public boolean isGetOsqlXslContent() {
		return isGetOsqlXslContent;
	}
	
	public void setGetOsqlXslContent(boolean isGetOsqlXslContent) {
		this.isGetOsqlXslContent = isGetOsqlXslContent;
	}
	
	public TemplateInfo getTemplateInfo() {
		return templateInfo;
	}
	
	public void setTemplateInfo(TemplateInfo templateInfo) {
		this.templateInfo = templateInfo;
	}

	public ArrayList<RenderRequestInfo> getRenderRequests() {
		return renderRequests;
	}
	
	/**
	 * Stores the caller's list reference without copying, so later changes to that list show
	 * through getRenderRequests.
	 */
	public void setRenderRequests(ArrayList<RenderRequestInfo> renderRequests) {
		this.renderRequests = renderRequests;
	}
	
	public int getNumOfTask() {
		return numOfTask;
	}
	
	public void setNumOfTask(int numOfTask) {
		this.numOfTask = numOfTask;
	}
	
	public ArrayList<UUID> getProcessingReqIds() {
		return processingReqIds;
	}
	
	public void setProcessingReqIds(ArrayList<UUID> processingReqIds) {
		this.processingReqIds = processingReqIds;
	}
	
	public Object getArgValueAppDB() {
		return argValueAppDB;
	}
	
	public void setArgValueAppDB(Object argValueAppDB) {
		this.argValueAppDB = argValueAppDB;
	}
	
	public int getNumOfRetry() {
		return numOfRetry;
	}
	
	public void setNumOfRetry(int numOfRetry) {
		this.numOfRetry = numOfRetry;
	}

	public UUID getRenderRequestId() {
		return renderRequestId;
	}

	public void setRenderRequestId(UUID renderRequestId) {
		this.renderRequestId = renderRequestId;
	}

	public Integer getRenderAction() {
		return renderAction;
	}

	public void setRenderAction(Integer renderAction) {
		this.renderAction = renderAction;
	}

	public String getOsqlQuery() {
		return osqlQuery;
	}

	public void setOsqlQuery(String osqlQuery) {
		this.osqlQuery = osqlQuery;
	}
	
	
}
