/*
 * Describes how render requests are searched, as static lookup tables rather than code. Each
 * selectable column of the Render table gets a distinct power-of-two key. Select fragments, LEFT
 * JOIN clauses against PDB_Category and PDB_SystemParameter, template tags and search keywords all
 * map onto those same keys, and a single bitmask says which columns a result may include. The
 * constructor hands these shared tables, the R alias and the table name to the fields inherited
 * from SearchInfo. Nothing here reads the tables; they only tie together through the shared key
 * values.
 */
package com.rentalin.prontodoc.sx.wkl.render;

import com.rentalin.prontodoc.sx.enums.PDTemplateConstants.SubSet;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants.TableColumnInfo;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants.TableKeywordInfo;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants.TableTagInfo;
import com.rentalin.prontodoc.sx.enums.SearchConstants;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.enums.TplTagID;
import com.rentalin.prontodoc.sx.wkl.SearchInfo;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class RenderSearchInfo extends SearchInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * These are reference assignments, not copies, so every instance and the public statics share
	 * the same five map objects. A put made through one instance's inherited field is seen by all
	 * instances.
	 */
	public RenderSearchInfo() {
		this.columnInfo = RenderSearchInfo.renderColumnInfo;
		this.leftJoinTable = RenderSearchInfo.renderLeftJoinTable;
		this.tagInfo = RenderSearchInfo.renderTagInfo;
		this.parameterInfo = RenderSearchInfo.renderParameterInfo;
		this.allowedResultColumn = RenderSearchInfo.renderAllowedResultColumn;
		this.tableAlias = RenderTableAlias;
		// The column and join fragments below qualify Render columns with RenderTableAlias. The
		// alias set just above is what binds them to this table name.
		this.tableName = "PDB_Render";
	}

/* #START-NO-SONAR */	
	public static final String RenderTableAlias = "R";
	/**
	 * This is the alias of the PDB_Category row joined under key 16. Column 32 selects C.Name, so
	 * that column resolves in SQL only when the key 16 join is part of the same query.
	 */
	private static final String CategoryTableAlias = "C";
	/**
	 * This is the alias of the PDB_Category row that the key 64 join matches on both Category and
	 * SubCategory of the Render row.
	 */
	private static final String SubCatTableAlias = "SC";
	/**
	 * Each of the following aliases names one PDB_SystemParameter join. Within a pair, the joins
	 * differ only in whether they compare SPID with the plain Render column or with its R-suffixed
	 * twin.
	 */
	private static final String MediaAlias = "T6";
	private static final String MediaRenderAlias = "R6";
	private static final String RenderOptAlias = "T15";
	private static final String RenderOptRenderAlias = "R15";
	private static final String ChanelAlias = "T12";
	private static final String ChanelRenderAlias= "R12";
	private static final String UseLatestAlias = "T13";
	private static final String UseLatestRenderAlias = "R13";
	/**
	 * These also alias PDB_SystemParameter joins. Of all the system parameter aliases, only R18 is
	 * read by a column fragment, under key 33554432.
	 */
	private static final String RenderModeAlias = "R9";
	private static final String RenderActionAlias = "R18";

	
	/**
	 * These are column names on PDB_SystemParameter. In every join, SPID is compared with a Render
	 * column and SPTID with a fixed number that differs per join.
	 */
	private static final String SPID = "SPID";
	private static final String SPTID = "SPTID";
	
	/**
	 * Fragments begin and end with a space, so that concatenated pieces never run two words
	 * together.
	 */
	private static final String space = " ";
	private static final String dot = ".";
	
	// The key here is the client tag id
	public static Map<Long, TableColumnInfo> renderColumnInfo = new HashMap<Long, TableColumnInfo>()
			{
				// The map is an anonymous HashMap subclass filled by an instance initializer. That
				// makes it a serializable class of its own, which is why it declares its own
				// serialVersionUID.
				private static final long serialVersionUID = 1L;
				{
					// Every key is a distinct power of two, from 2 up to 2^49, so any set of
					// columns can be ORed into one long. Keys are not put in numeric order;
					// TemplateID is 2^37, placed among the small keys. MessageFormat only inserts
					// the name here, giving " count(*) as RecountCount ".
					put(2L,  new TableColumnInfo(MessageFormat.format(" count(*) as {0} ","RecountCount"), "RecountCount"));
					put(4L,  new TableColumnInfo("", ""));
					// This is the three-argument form: select fragment, qualified column, result
					// name. With no "as" clause, the fragment is just R.TemplateName padded with
					// spaces.
					put(8L,  new TableColumnInfo(space + RenderTableAlias+dot+"TemplateName"+space, RenderTableAlias+dot+"TemplateName", "TemplateName"));
					// The fourth argument is a bitmask of other keys: 70368744177696 = 2^46
					// (CategoryNameR key 70368744177664) + 32 (CategoryName).
					put(16L,  new TableColumnInfo(space + RenderTableAlias+dot+"Category"+" as "+"Category"+space, RenderTableAlias+dot+"Category", "Category", 70368744177696L ));
					put(32L,    new TableColumnInfo(space + CategoryTableAlias + dot+"Name"+" as "+"CategoryName"+space, CategoryTableAlias + dot+"Name", "CategoryName"));
					// Likewise, 140737488355456 = 2^47 (SubCategoryNameR key 140737488355328) +
					// 128 (SubCategoryName).
					put(64L,  new TableColumnInfo(space + RenderTableAlias+dot+"SubCategory"+" as "+"SubCategory"+space, RenderTableAlias+dot+"SubCategory", "SubCategory", 140737488355456L));
					put(128L,  new TableColumnInfo(space + RenderTableAlias+dot+"SubCategoryName"+" as "+"SubCategoryName"+space, RenderTableAlias+dot+"SubCategoryName", "SubCategoryName"));
					put(137438953472L,  new TableColumnInfo(space + RenderTableAlias+dot+"TemplateID"+space, RenderTableAlias+dot+"TemplateID", "TemplateID"));	
					put(512L,  new TableColumnInfo(space + RenderTableAlias+dot+"TemplateIDR"+space, RenderTableAlias+dot+"TemplateIDR", "TemplateIDR"));
					put(256L,  new TableColumnInfo(space + RenderTableAlias+dot+"Classifier"+space, RenderTableAlias+dot+"Classifier", "Classifier"));	
					put(1024L,  new TableColumnInfo(space + RenderTableAlias+dot+"ClassifierR"+space, RenderTableAlias+dot+"ClassifierR", "ClassifierR"));
					// From here down to key 33554432, each value column and its description column
					// name each other in the fourth argument. For example, Media 268435456 names
					// 536870912, and MediaDescription 536870912 names 268435456 back.
					put(268435456L,  new TableColumnInfo(space + RenderTableAlias+dot+"Media"+space, RenderTableAlias+dot+"Media","Media", 536870912L));
					// The select reads R.MediaDescription from the Render row. The T6 join stored
					// under this same key is in renderLeftJoinTable.
					put(536870912L,  new TableColumnInfo(space + RenderTableAlias+dot+"MediaDescription"+" as "+"MediaDescription"+space, RenderTableAlias+dot+"MediaDescription","MediaDescription", 268435456L));
					put(2048L,  new TableColumnInfo(space + RenderTableAlias+dot+"MediaR"+space, RenderTableAlias+dot+"MediaR","MediaR", 4096L));
					put(4096L,  new TableColumnInfo(space + RenderTableAlias+dot+"MediaDescriptionR"+" as "+"MediaDescriptionR"+space, RenderTableAlias+dot+"MediaDescriptionR", "MediaDescriptionR",2048L));
					put(1073741824L,  new TableColumnInfo(space + RenderTableAlias+dot+"RenderOption"+space, RenderTableAlias+dot+"RenderOption","RenderOption", 2147483648L));
					put(2147483648L,  new TableColumnInfo(space + RenderTableAlias+dot+"RenderOptionDescription"+" as "+"RenderOptionDescription", RenderTableAlias+dot+"RenderOptionDescription", "RenderOptionDescription",1073741824L));
					put(8192L,  new TableColumnInfo(space + RenderTableAlias+dot+"RenderOptionR"+space, RenderTableAlias+dot+"RenderOptionR","RenderOptionR",16384L));
					put(16384L,  new TableColumnInfo(space + RenderTableAlias+dot+"RenderOptionDescriptionR"+" as "+"RenderOptionDescriptionR", RenderTableAlias+dot+"RenderOptionDescriptionR", "RenderOptionDescriptionR", 8192L));
					put(4294967296L,  new TableColumnInfo(space + RenderTableAlias+dot+"Channel"+space, RenderTableAlias+dot+"Channel", "Channel", 8589934592L));
					put(8589934592L,  new TableColumnInfo(space + RenderTableAlias+dot+"ChannelDescription"+" as "+"ChannelDescription"+space, RenderTableAlias+dot+"ChannelDescription", "ChannelDescription", 4294967296L));
					put(32768L,  new TableColumnInfo(space + RenderTableAlias+dot+"ChannelR"+space, RenderTableAlias+dot+"ChannelR","ChannelR", 65536L));
					put(65536L,  new TableColumnInfo(space + RenderTableAlias+dot+"ChannelDescriptionR"+" as "+"ChannelDescriptionR"+space, RenderTableAlias+dot+"ChannelDescriptionR", "ChannelDescriptionR", 32768L ));
					put(17179869184L,  new TableColumnInfo(space + RenderTableAlias+dot+"UseLatest"+space, RenderTableAlias+dot+"UseLatest","UseLatest", 34359738368L));
					put(34359738368L,  new TableColumnInfo(space + RenderTableAlias+dot+"UseLatestDescription"+" as "+"UseLatestDescription"+space, RenderTableAlias+dot+"UseLatestDescription", "UseLatestDescription",17179869184L));
					put(262144L,  new TableColumnInfo(space + RenderTableAlias+dot+"UseLatestR"+space, RenderTableAlias+dot+"UseLatestR","UseLatestR", 524288L));
					put(524288L,  new TableColumnInfo(space + RenderTableAlias+dot+"UseLatestDescriptionR"+" as "+"UseLatestDescriptionR"+space, RenderTableAlias+dot+"UseLatestDescriptionR", "UseLatestDescriptionR", 262144L));
					put(68719476736L,  new TableColumnInfo(space + RenderTableAlias+dot+"TemplateVersion"+space, RenderTableAlias+dot+"TemplateVersion", "TemplateVersion"));
					put(1048576L,  new TableColumnInfo(space + RenderTableAlias+dot+"TemplateVersionR"+space, RenderTableAlias+dot+"TemplateVersionR", "TemplateVersionR"));
					put(549755813888L,  new TableColumnInfo(space + RenderTableAlias+dot+"DomainName"+" as "+"DomainName"+space, RenderTableAlias+dot+"DomainName", "DomainName" ));
					put(2097152L,  new TableColumnInfo(space + RenderTableAlias+dot+"DomainNameR"+space, RenderTableAlias+dot+"DomainNameR", "DomainNameR"));
					put(4194304L,  new TableColumnInfo(space + RenderTableAlias+dot+"RenderMode"+space, RenderTableAlias+dot+"RenderMode", "RenderMode", 8388608L));
					put(8388608L,  new TableColumnInfo(space + RenderTableAlias+dot+"RenderModeDescription"+" as "+"RenderModeDescription"+space, RenderTableAlias+dot+"RenderModeDescription", "RenderModeDescription", 4194304L));
					put(16777216L,  new TableColumnInfo(space + RenderTableAlias+dot+"RenderAction"+space, RenderTableAlias+dot+"RenderAction", "RenderAction", 33554432L));
					// Unlike the other description columns, this one reads Description from the
					// joined PDB_SystemParameter row R18. The fragment therefore only resolves
					// when the key 33554432 join is in the query.
					put(33554432L,  new TableColumnInfo(space + RenderActionAlias+dot+"Description"+" as "+"RenderActionDescription"+space, RenderActionAlias+dot+"Description", "RenderActionDescription", 16777216L));
				    // Reason and every column after it use the three-argument form, with no
				    // partner bitmask.
				    put(131072L,  new TableColumnInfo(space + RenderTableAlias+dot+"Reason"+" as "+"Reason"+space, RenderTableAlias+dot+"Reason", "Reason"));
					// Result names need not match stored column names: CreatedDTG is returned as
					// RequestDTG, CreatedBy as UserRequesting and CreatedOn as OnComputer.
					put(67108864L,  new TableColumnInfo(space + RenderTableAlias+dot+"CreatedDTG"+" as "+"RequestDTG"+space, RenderTableAlias+dot+"CreatedDTG", "RequestDTG"));
					put(134217728L,  new TableColumnInfo(space + RenderTableAlias+dot+"RenderStartDTG"+" as "+"RenderStartDTG"+space, RenderTableAlias+dot+"RenderStartDTG", "RenderStartDTG"));
					put(274877906944L,  new TableColumnInfo(space + RenderTableAlias+dot+"RenderCompleteDTG"+" as "+"RenderCompleteDTG"+space, RenderTableAlias+dot+"RenderCompleteDTG", "RenderCompleteDTG"));
					put(2199023255552L,  new TableColumnInfo(space + RenderTableAlias+dot+"CreatedBy"+" as "+"UserRequesting"+space, RenderTableAlias+dot+"CreatedBy", "UserRequesting"));
					put(4398046511104L,  new TableColumnInfo(space + RenderTableAlias+dot+"CreatedOn"+" as "+"OnComputer"+space, RenderTableAlias+dot+"CreatedOn", "OnComputer"));
					// The keys 2^46 to 2^49 (ChannelSpecificInfo, CategoryNameR, SubCategoryNameR,
					// DocumentRendered) have no entry in renderTagInfo or renderParameterInfo.
					put(562949953421312L,  new TableColumnInfo(space + RenderTableAlias+dot+"ChannelSpecificInfo"+" as "+"ChannelSpecificInfo"+space, RenderTableAlias+dot+"ChannelSpecificInfo", "ChannelSpecificInfo"));
					put(70368744177664L,  new TableColumnInfo(space + RenderTableAlias+dot+"CategoryNameR"+" as "+"CategoryNameR"+space, RenderTableAlias+dot+"CategoryNameR", "CategoryNameR"));
					put(140737488355328L,  new TableColumnInfo(space + RenderTableAlias+dot+"SubCategoryNameR"+" as "+"SubCategoryNameR"+space, RenderTableAlias+dot+"SubCategoryNameR", "SubCategoryNameR"));
					put(281474976710656L,  new TableColumnInfo(space + RenderTableAlias+dot+"DocumentRendered"+" as "+"DocumentRendered"+space, RenderTableAlias+dot+"DocumentRendered", "DocumentRendered"));
					put(17592186044416L,  new TableColumnInfo(space + RenderTableAlias+dot+"TemplateType"+" as "+"TemplateType"+space, RenderTableAlias+dot+"TemplateType", "TemplateType"));
					put(35184372088832L,  new TableColumnInfo(space + RenderTableAlias+dot+"TemplateTypeDescription"+" as "+"TemplateTypeDescription"+space, RenderTableAlias+dot+"TemplateTypeDescription", "TemplateTypeDescription"));
				}};

				// The key here is the left join table column tag id
	public static Map<Long, String> renderLeftJoinTable = new HashMap<Long, String>()
			{
				private static final long serialVersionUID = 1L;
				{
					// The Category join does not compare the row key directly. It takes the
					// category row (SubCategory 0) whose Category matches the render row, by way of
					// the c1 subquery. Placeholders {2}, {3} and {4} all receive "Category", so
					// each maps to the same column name.
					put(16L, MessageFormat.format(" LEFT JOIN PDB_Category as {0} on ({0}.SubCategory = 0 and {0}.{2} in (select {4} from PDB_Category as c1 where c1.{2} = {1}.{3} )) ",CategoryTableAlias,RenderTableAlias,"Category","Category","Category"));
					// With its arguments filled in, this becomes " LEFT JOIN PDB_Category as SC on
					// (SC.Category = R.Category and SC.SubCategory = R.SubCategory and SC.Category
					// IS NOT NULL and SC.SubCategory IS NOT NULL) ".
					put(64L, MessageFormat.format(" LEFT JOIN PDB_Category as {0} on ({0}.{2} = {1}.{3} and {0}.{4} = {1}.{5} and {0}.{2}  IS NOT NULL and {0}.{4} IS NOT NULL) ",SubCatTableAlias,RenderTableAlias,"Category","Category","SubCategory","SubCategory"));
					// This expands to " LEFT JOIN PDB_SystemParameter as T6 on (T6.SPID = R.Media
					// and T6.SPTID= 4 )". It is keyed by the description column's bit, not the
					// value column's. MessageFormat prints the number in the default locale's
					// number format, so a value of 1000 or more could gain a grouping separator.
					// Every SPTID used here is below 1000.
					put(536870912L, MessageFormat.format(" LEFT JOIN PDB_SystemParameter as {0} on ({0}.{1} = {2}.{3} and {0}.{4}= {5} )",MediaAlias,SPID,RenderTableAlias,"Media",SPTID,4));
					// This is the same lookup with SPTID 4, but against MediaR under its own alias
					// R6. Both media joins can therefore appear in one query without an alias
					// clash.
					put(4096L, MessageFormat.format(" LEFT JOIN PDB_SystemParameter as {0} on ({0}.{1} = {2}.{3} and {0}.{4}= {5} )",MediaRenderAlias,SPID,RenderTableAlias,"MediaR",SPTID,4));
					// The render option pair uses SPTID 13, the channel pair 10 and the use-latest
					// pair 11. Each pair follows the template worked through for key 536870912.
					put(2147483648L, MessageFormat.format(" LEFT JOIN PDB_SystemParameter as {0} on ({0}.{1} = {2}.{3} and {0}.{4}= {5} )",RenderOptAlias,SPID,RenderTableAlias,"RenderOption",SPTID,13));
					put(16384L, MessageFormat.format(" LEFT JOIN PDB_SystemParameter as {0} on ({0}.{1} = {2}.{3} and {0}.{4}= {5} )",RenderOptRenderAlias,SPID,RenderTableAlias,"RenderOptionR",SPTID,13));
					put(8589934592L, MessageFormat.format(" LEFT JOIN PDB_SystemParameter as {0} on ({0}.{1} = {2}.{3} and {0}.{4}= {5} )",ChanelAlias,SPID,RenderTableAlias,"Channel",SPTID,10));
					put(65536L, MessageFormat.format(" LEFT JOIN PDB_SystemParameter as {0} on ({0}.{1} = {2}.{3} and {0}.{4}= {5} )",ChanelRenderAlias,SPID,RenderTableAlias,"ChannelR",SPTID,10));
					put(34359738368L, MessageFormat.format(" LEFT JOIN PDB_SystemParameter as {0} on ({0}.{1} = {2}.{3} and {0}.{4}= {5} )",UseLatestAlias,SPID,RenderTableAlias,"UseLatest",SPTID,11));
					put(524288L, MessageFormat.format(" LEFT JOIN PDB_SystemParameter as {0} on ({0}.{1} = {2}.{3} and {0}.{4}= {5} )",UseLatestRenderAlias,SPID,RenderTableAlias,"UseLatestR",SPTID,11));
					// Render mode (SPTID 7) and render action (SPTID 16) join only their plain
					// column, since renderColumnInfo has no R-suffixed version of either.
					put(8388608L, MessageFormat.format(" LEFT JOIN PDB_SystemParameter as {0} on ({0}.{1} = {2}.{3} and {0}.{4}= {5} )",RenderModeAlias,SPID,RenderTableAlias,"RenderMode",SPTID,7));
					put(33554432L, MessageFormat.format(" LEFT JOIN PDB_SystemParameter as {0} on ({0}.{1} = {2}.{3} and {0}.{4}= {5} )",RenderActionAlias,SPID,RenderTableAlias,"RenderAction",SPTID,16));

				}};

	/**
	 * This maps each template tag to a column key from renderColumnInfo. The boolean is true for
	 * all 39 entries except failedreason.
	 */
	public static Map<TplTagID, TableTagInfo> renderTagInfo = new HashMap<TplTagID, TableTagInfo>()
			{
				private static final long serialVersionUID = 1L;
				{
					put(TplTagID.templatename,new TableTagInfo(8L,true));
					put(TplTagID.category,new TableTagInfo(16L,true));
					put(TplTagID.categoryname,new TableTagInfo(32L,true));
					put(TplTagID.subcategory,new TableTagInfo(64L,true));
					put(TplTagID.subcategoryname,new TableTagInfo(128L,true));
					put(TplTagID.templateid,new TableTagInfo(137438953472L,true));	
					put(TplTagID.templateidr,new TableTagInfo(512L,true));
					put(TplTagID.classifier,new TableTagInfo(256L,true));	
					put(TplTagID.classifierr,new TableTagInfo(1024L,true));
					put(TplTagID.media,new TableTagInfo(268435456L,true));
					put(TplTagID.mediadescription,new TableTagInfo(536870912L,true));
					put(TplTagID.mediar,new TableTagInfo(2048L,true));
					put(TplTagID.mediadescriptionr,new TableTagInfo(4096L,true));
					put(TplTagID.renderoption,new TableTagInfo(1073741824L,true));
					put(TplTagID.renderoptiondescription,new TableTagInfo(2147483648L,true));
					put(TplTagID.renderoptionr,new TableTagInfo(8192L,true));
					put(TplTagID.renderoptiondescriptionr,new TableTagInfo(16384L,true));
					put(TplTagID.channel,new TableTagInfo(4294967296L,true));
					put(TplTagID.channeldescription,new TableTagInfo(8589934592L,true));
					put(TplTagID.channelr,new TableTagInfo(32768L,true));
					put(TplTagID.channeldescriptionr,new TableTagInfo(65536L,true));
					put(TplTagID.uselatest,new TableTagInfo(17179869184L,true));
					put(TplTagID.uselatestdescription,new TableTagInfo(34359738368L,true));
					put(TplTagID.templateversion,new TableTagInfo(68719476736L,true));
					put(TplTagID.templateversionr,new TableTagInfo(1048576L,true));
					put(TplTagID.domainname,new TableTagInfo(549755813888L,true));
					put(TplTagID.domainnamer,new TableTagInfo(2097152L,true));
					put(TplTagID.rendermode,new TableTagInfo(4194304L,true));
					put(TplTagID.rendermodedescription,new TableTagInfo(8388608L,true));
					put(TplTagID.renderaction,new TableTagInfo(16777216L,true));
					put(TplTagID.renderactiondescription,new TableTagInfo(33554432L,true));
					// This is the only entry with false. Its key 131072 is the Reason column.
					put(TplTagID.failedreason,new TableTagInfo(131072L,false));
					put(TplTagID.requestdtg,new TableTagInfo(67108864L,true));
					put(TplTagID.renderstartdtg,new TableTagInfo(134217728L,true));
					put(TplTagID.rendercompletedtg,new TableTagInfo(274877906944L,true));
					put(TplTagID.userrequesting,new TableTagInfo(2199023255552L,true));
					put(TplTagID.oncomputer,new TableTagInfo(4398046511104L,true));
					put(TplTagID.templatetype,new TableTagInfo(17592186044416L,true));
					put(TplTagID.templatetypedesc,new TableTagInfo(35184372088832L,true));
				}
			};


	/**
	 * This maps search keywords to a column key, a value type and a validation rule; every entry
	 * uses SubSet.Unknown. For value/description pairs only the value column is a keyword; media
	 * 268435456 has no matching mediadescription keyword.
	 */
	public static Map<TplKeyID,TableKeywordInfo> renderParameterInfo = new HashMap<TplKeyID, TableKeywordInfo>(){

		private static final long serialVersionUID = 1L;

		{
			// The searchresult, collation and subset keywords have key -1, which is not a key in
			// renderColumnInfo. new Long(-1) boxes that value explicitly.
			put(TplKeyID.searchresult,new TableKeywordInfo(new Long(-1), SearchConstants.ParamType.LONG, SearchConstants.ValidateParamType.Long_SearchResult,SubSet.Unknown));
			put(TplKeyID.collation,new TableKeywordInfo(new Long(-1), SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_Collation,SubSet.Unknown));
			put(TplKeyID.templatename,new TableKeywordInfo(8L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm,SubSet.Unknown));
			// Category is validated as INT. Subcategory and the three timestamp keywords below use
			// OBJECT with Object_ThreeForm instead.
			put(TplKeyID.category,new TableKeywordInfo(16L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm,SubSet.Unknown));
			put(TplKeyID.subcategory,new TableKeywordInfo(64L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm,SubSet.Unknown));
			put(TplKeyID.templateid,new TableKeywordInfo(137438953472L, SearchConstants.ParamType.UUID, SearchConstants.ValidateParamType.Uuid,SubSet.Unknown));	
			put(TplKeyID.templateidr,new TableKeywordInfo(512L, SearchConstants.ParamType.UUID, SearchConstants.ValidateParamType.Uuid,SubSet.Unknown));
			put(TplKeyID.classifier,new TableKeywordInfo(256L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm,SubSet.Unknown));	
			put(TplKeyID.classifierr,new TableKeywordInfo(1024L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm,SubSet.Unknown));
			put(TplKeyID.media,new TableKeywordInfo(268435456L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm,SubSet.Unknown));
			put(TplKeyID.mediar,new TableKeywordInfo(2048L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm,SubSet.Unknown));
			put(TplKeyID.renderoption,new TableKeywordInfo(1073741824L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm,SubSet.Unknown));
			put(TplKeyID.renderoptionr,new TableKeywordInfo(8192L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm,SubSet.Unknown));
			put(TplKeyID.channel,new TableKeywordInfo(4294967296L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm,SubSet.Unknown));
			put(TplKeyID.channelr,new TableKeywordInfo(32768L,  SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm,SubSet.Unknown));
			put(TplKeyID.uselatest,new TableKeywordInfo(17179869184L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm,SubSet.Unknown));
			// uselatestr is a keyword even though renderTagInfo has no tag for key 262144.
			put(TplKeyID.uselatestr,new TableKeywordInfo(262144L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm,SubSet.Unknown));
			put(TplKeyID.domainname,new TableKeywordInfo(549755813888L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm,SubSet.Unknown));
			put(TplKeyID.domainnamer,new TableKeywordInfo(2097152L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm,SubSet.Unknown));
			put(TplKeyID.rendermode,new TableKeywordInfo(4194304L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm,SubSet.Unknown));
			put(TplKeyID.renderaction,new TableKeywordInfo(16777216L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm,SubSet.Unknown));
			put(TplKeyID.failedreason,new TableKeywordInfo(131072L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm,SubSet.Unknown));
			put(TplKeyID.requestdtg,new TableKeywordInfo(67108864L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm,SubSet.Unknown));
			put(TplKeyID.rendercompletedtg,new TableKeywordInfo(274877906944L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm,SubSet.Unknown));
			put(TplKeyID.renderstartdtg,new TableKeywordInfo(134217728L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm,SubSet.Unknown));
			put(TplKeyID.userrequesting,new TableKeywordInfo(2199023255552L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm,SubSet.Unknown));
			put(TplKeyID.oncomputer,new TableKeywordInfo(4398046511104L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm,SubSet.Unknown));
			put(TplKeyID.templatetype,new TableKeywordInfo(17592186044416L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm,SubSet.Unknown));
			put(TplKeyID.templatetypedesc,new TableKeywordInfo(35184372088832L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm,SubSet.Unknown));
			put(TplKeyID.subset,new TableKeywordInfo(new Long(-1), SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_SubSet,SubSet.Unknown));
		}};
	/**
	 * This equals the OR of all 47 keys in renderColumnInfo plus bit 1, which is not a column key.
	 * The sum of 2^1 through 2^49 is 1125899906842622. The unused bits 2^40 and 2^43 are
	 * subtracted, leaving 1116004302192638, and adding 1 gives this value.
	 */
	public static long renderAllowedResultColumn = 1116004302192639L;
/* #END-NO-SONAR */
}
