/*
 * Gathers constants for the search layer: a ParamType enum naming parameter kinds, a
 * ColumnReturnName class of string labels for returned columns, and a ValidateParamType enum. The
 * string fields are compile-time constants, so the compiler copies their values into each class
 * that uses them. Changing one means recompiling those callers too.
 */
package com.rentalin.prontodoc.sx.enums;

/**
 * This interface is used to hold search constants.
 */
public interface SearchConstants {
    /**
     * Parameter Type
     */
    public enum ParamType {
        /**
         * Values can be compared with == or used in a switch. ordinal() follows declaration order,
         * so STRING is 0 and UUID is 4; reordering the constants changes what ordinal() and
         * compareTo return.
         */
        STRING, LONG, OBJECT, INT, UUID
    }

    /**
     * A class nested in an interface is implicitly public and static, so it is reached as
     * SearchConstants.ColumnReturnName with no outer instance. Apart from the fields noted below,
     * each constant's value equals its own name.
     */
    public class ColumnReturnName {
        /**
         * The value is the string RecountCount, which differs from the field name, so any code or
         * data matching on the label must use that exact text.
         */
        public static final String RecordCount = "RecountCount";
        public static final String TemplateName = "TemplateName";
        public static final String Category = "Category";
        public static final String CategoryName = "CategoryName";
        public static final String SubCategory = "SubCategory";
        public static final String SubCategoryName = "SubCategoryName";
        public static final String Classifier = "Classifier";
        // Status
        public static final String Active = "Active";
        public static final String ActiveDescription = "ActiveDescription";
        public static final String CreatedDTG = "CreatedDTG";
        public static final String CreatedBy = "CreatedBy";
        public static final String CreatedOn = "CreatedOn";

        public static final String ApprovalDTG = "ApprovalDTG";
        public static final String ApprovalBy = "ApprovalBy";
        public static final String ApprovalOn = "ApprovalOn";
        /**
         * The value is Reason, the same string as FailedReason further down. The two constants are
         * therefore equal, and a map keyed by these labels cannot hold both at once.
         */
        public static final String RejectedReason = "Reason";

        public static final String UpdatedDTG = "UpdatedDTG";
        public static final String UpdatedBy = "UpdatedBy";
        public static final String UpdatedOn = "UpdatedOn";

        public static final String OnEmbargoDTG = "OnEmbargoDTG";
        public static final String OnEmbargo = "OnEmbargo";
        public static final String OnEmbargoDescription = "OnEmbargoDescription";

        public static final String Status = "Status";
        public static final String StatusDescription = "StatusDescription";

        public static final String Deleted = "Deleted";
        public static final String DeletedDescription = "DeletedDescription";

        // Brand Info
        public static final String Media = "Media";
        public static final String MediaDescription = "MediaDescription";

        public static final String RenderOption = "RenderOption";
        public static final String RenderOptionDescription = "RenderOptionDescription";

        public static final String Channel = "Channel";
        public static final String ChannelDescription = "ChannelDescription";

        public static final String UseLatest = "UseLatest";
        public static final String UseLatestDescription = "UseLatestDescription";

        public static final String TemplateVersion = "TemplateVersion";
        public static final String TemplateID = "TemplateID";
        public static final String SupersededBy = "SupersededBy";
        public static final String DomainName = "DomainName";
        public static final String RenderArgument = "RenderArgument";
        public static final String DomainAlias = "DomainAlias";
        public static final String PluginID = "PluginID";
        public static final String PluginName = "PluginName";

        // Template type
        public static final String TemplateType = "TemplateType";
        public static final String TemplateTypeDescription = "TemplateTypeDescription";

        public static final String RecordVersion = "RecordVersion";

        // Template Relationship
        public static final String TemplateIDR = "TemplateIDR";
        public static final String ClassifierR = "ClassifierR";

        public static final String MediaR = "MediaR";
        public static final String MediaDescriptionR = "MediaDescriptionR";

        public static final String RenderOptionR = "RenderOptionR";
        public static final String RenderOptionDescriptionR = "RenderOptionDescriptionR";

        public static final String ChannelR = "ChannelR";
        public static final String ChannelDescriptionR = "ChannelDescriptionR";

        public static final String UseLatestR = "UseLatestR";
        public static final String UseLatestDescriptionR = "UseLatestDescriptionR";

        public static final String TemplateVersionR = "TemplateVersionR";
        public static final String DomainNameR = "DomainNameR";

        // Render History
        public static final String RenderMode = "RenderMode";
        public static final String RenderModeDescription = "RenderModeDescription";

        public static final String RenderAction = "RenderAction";
        public static final String RenderActionDescription = "RenderActionDescription";

        /**
         * Equal to RejectedReason, since both hold Reason; a lookup by either label finds the same
         * column.
         */
        public static final String FailedReason = "Reason";
        public static final String RequestDTG = "RequestDTG";
        public static final String RenderStartDTG = "RenderStartDTG";
        public static final String RenderCompleteDTG = "RenderCompleteDTG";

        public static final String UserRequesting = "UserRequesting";
        public static final String OnComputer = "OnComputer";

        public static final String CatClassifier = "CatClassifier";
        public static final String SubCatClassifier = "SubCatClassifier";
        public static final String ActiveTemplate = "ActiveTemplate";
        public static final String RetiredTemplate = "RetiredTemplate";
        public static final String DeletedTemplate = "DeletedTemplate";

        public static final String InActiveTemplate = "InActiveTemplate";
        public static final String OnEmbargoTemplate = "OnEmbargoTemplate";

        public static final String CategoryNameR = "CategoryNameR";
        public static final String SubCategoryNameR = "SubCategoryNameR";

        public static final String DocumentRendered = "DocumentRendered";
        public static final String ChannelSpecificInfo = "ChannelSpecificInfo";

    }

    /**
     * Validate Procedure Parameter type
     */
    public enum ValidateParamType {
        /**
         * As with ParamType, ordinal() follows this declaration order, running from
         * Long_SearchResult at 0 to Uuid at 7.
         */
        Long_SearchResult, String_Collation, String_ThreeForm, String_SubSet, Object_ThreeForm, Int_ThreeForm,
        Int_OnEmbargo, Uuid
    }

}
