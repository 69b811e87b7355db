/*
 * Bean of journal details whose field names match those on SxStartData and SxStopData. Here the
 * pool size, render task and repository fields are typed Object, while SxStartData types them as
 * Integer, Integer and Boolean. The two EndsUpon counters here default to 0, while SxStopData sets
 * 2.
 */
package com.rentalin.prontodoc.sx.entity;

public class JournalDescription {
    /**
     * Null until set, unlike SxStartData.connectToAppDB, which starts as an empty string.
     */
    private String connectToAppDB;
    /**
     * Typed Object, so any value is accepted, and callers must cast on read.
     */
    private Object connectionPoolSize;
    private Object renderDocumentTasks;
    private Object templateRepository;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean discardRenderRequests;
    /**
     * A primitive int, so it defaults to 0 here.
     */
    private int drsEndsUpon;
    private int trsEndsUpon;
    /**
     * Starts as an empty string, so an unset reason reads as "" rather than null. The setter still
     * accepts null.
     */
    private String errorReason = "";

    public String getConnectToAppDB() {
        return connectToAppDB;
    }

    public void setConnectToAppDB(String connectToAppDB) {
        this.connectToAppDB = connectToAppDB;
    }

    public Object getConnectionPoolSize() {
        return connectionPoolSize;
    }

    public void setConnectionPoolSize(Object connectionPoolSize) {
        this.connectionPoolSize = connectionPoolSize;
    }

    public Object getRenderDocumentTasks() {
        return renderDocumentTasks;
    }

    public void setRenderDocumentTasks(Object renderDocumentTasks) {
        this.renderDocumentTasks = renderDocumentTasks;
    }

    public Object getTemplateRepository() {
        return templateRepository;
    }

    public void setTemplateRepository(Object templateRepository) {
        this.templateRepository = templateRepository;
    }

    public boolean isDiscardRenderRequests() {
        return discardRenderRequests;
    }

    public void setDiscardRenderRequests(boolean discardRenderRequests) {
        this.discardRenderRequests = discardRenderRequests;
    }

    public int getDrsEndsUpon() {
        return drsEndsUpon;
    }

    public void setDrsEndsUpon(int drsEndsUpon) {
        this.drsEndsUpon = drsEndsUpon;
    }

    public int getTrsEndsUpon() {
        return trsEndsUpon;
    }

    public void setTrsEndsUpon(int trsEndsUpon) {
        this.trsEndsUpon = trsEndsUpon;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String error) {
        this.errorReason = error;
    }
}
