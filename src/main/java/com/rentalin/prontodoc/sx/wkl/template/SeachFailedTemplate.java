/*
 * Configures the inherited SearchInfo settings for the PDB_FailedTemplate table under alias FT.
 * Each column is identified by one bit of a long, and the same bit values reappear as join-map
 * keys and inside each tag and keyword entry, so one bit ties a selectable column to its tag and
 * its search keyword. The constructor assigns the shared static maps and mask to the inherited
 * fields, so every instance holds the same objects and a change made through one is seen by all.
 */
package com.rentalin.prontodoc.sx.wkl.template;

import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.enums.SearchConstants;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.enums.TplTagID;
import com.rentalin.prontodoc.sx.wkl.SearchInfo;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class SeachFailedTemplate extends SearchInfo{
	private static final String space = " ";
	private static final String dot = ".";
	private static final String failTableAlias = "FT";
	
	
	/**
	 * Assigns references, not copies, so the table name and the alias FT set here must match the
	 * FT. and PS7 prefixes written inside the column and join fragments.
	 */
	public SeachFailedTemplate() {
		super.columnInfo = failColumnInfo;
		super.leftJoinTable =  filedLeftJoinTable;
		super.tagInfo = failTagInfo;
		super.parameterInfo = failParameterInfo;
		super.allowedResultColumn =  failAllowedResultColumn;
		super.tableAlias =  failTableAlias;
		super.tableName = "PDB_FailedTemplate";
	}
	
	/**
	 * Keyed by column bit; each entry holds the SELECT fragment followed by names for the column,
	 * and the double-brace anonymous HashMap subclass declares its own serialVersionUID because
	 * HashMap is Serializable.
	 */
	public static Map<Long, PDTemplateConstants.TableColumnInfo> failColumnInfo = new HashMap<Long, PDTemplateConstants.TableColumnInfo>(){
		private static final long serialVersionUID = 5880456617463379051L;
		{
			// Bit 0x02 selects a row count rather than a table column; MessageFormat turns the
			// pattern into COUNT(*) AS RecountCount.
			put((long) 0x02,new PDTemplateConstants.TableColumnInfo(MessageFormat.format("COUNT(*) AS {0}", "RecountCount"),"RecountCount"));
			put((long) 0x04,new PDTemplateConstants.TableColumnInfo("", ""));
			// The cast applies before the shift, so (long) 1 << 3 is 8L, the same bit the tag and
			// keyword tables use for template name.
			put((long) 1 << 3 ,new PDTemplateConstants.TableColumnInfo(space+"FT.TemplateName "  ,"FT.TemplateName", "TemplateName"));
			put((long) 0x800 ,new PDTemplateConstants.TableColumnInfo(space + "FT.CreatedDTG ", failTableAlias + dot + "CreatedDTG", "CreatedDTG"));
			put((long) 0x1000 ,new PDTemplateConstants.TableColumnInfo(space + "FT.CreatedBy ", failTableAlias + dot + "CreatedBy", "CreatedBy"));
			put((long) 0x2000 ,new PDTemplateConstants.TableColumnInfo(space +"FT.CreatedOn ", failTableAlias + dot + "CreatedOn", "CreatedOn"));
			put((long) 0x20000 ,new PDTemplateConstants.TableColumnInfo(space +"FT.Reason as Reason ", failTableAlias + dot + "Reason", "Reason"));
			put(0x2000000000L ,new PDTemplateConstants.TableColumnInfo(space +"FT.FailedTemplateID ", failTableAlias + dot + "FailedTemplateID", "TemplateIDR"));
			put(0x8000000000L ,new PDTemplateConstants.TableColumnInfo(space +"FT.DomainName ", failTableAlias + dot + "DomainName", "DomainName"));
			put(0x20000000000L ,new PDTemplateConstants.TableColumnInfo(space +"FT.DomainAlias ", failTableAlias + dot + "DomainAlias", "DomainAlias"));
			put(0x40000000000L ,new PDTemplateConstants.TableColumnInfo(space +"FT.PluginID ", failTableAlias + dot + "PluginID", "PluginID"));
			put(0x80000000000L ,new PDTemplateConstants.TableColumnInfo(space +"FT.PluginName ", failTableAlias + dot + "PluginName", "PluginName"));
			// TemplateType and the description entry below each pass the other's bit as their last
			// argument, linking the two columns.
			put(0x100000000000L ,new PDTemplateConstants.TableColumnInfo(space +"FT.TemplateType ", failTableAlias + dot + "TemplateType", "TemplateType", 0x200000000000L));
			
			// Reads from alias PS7, which appears only in the LEFT JOIN stored under the
			// TemplateType bit 0x100000000000L.
			put(0x200000000000L ,new PDTemplateConstants.TableColumnInfo(space +"PS7.Description as TemplateTypeDescription ", "Description", "TemplateTypeDescription", (0x100000000000L)));
		}
	};
	
	public static Map<Long, String> filedLeftJoinTable = new HashMap<Long, String>(){
		private static final long serialVersionUID = -2732767959062119090L;

		{
		
				put(0x100000000000L , " LEFT JOIN PDB_SystemParameter as PS7 on (TemplateType = PS7.SPID and PS7.SPTID =6) ");
			}
	};

	
	/**
	 * Maps each tag to the column bit it reads; bits 0x02 and 0x04 have no tag.
	 */
	public static Map<TplTagID, PDTemplateConstants.TableTagInfo> failTagInfo = new HashMap<TplTagID, PDTemplateConstants.TableTagInfo>(){
		private static final long serialVersionUID = -8076001330375916866L;
		{
			put(TplTagID.templatename, new PDTemplateConstants.TableTagInfo((long) 1 << 3, true)); 
			put(TplTagID.createddtg, new PDTemplateConstants.TableTagInfo((long) 0x800, true)); 
			put(TplTagID.createdby, new PDTemplateConstants.TableTagInfo((long) 0x1000, true)); 
			put(TplTagID.createdon, new PDTemplateConstants.TableTagInfo((long) 0x2000, true)); 
			put(TplTagID.failedreason, new PDTemplateConstants.TableTagInfo((long) 0x20000, true)); 
			put(TplTagID.templateid, new PDTemplateConstants.TableTagInfo(0x2000000000L, true)); 
			put(TplTagID.domainname, new PDTemplateConstants.TableTagInfo(0x8000000000L, true)); 
			// Domain alias is the only tag flagged false; every other entry here passes true.
			put(TplTagID.domainalias, new PDTemplateConstants.TableTagInfo(0x20000000000L, false)); 
			put(TplTagID.pluginid, new PDTemplateConstants.TableTagInfo(0x40000000000L, true)); 
			put(TplTagID.pluginname, new PDTemplateConstants.TableTagInfo(0x80000000000L, true)); 
			put(TplTagID.templatetype, new PDTemplateConstants.TableTagInfo(0x100000000000L, true)); 
			put(TplTagID.templatetpedescription, new PDTemplateConstants.TableTagInfo(0x200000000000L, true)); 
			
		}
	}; 
	
	/**
	 * Maps search keywords to a column bit, a parameter type, a validation type and a subset;
	 * entries with -1L are not bound to any column bit.
	 */
	public static Map<TplKeyID, PDTemplateConstants.TableKeywordInfo> failParameterInfo = new HashMap<TplKeyID, PDTemplateConstants.TableKeywordInfo>(){
		private static final long serialVersionUID = 1L;
		{
			put(TplKeyID.searchresult,new PDTemplateConstants.TableKeywordInfo(-1L,  SearchConstants.ParamType.LONG, SearchConstants.ValidateParamType.Long_SearchResult, PDTemplateConstants.SubSet.Unknown));
			put(TplKeyID.collation,new PDTemplateConstants.TableKeywordInfo(-1L,  SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_Collation, PDTemplateConstants.SubSet.Unknown));
			// Template name and the three Created keywords sit in SubSet One, while failed reason
			// and domain name below sit in SubSet Two.
			put(TplKeyID.templatename,new PDTemplateConstants.TableKeywordInfo((long) 1 << 3,  SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
			put(TplKeyID.createddtg,new PDTemplateConstants.TableKeywordInfo((long) 0x800,  SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm, PDTemplateConstants.SubSet.One));
			put(TplKeyID.createdby,new PDTemplateConstants.TableKeywordInfo((long) 0x1000,  SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
			put(TplKeyID.createdon,new PDTemplateConstants.TableKeywordInfo((long) 0x2000,  SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
			put(TplKeyID.failedreason,new PDTemplateConstants.TableKeywordInfo((long) 0x20000,  SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.Two));
			put(TplKeyID.domainname,new PDTemplateConstants.TableKeywordInfo(0x8000000000L,  SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.Two));
			put(TplKeyID.subset,new PDTemplateConstants.TableKeywordInfo(-1L,  SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_SubSet, PDTemplateConstants.SubSet.Unknown));
		}
	};
	
	/**
	 * Equals the OR of every key in failColumnInfo plus bit 0x1: 0xF gives 0x1 to 0x8, 0x3800
	 * gives 0x800, 0x1000 and 0x2000, 0x20000 is Reason, 0xA000000000 covers bits 37 and 39, and
	 * 0x3E0000000000 covers bits 41 to 45.
	 */
	public static long failAllowedResultColumn = 0x3EA00002380FL;
	
}
