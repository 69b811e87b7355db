/*
 * Start parameters: an app-database connection string, pool size, render task count, a template
 * repository flag and a discard flag. It also inherits the journal and Open status from
 * StartStopBase. Boxed fields start null, so an unset value can be told apart from a real zero or
 * false.
 */
package com.rentalin.prontodoc.sx.entity;

public class SxStartData extends StartStopBase {
    /**
     * Starts as an empty string, not null, so reading it before it is set gives "".
     */
    private String connectToAppDB="";
    /**
     * Null means not supplied; unboxing it into an int before it is set throws
     * NullPointerException.
     */
    private Integer connectionPoolSize = null;
    private Integer renderDocumentTasks = null;
    /**
     * A nullable Boolean, so it has three states: true, false and not supplied.
     */
    private Boolean templateRepository = null;
    /**
     * A primitive boolean, so it cannot be unset and defaults to false.
     */
    private boolean discardRenderRequests;

    public SxStartData() {
    }

    public String getConnectToAppDB() {
        return connectToAppDB;
    }

    public void setConnectToAppDB(String connectToAppDb) {
        this.connectToAppDB = connectToAppDb;
    }

    public Integer getConnectionPoolSize() {
        return connectionPoolSize;
    }

    public void setConnectionPoolSize(Integer connectionPoolSize) {
        this.connectionPoolSize = connectionPoolSize;
    }

    public Integer getRenderDocumentTasks() {
        return renderDocumentTasks;
    }

    public void setRenderDocumentTasks(Integer renderDocumentTasks) {
        this.renderDocumentTasks = renderDocumentTasks;
    }

    public Boolean getTemplateRepository() {
        return templateRepository;
    }

    public void setTemplateRepository(Boolean templateRepository) {
        this.templateRepository = templateRepository;
    }


    public boolean isDiscardRenderRequests() {
        return discardRenderRequests;
    }

    public void setDiscardRenderRequests(boolean discardRenderRequests) {
        this.discardRenderRequests = discardRenderRequests;
    }
}
