/*
 * Holds the parameters for a render-document request as a mutable bean. The constructor fixes the
 * template UUID, the requesting user and the computer name, and every other setting keeps its
 * field default until its setter is called. No method checks or converts a value, so each getter
 * returns exactly what was last stored. Callers must decide when the object is complete before
 * passing it on.
 */
package com.rentalin.prontodoc.sx.param;

import java.util.UUID;

import org.w3c.dom.Document;

public class PdxpRenderDocument
{
    /**
     * No argument is checked for null, so a null TemplateID or user string is stored and later
     * returned as is by the getters.
     */
    public PdxpRenderDocument(UUID TemplateID, String UserRequesting, String OnComputer)
    {
        this.TemplateID = TemplateID;
        this.UserRequesting = UserRequesting;
        this.OnComputer = OnComputer;
    }

    public void setTemplateID(UUID TemplateID) { this.TemplateID = TemplateID; }
    public UUID getTemplateID() { return this.TemplateID; }
    private UUID TemplateID;

    public void setUserRequesting(String UserRequesting) { this.UserRequesting = UserRequesting; }
    public String getUserRequesting() { return this.UserRequesting; }
    private String UserRequesting;

    public void setOnComputer(String OnComputer) { this.OnComputer = OnComputer; }
    public String getOnComputer() { return this.OnComputer; }
    private String OnComputer;

    public void setMode(int Mode) { this.Mode = Mode; }
    public int getMode() { return this.Mode; }
    /**
     * Mode starts at 4, not 0, so a request built without calling setMode carries 4, unlike the
     * other int settings here, which default to 0.
     */
    private int Mode = 4;

    public void setRecordVersion(int RecordVersion) { this.RecordVersion = RecordVersion; }
    public int getRecordVersion() { return this.RecordVersion; }
    private int RecordVersion = 0;

    public void setTemplateName(String TemplateName) { this.TemplateName = TemplateName; }
    public String getTemplateName() { return this.TemplateName; }
    /**
     * Stays null unless setTemplateName is called, so readers of getTemplateName must allow for
     * null.
     */
    private String TemplateName = null;

    public void setCategory(int Category) { this.Category = Category; }
    public int getCategory() { return this.Category; }
    private int Category = 0;

    public void setSubCategory(int SubCategory) { this.SubCategory = SubCategory; }
    public int getSubCategory() { return this.SubCategory; }
    private int SubCategory = 0;

    public void setRenderArgument(Document RenderArgument) { this.RenderArgument = RenderArgument; }
    public Document getRenderArgument() { return this.RenderArgument; }
    /**
     * Only the reference to the DOM Document is kept, so later changes to that Document are seen
     * through getRenderArgument.
     */
    private Document RenderArgument = null;

    public void setMedia(int Media) { this.Media = Media; }
    public int getMedia() { return this.Media; }
    private int Media = 0;
        
    public void setRenderOption(int RenderOption) { this.RenderOption = RenderOption; }
    public int getRenderOption() { return this.RenderOption; }
    private int RenderOption = 0;

    public void setChannel(int Channel) { this.Channel = Channel; }
    public int getChannel() { return this.Channel; }
    private int Channel = 0;

    public void setChannelSpecificInfo(String ChannelSpecificInfo) { this.ChannelSpecificInfo = ChannelSpecificInfo; }
    public String getChannelSpecificInfo() { return this.ChannelSpecificInfo; }
    /**
     * Stays null unless set, and any text is accepted because nothing here parses it.
     */
    private String ChannelSpecificInfo = null;

    public void setUseLatest(int UseLatest) { this.UseLatest = UseLatest; }
    public int getUseLatest() { return this.UseLatest; }
    /**
     * A plain int with default 0, so a value set to 0 cannot be told apart from one never set.
     */
    private int UseLatest = 0;

}
