/*
 * String codes for system parameter types, each the decimal text of a number from 1 to 17. Codes 1
 * to 13 match PDTemplateConstants.SystemParameterType, which holds them as int. Compare them with
 * equals, because text read from elsewhere can be equal yet be a different String object.
 */
package com.rentalin.prontodoc.sx.enums;

/**
 * Represents for System parameters
 *
 */
public class PDXSystemParameter {
	
	static public final String pdx_TemplateStatus = "1";
	static public final String pdx_Deleted = "2";
	static public final String pdx_Active = "3";
	static public final String pdx_DocumentRenderStatus = "4";
	static public final String pdx_Priority = "5";
	static public final String pdx_Media = "6";
	static public final String pdx_Action = "7";
	static public final String pdx_TemplateType = "8";
	static public final String pdx_PdwMode = "9";
	static public final String pdx_PdeRenderType = "10";
	static public final String pdx_PdiRenderType = "11";
	static public final String pdx_Channel = "12";
	static public final String pdx_UseLatest = "13";
	static public final String pdx_SQLServerInfo = "14";
	static public final String pdx_RenderOption = "15";
	static public final String pdx_JournalStatus = "16";
	static public final String pdx_Embargo = "17";
}
