/*
 * Carries the state of one render job between steps: the task counts, the ids of requests in
 * progress, the request infos to render and those set aside as discarded. Its key is inherited
 * from BaseParamWrapper, and RenderWKL sets that key when it creates and registers an instance.
 */
package com.rentalin.prontodoc.sx.wkl.render;

import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.wkl.BaseParamWrapper;

import java.util.ArrayList;
import java.util.UUID;

public class RenderParam extends BaseParamWrapper {

    private int numOfTask;
    private int totalNumOfTask;
    private ArrayList<UUID> processingRequestIds;
    private ArrayList<RenderRequestInfo> requestInfos;
    private ArrayList<RenderRequestInfo> discardFiles;

    public ArrayList<RenderRequestInfo> getDiscardFile() {
        return discardFiles;
    }

    /**
     * Setters keep the caller's list object itself, so later changes the caller makes to that list
     * show up here, and the reverse.
     */
    public void setDiscardFile(ArrayList<RenderRequestInfo> discardFile) {
        this.discardFiles = discardFile;
    }

    public int getTotalNumOfTask() {
        return totalNumOfTask;
    }

    public void setTotalNumOfTask(int totalNumOfTask) {
        this.totalNumOfTask = totalNumOfTask;
    }

    public ArrayList<RenderRequestInfo> getRequestInfo() {
        return requestInfos;
    }

    public void setRequestInfo(ArrayList<RenderRequestInfo> requestInfos) {
        this.requestInfos = requestInfos;
    }

    public int getNumOfTask() {
        return numOfTask;
    }

    public void setNumOfTask(int numOfTask) {
        this.numOfTask = numOfTask;
    }

    public ArrayList<UUID> getProcessingRequestId() {
        return processingRequestIds;
    }

    public void setProcessingRequestId(ArrayList<UUID> processingRequestIds) {
        this.processingRequestIds = processingRequestIds;
    }

}
