/*
 * Groups string and integer constants into nested interfaces: repository folder names, log message
 * patterns, thread names, an event-log message pattern, and database table and column names. Every
 * member is implicitly public, static and final because it sits in an interface, and each nested
 * interface is implicitly static. Values are therefore read as paths such as
 * Constants.TableMetaData.Template.Status, with no instance. Because these are compile-time
 * constants, the compiler copies their values into the class files that use them, so changing one
 * requires recompiling those users as well.
 */
package com.rentalin.prontodoc.sx.enums;

/**
 * Constants using to life cycle of application.
 * 
 */
public interface Constants {
	interface RepositoryFolder {
		String Temporary = "Temporary";
		String Template = "Template";
		String Email = "eMail";
	}

	interface MessageLog {
		// API call
		static final String START_API_CALL = "Start Call API %s.";
		/**
		 * Takes two arguments in order: the API first, then the state.
		 */
		static final String REJECT_API_CALL = "Reject API %s because PDX's state is %s.";
		static final String ACCEPTED_API_CALL = "System accepted API %s and starting process.";
		static final String API_PUSH_DATA_TO_WKL_AND_SEND_TOKEN_KEY = "Api push data to WKL and send Token Key for proccess.";
		static final String API_REMOVE_DATA_FROM_WKL_AND_GET_RESULT = "Api remove data from WKL and get result from WKL.";
		static final String API_RETURN_FAILED="Api throws exception.";
		static final String API_RETURN_SUCCESS="Api returns success.";
		
		// Manager process
		static final String API_MANAGER_ASSIGN_FOR_WORKER_PROCESS_TOKEN_KEY = "Api Manager assign for worker process Token Key.";
		static final String API_MANAGER_SYNCHRONIZED_WITH_WORKER = "Api Manager synchronized with Woker before get result....";
		// Worker process
		static final String API_WORKER_STARTING = "Api Worker start processing....";
		static final String API_WORKER_CHECKING_APITYPE = "Api Worker checking ApiType : %s";
		static final String API_PROCESSING_BUSINESS = "Start processing %s business...";
		// DRS 
		static final String DRS_STOPPED="DrsService has stoped.";
		static final String DRS_STARTED="DrsService has started.";
		static final String DRS_TERMINATED="DrsService has terminated.";
		/**
		 * %d accepts only integral values; passing a String or a Double here throws
		 * IllegalFormatConversionException.
		 */
		static final String DRS_TOTAL_TASK="DrsService has received %d task(s).";
		static final String DRS_ASSIGN_TASK="DrsService assign tast for worker.";
		static final String DRS_FINISH_TASK="DrsService has finished %d task(s).";
		/**
		 * Takes two integral arguments; for example, String.format(DRS_WORKER_FREE, 3, 8) gives
		 * "Free worker: 3/8".
		 */
		static final String DRS_WORKER_FREE="Free worker: %d/%d";
	}

	static interface ThreadName {
		static final String PdxStartStop = "PdxStartStop";
		static final String DrsPickupComms = "DrsPickupComms";
		static final String DrsWorker = "DrsWorker";
		static final String DrsManager = "DrsManager";
		static final String ConnectionManager = "ConnectionManager";
		static final String TrsFolderWatcher = "TrsFolderWatcher";
		static final String TrsManager = "TrsManager";
		static final String TrsProcess = "TrsProcess";
		static final String TrsPdwFileProcess = "TrsPdwFileProcess";
		static final String TrsFolderScanner = "TrsFolderScanner";
		static final String AMWorker = "AMWorker";
	}

	static interface EventViewer {
		/**
		 * Uses numbered placeholders in java.text.MessageFormat style. Formatting it with the
		 * arguments "Started" and "DrsManager" gives "Started (DrsManager)".
		 */
		static final String MessageFormat = "{0} ({1})";
	}

	static interface TableMetaData {
		static interface TableName {
			static final String PDB_Template = "PDB_Template";
			static final String PDB_FailedTemplate = "PDB_FailedTemplate";
			static final String PDB_Category = "PDB_Category";
			/**
			 * The constant is named PDB_RenderRequest, but its value is the table name
			 * "PDB_Render", so search by the value when tracing SQL that uses it.
			 */
			static final String PDB_RenderRequest = "PDB_Render";
			static final String PDB_Journal = "PDB_Journal";
			static final String PDB_VersionControl = "PDB_VersionControl";
			static final String PDB_SystemParameter = "PDB_SystemParameter";
		}

		static interface SystemParameter {
			static final String SPID = "SPID";
			static final String Name = "Name";
			static final String SPTID = "SPTID";
			static final String Description = "Description";
		}

		// all of this Id got from table PDB_SystemParameter
		static interface PDB_SystemParamTypeValue {
			/**
			 * Values run from 1 through 16 with no gaps. A renumbered row in the table goes
			 * unnoticed here until these literals are edited to match.
			 */
			public final static int TemplateStatus = 1;
			public final static int Deleted = 2;
			public final static int Active = 3;
			public final static int Media = 4;
			public final static int Action = 5;
			public final static int TemplateType = 6;
			public final static int Mode = 7;
			public final static int PdeRenderType = 8;
			public final static int PdiRenderType = 9;
			public final static int Channel = 10;
			public final static int UseLatest = 11;
			public final static int SQLServerInfo = 12;
			public final static int RenderOption = 13;
			public final static int JournalStatus = 14;
			public final static int OnEmbargo = 15;
			public final static int RenderAction = 16;
		}

		static interface Template {
			/**
			 * Each value is a literal column name, so a misspelling surfaces only at runtime when
			 * a query uses it, not at compile time.
			 */
			static final String TemplateID = "TemplateID";
			static final String CreatedDTG = "CreatedDTG";
			static final String RecordVersion = "RecordVersion";
			static final String PluginID = "PluginID";
			static final String DomainName = "DomainName";
			static final String PluginName = "PluginName";
			static final String CreatedOn = "CreatedOn";
			static final String CreatedBy = "CreatedBy";
			static final String ApprovalBy = "ApprovalBy";
			static final String UpdatedDTG = "UpdatedDTG";
			static final String DomainAlias = "DomainAlias";
			static final String RenderArgument = "RenderArgument";
			static final String Classifier = "Classifier";
			static final String Reason = "Reason";
			static final String TemplateVersion = "TemplateVersion";
			static final String ApprovalOn = "ApprovalOn";
			static final String OnEmbargoDTG = "OnEmbargoDTG";
			static final String Status = "Status";
			static final String TemplateType = "TemplateType";
			static final String TemplateTypeDescription = "TemplateTypeDescription";
			static final String Active = "Active";
			static final String Deleted = "Deleted";
			static final String ApprovalDTG = "ApprovalDTG";
			static final String Media = "Media";
			static final String Channel = "Channel";
			static final String UpdatedBy = "UpdatedBy";
			static final String UpdatedOn = "UpdatedOn";
			static final String SupersededBy = "SupersededBy";
			static final String TemplateName = "TemplateName";
			static final String SystemArgument = "SystemArgument";
			static final String RenderOption = "RenderOption";
			/**
			 * The Java name ends in ID, but the value is "Category" ("SubCategory" below), the
			 * same strings as Category.CategoryID and Category.SubCategoryID.
			 */
			static final String CategoryID = "Category";
			static final String SubCategoryID = "SubCategory";
			static final String UseLatest = "UseLatest";
			static final String ExpiryDTG = "ExpiryDTG";
			static final String ExecutionDTG = "ExecutionDTG";
			static final String Xsl = "Xsl";
			static final String Pdw = "Pdw";
			static final String Osql = "Osql";
			static final String TemplateMedia = "TemplateMedia";
		}

		static interface Category {
			static final String CategoryID = "Category";
			static final String SubCategoryID = "SubCategory";
			static final String Name = "Name";
			static final String CreatedDTG = "CreatedDTG";
			static final String CreatedBy = "CreatedBy";
			static final String CreatedOn = "CreatedOn";
			static final String UpdatedDTG = "UpdatedDTG";
			static final String UpdatedBy = "UpdatedBy";
			static final String UpdatedOn = "UpdatedOn";
			static final String RecordVersion = "RecordVersion";
			static final String Classifier = "Classifier";
		}

		static interface FailedTemplate {
			/**
			 * Among the names listed here, this group keys on FailedTemplateID and has no
			 * TemplateID, Status or Xsl, unlike Template.
			 */
			static final String FailedTemplateID = "FailedTemplateID";
			static final String PluginID = "PluginID";
			static final String DomainName = "DomainName";
			static final String PluginName = "PluginName";
			static final String Reason = "Reason";
			static final String DomainAlias = "DomainAlias";
			static final String RecordVersion = "RecordVersion";
			static final String CreatedDTG = "CreatedDTG";
			static final String CreatedBy = "CreatedBy";
			static final String CreatedOn = "CreatedOn";
			static final String TemplateName = "TemplateName";
			static final String TemplateType = "TemplateType";
			static final String Pdw = "Pdw";

		}

		/**
		 * Several names here, such as TemplateID, Media and Channel, have the same string values
		 * as in Template, so the same literal can refer to either table depending on the query.
		 */
		static interface RenderRequest {
			static final String RenderID = "RenderID";
			static final String TemplateID = "TemplateID";
			static final String RenderStartDTG = "RenderStartDTG";
			static final String RenderCompleteDTG = "RenderCompleteDTG";
			static final String Reason = "Reason";
			static final String RenderArgument = "RenderArgument";
			static final String Priority = "Priority";
			static final String RenderMode = "RenderMode";
			static final String RenderModeR = "RenderMode";
			static final String Media = "Media";
			static final String Channel = "Channel";
			static final String UseLatest = "UseLatest";
			static final String CreatedDTG = "CreatedDTG";
			static final String CreatedBy = "CreatedBy";
			static final String CreatedOn = "CreatedOn";
			static final String UpdatedDTG = "UpdatedDTG";
			static final String UpdatedBy = "UpdatedBy";
			static final String UpdatedOn = "UpdatedOn";
			static final String TemplateName = "TemplateName";
			static final String CategoryID = "Category";
			static final String SubCategoryID = "SubCategory";
			static final String RenderOption = "RenderOption";
			/**
			 * Most R-suffixed names differ from their partner only by a trailing R, as "MediaR"
			 * does from "Media". The two are distinct strings, so choosing the wrong one names a
			 * different column.
			 */
			static final String MediaR = "MediaR";
			static final String Classifier = "Classifier";
			static final String TemplateIDR = "TemplateIDR";
			static final String ClassifierR = "ClassifierR";
			static final String RenderOptionR = "RenderOptionR";
			static final String ChannelR = "ChannelR";
			static final String UseLatestR = "UseLatestR";
			static final String TemplateVersion = "TemplateVersion";
			static final String TemplateVersionR = "TemplateVersionR";
			static final String DomainName = "DomainName";
			static final String DomainNameR = "DomainNameR";
			static final String RenderAction = "RenderAction";
			static final String MediaDescription = "MediaDescription";
			static final String MediaDescriptionR = "MediaDescriptionR";
			static final String RenderOptionDescription = "RenderOptionDescription";
			static final String RenderOptionDescriptionR = "RenderOptionDescriptionR";
			static final String ChannelDescription = "ChannelDescription";
			static final String ChannelDescriptionR = "ChannelDescriptionR";
			static final String UseLatestDescription = "UseLatestDescription";
			static final String UseLatestDescriptionR = "UseLatestDescriptionR";
			static final String RenderModeDescription = "RenderModeDescription";
			static final String RenderActionDescription = "RenderActionDescription";
			static final String RequestDTG = "RequestDTG";
			static final String DocumentRendered = "DocumentRendered";
			/**
			 * The Java name ChannelInfor holds the column value "ChannelSpecificInfo".
			 */
			static final String ChannelInfor = "ChannelSpecificInfo";
			static final String CategoryName = "CategoryName";
			static final String CategoryNameR = "CategoryNameR";
			static final String SubCategoryName = "SubCategoryName";
			static final String SubCategoryNameR = "SubCategoryNameR";
			static final String TemplateType = "TemplateType";
			static final String TemplateTypeDescription = "TemplateTypeDescription";
			static final String RenderRequestMedia = "RenderRequestMedia";
			static final String TotalNoOfTask = "TotalNoOfTask";
			
		}

		static interface Journal {
			static final String JournalID = "JournalID";
			static final String Status = "Status";
			static final String DescriptionXML = "DescriptionXML";
			static final String CallDTG = "CallDTG";
			static final String FulfilmentDTG = "FulfilmentDTG";
			static final String Method = "Method";
			static final String RootID = "RootID";
		}
	}
}
