/*
 * Holds the state of one category search request and the static tables that describe category
 * search keywords. Optional parameter values are keyed by CatKeyID, and searchResult is a bit set
 * whose bits match the keys of gTableColumnInfo. The four static maps use the same bit for the
 * same item: category is 0x10 in gCatKeywordInfo, gTableColumnInfo and gTableTagInfo. The column
 * strings in those maps use the C and SC aliases defined in tableInfo. getMaskNumberOfKeyword
 * computes its mask from the optional parameters once and then caches it, so every
 * setOptionalParam call must come before it.
 */
package com.rentalin.prontodoc.sx.wkl.category;

import com.rentalin.prontodoc.sx.PdxServiceException;
import com.rentalin.prontodoc.sx.dao.sql08.category.Sql08SearchCategoryDao;
import com.rentalin.prontodoc.sx.enums.CategoryConstants;
import com.rentalin.prontodoc.sx.enums.SearchConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 
* @Title: CategorySearchInfo
* @Package com.rentalin.prontodoc.sx.wkl.category
*/
public class CategorySearchInfo {

	public boolean isExitCat() {
		return isExitCat;
	}

	public void setExitCat(boolean isExitCat) {
		this.isExitCat = isExitCat;
	}

	public boolean isExitSubCat() {
		return isExitSubCat;
	}

	public void setExitSubCat(boolean isExitSubCat) {
		this.isExitSubCat = isExitSubCat;
	}

	/**
	 * Each call creates a new Sql08SearchCategoryDao and returns the view list it builds.
	 */
	public List<CategoryConstants.CategoryViewInfo> getCurrentWorkingView() {
		return new Sql08SearchCategoryDao().getCurrentWorkingView();
	}

	public void setCurrentWorkingView(List<CategoryConstants.CategoryViewInfo> currentWorkingView) {
		this.currentWorkingView = currentWorkingView;
	}

	public String[] getListColumnOrder() {
		return listColumnOrder;
	}

	public void setListColumnOrder(String[] listColumnOrder) {
		this.listColumnOrder = listColumnOrder;
	}

	/**
	 * Both flags start false and change only through setExitCat and setExitSubCat.
	 */
	private boolean isExitCat = false;
	private boolean isExitSubCat = false;
	
	private List<CategoryConstants.CategoryViewInfo> currentWorkingView = null;
	
	/**
	 * searchResult starts at 0, so isRecordCountOnly and isGroupCountOnly both return false until
	 * setSearchResult supplies bits.
	 */
	private long collationMaskNumber;
	private long searchResult;
	/**
	 * Unlike the list getters below, getSubSetPart1s has no lazy default and returns null until
	 * setSubSetPart1s is called.
	 */
	private List<Integer> subSetPart1s;
	private String subSetPart2;
	
	// group count syntax
	private List<String> listGroupCountSyntax = null;
	public List<String> getListGroupCountSyntax() {
		// A null list, either the initial one or one set through setListGroupCountSyntax(null), is
		// replaced by a new empty list. The getter therefore never returns null, and callers can
		// add to the list it returns.
		if(listGroupCountSyntax == null) listGroupCountSyntax = new ArrayList<String>();
		return listGroupCountSyntax;
	}
	public void setListGroupCountSyntax(List<String> listGroupCountSyntax) {
		this.listGroupCountSyntax = listGroupCountSyntax;
	}
	
	// specify the order of object parameters
	private String[] listColumnOrder = null;

// values of the optional parameters specified
private Map<CategoryConstants.CatKeyID, Object> optionalParams = new HashMap<CategoryConstants.CatKeyID, Object>();

// bit mask of the optional parameters specified
private int maskNumberOfKeyword  = 0;
	// Optional PDX_Cat parameters
	//    category                  -- CategoryID for the category
	//    categoryname              -- CategoryName for the category
//    catclassifier             -- CatClassifier for the category
//    subcategory	            -- SubCategoryID for the subcategory
//    subcategoryname	        -- SubCategoryName for the sub category
//    subcatclassifier	        -- SubCatClassifier for the sub category

// search result
//    recordcountonly           -- True to return record count only
//    groupcountonly            -- Group data by a specified set of properties, and return the number of records in each group

// return flag
//    Category
//    CategoryName
//    SubCategory
//    SubCategoryName
//    CatClassifier
//    SubCatClassifier
//    ActiveTemplate
//    OnEmbargoTemplate
//    RetiredTemplate
//    DeletedTemplate
//    InactiveTemplate
//    CreatedDTG
//    CreatedBy
//    CreatedOn
//    UpdatedDTG
//    UpdatedBy
//    UpdatedOn
//    RecordVersion

// 1. optional params
public static Map<CategoryConstants.CatKeyID, CategoryConstants.CatKeywordInfo> gCatKeywordInfo = new HashMap<CategoryConstants.CatKeyID, CategoryConstants.CatKeywordInfo>(){
	private static final long serialVersionUID = 1L;
	{
	    // Each entry holds a bit, a column expression, a parameter type and a validation type.
	    // searchresult, collation and subset use -1L and an empty column in place of a single bit.
	    // The created and updated keywords have a bit but an empty column string. The six category
	    // and subcategory keywords name a column under the C or SC alias from tableInfo. Because
	    // the map is static, every instance shares it.
	    put(CategoryConstants.CatKeyID.searchresult, new CategoryConstants.CatKeywordInfo(-1L, "", SearchConstants.ParamType.LONG, SearchConstants.ValidateParamType.Long_SearchResult));
	    put(CategoryConstants.CatKeyID.collation, new CategoryConstants.CatKeywordInfo(-1L, "", SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_Collation));
	    put(CategoryConstants.CatKeyID.category, new CategoryConstants.CatKeywordInfo(0x00000010L, "C.Category", SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm));
	    put(CategoryConstants.CatKeyID.subcategory, new CategoryConstants.CatKeywordInfo(0x00000040L, "SC.SubCategory", SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm));
	    put(CategoryConstants.CatKeyID.categoryname, new CategoryConstants.CatKeywordInfo(0x00000020L, "C.CategoryName", SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm));
	    put(CategoryConstants.CatKeyID.subcategoryname, new CategoryConstants.CatKeywordInfo(0x00000080L, "SC.SubCategoryName", SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm));
	    put(CategoryConstants.CatKeyID.catclassifier, new CategoryConstants.CatKeywordInfo(0x00000008L, "C.CatClassifier", SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm));
	    put(CategoryConstants.CatKeyID.subcatclassifier, new CategoryConstants.CatKeywordInfo(0x00000100L, "SC.SubCatClassifier", SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm));
	    put(CategoryConstants.CatKeyID.createddtg, new CategoryConstants.CatKeywordInfo(0x00000800L, "", SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm));
	    put(CategoryConstants.CatKeyID.createdby, new CategoryConstants.CatKeywordInfo(0x00001000L, "", SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm));
	    put(CategoryConstants.CatKeyID.createdon, new CategoryConstants.CatKeywordInfo(0x00002000L, "", SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm));
	    put(CategoryConstants.CatKeyID.updateddtg, new CategoryConstants.CatKeywordInfo(0x00040000L, "", SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm));
	    put(CategoryConstants.CatKeyID.updatedby, new CategoryConstants.CatKeywordInfo(0x00080000L, "", SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm));
	    put(CategoryConstants.CatKeyID.updatedon, new CategoryConstants.CatKeywordInfo(0x00100000L, "", SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm));
	    put(CategoryConstants.CatKeyID.subset, new CategoryConstants.CatKeywordInfo(-1L, "", SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_SubSet));
	  }
};

// 2. return flag
public static Map<Long, CategoryConstants.TableCatColumnInfo> gTableColumnInfo = new HashMap<Long, CategoryConstants.TableCatColumnInfo>(){
	private static final long serialVersionUID = 1L;
	{
	    // Maps one return-flag bit to a column name. 0x2 is the bit that isRecordCountOnly tests,
	    // and 0x4, tested by isGroupCountOnly, has an empty name. Every key here lies inside
	    // aceptedBitOfSearchResult (0x00004000001DFFFFL), which covers bits 0x1 through 0x10000,
	    // the three bits 0x40000 to 0x100000, and 0x400000000000, but not 0x20000.
	    put(0x0000000000000002L, new CategoryConstants.TableCatColumnInfo("recordcountonly"));
	    put(0x0000000000000004L, new CategoryConstants.TableCatColumnInfo(""));
	    put(0x0000000000000010L, new CategoryConstants.TableCatColumnInfo("category"));
	    put(0x0000000000000020L, new CategoryConstants.TableCatColumnInfo("categoryname"));
	    put(0x0000000000000040L, new CategoryConstants.TableCatColumnInfo("subcategory"));
	    put(0x0000000000000080L, new CategoryConstants.TableCatColumnInfo("subcategoryname"));
	    put(0x0000000000000008L, new CategoryConstants.TableCatColumnInfo("catclassifier"));
	    put(0x0000000000000100L, new CategoryConstants.TableCatColumnInfo("subcatclassifier"));
	    put(0x0000000000000200L, new CategoryConstants.TableCatColumnInfo("activetemplate"));
	    put(0x0000000000000400L, new CategoryConstants.TableCatColumnInfo("onembargotemplate"));
	    put(0x0000000000004000L, new CategoryConstants.TableCatColumnInfo("retiredtemplate"));
	    put(0x0000000000008000L, new CategoryConstants.TableCatColumnInfo("deletedtemplate"));
	    put(0x0000000000010000L, new CategoryConstants.TableCatColumnInfo("inactivetemplate"));
	    put(0x0000000000000800L, new CategoryConstants.TableCatColumnInfo("createddtg"));
	    put(0x0000000000001000L, new CategoryConstants.TableCatColumnInfo("createdby"));
	    put(0x0000000000002000L, new CategoryConstants.TableCatColumnInfo("createdon"));
	    put(0x0000000000040000L, new CategoryConstants.TableCatColumnInfo("updateddtg"));
	    put(0x0000000000080000L, new CategoryConstants.TableCatColumnInfo("updatedby"));
	    put(0x0000000000100000L, new CategoryConstants.TableCatColumnInfo("updatedon"));
	    put(0x0000400000000000L, new CategoryConstants.TableCatColumnInfo("recordversion"));
	  }
};

// 3. tag.
public static Map<CategoryConstants.CatTagID, CategoryConstants.TableCatTagInfo> gTableTagInfo = new HashMap<CategoryConstants.CatTagID, CategoryConstants.TableCatTagInfo>(){
	private static final long serialVersionUID = 1L;
	{
	    // Each tag reuses its bit from gTableColumnInfo. The first boolean is true for every tag
	    // except recordversion. The second is true only for category and subcategory. Only the six
	    // category and subcategory tags carry a column expression.
	    put(CategoryConstants.CatTagID.category, new CategoryConstants.TableCatTagInfo(0x0000000000000010L, true, true, "C.Category"));
	    put(CategoryConstants.CatTagID.categoryname, new CategoryConstants.TableCatTagInfo(0x0000000000000020L, true, false, "C.CategoryName"));
	    put(CategoryConstants.CatTagID.subcategory, new CategoryConstants.TableCatTagInfo(0x0000000000000040L, true, true, "SC.SubCategory"));
	    put(CategoryConstants.CatTagID.subcategoryname, new CategoryConstants.TableCatTagInfo(0x0000000000000080L, true, false, "SC.SubCategoryName"));
	    put(CategoryConstants.CatTagID.catclassifier, new CategoryConstants.TableCatTagInfo(0x0000000000000008L, true, false, "C.CatClassifier"));
	    put(CategoryConstants.CatTagID.subcatclassifier, new CategoryConstants.TableCatTagInfo(0x0000000000000100L, true, false, "SC.SubCatClassifier"));
	    put(CategoryConstants.CatTagID.activetemplate, new CategoryConstants.TableCatTagInfo(0x0000000000000200L, true, false));
	    put(CategoryConstants.CatTagID.onembargotemplate, new CategoryConstants.TableCatTagInfo(0x0000000000000400L, true, false));
	    put(CategoryConstants.CatTagID.retiredtemplate, new CategoryConstants.TableCatTagInfo(0x0000000000004000L, true, false));
	    put(CategoryConstants.CatTagID.deletedtemplate, new CategoryConstants.TableCatTagInfo(0x0000000000008000L, true, false));
	    put(CategoryConstants.CatTagID.inactivetemplate, new CategoryConstants.TableCatTagInfo(0x0000000000010000L, true, false));
	    put(CategoryConstants.CatTagID.createddtg, new CategoryConstants.TableCatTagInfo(0x0000000000000800L, true, false));
	    put(CategoryConstants.CatTagID.createdby, new CategoryConstants.TableCatTagInfo(0x0000000000001000L, true, false));
	    put(CategoryConstants.CatTagID.createdon, new CategoryConstants.TableCatTagInfo(0x0000000000002000L, true, false));
	    put(CategoryConstants.CatTagID.updateddtg, new CategoryConstants.TableCatTagInfo(0x0000000000040000L, true, false));
	    put(CategoryConstants.CatTagID.updatedby, new CategoryConstants.TableCatTagInfo(0x0000000000080000L, true, false));
	    put(CategoryConstants.CatTagID.updatedon, new CategoryConstants.TableCatTagInfo(0x0000000000100000L, true, false));
	    put(CategoryConstants.CatTagID.recordversion, new CategoryConstants.TableCatTagInfo(0x0000400000000000L, false, false));
	  }
};

// 4. tables: table name, alias, inner alias
public static Map<String, CategoryConstants.CategoryViewInfo> tableInfo = new HashMap<String, CategoryConstants.CategoryViewInfo>() {
	private static final long serialVersionUID = 1L;
	{
	    // Keyed by table name. The alias values C and SC are the prefixes used in the column
	    // strings of gCatKeywordInfo and gTableTagInfo.
	    put("PDB_Cat", new CategoryConstants.CategoryViewInfo("PDB_Cat", "C", "InnerCat"));
	    put("PDB_SubCat", new CategoryConstants.CategoryViewInfo("PDB_SubCat", "SC", "InnerSubCat"));
	    put("PDB_VirtualCategoryTemplate", new CategoryConstants.CategoryViewInfo("PDB_VirtualCategoryTemplate", "VIR", "InnerVir"));
	  }
};

// 5. gKeywordsSetCat
public final long gSearchResult_SetCat = 56L; // 000000000000 111000

// 6. gKeywordsSetSubCat
public final long gSearchResult_SetSubCat = 448L; // 000000000001 11000000

/**
 * The bits of these three keywords in gCatKeywordInfo OR to gSearchResult_SetCat: 0x10 | 0x20 |
 * 0x08 = 0x38 = 56. This list is an instance field, so each object builds its own copy.
 */
public List<CategoryConstants.CatKeyID> gKeywordsSetCat = new ArrayList<CategoryConstants.CatKeyID>(){
	private static final long serialVersionUID = 1L;
	{
	    add(CategoryConstants.CatKeyID.category);
	    add(CategoryConstants.CatKeyID.categoryname);
	    add(CategoryConstants.CatKeyID.catclassifier);
	  }
};

/**
 * The bits of these keywords OR to gSearchResult_SetSubCat: 0x40 | 0x80 | 0x100 = 0x1C0 = 448.
 */
public List<CategoryConstants.CatKeyID> gKeywordsSetSubCat = new ArrayList<CategoryConstants.CatKeyID>(){
	private static final long serialVersionUID = 1L;
	{
	    add(CategoryConstants.CatKeyID.subcategory);
	    add(CategoryConstants.CatKeyID.subcategoryname);
	    add(CategoryConstants.CatKeyID.subcatclassifier);
	  }
};

//7. other fields.
public static long aceptedBitOfSearchResult = 0x00004000001DFFFFL;

// Tag name 
private List<String> listTagName = null;
public List<String> getListTagName() {
	// Follows the same lazy rule as getListGroupCountSyntax: a null list becomes a new empty list,
	// so the result is never null.
	if(listTagName == null) listTagName = new ArrayList<String>();
	return listTagName;
}
public void setListTagName(List<String> listTagName) {
	this.listTagName = listTagName;
}
// Tag order type
private List<String> listOrderType = null;
public List<String> getListOrderType() {
	// Creates an empty list on first use or after a null set, so callers always receive a list
	// they can append to.
	if(listOrderType == null) listOrderType = new ArrayList<String>();
	return listOrderType;
}
public void setListOrderType(List<String> listOrderType) {
	this.listOrderType = listOrderType;
}

public long getCollationMaskNumber() {
	return collationMaskNumber;
}
public void setCollationMaskNumber(long collationMaskNumber) {
	this.collationMaskNumber = collationMaskNumber;
}
public long getSearchResult() {
	return searchResult;
}
public void setSearchResult(long searchResult) {
	this.searchResult = searchResult;
}
public List<Integer> getSubSetPart1s() {
	return subSetPart1s;
}
public void setSubSetPart1s(List<Integer> subSetPart1s) {
	this.subSetPart1s = subSetPart1s;
}
public String getSubSetPart2() {
	return subSetPart2;
}
public void setSubSetPart2(String subSetPart2) {
	this.subSetPart2 = subSetPart2;
}

public boolean isRecordCountOnly() {
	// 0x0000000000000002L
	if((this.searchResult & 0x0000000000000002L) == 0x0000000000000002L)
		return true;
	return false;
}
public boolean isGroupCountOnly() {
	// 0x0000000000000004L
	if((this.searchResult & 0x0000000000000004L) == 0x0000000000000004L)
		return true;
	return false;
}
public boolean isExistSubCategoryID() {
	// Checks only whether the key is present. A subcategory stored with a null value still counts
	// as existing.
	return this.optionalParams.containsKey(CategoryConstants.CatKeyID.subcategory);
}

public void setOptionalParam(CategoryConstants.CatKeyID key, Object param) {
	// Both branches store the value, so a repeated key simply replaces its earlier value. The
	// cached keyword mask is not updated by this call.
	if(this.optionalParams.containsKey(key)) {
		this.optionalParams.put(key, param);
		return;
	}
	this.optionalParams.put(key, param);
}
public Object getOptionalParam(CategoryConstants.CatKeyID key) {
	// Absence is judged by containsKey rather than by a null result. A key set to null therefore
	// returns null here instead of throwing PdxServiceException.
	if(!this.optionalParams.containsKey(key)) {
		throw new PdxServiceException(String.format("0x0703000100000001", key.toString()));
	}
	return this.optionalParams.get(key);
}

public Set<CategoryConstants.CatKeyID> getOptionalKeys() {
	// HashMap.keySet returns a view backed by optionalParams, so later setOptionalParam calls show
	// up in it, and removing from the set removes the parameter.
	return this.optionalParams.keySet();
}

public int getMaskNumberOfKeyword() {
	// Zero serves as the "not yet computed" marker. With no optional parameters the mask is
	// recomputed on every call. Once the mask is non-zero it stays fixed even if more parameters
	// are added later.
	if(this.maskNumberOfKeyword == 0) {
		this.maskNumberOfKeyword = getOptionalArgumentMask();
	}
	return this.maskNumberOfKeyword;
}

private int getOptionalArgumentMask( ) {
	int mask = 0;
	Iterator<Map.Entry<CategoryConstants.CatKeyID, Object>> it = this.optionalParams.entrySet().iterator();
	while(it.hasNext()) {
		Map.Entry<CategoryConstants.CatKeyID, Object> item = it.next();
		// Each key's toString() must parse as a number n. A non-numeric string makes
		// Double.parseDouble throw NumberFormatException.
		double key = Double.parseDouble(item.getKey().toString());
		double mathPow = Math.pow(2, key);
		// Adds 2^n per key. Map keys are distinct, so the sum equals a bitwise OR. For example,
		// keys whose strings are "3" and "5" give 8 + 32 = 40. The cast to int clamps any total
		// above Integer.MAX_VALUE to that value.
		mask = (int) (mask + mathPow);
	}
	// Returns 0 when optionalParams is empty, which leaves getMaskNumberOfKeyword's cache unset.
	return mask;
}
}
