/*
 * Configures a SearchInfo to query rows of PDB_Render under the alias FT by pointing its inherited
 * fields at the static maps below. Columns are keyed by single-bit long flags, so a set of columns
 * is a bitwise OR of their keys. The join map and the parameter map refer back to columns by those
 * same bits. The bits match the ones GetTemplateInfo uses for the same columns, such as 8 for
 * TemplateName.
 */
package com.rentalin.prontodoc.sx.wkl.template;

import com.rentalin.prontodoc.sx.enums.PDTemplateConstants.SubSet;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants.TableColumnInfo;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants.TableKeywordInfo;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants.TableTagInfo;
import com.rentalin.prontodoc.sx.enums.SearchConstants.ParamType;
import com.rentalin.prontodoc.sx.enums.SearchConstants.ValidateParamType;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.enums.TplTagID;
import com.rentalin.prontodoc.sx.wkl.SearchInfo;

import java.util.HashMap;
import java.util.Map;

public class GetFailedTemplateInfo extends SearchInfo {
	private static final String space = " ";
	private static final String dot = ".";
	private static final String failTableAlias = "FT";
	
	/**
	 * Every instance points at the same static maps rather than its own copies, so a change made
	 * to a map through one instance reaches all of them.
	 */
	public GetFailedTemplateInfo() {
		columnInfo = failColumnInfo;
		leftJoinTable = filedLeftJoinTable;
		tagInfo = failTagInfo;
		parameterInfo = failParameterInfo;
		allowedResultColumn = failAllowedResultColumn;
		tableAlias = failTableAlias;
		tableName = "PDB_Render";
	}
	
	/**
	 * Each entry gives the select expression with its padding spaces, the FT-qualified column and
	 * the result name.
	 */
	public static Map<Long, TableColumnInfo> failColumnInfo = new HashMap<Long, TableColumnInfo>() {

		private static final long serialVersionUID = 5880456617463379051L;
		{
			put(8L,
					new TableColumnInfo(space + failTableAlias + dot + "TemplateName" + space, failTableAlias + dot
							+ "TemplateName", "TemplateName"));
			put(2048L,
					new TableColumnInfo(space + failTableAlias + dot + "CreatedDTG" + space, failTableAlias + dot
							+ "CreatedDTG", "CreatedDTG"));
			put(4096L,
					new TableColumnInfo(space + failTableAlias + dot + "CreatedBy" + space, failTableAlias + dot
							+ "CreatedBy", "CreatedBy"));
			put(8192L,
					new TableColumnInfo(space + failTableAlias + dot + "CreatedOn" + space, failTableAlias + dot
							+ "CreatedOn", "CreatedOn"));
			put(131072L,
					new TableColumnInfo(space + failTableAlias + dot + "Reason" + space + "as" + space + "Reason"
							+ space, failTableAlias + dot + "Reason", "Reason"));
			// The column is selected as FT.FailedTemplateID but reported under the result name
			// TemplateIDR.
			put(137438953472L,
					new TableColumnInfo(space + failTableAlias + dot + "FailedTemplateID" + space, failTableAlias + dot
							+ "FailedTemplateID", "TemplateIDR"));
			put(549755813888L,
					new TableColumnInfo(space + failTableAlias + dot + "DomainName" + space + "as" + space
							+ "DomainName" + space, failTableAlias + dot + "DomainName", "DomainName"));
			put(2199023255552L,
					new TableColumnInfo(space + failTableAlias + dot + "DomainAlias" + space, failTableAlias + dot
							+ "DomainAlias", "DomainAlias"));
			put(4398046511104L,
					new TableColumnInfo(space + failTableAlias + dot + "PluginID" + space, failTableAlias + dot
							+ "PluginID", "PluginID"));
			put(8796093022208L,
					new TableColumnInfo(space + failTableAlias + dot + "PluginName" + space, failTableAlias + dot
							+ "PluginName", "PluginName"));
			// the type column and its description column reference each other
			put(17592186044416L,
					new TableColumnInfo(space + failTableAlias + dot + "TemplateType" + space, failTableAlias + dot
							+ "TemplateType", "TemplateType", 35184372088832L));
			// This expression reads from PS7, an alias that exists only through the join stored
			// under this same bit in filedLeftJoinTable. Its second field is the bare column
			// Description.
			put(35184372088832L, new TableColumnInfo(space + "PS7.Description" + space
					+ "as" + space + "TemplateTypeDescription" + space, "Description",
					"TemplateTypeDescription", 17592186044416L));
		}
	};

	public static Map<Long, String> filedLeftJoinTable = new HashMap<Long, String>() {

		private static final long serialVersionUID = -2732767959062119090L;
		{
			// The key must match the TemplateTypeDescription bit exactly; 6 is the SPTID used here
			// to look up template type descriptions.
			put(35184372088832L, " LEFT JOIN PDB_SystemParameter as PS7 on ("
					+ failTableAlias + ".TemplateType = PS7.SPID and PS7.SPTID = 6) ");
		}
	};

	/**
	 * The map is empty, so no tag lookups are defined for failed templates.
	 */
	public static Map<TplTagID, TableTagInfo> failTagInfo = new HashMap<TplTagID, TableTagInfo>() {

		private static final long serialVersionUID = -8076001330375916866L;
	};

	public static Map<TplKeyID, TableKeywordInfo> failParameterInfo = new HashMap<TplKeyID, TableKeywordInfo>() {
		private static final long serialVersionUID = 1L;

		{
			put(TplKeyID.searchresult, new TableKeywordInfo(-1L, ParamType.LONG,
					ValidateParamType.Long_SearchResult, SubSet.Unknown));
			// The templateid keyword filters on bit 137438953472, which is the FailedTemplateID
			// column. Searchresult uses -1L, a value that is not keyed to any column.
			put(TplKeyID.templateid, new TableKeywordInfo(137438953472L, ParamType.STRING,
					ValidateParamType.String_ThreeForm, SubSet.One));
		}
	};

	/**
	 * This equals the OR of all twelve column bits in failColumnInfo (68856915834888) plus the
	 * values 1, 2 and 4, which have no column here.
	 */
	public static long failAllowedResultColumn = 68856915834895L;
}
