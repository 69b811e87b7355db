/*
 * Carries the parameters for an immediate render request in the same setter and getter style as
 * the other request beans in this package. Active is required by the constructor, while the
 * remaining settings start from field defaults. Values are stored without checks and returned
 * unchanged.
 */
package com.rentalin.prontodoc.sx.param;

import java.util.UUID;

import org.w3c.dom.Document;

public class PdxpRenderImmediate
{
    /**
     * Active has no field initializer, so this constructor and setActive are the only places it
     * gets a value other than Java's default of 0.
     */
    public PdxpRenderImmediate(UUID TemplateID, String UserRequesting,
                               String OnComputer, int Active)
    {
        this.TemplateID = TemplateID;
        this.UserRequesting = UserRequesting;
        this.OnComputer = OnComputer;
        this.Active = Active;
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

    public void setActive(int Active) { this.Active = Active; }
    public int getActive() { return this.Active; }
    private int Active;

    public void setRecordVersion(int RecordVersion) { this.RecordVersion = RecordVersion; }
    public int getRecordVersion() { return this.RecordVersion; }
    private int RecordVersion = 0;

    public void setTemplateName(String TemplateName) { this.TemplateName = TemplateName; }
    public String getTemplateName() { return this.TemplateName; }
    private String TemplateName = null;

    public void setCategory(int Category) { this.Category = Category; }
    public int getCategory() { return this.Category; }
    private int Category = 0;

    public void setSubCategory(int SubCategory) { this.SubCategory = SubCategory; }
    public int getSubCategory() { return this.SubCategory; }
    private int SubCategory = 0;

    /**
     * Sets the output format code.
     * @param Format the new format
     */
    public void setFormat(int Format) { this.Format = Format; }
    public int getFormat() { return this.Format; }
    /**
     * Format defaults to 2, not 0, so an object left untouched reports 2 from getFormat.
     */
    private int Format = 2;

    public void setRenderArgument(Document RenderArgument) { this.RenderArgument = RenderArgument; }
    public Document getRenderArgument() { return this.RenderArgument; }
    /**
     * Stores the Document reference itself, so edits to that Document after this call are visible
     * through getRenderArgument.
     */
    private Document RenderArgument = null;

    public void setmhtAddOn(String mhtAddOn) { this.mhtAddOn = mhtAddOn; }
    public String getmhtAddOn() { return this.mhtAddOn; }
    /**
     * Stays null unless setmhtAddOn is called, and callers must handle null when reading it.
     */
    private String mhtAddOn = null;

    public void setUseLatest(int UseLatest) { this.UseLatest = UseLatest; }
    public int getUseLatest() { return this.UseLatest; }
    /**
     * Defaults to 0 like the other optional int settings, so 0 cannot show whether the setter ran.
     */
    private int UseLatest = 0;

}
