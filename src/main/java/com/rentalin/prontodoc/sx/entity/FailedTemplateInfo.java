/*
 * Mutable bean describing a failed template: its id, plugin, domain, reason, creation details,
 * template name and a PDW byte array. Each field has a plain getter and setter with no validation
 * or defaults. Several fields start with a capital letter, so their setters assign without the
 * this prefix.
 */
package com.rentalin.prontodoc.sx.entity;

import java.util.Date;
import java.util.UUID;

/**
 * Has no equals or hashCode, so two instances holding the same values still compare unequal.
 */
public class FailedTemplateInfo {
    private UUID failedTemplateID;
    private UUID pluginID;
    private String domainName;
    private String pluginName;
    private String reason;
    private String domainAlias;
    /**
     * A primitive int, so it reads 0 until set rather than null.
     */
    private int RecordVersion;
    /**
     * Uses java.util.Date, unlike RenderRequestInfo, whose date fields are java.sql.Date.
     */
    private Date CreatedDTG;
    private String CreatedBy;
    /**
     * A String kept beside CreatedDTG; neither value is derived from the other.
     */
    private String CreatedOn;
    private String templateName;
    /**
     * The bean property is exposed as pdw through getPdw and setPdw, although the field is named
     * PDW.
     */
    private byte[] PDW;



    public UUID getFailedTemplateID() {
        return failedTemplateID;
    }

    public void setFailedTemplateID(UUID failedTemplateID) {
        this.failedTemplateID = failedTemplateID;
    }

    public UUID getPluginID() {
        return pluginID;
    }

    public void setPluginID(UUID pluginID) {
        this.pluginID = pluginID;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDomainAlias() {
        return domainAlias;
    }

    public void setDomainAlias(String domainAlias) {
        this.domainAlias = domainAlias;
    }

    public int getRecordVersion() {
        return RecordVersion;
    }

    public void setRecordVersion(int recordVersion) {
        RecordVersion = recordVersion;
    }

    public Date getCreatedDTG() {
        return CreatedDTG;
    }

    public void setCreatedDTG(Date createdDTG) {
        CreatedDTG = createdDTG;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * Returns the stored array itself, not a copy, so writes through the result change this
     * object's content.
     */
    public byte[] getPdw() {
        return PDW;
    }

    /**
     * Stores the caller's array reference, so later changes the caller makes to that array show up
     * here.
     */
    public void setPdw(byte[] pdw) {
        this.PDW = pdw;
    }
}
