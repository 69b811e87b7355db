/*
 * Shared constants for building template search SQL: space-padded keyword fragments, date formats,
 * query templates with {n} placeholders, and small nested holder classes. The holders pair a
 * column ID or column name with flags and classification values. They only keep what their
 * constructors and setters are given, and share no state or call order. Nested types of an
 * interface are implicitly public and static, and its fields implicitly public static final, so
 * each is reachable as PDTemplateConstants.X.
 */
package com.rentalin.prontodoc.sx.enums;

import java.util.UUID;

/**
 *
 *This interface is designed to store all common constants that will be used by PDTemplate
 *
 */
public interface PDTemplateConstants {

	/**
	 * Each SQL fragment carries its own surrounding spaces, so fragments concatenate without added
	 * separators; Sql_SELECT + Sql_Aterisk + Sql_FROM gives " SELECT  *  FROM ", whose doubled
	 * spaces SQL ignores.
	 */
	public static final String Sql_Dot = " . ";
	public static final String Sql_Comma = " , ";
	public static final String Sql_ON = " ON ";
	public static final String Sql_INNER_JOIN = " INNER JOIN ";
	public static final String Sql_SELECT = " SELECT ";
	public static final String Sql_FROM = " FROM ";
	public static final String Sql_WHERE = " WHERE ";
	public static final String Sql_ORDER_BY = " ORDER BY ";
	public static final String Sql_EQUAL = " = ";
	public static final String Sql_OR = " OR ";
	public static final String Sql_AND = " AND ";
	/**
	 * In SQL Server, X & 4 yields 4 when the 4 bit of X is set and 0 otherwise, so a bit can be
	 * tested by comparing the result with zero.
	 */
	public static final String Sql_BITWISE_AND = " & ";
	public static final String Sql_OPEN_PARENTHESE = " ( ";
	public static final String Sql_CLOSE_PARENTHESES = " ) ";
	public static final String Sql_SPACE = " ";
	public static final String Sql_ASC = " ASC ";
	public static final String Sql_DESC = " DESC ";
	public static final String Sql_GREATER_THAN_OR_EQUAL = " >= ";
	public static final String Sql_LESS_THAN_OR_EQUAL = " <= ";
	public static final String Sql_Aterisk = " * ";

	/**
	 * SQL Server CONVERT with style 112 renders the date in {0} as yyyymmdd, eight digits that
	 * exactly fill varchar(8); in that form, text order matches date order.
	 */
	public static final String ConvertDateTimeFormat = "CONVERT(varchar(8), {0}, 112)";
	/**
	 * Pattern letters follow java.text.SimpleDateFormat: the day comes first and MM is the month,
	 * whereas lowercase mm would mean minutes.
	 */
	public static final String InputDateTimeFormat = "dd/MM/yyyy";
	public static final String InputDateTimeSeparatorSymbol = "/";
	public static final String CompareDateTimeFormat = "{0:yyyyMMdd}";

	public static final char SingleQuote = '\'';
	public static final char CommaSymbol = ',';
	public static final char CollationFieldSeparatorSymbol = '&';
	public static final char CollationOrderSeparatorSymbol = '.';
	public static final char RangeDateTimeSeparatorSymbol= '-';

	public static final String Collation_ASC ="a";
	public static final String Collation_DESC = "d";


	public static final String SubSet2_0 = "0";
	public static final String SubSet2_X0 = "x0";

	public static final long SearchResultMinValue = 2;
	/**
	 * Equals 2^61 - 1, a number whose lowest 61 bits are all set; it still fits a signed long,
	 * whose maximum is 2^63 - 1.
	 */
	public static final long SearchResultMaxValue = 2305843009213693951L;

	public static final int BinaryBase = 2;
	public static final long MaskNumberOfKeywordMininum = 2;

	/**
	 * Wraps the query in {0} as a derived table, so that query must itself produce a __RowNum__
	 * column. SQL BETWEEN includes both ends, so {1}=11 and {2}=20 keeps ten rows, 11 through 20.
	 */
	public static final String PagingResult = "SELECT * From( {0} ) as PagingTable  WHERE __RowNum__ BETWEEN {1} and {2}";

	/**
	 * Classification held by TableKeywordInfo; Unknown gives a value for keywords that fall in
	 * neither subset.
	 */
	public enum SubSet
	{
		One,
		Two,
		Unknown
	}

	/**
	 * Each default is null except INTEGER, which is 0.
	 */
	static class DefaultValue
	{
		public static final  String STRING = null;
		public static final int INTEGER = 0;
		public static final Object OBJECT = null;
		public static final UUID UUID = null;

	}

	/**
	 * Uses boxed Boolean and Long, so any field can be null. The two-argument constructor leaves
	 * retainColumn null, and unboxing it, as in an if test, throws NullPointerException.
	 */
	static class TableTagInfo
	{
		private Boolean permission;
		private Long columnID;
		private Boolean retainColumn;


		public Boolean getPermission() {
			return permission;
		}
		public void setPermission(Boolean permission) {
			this.permission = permission;
		}
		public Long getColumnID() {
			return columnID;
		}
		public void setColumnID(Long columnID) {
			this.columnID = columnID;
		}

		public Boolean getRetainColumn() {
			return retainColumn;
		}
		public void setRetainColumn(Boolean retainColumn) {
			this.retainColumn = retainColumn;
		}
		public TableTagInfo(Long columnID,Boolean permission) {
			super();
			this.permission = permission;
			this.columnID = columnID;
		}
		public TableTagInfo(Long columnID,Boolean permission,Boolean retainColumn){
			super();
			this.permission = permission;
			this.columnID = columnID;
			this.retainColumn = retainColumn;
		}

	}

	/**
	 * colunmID is a primitive long, but the constructor and setter take Long. Auto-unboxing
	 * therefore throws NullPointerException when null is passed, and the getter never returns
	 * null.
	 */
	static class TableKeywordInfo
	{
		private long colunmID;
		private SearchConstants.ParamType paramType;
		private SearchConstants.ValidateParamType validateParamType;
		private SubSet subSetClassification;

		public long getColunmID() {
			return colunmID;
		}

		public void setColunmID(Long colunmID) {
			this.colunmID = colunmID;
		}

		public SearchConstants.ParamType getParamType() {
			return paramType;
		}

		public void setParamType(SearchConstants.ParamType paramType) {
			this.paramType = paramType;
		}

		public SearchConstants.ValidateParamType getValidateParamType() {
			return validateParamType;
		}

		public void setValidateParamType(SearchConstants.ValidateParamType validateParamType) {
			this.validateParamType = validateParamType;
		}

		public SubSet getSubSetClassification() {
			return subSetClassification;
		}

		public void setSubSetClassification(SubSet subSetClassification) {
			this.subSetClassification = subSetClassification;
		}

		public TableKeywordInfo(Long colunmID, SearchConstants.ParamType paramType, SearchConstants.ValidateParamType validateParamType, SubSet subset) {
			super();
			this.colunmID = colunmID;
			this.paramType = paramType;
			this.validateParamType = validateParamType;
			this.subSetClassification = subset;
		}

	}

	/**
	 * retainColumn starts at -1 from its field initializer. The select/column/display constructor
	 * leaves that -1 in place, and the two-name constructor sets -1 again. The constructors taking
	 * a Long overwrite it, possibly with null. Every constructor takes the select name before the
	 * column name.
	 */
	static class TableColumnInfo
	{
		private Long retainColumn = (long) -1;
		private String columnName = null;
		private String selectName = null;
		private String displayName;

		public TableColumnInfo(String selectName, String columnName , Long retain) {
			super();
			this.retainColumn = retain;
			this.columnName = columnName;
			this.selectName = selectName;
		}
		public TableColumnInfo(String selectName, String columnName) {
			super();
			this.columnName = columnName;
			this.selectName = selectName;
			this.retainColumn = (long) -1;
		}

		public TableColumnInfo(String selectName, String columnName,String displayName) {
			super();
			this.columnName = columnName;
			this.selectName = selectName;
			this.displayName = displayName;
		}


		public TableColumnInfo(String selectName, String columnName,String displayName, Long retainColumn) {
			super();
			this.retainColumn = retainColumn;
			this.columnName = columnName;
			this.selectName = selectName;
			this.displayName = displayName;
		}

		public Long getRetainColumn() {
			return retainColumn;
		}
		public void setRetainColumn(Long retainColumn) {
			this.retainColumn = retainColumn;
		}
		public String getDisplayName() {
			return displayName;
		}
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}
		public String getColumnName() {
			return columnName;
		}
		public void setColumnName(String columnName) {
			this.columnName = columnName;
		}
		public String getSelectName() {
			return selectName;
		}
		public void setSelectName(String name) {
			this.selectName = name;
		}

	}

	public static class SearchReturnType{

		/**
		 * The xml return type is bit 1 of a search result mask; without it rows are returned.
		 */
		public static final int recordSet = 0;
		public static final int xml = 1;

	}

	static class ViewName{
		public static final String VirtualTemplate = "PDB_VirtualTemplate";
		public static final String ViewAlias = "VT";
	}

	static class TableName{
		public static final String ActiveDescription = "P1";
		public static final String StatusDescription = "P2";
		public static final String DeleteDescription = "P3";
		public static final String MediaDescription = "P4";
		public static final String ChanelDescription = "P5";
		public static final String UseLatestDescription = "P6";
		public static final String TemplateTypeDescription = "P7";
		/**
		 * Already padded and aliased, so it can follow Sql_FROM directly: Sql_FROM +
		 * TemplateAliasName gives " FROM  PDB_Template as  T ".
		 */
		public static final String TemplateAliasName=" PDB_Template as  T ";

	}


	/**
	 * Integer codes 1 to 13, the same numbers PDXSystemParameter holds as strings; code 9 is named
	 * pdx_PdwRenderType here and pdx_PdwMode there.
	 */
	public static class SystemParameterType{
		public static final int pdx_TemplateStatus = 1;
		public static final int pdx_Deleted = 2;
		public static final int pdx_Active = 3;
		public static final int pdx_DocumentRenderStatus = 4;
		public static final int pdx_Priority = 5;
		public static final int pdx_Media = 6;
		public static final int pdx_Action = 7;
		public static final int pdx_TemplateType = 8;
		public static final int pdx_PdwRenderType = 9;
		public static final int pdx_PdeRenderType = 10;
		public static final int pdx_PdiRenderType = 11;
		public static final int pdx_Channel = 12;
		public static final int pdx_UseLatest = 13;
	}
}
