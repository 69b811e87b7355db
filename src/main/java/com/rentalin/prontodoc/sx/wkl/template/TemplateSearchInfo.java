/*
 * Holds the template-search lookup tables: static maps that key SQL column expressions, left-join
 * clauses, tags and search keywords by power-of-two column bits, plus the state of one search. The
 * constructor hands the four static maps to the inherited SearchInfo fields, so every instance
 * reads the same tables. Tag and keyword entries reuse the keys of gTableColumnInfo, while
 * gLeftJoinTable is keyed by the bits of the name and description columns. Optional keyword values
 * sit in a per-instance map that is summarised as an int mask over TplKeyID ordinals. That mask,
 * the SubSet.One mask and the searchResult flags are worked out on first read and then kept, so
 * callers should finish setting parameters before reading them.
 */
package com.rentalin.prontodoc.sx.wkl.template;

import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.enums.PDX_CHR;
import com.rentalin.prontodoc.sx.enums.SearchConstants;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.enums.TplTagID;
import com.rentalin.prontodoc.sx.wkl.SearchInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TemplateSearchInfo extends SearchInfo {
    /**
     * Points the inherited lookup fields at the static maps themselves, not at copies, so every
     * instance shares the same four maps and any change made through one is seen by all. The
     * static initialisers have already filled the maps by the time any constructor runs.
     */
    public TemplateSearchInfo() {
        parameterInfo = gTableKeywordInfo;
        leftJoinTable = gLeftJoinTable;
        columnInfo = gTableColumnInfo;
        tagInfo = gTableTagInfo;
    }

    /**
     * Public and null until a caller assigns it; neither this field nor its accessors supply a
     * default list.
     */
    public List<Long> selectedKeywordMatchWithCol;

    public List<Long> getSelectedKeywordMatchWithCol() {
        return selectedKeywordMatchWithCol;
    }

    public void setSelectedKeywordMatchWithCol(List<Long> selectedKeywordMatchWithCol) {
        this.selectedKeywordMatchWithCol = selectedKeywordMatchWithCol;
    }

    private List<String> listTagName = null;

    /**
     * Creates the list on first read, so the getter never returns null; after setListTagName(null)
     * the next read builds a fresh empty list.
     */
    public List<String> getListTagName() {
        if (listTagName == null) listTagName = new ArrayList<String>();
        return listTagName;
    }

    public void setListTagName(List<String> listTagName) {
        this.listTagName = listTagName;
    }

    private List<String> listOrderType = null;

    /**
     * Same lazy creation as getListTagName, overriding the base accessor so callers always get a
     * usable list.
     */
    @Override
    public List<String> getListOrderType() {
        if (listOrderType == null) listOrderType = new ArrayList<String>();
        return listOrderType;
    }

    @Override
    public void setListOrderType(List<String> listOrderType) {
        this.listOrderType = listOrderType;
    }

    /**
     * Keys are single bits from 8 (2^3) to 140737488355328 (2^47), so a choice of columns fits in
     * one long as a sum of keys; keys from 2147483648 (2^31) up lie outside int and need the L
     * suffix. Each value pairs a VT-qualified SQL expression with a result alias. The optional
     * third argument is another key of this map: Active (512) and ActiveDescription (1024) name
     * each other, whereas Category (16) names CategoryName (32) and CategoryName names nothing.
     */
    public static HashMap<Long, PDTemplateConstants.TableColumnInfo> gTableColumnInfo = new HashMap<Long, PDTemplateConstants.TableColumnInfo>()
    {
        // Declared because the anonymous subclass inherits Serializable from HashMap; the
        // instance-initialiser block below fills the map once, when the class loads.
        private static final long serialVersionUID = 1L;
        {
            put(8L, new PDTemplateConstants.TableColumnInfo("VT.TemplateName ", "TemplateName"));
            put(16L, new PDTemplateConstants.TableColumnInfo("VT.Category ", "Category", 32L));
            put(32L, new PDTemplateConstants.TableColumnInfo("VT.CategoryName ", "CategoryName"));
            put(64L, new PDTemplateConstants.TableColumnInfo("VT.SubCategory ", "SubCategory", 128L));
            put(128L, new PDTemplateConstants.TableColumnInfo("VT.SubcategoryName ", "SubcategoryName"));
            put(256L, new PDTemplateConstants.TableColumnInfo("VT.Classifier ", "Classifier"));
            put(512L, new PDTemplateConstants.TableColumnInfo("VT.Active ", "Active", 1024L));
            put(1024L, new PDTemplateConstants.TableColumnInfo("VT.ActiveDescription ", "ActiveDescription", 512L));
            put(2048L, new PDTemplateConstants.TableColumnInfo("VT.CreatedDTG ", "CreatedDTG"));
            put(4096L, new PDTemplateConstants.TableColumnInfo("VT.CreatedBy ", "CreatedBy"));
            put(8192L, new PDTemplateConstants.TableColumnInfo("VT.CreatedOn ", "CreatedOn"));
            put(16384L, new PDTemplateConstants.TableColumnInfo("VT.ApprovalDTG ", "ApprovalDTG"));
            put(32768L, new PDTemplateConstants.TableColumnInfo("VT.ApprovalBy ", "ApprovalBy"));
            put(65536L, new PDTemplateConstants.TableColumnInfo("VT.ApprovalOn ", "ApprovalOn"));
            put(131072L, new PDTemplateConstants.TableColumnInfo("VT.Reason ", "RejectedReason"));
            put(262144L, new PDTemplateConstants.TableColumnInfo("VT.UpdatedDTG ", "UpdatedDTG"));
            put(524288L, new PDTemplateConstants.TableColumnInfo("VT.UpdatedBy ", "UpdatedBy"));
            put(1048576L, new PDTemplateConstants.TableColumnInfo("VT.UpdatedOn ", "UpdatedOn"));
            put(2097152L, new PDTemplateConstants.TableColumnInfo("VT.OnEmbargoDTG ", "OnEmbargoDTG"));

            // From here on the entries come in code and description pairs whose third arguments
            // point at each other, e.g. Status 16777216 (2^24) and StatusDescription 33554432
            // (2^25).
            put(4194304L, new PDTemplateConstants.TableColumnInfo("VT.OnEmbargo", "OnEmbargo", 8388608L));
            put(8388608L, new PDTemplateConstants.TableColumnInfo("VT.OnEmbargoDescription ", "OnEmbargoDescription", 4194304L));
            put(16777216L, new PDTemplateConstants.TableColumnInfo("VT.Status ", "Status", 33554432L));
            put(33554432L, new PDTemplateConstants.TableColumnInfo("VT.StatusDescription ", "StatusDescription", 16777216L));
            put(67108864L, new PDTemplateConstants.TableColumnInfo("VT.Deleted ", "Deleted", 134217728L));
            put(134217728L, new PDTemplateConstants.TableColumnInfo("VT.DeletedDescription ", "DeletedDescription", 67108864L));
            put(268435456L, new PDTemplateConstants.TableColumnInfo("VT.Media ", "Media", 536870912L));
            put(536870912L, new PDTemplateConstants.TableColumnInfo("VT.MediaDescription ", "MediaDescription", 268435456L));
            put(1073741824L, new PDTemplateConstants.TableColumnInfo("VT.renderoption ", "RenderOption", 2147483648L));
            put(2147483648L, new PDTemplateConstants.TableColumnInfo("VT.RenderOptionDescription ", "RenderOptionDescription", 1073741824L));
            put(4294967296L, new PDTemplateConstants.TableColumnInfo("VT.Channel ", "Channel", 8589934592L));
            put(8589934592L, new PDTemplateConstants.TableColumnInfo("VT.ChannelDescription ", "ChannelDescription", 4294967296L));
            put(17179869184L, new PDTemplateConstants.TableColumnInfo("VT.UseLatest ", "UseLatest", 34359738368L));
            put(34359738368L, new PDTemplateConstants.TableColumnInfo("VT.UseLatestDescription ", "UseLatestDescription", 17179869184L));

            // The remaining columns carry no partner key.
            put(68719476736L, new PDTemplateConstants.TableColumnInfo("VT.TemplateVersion ", "TemplateVersion"));
            put(137438953472L, new PDTemplateConstants.TableColumnInfo("VT.TemplateId ", "TemplateID"));
            put(274877906944L, new PDTemplateConstants.TableColumnInfo("VT.SupersededBy ", "SupersededBy"));
            put(549755813888L, new PDTemplateConstants.TableColumnInfo("VT.DomainName ", "DomainName"));
            put(1099511627776L, new PDTemplateConstants.TableColumnInfo("VT.RenderArgument ", "RenderArgument"));
            put(2199023255552L, new PDTemplateConstants.TableColumnInfo("VT.DomainAlias ", "DomainAlias"));
            put(4398046511104L, new PDTemplateConstants.TableColumnInfo("VT.PluginId ", "PluginID"));
            put(8796093022208L, new PDTemplateConstants.TableColumnInfo("VT.PluginName ", "PluginName"));
            put(17592186044416L, new PDTemplateConstants.TableColumnInfo("VT.TemplateType ", "TemplateType", 35184372088832L));
            put(35184372088832L, new PDTemplateConstants.TableColumnInfo("VT.TemplateTypeDescription ", "TemplateTypeDescription", 17592186044416L));
            put(70368744177664L, new PDTemplateConstants.TableColumnInfo("VT.RecordVersion ", "RecordVersion"));
            put(140737488355328L, new PDTemplateConstants.TableColumnInfo("VT.ExpiryDTG ", "ExpiryDTG"));
        }};

    /**
     * Keyed by the bits of the name and description columns, e.g. CategoryName 32 and
     * ActiveDescription 1024. Each value is a LEFT JOIN fragment with leading and trailing spaces,
     * so fragments can be appended one after another without extra separators.
     */
    public static HashMap<Long, String> gLeftJoinTable = new HashMap<Long, String>()
    {
        private static final long serialVersionUID = 1L;
        {
            // The category join takes the row whose SubCategory is 0, while the subcategory join
            // matches both Category and SubCategory.
            put(32L, " LEFT JOIN PDB_Category as Cat on (T.Category = Cat.Category and Cat.SubCategory = 0) ");
            put(128L, " LEFT JOIN PDB_Category as Sub on (T.Category = Sub.Category and T.SubCategory = Sub.SubCategory) ");
            // Each PDB_SystemParameter join selects its list by a fixed SPTID: 3 for Active, 1
            // Status, 2 Deleted, 4 Media, 10 Channel, 11 UseLatest, 6 TemplateType, 13
            // RenderOption and 15 for the embargo join. The same table can be joined several times
            // in one query only because every clause has its own alias.
            put(1024L, " LEFT JOIN PDB_SystemParameter as PSAct on (T.Active = PSAct.SPID and PSAct.SPTID = 3) ");
            put(33554432L, " LEFT JOIN PDB_SystemParameter as PSSta on (T.Status = PSSta.SPID and PSSta.SPTID = 1) ");
            put(134217728L, " LEFT JOIN PDB_SystemParameter as PSDel on (T.Deleted = PSDel.SPID and PSDel.SPTID = 2) ");
            put(536870912L, " LEFT JOIN PDB_SystemParameter as PSMed on (T.Media = PSMed.SPID and PSMed.SPTID = 4) ");
            put(8589934592L, " LEFT JOIN PDB_SystemParameter as PSChan on (T.Channel = PSChan.SPID and PSChan.SPTID = 10) ");
            put(34359738368L, " LEFT JOIN PDB_SystemParameter as PSUsl on (T.UseLatest = PSUsl.SPID and PSUsl.SPTID = 11) ");
            put(35184372088832L, " LEFT JOIN PDB_SystemParameter as PSTyp on (T.TemplateType = PSTyp.SPID and PSTyp.SPTID = 6) ");
            put(2147483648L, " LEFT JOIN PDB_SystemParameter as PSRen on (T.renderoption = PSRen.SPID and PSRen.SPTID = 13) ");
            // The join value is computed from OnEmbargoDTG against getdate(): null gives
            // chr_NoEmbargo, a future date gives chr_Embargo and a past date gives
            // chr_EmbargoExpired. CASE takes the first true branch, so a date equal to now gives
            // chr_Embargo only when active differs from chr_IsActive; otherwise it falls through
            // to the <= branch and counts as expired.
            put(8388608L, " LEFT JOIN PDB_SystemParameter as PSEmb on  (Case when (T.OnEmbargoDTG is null ) then " + PDX_CHR.chr_NoEmbargo + "\n" +
"       when ((T.OnEmbargoDTG> getdate()) or ((T.OnEmbargoDTG = getdate()) and (active != " + PDX_CHR.chr_IsActive + "))) then " + PDX_CHR.chr_Embargo + "\n" +
"       when (T.OnEmbargoDTG <= getdate()) then " + PDX_CHR.chr_EmbargoExpired +
"  End ) = PSEmb.SPID and PSEmb.SPTID = " + 15 +
" ");
        }
    };
    /**
     * Maps each TplTagID to the same bit its column has in gTableColumnInfo, one tag for each
     * column key. The first flag is false only for rejectedreason, renderargument and domainalias.
     * The second flag is true exactly for the columns whose gTableColumnInfo entry carries a
     * partner key, such as category, active and statusdescription, and false elsewhere.
     */
    public static HashMap<TplTagID, PDTemplateConstants.TableTagInfo> gTableTagInfo = new HashMap<TplTagID, PDTemplateConstants.TableTagInfo>()
    {
        private static final long serialVersionUID = 1L;
        {
            put(TplTagID.templatename, new PDTemplateConstants.TableTagInfo(8L, true, false));
            put(TplTagID.category, new PDTemplateConstants.TableTagInfo(16L, true, true));
            put(TplTagID.categoryname, new PDTemplateConstants.TableTagInfo(32L, true, false));
            put(TplTagID.subcategory, new PDTemplateConstants.TableTagInfo(64L, true, true));
            put(TplTagID.subcategoryname, new PDTemplateConstants.TableTagInfo(128L, true, false));
            put(TplTagID.classifier, new PDTemplateConstants.TableTagInfo(256L, true, false));
            put(TplTagID.active, new PDTemplateConstants.TableTagInfo(512L, true, true));
            put(TplTagID.activedescription, new PDTemplateConstants.TableTagInfo(1024L, true, true));
            put(TplTagID.createddtg, new PDTemplateConstants.TableTagInfo(2048L, true, false));
            put(TplTagID.createdby, new PDTemplateConstants.TableTagInfo(4096L, true, false));
            put(TplTagID.createdon, new PDTemplateConstants.TableTagInfo(8192L, true, false));
            put(TplTagID.approvaldtg, new PDTemplateConstants.TableTagInfo(16384L, true, false));
            put(TplTagID.approvalby, new PDTemplateConstants.TableTagInfo(32768L, true, false));
            put(TplTagID.approvalon, new PDTemplateConstants.TableTagInfo(65536L, true, false));
            put(TplTagID.rejectedreason, new PDTemplateConstants.TableTagInfo(131072L, false, false));
            put(TplTagID.updateddtg, new PDTemplateConstants.TableTagInfo(262144L, true, false));
            put(TplTagID.updatedby, new PDTemplateConstants.TableTagInfo(524288L, true, false));
            put(TplTagID.updatedon, new PDTemplateConstants.TableTagInfo(1048576L, true, false));
            put(TplTagID.onembargodtg, new PDTemplateConstants.TableTagInfo(2097152L, true, false));
            put(TplTagID.onembargo, new PDTemplateConstants.TableTagInfo(4194304L, true, true));
            put(TplTagID.onembargodescripiton, new PDTemplateConstants.TableTagInfo(8388608L, true, true));
            put(TplTagID.status, new PDTemplateConstants.TableTagInfo(16777216L, true, true));
            put(TplTagID.statusdescription, new PDTemplateConstants.TableTagInfo(33554432L, true, true));
            put(TplTagID.deleted, new PDTemplateConstants.TableTagInfo(67108864L, true, true));
            put(TplTagID.deleteddescription, new PDTemplateConstants.TableTagInfo(134217728L, true, true));
            put(TplTagID.media, new PDTemplateConstants.TableTagInfo(268435456L, true, true));
            put(TplTagID.mediadescription, new PDTemplateConstants.TableTagInfo(536870912L, true, true));
            put(TplTagID.renderoption, new PDTemplateConstants.TableTagInfo(1073741824L, true, true));
            put(TplTagID.renderoptiondescription, new PDTemplateConstants.TableTagInfo(2147483648L, true, true));
            put(TplTagID.channel, new PDTemplateConstants.TableTagInfo(4294967296L, true, true));
            put(TplTagID.channeldescription, new PDTemplateConstants.TableTagInfo(8589934592L, true, true));
            put(TplTagID.templateversion, new PDTemplateConstants.TableTagInfo(68719476736L, true, false));
            put(TplTagID.uselatest, new PDTemplateConstants.TableTagInfo(17179869184L, true, true));
            put(TplTagID.uselatestdescription, new PDTemplateConstants.TableTagInfo(34359738368L, true, true));
            put(TplTagID.templateid, new PDTemplateConstants.TableTagInfo(137438953472L, true, false));
            put(TplTagID.supersededby, new PDTemplateConstants.TableTagInfo(274877906944L, true, false));
            put(TplTagID.domainname, new PDTemplateConstants.TableTagInfo(549755813888L, true, false));
            put(TplTagID.renderargument, new PDTemplateConstants.TableTagInfo(1099511627776L, false, false));
            put(TplTagID.domainalias, new PDTemplateConstants.TableTagInfo(2199023255552L, false, false));
            put(TplTagID.pluginid, new PDTemplateConstants.TableTagInfo(4398046511104L, true, false));
            put(TplTagID.pluginname, new PDTemplateConstants.TableTagInfo(8796093022208L, true, false));
            put(TplTagID.templatetype, new PDTemplateConstants.TableTagInfo(17592186044416L, true, true));
            put(TplTagID.templatetpedescription, new PDTemplateConstants.TableTagInfo(35184372088832L, true, true));
            put(TplTagID.recordversion, new PDTemplateConstants.TableTagInfo(70368744177664L, true, false));
            put(TplTagID.expirydtg, new PDTemplateConstants.TableTagInfo(140737488355328L, true, false));
        }
    };
    /**
     * Keyword bits reuse column keys, so TplKeyID.status refers to column 16777216 (VT.Status).
     * Negative bits mark keywords with no column: -1 for searchresult, collation and subset, and
     * -2 for dtgguard. The keys include code columns such as active and status but none of the
     * name or description columns. The last argument sorts each keyword into SubSet.One,
     * SubSet.Two or SubSet.Unknown, which getMaskNumberOfSet reads.
     */
    public static HashMap<TplKeyID, PDTemplateConstants.TableKeywordInfo> gTableKeywordInfo = new HashMap<TplKeyID, PDTemplateConstants.TableKeywordInfo>()
    {
        private static final long serialVersionUID = 1L;
        {
            put(TplKeyID.searchresult, new PDTemplateConstants.TableKeywordInfo(-1L, SearchConstants.ParamType.LONG, SearchConstants.ValidateParamType.Long_SearchResult, PDTemplateConstants.SubSet.Unknown));
            put(TplKeyID.collation, new PDTemplateConstants.TableKeywordInfo(-1L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_Collation, PDTemplateConstants.SubSet.Unknown));
            put(TplKeyID.templatename, new PDTemplateConstants.TableKeywordInfo(8L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.category, new PDTemplateConstants.TableKeywordInfo(16L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.subcategory, new PDTemplateConstants.TableKeywordInfo(64L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.classifier, new PDTemplateConstants.TableKeywordInfo(256L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.active, new PDTemplateConstants.TableKeywordInfo(512L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm, PDTemplateConstants.SubSet.Two));
            put(TplKeyID.createddtg, new PDTemplateConstants.TableKeywordInfo(2048L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.createdby, new PDTemplateConstants.TableKeywordInfo(4096L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.createdon, new PDTemplateConstants.TableKeywordInfo(8192L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.approvaldtg, new PDTemplateConstants.TableKeywordInfo(16384L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.approvalby, new PDTemplateConstants.TableKeywordInfo(32768L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.approvalon, new PDTemplateConstants.TableKeywordInfo(65536L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.updateddtg, new PDTemplateConstants.TableKeywordInfo(262144L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.updatedby, new PDTemplateConstants.TableKeywordInfo(524288L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.updatedon, new PDTemplateConstants.TableKeywordInfo(1048576L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.onembargodtg, new PDTemplateConstants.TableKeywordInfo(2097152L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm, PDTemplateConstants.SubSet.Two));
            put(TplKeyID.onembargo, new PDTemplateConstants.TableKeywordInfo(4194304L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_OnEmbargo, PDTemplateConstants.SubSet.Two));
            put(TplKeyID.status, new PDTemplateConstants.TableKeywordInfo(16777216L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm, PDTemplateConstants.SubSet.Two));
            put(TplKeyID.deleted, new PDTemplateConstants.TableKeywordInfo(67108864L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm, PDTemplateConstants.SubSet.Two));
            put(TplKeyID.media, new PDTemplateConstants.TableKeywordInfo(268435456L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.renderoption, new PDTemplateConstants.TableKeywordInfo(1073741824L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.channel, new PDTemplateConstants.TableKeywordInfo(4294967296L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm, PDTemplateConstants.SubSet.One));
            put(TplKeyID.uselatest, new PDTemplateConstants.TableKeywordInfo(17179869184L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm, PDTemplateConstants.SubSet.Two));
            put(TplKeyID.templateversion, new PDTemplateConstants.TableKeywordInfo(68719476736L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm, PDTemplateConstants.SubSet.Two));
            put(TplKeyID.domainname, new PDTemplateConstants.TableKeywordInfo(549755813888L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_ThreeForm, PDTemplateConstants.SubSet.Two));
            put(TplKeyID.expirydtg, new PDTemplateConstants.TableKeywordInfo(140737488355328L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm, PDTemplateConstants.SubSet.Two));
            put(TplKeyID.dtgguard, new PDTemplateConstants.TableKeywordInfo(-2L, SearchConstants.ParamType.OBJECT, SearchConstants.ValidateParamType.Object_ThreeForm, PDTemplateConstants.SubSet.Two));
            put(TplKeyID.templatetype, new PDTemplateConstants.TableKeywordInfo(17592186044416L, SearchConstants.ParamType.INT, SearchConstants.ValidateParamType.Int_ThreeForm, PDTemplateConstants.SubSet.Two));
            put(TplKeyID.subset, new PDTemplateConstants.TableKeywordInfo(-1L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_SubSet, PDTemplateConstants.SubSet.Unknown));
            put(TplKeyID.rejectedreason, new PDTemplateConstants.TableKeywordInfo(131072L, SearchConstants.ParamType.STRING, SearchConstants.ValidateParamType.String_Collation, PDTemplateConstants.SubSet.Unknown));
        }
    };
    /**
     * Cached SubSet.One mask. Here 0 also means not yet computed, so a set whose mask is 0 is
     * rebuilt on every read.
     */
    private int maskNumberOfSet1 = 0;


    /**
     * Cached optional-keyword mask, with the same 0 convention as maskNumberOfSet1.
     */
    private int maskNumberOfKeyword = 0;

    /**
     * Values of the optional keywords for this search, at most one per TplKeyID; it feeds
     * getOptionalKeys, getOptionanParam and the keyword mask.
     */
    private Map<TplKeyID, Object> optionalParams = new HashMap<TplKeyID, Object>();

    @Override
    public int getMaskNumberOfSetOne() {
        if (maskNumberOfSet1 == 0) maskNumberOfSet1 = getMaskNumberOfSet(PDTemplateConstants.SubSet.One);
        return maskNumberOfSet1;
    }

    public int getSubMaskNumberOfKeyword() {
		// Kept after the first non-zero result: keywords added with setOptionalParam after that
		// read do not change the returned mask, so all optional parameters must be set before the
		// first call.
		if (maskNumberOfKeyword == 0) maskNumberOfKeyword = getOptionalArgumentMask();
        return maskNumberOfKeyword;
    }

	/**
	 * Public field with overriding accessors; it stays 0 until a caller sets it, and nothing in
	 * this class derives it.
	 */
	public long collationMaskNumber;


    @Override
    public long getCollationMaskNumber() {
		return collationMaskNumber;
	}

	@Override
	public void setCollationMaskNumber(long collationMaskNumber) {
		this.collationMaskNumber = collationMaskNumber;
	}

	/**
	 * Both subset parts start null and are only assigned from outside; this class never derives
	 * them.
	 */
	public List<Integer> subSetPart1;

	@Override
	public List<Integer> getSubSetPart1() {
		return subSetPart1;
	}

	@Override
	public void setSubSetPart1(List<Integer> subSetPart1) {
		this.subSetPart1 = subSetPart1;
	}

	public String subSetPart2;

	@Override
	public String getSubSetPart2() {
		return subSetPart2;
	}

	@Override
	public void setSubSetPart2(String subSetPart2) {
		this.subSetPart2 = subSetPart2;
	}

	private boolean isRecordCountOnly = false;

	public boolean getIsRecordCountOnly() {
		// Latches: once a read sees bit 2 set in the inherited searchResult, later reads return
		// true even if searchResult loses that bit. For searchResult 6 (binary 110) this and
		// getIsGroupCountOnly both return true; for 1 both return false.
		if(!isRecordCountOnly) isRecordCountOnly = (searchResult & 2L) == 2L;
		return isRecordCountOnly;
	} 
	
	private boolean isGroupCountOnly = false;
	
	public boolean getIsGroupCountOnly() {
		// Same latch as getIsRecordCountOnly, here testing bit 4.
		if(!isGroupCountOnly) isGroupCountOnly = (searchResult & 4L) == 4L;
		return isGroupCountOnly;
	}
	
	public void setOptionalParam(TplKeyID key, Object value)
	{
		// Both branches call put, so the call adds the key or replaces its earlier value; it does
		// not reset the cached keyword mask.
		if(optionalParams.containsKey(key)) optionalParams.put(key, value);
		else optionalParams.put(key, value);
	}
	
	public Object getOptionanParam(TplKeyID key)
	{
		// A missing key is reported only through a printed stack trace, and nothing reaches the
		// caller. The method then returns the map's null for that key, so callers must handle
		// null; a key stored with a null value passes the check and also returns null.
		if(optionalParams.containsKey(key) == false) try {
			throw new Exception(String.format("0x0704000100000001",key.toString()));
		
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return optionalParams.get(key);
	}
	
	public Set<TplKeyID> getOptionalKeys()
	{
		// Returns HashMap's live key view: keys added later show up in it, and removing a key
		// through it also removes that key's value from optionalParams.
		return optionalParams.keySet();
	}
	
	/**
	 * Public, static and non-final, so a single value is shared by all instances and any caller
	 * can reassign it.
	 */
	public static long MaskNumberOfLeftJoin = 35230182278384L;
	

	// Each cached optional keyword contributes the bit of its ordinal.
	private int getOptionalArgumentMask()
	{
		// An empty map gives 0, which getSubMaskNumberOfKeyword reads as not computed. For
		// example, keys with ordinals 0 and 3 give 1 + 8 = 9. Each key appears only once in the
		// map, so no bit is added twice. The int sum yields distinct bits only for ordinals 0 to
		// 30.
		int mask =0;
		for(Map.Entry<TplKeyID, Object> entry : optionalParams.entrySet())
		{
			int key = entry.getKey().ordinal();
			mask += (int) Math.pow(2, key);
		}
		return mask;
	}
	/**
	 * Sums 2^ordinal over every keyword in gTableKeywordInfo whose SubSet equals setType. If only
	 * the keys with ordinals 2 and 5 were SubSet.One, the result would be 4 + 32 = 36. Addition
	 * does not depend on order, so HashMap's unspecified iteration order leaves the result
	 * unchanged.
	 */
	private int getMaskNumberOfSet(PDTemplateConstants.SubSet setType)
	{
		int mask = 0;
		for(java.util.Map.Entry<TplKeyID, PDTemplateConstants.TableKeywordInfo> item :  gTableKeywordInfo.entrySet())
		{
			// Fetches the value by key instead of using item.getValue(); entries whose value is
			// null are skipped.
			PDTemplateConstants.TableKeywordInfo keywordInfo = gTableKeywordInfo.get(item.getKey());
			if(keywordInfo == null) continue;
			if(setType.equals(keywordInfo.getSubSetClassification()))
			{
				int key = item.getKey().ordinal();
				// The compound assignment narrows the double sum back to int, so, as in
				// getOptionalArgumentMask, only ordinals below 31 contribute a distinct bit.
				mask += Math.pow(2,key);
			}
		}
		return mask;
	}
}
