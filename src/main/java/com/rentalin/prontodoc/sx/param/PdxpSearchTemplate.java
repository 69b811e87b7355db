/*
 * Holds search criteria or results for templates as a mutable bean. The constructor sets
 * SearchResult and Collation, and all other fields start as null or 0 until set. Date and time
 * values, such as the created, approval, update, embargo and expiry times, are kept as Strings
 * with no parsing. Who and where values are also plain Strings. Each setter stores its argument
 * unchanged, and no field depends on another.
 */
package com.rentalin.prontodoc.sx.param;

public class PdxpSearchTemplate
{
    /**
     * Field initializers run before this body, so the 0 and null defaults declared for
     * SearchResult and Collation are overwritten at once.
     */
    public PdxpSearchTemplate(long SearchResult, String Collation)
    {
        this.SearchResult = SearchResult;
        this.Collation = Collation;
    }

    public void setSearchResult(long SearchResult) {
        this.SearchResult = SearchResult;
    }

    public long getSearchResult() {
        return this.SearchResult;
    }

    /**
     * This 0 is only the value before the constructor body runs and never survives construction.
     */
    private long SearchResult = 0;

    public void setCollation(String Collation) {
        this.Collation = Collation;
    }

    public String getCollation() {
        return this.Collation;
    }

    /**
     * This null is likewise overwritten by the constructor, which may itself pass null.
     */
    private String Collation = null;

    public void setTemplateName(String TemplateName) {
        this.TemplateName = TemplateName;
    }

    public String getTemplateName() {
        return this.TemplateName;
    }

    private String TemplateName = null;

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getCategory() {
        return this.Category;
    }

    /**
     * Category and SubCategory are Strings here, unlike the int versions in the render request
     * classes.
     */
    private String Category = null;

    public void setSubCategory(String SubCategory) {
        this.SubCategory = SubCategory;
    }

    public String getSubCategory() {
        return this.SubCategory;
    }

    private String SubCategory = null;

    public void setClassifier(String Classifier) {
        this.Classifier = Classifier;
    }

    public String getClassifier() {
        return this.Classifier;
    }

    private String Classifier = null;

    public void setActive(int Active) {
        this.Active = Active;
    }

    public int getActive() {
        return this.Active;
    }

    /**
     * Active defaults to 0 here, while PdxpRenderImmediate requires it in its constructor.
     */
    private int Active = 0;

    public void setCreatedDTG(String CreatedDTG) {
        this.CreatedDTG = CreatedDTG;
    }

    public String getCreatedDTG() {
        return this.CreatedDTG;
    }

    /**
     * Kept as raw text, so comparing or sorting these times needs parsing by the caller.
     */
    private String CreatedDTG = null;

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedBy() {
        return this.CreatedBy;
    }

    private String CreatedBy = null;

    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    public String getCreatedOn() {
        return this.CreatedOn;
    }

    private String CreatedOn = null;

    public void setApprovalDTG(String ApprovalDTG) {
        this.ApprovalDTG = ApprovalDTG;
    }

    public String getApprovalDTG() {
        return this.ApprovalDTG;
    }

    /**
     * ApprovalDTG, ApprovalBy and ApprovalOn are independent, so setting one leaves the others
     * null.
     */
    private String ApprovalDTG = null;

    public void setApprovalBy(String ApprovalBy) {
        this.ApprovalBy = ApprovalBy;
    }

    public String getApprovalBy() {
        return this.ApprovalBy;
    }

    private String ApprovalBy = null;

    public void setApprovalOn(String ApprovalOn) {
        this.ApprovalOn = ApprovalOn;
    }

    public String getApprovalOn() {
        return this.ApprovalOn;
    }

    private String ApprovalOn = null;

    public void setUpdatedDTG(String UpdatedDTG) {
        this.UpdatedDTG = UpdatedDTG;
    }

    public String getUpdatedDTG() {
        return this.UpdatedDTG;
    }

    /**
     * The update fields mirror the created fields and are set separately, and nothing copies one
     * group into the other.
     */
    private String UpdatedDTG = null;

    public void setUpdatedBy(String UpdatedBy) {
        this.UpdatedBy = UpdatedBy;
    }

    public String getUpdatedBy() {
        return this.UpdatedBy;
    }

    private String UpdatedBy = null;

    public void setUpdatedOn(String UpdatedOn) {
        this.UpdatedOn = UpdatedOn;
    }

    public String getUpdatedOn() {
        return this.UpdatedOn;
    }

    private String UpdatedOn = null;

    public void setOnEmbargoDTG(String OnEmbargoDTG) {
        this.OnEmbargoDTG = OnEmbargoDTG;
    }

    public String getOnEmbargoDTG() {
        return this.OnEmbargoDTG;
    }

    /**
     * OnEmbargoDTG and OnEmbargo are stored apart, so changing the flag leaves the time string
     * unchanged, and the reverse holds too.
     */
    private String OnEmbargoDTG = null;

    public void setOnEmbargo(int OnEmbargo) {
        this.OnEmbargo = OnEmbargo;
    }

    public int getOnEmbargo() {
        return this.OnEmbargo;
    }

    private int OnEmbargo = 0;

    public void setExpiryDTG(String ExpiryDTG) {
        this.ExpiryDTG = ExpiryDTG;
    }

    public String getExpiryDTG() {
        return this.ExpiryDTG;
    }

    /**
     * ExpiryDTG is unparsed text, and nothing here compares it with the current time.
     */
    private String ExpiryDTG = null;

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getStatus() {
        return this.Status;
    }

    /**
     * Status accepts any int, and its default of 0 cannot be told apart from an explicit 0.
     */
    private int Status = 0;

    public void setDeleted(int Deleted) {
        this.Deleted = Deleted;
    }

    public int getDeleted() {
        return this.Deleted;
    }

    /**
     * Deleted is an int, not a boolean, so any int value is accepted and stored.
     */
    private int Deleted = 0;

    public void setMedia(int Media) {
        this.Media = Media;
    }

    public int getMedia() {
        return this.Media;
    }

    private int Media = 0;

    public void setRenderOption(int RenderOption) {
        this.RenderOption = RenderOption;
    }

    public int getRenderOption() {
        return this.RenderOption;
    }

    private int RenderOption = 0;

    public void setChannel(int Channel) {
        this.Channel = Channel;
    }

    public int getChannel() {
        return this.Channel;
    }

    private int Channel = 0;

    public void setTemplateVersion(String TemplateVersion) {
        this.TemplateVersion = TemplateVersion;
    }

    public String getTemplateVersion() {
        return this.TemplateVersion;
    }

    /**
     * TemplateVersion is a String, while other classes in this package carry a RecordVersion int.
     */
    private String TemplateVersion = null;

    public void setUseLatest(int UseLatest) {
        this.UseLatest = UseLatest;
    }

    public int getUseLatest() {
        return this.UseLatest;
    }

    private int UseLatest = 0;

    public void setDomainName(String DomainName) {
        this.DomainName = DomainName;
    }

    public String getDomainName() {
        return this.DomainName;
    }

    private String DomainName = null;

    public void setTemplateType(int TemplateType) {
        this.TemplateType = TemplateType;
    }

    public int getTemplateType() {
        return this.TemplateType;
    }

    /**
     * TemplateType defaults to 0 and accepts any int without a range check.
     */
    private int TemplateType = 0;

    public void setSubset(String Subset) {
        this.Subset = Subset;
    }

    public String getSubset() {
        return this.Subset;
    }

    /**
     * Subset is free text that stays null unless set.
     */
    private String Subset = null;

}
