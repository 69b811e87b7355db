/*
 * Collects constants for building category searches as SQL text: result limits and a column mask,
 * enums of lowercase search keys and result tags, view names, SQL fragments with numbered
 * placeholders, and alias-qualified column names. Small holder classes pair a column name or id
 * with permission and retain flags, a retained column id, or the data and validation types from
 * SearchConstants. Because they are declared inside an interface, every field is public static
 * final and every nested class, enum and interface is static, so none needs an enclosing instance.
 */
package com.rentalin.prontodoc.sx.enums;

public interface CategoryConstants {

	// Default values for searching maximum Categories and templates default value
	int SearchResultMinValue = 16;
	/**
	 * In binary, 2097151 is 2^21 − 1, with the lowest 21 bits set. SelectedColumnMask below equals
	 * it with the lowest three bits cleared (2097151 − 7), and 16 is the single bit 2^4.
	 */
	int SearchResultMaxValue = 2097151;
	// Mask of the selectable columns
	long SelectedColumnMask = 2097144;

	// Category search keys
	public static enum CatKeyID {
		/**
		 * Lowercase names let Enum.valueOf match lowercase keys exactly; any other case throws
		 * IllegalArgumentException. Reordering the constants changes their ordinal values.
		 */
		searchresult,
		collation,
		category,
		subcategory,
		categoryname,
		subcategoryname,
		catclassifier,
		subcatclassifier,
		createddtg,
		createdby,
		createdon,
		updateddtg,
		updatedby,
		updatedon,
		subset;
	}

	// Cat Tag lowercase tags
	public static enum CatTagID {
		/**
		 * Follows the same lowercase rule. Unlike CatKeyID, it adds the template-state tags and
		 * recordversion and has no searchresult, collation or subset.
		 */
		category,
		categoryname,
		subcategory,
		subcategoryname,
		catclassifier,
		subcatclassifier,
		activetemplate,
		onembargotemplate,
		retiredtemplate,
		deletedtemplate,
		inactivetemplate,
		createddtg,
		createdby,
		createdon,
		updateddtg,
		updatedby,
		updatedon,
		recordversion;
	}

	/*
	 * View names
	 */
	interface ViewName {
		String Category = "PDB_Cat";
		String SubCategory = "PDB_SubCat";
		String Alls = "PDB_VirtualCategoryTemplate";
		String Previous = "PDB_PreviousView";
	}

	/**
	 * The constructor takes the view name first, then alias and subAlias, which differs from the
	 * field order. Swapped arguments still compile because all three are Strings.
	 */
	public class CategoryViewInfo {
		private String alias = null;
		private String subAlias = null;
		private String viewName = null;

		public CategoryViewInfo(String viewName, String alias, String subAlias) {
			this.alias = alias;
			this.subAlias = subAlias;
			this.viewName = viewName;
		}

		public String getAlias() {
			return alias;
		}

		public void setAlias(String alias) {
			this.alias = alias;
		}

		public String getSubAlias() {
			return subAlias;
		}

		public void setSubAlias(String subAlias) {
			this.subAlias = subAlias;
		}

		public String getViewName() {
			return viewName;
		}

		public void setViewName(String viewName) {
			this.viewName = viewName;
		}
	}

	public static final String SUFFIX_COUNT_COLUMN = "Count";
	/**
	 * SQL Server style 112 renders a date as yyyymmdd in eight characters, so the two columns
	 * compare by calendar day and their time parts are ignored. {0} and {2} are qualifiers, and
	 * {1} and {3} are column names.
	 */
	public static final String COMPARE_DETAIL_DATE_FORMAT = " Convert(nvarchar(8), {0}.{1}, 112)=Convert(nvarchar(8), {2}.{3}, 112) ";
	public static final String COMPARE_DETAIL_FORMAT = " {0}.{1}={2}.{3} ";
	public static final String LEFT_JOIN_FORMAT = " LEFT JOIN {0} AS {1} ON ";

	/**
	 * Opens a derived table that SUBSET_PART_1_TAIL or SUBSET_PART_2_TAIL closes with ") AS T". In
	 * SUBSET_PART_1_HEADER, {0} takes the OVER clause body, such as an ORDER BY. BETWEEN is
	 * inclusive, so bounds 11 and 20 keep rows 11 through 20.
	 */
	public static final String SUBSET_PART_HEADER = " SELECT * FROM ( ";

	public static final String SUBSET_PART_1_HEADER = " row_number() over({0}) as RecordNo ";

	public static final String SUBSET_PART_1_TAIL = " ) AS T WHERE T.RecordNo BETWEEN {0} and {1} ";
	public static final String SUBSET_PART_2_TAIL = " ) AS T WHERE ";
	public static final String RECORD_COUNT_ONLY_SYNTAX = " Count(*) as RecordCountOnly ";
	/**
	 * Makes SQL Server return the rows as XML, with each row as an element named after its table
	 * alias or name, all wrapped in a SearchResult root element.
	 */
	public static final String FOR_XML_AUTO_FORMAT = " FOR XML AUTO, root('SearchResult') ";
	/**
	 * Starts with a comma and an unclosed parenthesis, so the table, condition and closing
	 * parenthesis must follow it.
	 */
	public static final String COUNT_SYNTAX_HEADER = ",( Select Count(*) From ";

	// Param Name in category
	public static final String CATEGORY_ID = "C.Category";
	/**
	 * These names carry the table aliases C and SC, so they resolve only in a query whose FROM
	 * clause uses those aliases.
	 */
	public static final String CATEGORY_NAME = "C.CategoryName";
	public static final String SUB_CATEGORY_ID = "SC.SubCategory";
	public static final String SUB_CATEGORY_NAME = "SC.SubCategoryName";
	public static final String CATEGORY_CLASSIFIER = "C.CatClassifier";
	public static final String SUB_CATEGORY_CLASSIFIER = "SC.SubCatClassifier";

	class TableCatTagInfo {
		private boolean permission;
		private long columnid;
		private boolean isRetain;
		private String colName;

		/**
		 * The shorter constructors leave isRetain false and colName null.
		 */
		public TableCatTagInfo(long columnID, boolean permission) {
			this.columnid = columnID;
			this.permission = permission;
		}

		public TableCatTagInfo(long columnID, boolean permission, boolean isRetain) {
			this.columnid = columnID;
			this.permission = permission;
			this.isRetain = isRetain;
		}

		public TableCatTagInfo(long columnID, boolean permission, boolean isRetain, String colName) {
			this.columnid = columnID;
			this.permission = permission;
			this.isRetain = isRetain;
			this.colName = colName;
		}

		public boolean isPermission() {
			return permission;
		}

		public void setPermission(boolean permission) {
			this.permission = permission;
		}

		public long getColumnid() {
			return columnid;
		}

		public void setColumnid(long columnid) {
			this.columnid = columnid;
		}

		public boolean isRetain() {
			return isRetain;
		}

		public void setRetain(boolean isRetain) {
			this.isRetain = isRetain;
		}

		public String getColName() {
			return colName;
		}

		public void setColName(String colName) {
			this.colName = colName;
		}

	}

	/**
	 * Column info of a category table
	 *
	 */
	class TableCatColumnInfo {

		private String columnName;
		private long retainColID;

		/**
		 * retainColID stays 0 with this constructor.
		 */
		public TableCatColumnInfo(String columnName) {
			this.columnName = columnName;
		}

		public TableCatColumnInfo(String columnName, long retainColID) {
			this.columnName = columnName;
			this.retainColID = retainColID;
		}

		public String getColumnName() {
			return columnName;
		}

		public void setColumnName(String columnName) {
			this.columnName = columnName;
		}

		public long getRetainColID() {
			return retainColID;
		}

		public void setRetainColID(long retainColID) {
			this.retainColID = retainColID;
		}

	}

	/**
	 * Defines types of constants for CategoryKeywordData
	 *
	 */
	class CatKeywordInfo {
		private long colId;
		private String colName;
		private SearchConstants.ParamType dataType;
		private SearchConstants.ValidateParamType validateType;

		public CatKeywordInfo(long colID, String colName, SearchConstants.ParamType dataType,
				SearchConstants.ValidateParamType validateType) {
			this.colId = colID;
			this.colName = colName;
			this.dataType = dataType;
			this.validateType = validateType;
		}

		public long getColId() {
			return colId;
		}

		public void setColId(long colId) {
			this.colId = colId;
		}

		public String getColName() {
			return colName;
		}

		public void setColName(String colName) {
			this.colName = colName;
		}

		public SearchConstants.ParamType getDataType() {
			return dataType;
		}

		public void setDataType(SearchConstants.ParamType dataType) {
			this.dataType = dataType;
		}

		public SearchConstants.ValidateParamType getValidateType() {
			return validateType;
		}

		public void setValidateType(SearchConstants.ValidateParamType validateType) {
			this.validateType = validateType;
		}
	}
}
