/*
 * Defines integer result codes for template operations: positive values mark a successful outcome
 * and negative values a failure, so a caller can test the sign before matching a specific code.
 * Every value is distinct and none is zero. As compile-time constants they are copied into callers
 * when compiled.
 */
package com.rentalin.prontodoc.sx.enums;

/**
 * Template Biz Values.
 */
public interface TemplateBiz {

    /**
     * Success codes run from 1 to 6 with no gaps.
     */
    public static final int SucceedReject = 1;

    public static final int SucceedOnEmbargo = 2;

    public static final int SucceedReOnEmbargo = 3;

    public static final int SucceedActive = 4;

    public static final int SucceedReActive = 5;

    public static final int SucceedRetire = 6;

    /**
     * Error codes run from -1 down to -21 with no gaps, so 0 or any value below -21 matches no
     * constant.
     */
    public static final int ErrorRejectTemplate = -1;

    public static final int ErrorException = -2;

    public static final int ErrorRejectApi = -3;

    public static final int ErrorCateSub = -4;

    public static final int ErrorDTGGuardRejectEarlier = -5;

    public static final int ErrorTemplateNotFound = -6;

    public static final int ErrorTemplateState = -7;

    public static final int ErrorMissingMedia = -8;

    public static final int ErrorMissingRenderOption = -9;

    public static final int ErrorMissingChannel = -10;

    public static final int ErrorMissingUseLatest = -11;

    public static final int ErrorMissingCategoryID = -12;

    public static final int ErrorMissingSubCategoryID = -13;

    public static final int ErrorTemplateActiveNoEmbargo = -14;

    public static final int ErrorOnEmbargoTemplate = -15;

    public static final int ErrorReOnEmbargoTemplate = -16;

    public static final int ErrorRecordVersion = -17;

    public static final int ErrorRetireTemplates = -18;

    public static final int ErrorActiveTemplate = -19;

    public static final int ErrorInsertUpdateTemplateVersionHistory = -20;

    public static final int ErrorInvalidTemplateType = -21;

}
