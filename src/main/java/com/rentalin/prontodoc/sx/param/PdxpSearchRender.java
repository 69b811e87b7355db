/*
 * Holds a search-result number and a collation string, both fixed by the constructor, plus a wide
 * set of optional render-search fields that start as null or 0. Many fields come in pairs, a plain
 * name and the same name ending in R, and each has its own independent setter and getter. Nothing
 * here copies, links or checks one member of a pair against the other. Category and SubCategory
 * are Strings here, while PdxpRenderDocument and PdxpRenderImmediate hold them as int, so values
 * moved between these classes need conversion.
 */
package com.rentalin.prontodoc.sx.param;

import java.util.UUID;

public class PdxpSearchRender
{
    /**
     * SearchResult is a primitive long and cannot be null, but a null Collation is accepted and
     * stored.
     */
    public PdxpSearchRender(long SearchResult, String Collation)
    {
        this.SearchResult = SearchResult;
        this.Collation = Collation;
    }

    public void setSearchResult(long SearchResult) { this.SearchResult = SearchResult; }
    public long getSearchResult() { return this.SearchResult; }
    private long SearchResult;

    public void setCollation(String Collation) { this.Collation = Collation; }
    public String getCollation() { return this.Collation; }
    private String Collation;

    public void setTemplateName(String TemplateName) { this.TemplateName = TemplateName; }
    public String getTemplateName() { return this.TemplateName; }
    /**
     * Unlike the render request classes, every field from here on is optional and starts as null
     * or 0.
     */
    private String TemplateName = null;

    public void setCategory(String Category) { this.Category = Category; }
    public String getCategory() { return this.Category; }
    private String Category = null;

    public void setSubCategory(String SubCategory) { this.SubCategory = SubCategory; }
    public String getSubCategory() { return this.SubCategory; }
    private String SubCategory = null;

    public void setTemplateID(UUID TemplateID) { this.TemplateID = TemplateID; }
    public UUID getTemplateID() { return this.TemplateID; }
    /**
     * TemplateID defaults to null here, whereas the render request classes always receive it
     * through their constructors.
     */
    private UUID TemplateID = null;

    public void setTemplateIDR(UUID TemplateIDR) { this.TemplateIDR = TemplateIDR; }
    public UUID getTemplateIDR() { return this.TemplateIDR; }
    /**
     * Kept separately from TemplateID, so setting one leaves the other unchanged.
     */
    private UUID TemplateIDR = null;

    public void setClassifier(String Classifier) { this.Classifier = Classifier; }
    public String getClassifier() { return this.Classifier; }
    private String Classifier = null;

    public void setClassifierR(String ClassifierR) { this.ClassifierR = ClassifierR; }
    public String getClassifierR() { return this.ClassifierR; }
    private String ClassifierR = null;

    public void setMedia(int Media) { this.Media = Media; }
    public int getMedia() { return this.Media; }
    /**
     * Media and MediaR both default to 0, so 0 does not show whether either setter was called.
     */
    private int Media = 0;

    public void setMediaR(int MediaR) { this.MediaR = MediaR; }
    public int getMediaR() { return this.MediaR; }
    private int MediaR = 0;

    public void setRenderOption(int RenderOption) { this.RenderOption = RenderOption; }
    public int getRenderOption() { return this.RenderOption; }
    private int RenderOption = 0;

    public void setRenderOptionR(int RenderOptionR) { this.RenderOptionR = RenderOptionR; }
    public int getRenderOptionR() { return this.RenderOptionR; }
    private int RenderOptionR = 0;

    public void setChannel(int Channel) { this.Channel = Channel; }
    public int getChannel() { return this.Channel; }
    private int Channel = 0;

    public void setChannelR(int ChannelR) { this.ChannelR = ChannelR; }
    public int getChannelR() { return this.ChannelR; }
    /**
     * Like the other R fields, ChannelR is stored apart from Channel, so a caller setting both
     * must call both setters.
     */
    private int ChannelR = 0;

    public void setUseLatest(int UseLatest) { this.UseLatest = UseLatest; }
    public int getUseLatest() { return this.UseLatest; }
    private int UseLatest = 0;

    public void setUseLatestR(int UseLatestR) { this.UseLatestR = UseLatestR; }
    public int getUseLatestR() { return this.UseLatestR; }
    private int UseLatestR = 0;

    public void setDomainName(String DomainName) { this.DomainName = DomainName; }
    public String getDomainName() { return this.DomainName; }
    private String DomainName = null;

    public void setDomainNameR(String DomainNameR) { this.DomainNameR = DomainNameR; }
    public String getDomainNameR() { return this.DomainNameR; }
    /**
     * A null default, so callers reading either domain name must allow for null.
     */
    private String DomainNameR = null;

    public void setRenderMode(int RenderMode) { this.RenderMode = RenderMode; }
    public int getRenderMode() { return this.RenderMode; }
    private int RenderMode = 0;

    public void setRenderAction(int RenderAction) { this.RenderAction = RenderAction; }
    public int getRenderAction() { return this.RenderAction; }
    /**
     * RenderMode and RenderAction are plain ints with default 0, and no range is checked.
     */
    private int RenderAction = 0;

    public void setRequestDTG(String RequestDTG) { this.RequestDTG = RequestDTG; }
    public String getRequestDTG() { return this.RequestDTG; }
    /**
     * Kept as a String, not parsed as a date, so any text is accepted and its format is left to
     * the caller.
     */
    private String RequestDTG = null;

    public void setRenderCompleteDTG(String RenderCompleteDTG) { this.RenderCompleteDTG = RenderCompleteDTG; }
    public String getRenderCompleteDTG() { return this.RenderCompleteDTG; }
    /**
     * Also an unparsed String; nothing checks that it is later than RequestDTG.
     */
    private String RenderCompleteDTG = null;

    public void setTemplateType(int TemplateType) { this.TemplateType = TemplateType; }
    public int getTemplateType() { return this.TemplateType; }
    private int TemplateType = 0;

    public void setUserRequesting(String UserRequesting) { this.UserRequesting = UserRequesting; }
    public String getUserRequesting() { return this.UserRequesting; }
    /**
     * Optional here with a null default, whereas the render request classes require the user and
     * computer in their constructors.
     */
    private String UserRequesting = null;

    public void setOnComputer(String OnComputer) { this.OnComputer = OnComputer; }
    public String getOnComputer() { return this.OnComputer; }
    private String OnComputer = null;

    public void setSubset(String Subset) { this.Subset = Subset; }
    public String getSubset() { return this.Subset; }
    /**
     * Subset is a free-form String that stays null unless set.
     */
    private String Subset = null;

}
