/*
 * Holds the criteria of a category search as plain fields: a long search-result value and a
 * collation string given at construction, then optional text filters on category, sub category,
 * names, classifiers, subset and the created and updated columns. Every filter is a String,
 * including the numeric and date ones, so values pass through as text and are not parsed here; a
 * field left null is unset.
 */
package com.rentalin.prontodoc.sx.param;

/**
 * Search criteria for categories; only the search result and collation come through the
 * constructor, and every other field keeps its null default until set.
 */
public class PdxpSearchCategory
{
    /**
     * There is no no-argument constructor, so each search must state both values; every other
     * field stays null until its setter runs.
     */
    public PdxpSearchCategory(long SearchResult, String Collation)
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
     * Though declared after the constructor, this initializer runs before the constructor body, so
     * the value passed in is not reset to 0.
     */
    private long SearchResult = 0;

    public void setCollation(String Collation) {
        this.Collation = Collation;
    }

    public String getCollation() {
        return this.Collation;
    }

    /**
     * The same order applies here: the collation given to the constructor survives this null
     * initializer.
     */
    private String Collation = null;

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getCategory() {
        return this.Category;
    }

    /**
     * Category is text here although categories are numbered, so a number is passed as its decimal
     * string, such as "2000".
     */
    private String Category = null;

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public String getCategoryName() {
        return this.CategoryName;
    }

    private String CategoryName = null;

    public void setSubCategory(String SubCategory) {
        this.SubCategory = SubCategory;
    }

    public String getSubCategory() {
        return this.SubCategory;
    }

    private String SubCategory = null;

    public void setSubCategoryName(String SubCategoryName) {
        this.SubCategoryName = SubCategoryName;
    }

    public String getSubCategoryName() {
        return this.SubCategoryName;
    }

    private String SubCategoryName = null;

    public void setCatClassifier(String CatClassifier) {
        this.CatClassifier = CatClassifier;
    }

    public String getCatClassifier() {
        return this.CatClassifier;
    }

    private String CatClassifier = null;

    public void setSubCatClassifier(String SubCatClassifier) {
        this.SubCatClassifier = SubCatClassifier;
    }

    public String getSubCatClassifier() {
        return this.SubCatClassifier;
    }

    private String SubCatClassifier = null;

    public void setCreatedDTG(String CreatedDTG) {
        this.CreatedDTG = CreatedDTG;
    }

    public String getCreatedDTG() {
        return this.CreatedDTG;
    }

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

    public void setUpdatedDTG(String UpdatedDTG) {
        this.UpdatedDTG = UpdatedDTG;
    }

    public String getUpdatedDTG() {
        return this.UpdatedDTG;
    }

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

    public void setSubset(String Subset) {
        this.Subset = Subset;
    }

    public String getSubset() {
        return this.Subset;
    }

    private String Subset = null;
}
