package com.rentalin.prontodoc.sx.param;

/**
 * Parameters to control ProntoDoc SX server start.
 */
public class PdxpStart
{
    /**
     * Instantiates a new PdxpStart object.
     */
    public PdxpStart()
    {
    }

    /**
     * Sets the URL to connect to the ProntoDoc Application Database.
     *
     * @param ConnectToAppDB the new URL
     */
    public void setConnectToAppDB(String ConnectToAppDB) { this.ConnectToAppDB = ConnectToAppDB; }
    /**
     * Gets the URL to connect to the ProntoDoc Application Database.
     *
     * @return the URL as a String.
     */
    public String getConnectToAppDB() { return this.ConnectToAppDB; }
    /**
     * Null means no connection URL was given; nothing here supplies a fallback.
     */
    private String ConnectToAppDB = null;

    /**
     * Sets the preferred connection pool size.
     *
     * @param ConnectionPoolSize the new pool size
     */
    public void setConnectionPoolSize(Integer ConnectionPoolSize) { this.ConnectionPoolSize = ConnectionPoolSize; }
    /**
     * Gets the preferred connection pool size.
     *
     * @return the pool size as an Integer
     */
    public Integer getConnectionPoolSize() { return this.ConnectionPoolSize; }
    /**
     * A boxed Integer so that null can mean not set, which a zero int could not show.
     */
    private Integer ConnectionPoolSize = null;

    /**
     * Sets the number of render document threads to run.
     *
     * @param RenderDocumentTasks the new number of threads
     */
    public void setRenderDocumentTasks(Integer RenderDocumentTasks) { this.RenderDocumentTasks = RenderDocumentTasks; }
    /**
     * Gets the number of render document threads to run.
     *
     * @return the number as an Integer
     */
    public Integer getRenderDocumentTasks() { return this.RenderDocumentTasks; }
    /**
     * Also null when not set rather than zero; callers must check for null before unboxing.
     */
    private Integer RenderDocumentTasks = null;

    /**
     * Sets whether the Template Repository is to be run.
     *
     * @param TemplateRepository the TemplateRepository
     */
    public void setTemplateRepository(Boolean TemplateRepository) { this.TemplateRepository = TemplateRepository; }
    /**
     * Gets whether the Template Repository is to be run.
     *
     * @return a Boolean value
     */
    public Boolean getTemplateRepository() { return this.TemplateRepository; }
    /**
     * A null Boolean means not stated, separate from an explicit false.
     */
    private Boolean TemplateRepository = null;

    /**
     * Sets whether render requests are to be discarded.
     *
     * @param DiscardRenderRequests true to discard render requests
     */
    public void setDiscardRenderRequests(Boolean DiscardRenderRequests) { this.DiscardRenderRequests = DiscardRenderRequests; }
    /**
     * Gets whether render requests are to be discarded.
     *
     * @return a Boolean value
     */
    public Boolean getDiscardRenderRequests() { return this.DiscardRenderRequests; }
    /**
     * Unlike the other start settings this one defaults to false, not null, so it can be unboxed
     * without a null check unless null is set.
     */
    private Boolean DiscardRenderRequests = false;

}
