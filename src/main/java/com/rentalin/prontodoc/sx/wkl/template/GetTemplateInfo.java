/*
 * Holds the lookup tables for building template searches over the template table aliased T.
 * gTableColumnInfo maps a single-bit long flag to a select expression and its result name.
 * gLeftJoinTable maps the flag of each description column to the LEFT JOIN that defines the alias
 * that column reads from, so choosing such a column also needs its join. Both maps are static and
 * shared, and their flags match the ones GetFailedTemplateInfo uses for the same columns.
 */
package com.rentalin.prontodoc.sx.wkl.template;

import com.rentalin.prontodoc.sx.enums.PDTemplateConstants.TableColumnInfo;
import com.rentalin.prontodoc.sx.enums.PDX_CHR;

import java.util.HashMap;

public class GetTemplateInfo {

    /**
     * Keys cover each power of two from 8 (2^3) to 140737488355328 (2^47), one column per bit, 45
     * entries in all. Keys are Long, so a lookup with an int such as get(8) finds nothing, because
     * Integer 8 does not equal Long 8.
     */
    public static HashMap<Long, TableColumnInfo> gTableColumnInfo = new HashMap<Long, TableColumnInfo>() {
        private static final long serialVersionUID = 1L;

        {
            put(8L, new TableColumnInfo("T.TemplateName ", "TemplateName"));
            put(16L, new TableColumnInfo("T.Category ", "Category"));
            put(32L, new TableColumnInfo("Cat.Name ", "CategoryName"));
            put(64L, new TableColumnInfo("T.SubCategory ", "SubCategory"));
            put(128L, new TableColumnInfo("Sub.Name ", "SubcategoryName"));
            put(256L, new TableColumnInfo("T.Classifier ", "Classifier"));
            put(512L, new TableColumnInfo("T.Active ", "Active"));
            put(1024L, new TableColumnInfo("PSAct.Description ", "ActiveDescription"));
            put(2048L, new TableColumnInfo("T.CreatedDTG ", "CreatedDTG"));
            put(4096L, new TableColumnInfo("T.CreatedBy ", "CreatedBy"));
            put(8192L, new TableColumnInfo("T.CreatedOn ", "CreatedOn"));
            put(16384L, new TableColumnInfo("T.ApprovalDTG ", "ApprovalDTG"));
            put(32768L, new TableColumnInfo("T.ApprovalBy ", "ApprovalBy"));
            put(65536L, new TableColumnInfo("T.ApprovalOn ", "ApprovalOn"));
            put(131072L, new TableColumnInfo("T.Reason ", "RejectedReason"));
            put(262144L, new TableColumnInfo("T.UpdatedDTG ", "UpdatedDTG"));
            put(524288L, new TableColumnInfo("T.UpdatedBy ", "UpdatedBy"));
            put(1048576L, new TableColumnInfo("T.UpdatedOn ", "UpdatedOn"));
            put(2097152L, new TableColumnInfo("T.OnEmbargoDTG ", "OnEmbargoDTG"));
            // OnEmbargo is computed rather than stored. A future OnEmbargoDTG, or one equal to now
            // on a row whose Active differs from chr_IsActive, yields chr_Embargo. A date at or
            // before now yields chr_EmbargoExpired, and a null date fails both comparisons and
            // reaches chr_NoEmbargo. For example, a date equal to now with Active equal to
            // chr_IsActive skips the first branch and gives chr_EmbargoExpired.
            put(4194304L,
                    new TableColumnInfo("Case    when (T.OnEmbargoDTG > getdate()) or ((T.OnEmbargoDTG = getdate()) and (T.active != "
                            + PDX_CHR.chr_IsActive + ")) then " + PDX_CHR.chr_Embargo + "\n"
                            + "   when T.OnEmbargoDTG <= getdate() then " + PDX_CHR.chr_EmbargoExpired + "\n"
                            + "   when T.OnEmbargoDTG is null then " + PDX_CHR.chr_NoEmbargo + "\n"
                            + "End ", "OnEmbargo"));
            put(8388608L, new TableColumnInfo("PSEmb.Description ", "OnEmbargoDescription"));
            // ExpiryDTG takes the highest bit, 2^47, even though it is listed out of order;
            // HashMap order plays no part.
            put(140737488355328L, new TableColumnInfo("T.ExpiryDTG ", "ExpiryDTG"));
            put(16777216L, new TableColumnInfo("T.Status ", "Status"));
            put(33554432L, new TableColumnInfo("PSSta.Description ", "StatusDescription"));
            put(67108864L, new TableColumnInfo("T.Deleted ", "Deleted"));
            put(134217728L, new TableColumnInfo("PSDel.Description ", "DeletedDescription"));
            put(268435456L, new TableColumnInfo("T.Media ", "Media"));
            put(536870912L, new TableColumnInfo("PSMed.Description ", "MediaDescription"));
            put(1073741824L, new TableColumnInfo("T.renderoption ", "RenderOption"));
            // Keys from 2^31 up exceed the int range, so these literals need the L suffix.
            put(2147483648L, new TableColumnInfo("PSRen.Description ", "RenderOptionDescription"));
            put(4294967296L, new TableColumnInfo("T.Channel ", "Channel"));
            put(8589934592L, new TableColumnInfo("PSChan.Description ", "ChannelDescription"));
            put(17179869184L, new TableColumnInfo("T.UseLatest ", "UseLatest"));
            put(34359738368L, new TableColumnInfo("PSUsl.Description ", "UseLatestDescription"));
            put(68719476736L, new TableColumnInfo("T.TemplateVersion ", "TemplateVersion"));
            put(137438953472L, new TableColumnInfo("T.TemplateId ", "TemplateID"));
            put(274877906944L, new TableColumnInfo("T.SupersededBy ", "SupersededBy"));
            put(549755813888L, new TableColumnInfo("T.DomainName ", "DomainName"));
            put(1099511627776L, new TableColumnInfo("T.RenderArgument ", "RenderArgument"));
            put(2199023255552L, new TableColumnInfo("T.DomainAlias ", "DomainAlias"));
            put(4398046511104L, new TableColumnInfo("T.PluginId ", "PluginID"));
            put(8796093022208L, new TableColumnInfo("T.PluginName ", "PluginName"));
            put(17592186044416L, new TableColumnInfo("T.TemplateType ", "TemplateType"));
            put(35184372088832L, new TableColumnInfo("PSTyp.Description ", "TemplateTypeDescription"));
            put(70368744177664L, new TableColumnInfo("T.RecordVersion ", "RecordVersion"));
        }
    };

    /**
     * Each key equals the bit of the column that reads the alias this join defines, for example
     * 1024 for PSAct.Description. A description column selected without its join would refer to an
     * alias that is not defined.
     */
    public static HashMap<Long, String> gLeftJoinTable = new HashMap<Long, String>() {
        public static final long serialVersionUID = 1L;
        {
            // Cat joins the row with SubCategory 0 to name the category itself, while Sub matches
            // both Category and SubCategory to name the subcategory.
            put(32L,
                    " LEFT JOIN PDB_Category as Cat on (T.Category = Cat.Category and Cat.SubCategory = 0) ");
            put(128L,
                    " LEFT JOIN PDB_Category as Sub on (T.Category = Sub.Category and T.SubCategory = Sub.SubCategory) ");
            // PDB_SystemParameter serves several lookups, told apart by SPTID: 3 for Active, 1 for
            // Status, 2 for Deleted, 4 for Media, 10 for Channel, 11 for UseLatest, 6 for
            // TemplateType, 13 for renderoption and 15 for the embargo state.
            put(1024L,
                    " LEFT JOIN PDB_SystemParameter as PSAct on (T.Active = PSAct.SPID and PSAct.SPTID = 3) ");
            put(33554432L,
                    " LEFT JOIN PDB_SystemParameter as PSSta on (T.Status = PSSta.SPID and PSSta.SPTID = 1) ");
            put(134217728L,
                    " LEFT JOIN PDB_SystemParameter as PSDel on (T.Deleted = PSDel.SPID and PSDel.SPTID = 2) ");
            put(536870912L,
                    " LEFT JOIN PDB_SystemParameter as PSMed on (T.Media = PSMed.SPID and PSMed.SPTID = 4) ");
            put(8589934592L,
                    " LEFT JOIN PDB_SystemParameter as PSChan on (T.Channel = PSChan.SPID and PSChan.SPTID = 10) ");
            put(34359738368L,
                    " LEFT JOIN PDB_SystemParameter as PSUsl on (T.UseLatest = PSUsl.SPID and PSUsl.SPTID = 11) ");
            put(35184372088832L,
                    " LEFT JOIN PDB_SystemParameter as PSTyp on (T.TemplateType = PSTyp.SPID and PSTyp.SPTID = 6) ");
            put(2147483648L,
                    " LEFT JOIN PDB_SystemParameter as PSRen on (T.renderoption = PSRen.SPID and PSRen.SPTID = 13) ");
            // This join repeats the OnEmbargo case expression but tests the null date first, and a
            // null date still gives chr_NoEmbargo as the column's expression does. A change to
            // either expression needs the same change in the other, or OnEmbargoDescription will
            // not describe the OnEmbargo value.
            put(8388608L,
                    " LEFT JOIN PDB_SystemParameter as PSEmb on  (Case when (T.OnEmbargoDTG is null ) then " + PDX_CHR.chr_NoEmbargo
                            + "\n" + "       when ((T.OnEmbargoDTG> getdate()) or ((T.OnEmbargoDTG = getdate()) and (active != "
                            + PDX_CHR.chr_IsActive + "))) then " + PDX_CHR.chr_Embargo + "\n"
                            + "       when (T.OnEmbargoDTG <= getdate()) then " + PDX_CHR.chr_EmbargoExpired + "  End ) = PSEmb.SPID and PSEmb.SPTID = "
                            + 15 + " ");
        }
    };
}
