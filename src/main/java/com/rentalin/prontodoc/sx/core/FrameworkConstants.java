package com.rentalin.prontodoc.sx.core;

public class FrameworkConstants {

	/** User folder
	 */
	public static final String UserFolder = "ProntoDocConfigurer";

	/** Environment key of the user profile
	 */
	public static final String EnvironmentKeyUerProfile = "APPDATA";

	/** Pdw data root name
	 */
	public static final String PdwDataRootName = "PdwData";

	/**
	 *
	 * Sql Statement Keyword
	 *
	 */
	public class Sql{
		/**
		 * The surrounding spaces let these keywords be concatenated straight between identifiers
		 * without extra padding.
		 */
		public static final String LeftJoin = " LEFT JOIN ";
		
		public static final String On = " ON ";
		
		public static final String As = " AS ";
		
		/**
		 * Constant key for where clause
		 */
		public static final String WhereClause = "WhereClause";
	}
	
	
	/**
	 * Keys used to stamp generated output with template, user and machine details.
	 */
	public class PluginSystemInfo{
		/**
		 * System supplier name
		 */
		public final static String SystemSupplier = "System Supplier";
		
		/**
		 * Template name
		 */
		public final static String TemplateName = "PDW_TemplateName";
		
		/**
		 * Template version
		 */
		public final static String TemplateVersion = "PDW_TemplateVersion";
		
		/**
		 * Template ID
		 */
		public final static String TemplateID = "PDW_TemplateID";
		
		/**
		 * User ID
		 */
		public final static String UserId = "PDW_UserId";
		
		/**
		 * Computer name
		 */
		public final static String ComputerName = "PDW_ComputerName";
		
		/**
		 * Generated time
		 */
		public final static String GeneratedTime = "PDW_GeneratedTime";
	}
}
