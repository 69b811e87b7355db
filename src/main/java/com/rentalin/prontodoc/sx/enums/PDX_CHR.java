/*
 * Fixed parameter values as text, mostly String.valueOf of a power of two, plus text templates for
 * procedure calls, file paths and an email check. Values repeat across groups: "1" is chr_Draft,
 * chr_NotDeleted, chr_IsActive and others, so a code has meaning only together with the parameter
 * it is used for. String.valueOf gives plain decimal text, e.g. String.valueOf(16) is "16".
 * Interface fields are implicitly public static final.
 */
package com.rentalin.prontodoc.sx.enums;

/**
 * This interface holds all fixed values which are used as parameters
 *
 */

public interface PDX_CHR {
	
	public static final String chr_Draft = String.valueOf(1);
	
	public static final String chr_Approved = String.valueOf(2);
	
	public static final String chr_Rejected = String.valueOf(4);
	
	public static final String chr_IsDeleted = String.valueOf(8);
	
	public static final String chr_NotDeleted = String.valueOf(1);
	
	public static final String chr_Ghost = String.valueOf(16); 
	
	public static final String chr_IsActive = String.valueOf(1); 
	
	public static final String chr_InActive = String.valueOf(2);

	public static final String chr_Retired = String.valueOf(4);
	
	public static final String chr_msxml = String.valueOf(8);
	
	public static final String chr_xps = String.valueOf(2);
	
	public static final String chr_pdf = String.valueOf(4);
	
	public static final String chr_ToAdd = String.valueOf(1);
	
	public static final String chr_ToAutoAdd = String.valueOf(2);
	
	public static final String chr_ToUpdate = String.valueOf(4);
	
	public static final String chr_ToDelete = String.valueOf(8);

	public static final String chr_ToForceDelete = String.valueOf(16);
	
	public static final String chr_ToApprove = String.valueOf(32);
	
	public static final String chr_ToReject = String.valueOf(64);
	
	public static final String chr_ToRejectEarlier = String.valueOf(128);
	
	public static final String chr_pdw = String.valueOf(2);
	
	public static final String chr_pdx = String.valueOf(4);
	
	public static final String chr_pdm = String.valueOf(8);
	
	public static final String chr_ApprovalRaw = String.valueOf(1);
	
	public static final String chr_ApprovalMockUp = String.valueOf(2);
	
	public static final String chr_Normal = String.valueOf(4);
	
	public static final String chr_Export = String.valueOf(8);
	
	public static final String chr_Display = String.valueOf(16);

	public static final String chr_Email = String.valueOf(2);
	
	public static final String chr_Attachment = String.valueOf(4);
	
	public static final String chr_Fax = String.valueOf(8);
	
	public static final String chr_Latest = String.valueOf(4);
	
	public static final String chr_AsRequest = String.valueOf(2);
	
	public static final String chr_AtClient = String.valueOf(4);
	
	public static final String chr_AtServer = String.valueOf(2);
	
	public static final String chr_Accepted = String.valueOf(1);
	
	public static final String chr_Achieved = String.valueOf(2);
	
	public static final String chr_Discarded = String.valueOf(8);

	public static final String chr_Discarded_Failed = String.valueOf(256);
	
	public static final String chr_Embargo = String.valueOf(1);

	public static final String chr_EmbargoExpired = String.valueOf(2);

	public static final String chr_NoEmbargo = String.valueOf(4);

	public static final String chr_Pending = String.valueOf(1);
	
	public static final String chr_InProgress = String.valueOf(2);
	
	public static final String chr_Rendered = String.valueOf(4);
	
	public static final String chr_Failed = String.valueOf(16);

	public static final String chr_RecoveryRendered = String.valueOf(32);
	 
	public static final String chr_RecoveryFailed = String.valueOf(128);
	 
	public static final String chr_RecoveryDiscarded = String.valueOf(64);
		
	public static final String chr_RetryRendered = String.valueOf(128);
	
	public static final String chr_RetryFailed = String.valueOf(64);
	
	public static final String chr_NewLine = "\n";
	
	/**
	 * The four-character text "null", not a null reference; chr_Null.equals(null) is false.
	 */
	public static final String chr_Null = "null";
	
	/**
	 * Start takes five placeholders and wraps the first in double quotes. Stop1 takes two, and
	 * Stop2 and Terminate take none, so the caller must supply exactly that many arguments.
	 */
	public static final String chr_Pdx_Start1 = "pdx_Start(\"{0}\", {1}, {2}, {3}, {4})";
	
	public static final String chr_Pdx_Stop1 = "pdx_Stop({0}, {1})";
	
	public static final String chr_Pdx_Stop2 = "pdx_Stop()";
	
	public static final String chr_Pdx_Terminate = "pdx_Terminate()";
	
	public static final String chr_AllPdwFiles = ".pdw";
	
	public static final String chr_RenderErrorFileExtention = ".Xml";
	
	public static final String chr_StartCharOfTempFileName = "~";

	/**
	 * Joins four strings with backslashes between the first three, the last appended directly;
	 * with java.lang.String.format, ("root", "dir", "name", ".pdw") gives root\dir\name.pdw.
	 */
	public static final String chr_FilePathFormat = "%s\\%s\\%s%s";

	/**
	 * If formatted with java.text.MessageFormat, each doubled apostrophe becomes one quote, so the
	 * argument abc becomes 'abc'.
	 */
	public static final String chr_SysArgSqlValue="''{0}''";

	public static final String chr_Zero = "00";

	public static final String chr_RegistryKeyOmniApps = "SOFTWARE\\Omni Apps";
	public static final String chr_RegistryKeyDbxCnn = "DBXConnectionString";
	public static final String chr_RegistryKeyRepFolder = "RepositoryFolder";

	public static final String chr_EmailPartten = "^((([\\w-]+\\.)+[\\w-]+|([a-zA-Z]{1}|[\\w-]{2,}))@"
	    	    + "((([0-1]?[0-9]{1,2}|25[0-5]|2[0-4][0-9])\\.([0-1]?"
	    	    + "[0-9]{1,2}|25[0-5]|2[0-4][0-9])\\."
	    	    + "([0-1]?[0-9]{1,2}|25[0-5]|2[0-4][0-9])\\.([0-1]?[0-9]{1,2}|25[0-5]|2[0-4][0-9])){1}|"
	    	    + "([a-zA-Z]+[\\w-]+\\.)+[a-zA-Z]{2,4}))$";

	public static final String chr_QuestionMark = "?";
	
	public static final String chr_AtSign = "@";
	public static final String chr_Space = " ";
	
}
