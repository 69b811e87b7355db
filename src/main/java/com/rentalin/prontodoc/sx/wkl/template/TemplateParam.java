/*
 * Holds integer result codes for template state operations: positive values report success and
 * negative values report errors.
 */
package com.rentalin.prontodoc.sx.wkl.template;

public class TemplateParam {

	
/**
  * Success message codes
  */
	public static final int SucceedReject 				= 1;
	/**
	 * Success codes run 1 to 6 without gaps, and zero belongs to neither group, so the sign alone
	 * separates success from error.
	 */
	public static final int SucceedOnEmbargo 			= 2;
	public static final int SucceedReOnEmbargo			= 3;               // Template is re-under embargo
	public static final int SucceedActive				= 4;                  // Template is moved to the active state
	public static final int SucceedReActive				= 5;
	public static final int SucceedRetire              	= 6;                     // Template is moved to the retired state

	/**
	 * Error message codes
	 */
	public static final int ErrorRejectTemplate 				= -1;
	/**
	 * Error codes step down one at a time from -1 to -23, each value used once.
	 */
	public static final int ErrorException 						= -2;
	public static final int ErrorRejectApi 						= -3;
	public static final int ErrorCatNotFound 					= -4;
	public static final int ErrorSubCatNotFound 				= -5;
	public static final int ErrorCatSubInvalid 					= -6;	
	public static final int ErrorDTGGuardRejectEarlier 			= -7;
	public static final int ErrorTemplateNotFound         		= -8;
	public static final int ErrorTemplateState     		   		= -9;
	public static final int ErrorMissingMedia    				= -10;
	public static final int ErrorMissingRenderOption			= -11;
	public static final int ErrorMissingChannel                 = -12;	
	public static final int ErrorMissingUseLatest               = -13;	
	public static final int ErrorMissingCategoryID				= -14;
	public static final int ErrorMissingSubCategoryID			= -15;
	public static final int ErrorTemplateActiveNoEmbargo        = -16;
	public static final int ErrorOnEmbargoTemplate              = -17;
	public static final int ErrorReOnEmbargoTemplate            = -18;	
	public static final int ErrorRecordVersion          		= -19;
	public static final int ErrorRetireTemplates        		= -20;	
	public static final int ErrorActiveTemplate           	 	= -21;	
	
	/**
	 * These two continue the same sequence after the blank line, so no error code below -23 is
	 * taken.
	 */
	public static final int ErrorInsertUpdateTemplateVersionHistory= -22;
	public static final int ErrorInvalidTemplateType	= -23;
}
