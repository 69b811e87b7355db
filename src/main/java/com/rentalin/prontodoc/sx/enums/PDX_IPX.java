package com.rentalin.prontodoc.sx.enums;

/**
 * IPX object property ids and related constants.
 */
public interface PDX_IPX
{
   //================================ properties ids ================================

   public final long ipx_RecordSet		= 0; /* list of records */
   /**
    * ipx_ReturnType and ipx_Xml both equal 1, so a test on bit 0 cannot tell which of the two was
    * meant; read it by context.
    */
   public final long ipx_ReturnType		= 1; /* 0=standard, 1=XML */
   public final long ipx_Xml			= 1;
   /**
    * From here on each property id is a distinct single bit, so ids combine with | into one long
    * mask and are tested with &.
    */
   public final long ipx_RecordCountOnly	= 2; /* return count only of a search */
   public final long ipx_GroupCountOnly	= 4; /* return back total row by all groups */
   public final long ipx_TemplateName	    = 8; /* document template + action + media */
   public final long ipx_Category       = 0x10L; /* category templates */
   public final long ipx_CategoryName	= 0x20L; /* category templates + name */
   public final long ipx_SubCategory    = 0x40L; /* sub category templates */
   public final long ipx_SubCategoryName	= 0x80L; /* sub category templates + name */
   public final long ipx_Classifier		= 0x100L; /* classified branches */
   public final long ipx_TIDRendered	= 0x200L; /* template + interface renderedxs */
   public final long ipx_ClassifierRendered= 0x400L; /* classified branches that have been rendered */
   public final long ipx_MRendered		= 0x800L; /* media rendered */
   public final long ipx_MDescRendered	= 0x1000L; /* media desc rendered */
   public final long ipx_RORendered		= 0x2000L; /* rendered option rendered */
   public final long ipx_RODescRendered	= 0x4000L; /* rendered option desc rendered */
   public final long ipx_CRendered		= 0x8000L; /* channel rendered */
   public final long ipx_CDescRendered	= 0x10000L; /* channel desc rendered */
   public final long ipx_FailedReason	= 0x20000L; /* failed reason rendered */
   public final long ipx_ULRendered		= 0x40000L; /* user latest rendered */
   public final long ipx_ULDescRendered	= 0x80000L; /* user latest desc rendered */
   public final long ipx_TVRendered		= 0x100000L; /* tag version rendered */
   public final long ipx_DNRendered		= 0x200000L; /* requesting user rendered */
   public final long ipx_RenderMode	  = 0x400000L; /* render mode */
   public final long ipx_RenderModeDesc = 0x800000L; /* render mode desc */
   public final long ipx_RenderAction	= 0x1000000L; /* render action */
   public final long ipx_RenderActionDesc= 0x2000000L; /* render action desc */
   public final long ipx_RequestDTG		= 0x4000000L; /* request dtg*/
   public final long ipx_RenderStartDTG	= 0x8000000L; /* rendered start dtg;*/
   public final long ipx_Media			= 0x10000000L; /* media */
   public final long ipx_MediaDesc		= 0x20000000L; /* media desc */
   public final long ipx_RenderOption	   = 0x40000000L; /* rendered option */
   public final long ipx_RenderOptionDesc	= 0x80000000L; /* rendered option desc */
   /**
    * Values from here on exceed 32 bits and need the L suffix and a long mask; an int mask
    * silently drops them.
    */
   public final long ipx_Channel		= 0x100000000L; /* channel */
   public final long ipx_ChannelDesc	    = 0x200000000L; /* channel desc */
   public final long ipx_UseLatest		= 0x400000000L; /* latest user in/excluded records */
   public final long ipx_UseLatestDesc	    = 0x800000000L; /* latest user in/excluded records desc */
   public final long ipx_TemplateVersion	= 0x1000000000L; /* get rendered & ready tag version dtg+version from the request */
   public final long ipx_TemplateID	  = 0x2000000000L; /* get template ID */
   public final long ipx_RenderCompleteDTG	= 0x4000000000L; /* rendered complete dtg;*/
   public final long ipx_DomainName      =0x8000000000L; /* rendered log domain Name;*/
   /**
    * No id here uses bit 0x80000000000; ipx_TemplateType skips straight to 0x100000000000.
    */
   public final long ipx_RenderArgument  = 0x10000000000L;
   public final long ipx_UserRequesting  = 0x20000000000L; /* current user */
   public final long ipx_OnComputer	    = 0x40000000000L; /* computer name */
   public final long ipx_TemplateType	= 0x100000000000L; /* get template type */
   public final long ipx_TemplateTypeDesc= 0x200000000000L; /* get template type desc */
   public final long ipx_CNRendered		= 0x400000000000L; /* get category name rendered */
   public final long ipx_SCNRendered	= 0x800000000000L; /* get sub-category name rendered */
   public final long ipx_DocumentRendered= 0x1000000000000L; //get document rendered
   public final long ipx_ChannelInfo 	= 0x2000000000000L; //get request channel info

   //================================ classifier ids sharing other ids' values ================================
   public final long ipx_CatClassifier	  = ipx_TemplateName;
   public final long ipx_SubCatClassifier = ipx_Classifier;

   //================================ return data only ================================
   public final long ipx_Active		= 0x200L; /* active records */
   /**
    * Alias: ipx_IsActiveTemplate is the same bit as ipx_Active, 0x200.
    */
   public final long ipx_IsActiveTemplate  = ipx_Active;
   public final long ipx_ActiveDesc	    = 0x400L; /* active records desc + rendered */
   public final long ipx_OnEmbargoTemplate = ipx_ActiveDesc;
   public final long ipx_CreatedDTG		= 0x800L; /* template created dtg */
   public final long ipx_CreatedBy		= 0x1000L; /* created by */
   public final long ipx_CreatedOn		= 0x2000L; /* created on */
   public final long ipx_ApprovalDTG	= 0x4000L; /* template approvoal dtg */
   /**
    * Retired, deleted and inactive template flags share bits with the approval fields, so setting
    * one also selects the other.
    */
   public final long ipx_RetiredTemplate   = ipx_ApprovalDTG;
   public final long ipx_ApprovalBy		= 0x8000L; /* approval by */
   public final long ipx_DeletedTemplate   = ipx_ApprovalBy;
   public final long ipx_ApprovalOn	   = 0x10000L; /* approval on */
   public final long ipx_InActiveTemplate  = ipx_ApprovalOn;
   public final long ipx_RejectedReason = 0x20000L; /* rejected reason */
   public final long ipx_UpdatedDTG		= 0x40000L; /* dtg of updateds */
   public final long ipx_UpdatedBy		= 0x80000L; /* user of updated */
   public final long ipx_UpdatedOn     = 0x100000L; /* computer of updated */
   public final long ipx_OnEmbargoDTG  = 0x200000L; /* on embargo till */
   public final long ipx_OnEmbargo	   = 0x400000L; /* on embargo */
   public final long ipx_OnEmbargoDesc = 0x800000L; /* on embargo + rendered */
   public final long ipx_Status		   = 0x1000000L; /* status (approved etc) */
   public final long ipx_StatusDesc	= 0x2000000L; /* status desc + rendered */
   public final long ipx_Deleted		= 0x4000000L; /* deleted */
   public final long ipx_DeletedDesc	= 0x8000000L; /* deleted desc */
   public final long ipx_SupersededBy  = 0x4000000000L; /* superseded by template */
   public final long ipx_DomainAlias   = 0x20000000000L;
   public final long ipx_PluginID		 = 0x40000000000L;
   public final long ipx_PluginName    = 0x80000000000L;
   public final long ipx_RecordVersion	= 0x400000000000L;
   public final long ipx_ExpiryDTG		= 0x800000000000L;


   //================================ values for status field ================================

   public final int ipx_Approved		= 2;
   public final int ipx_Draft			= 1;
   public final int ipx_Rejected		= 4;
   public final int ipx_Ghost			= 0x10;
   //================================ values for deleted field ================================

   public final int ipx_IsDeleted		= 8;
   public final int ipx_NotDeleted		= 1;

   //================================ values for in-acitve field ================================

   public final int ipx_InActive	   = 2;
   public final int ipx_IsActive	   = 1;

   public final int ipx_Retired	   = 4;

   //================================ values for document format ================================

   public final int ipx_mwxml	= 8;
   /**
    * ipx_Omitted takes the lowest bit; the formats xps, pdf and mwxml are 2, 4 and 8.
    */
   public final int ipx_Omitted = 1;   /* weight */
   public final int ipx_pdf	= 4;
   public final int ipx_xps	= 2;

   //================================ values for plot type for render log request ================================

   public final int ipx_ToAdd			= 1;
   public final int ipx_ToApprove		= 32;
   public final int ipx_ToAutoAdd		= 2;
   public final int ipx_ToDelete		= 8;
   public final int ipx_ToForceDelete	= 16;
   public final int ipx_ToReject		= 64;
   public final int ipx_ToRejectEarlier= 128;
   public final int ipx_ToUpdate		= 4;

   //================================ values for work request state ================================

   public final int ipx_pde = 1;
   public final int ipx_pdi = 16;
   public final int ipx_pdm = 8;
   public final int ipx_pdw = 2;
   public final int ipx_pdx = 4;

   //================================ values for work request action ================================

   public final int ipx_ApprovalMockUp = 2;
   public final int ipx_ApprovalRaw	= 1;
   public final int ipx_Export			= 8;
   public final int ipx_Normal			= 4;
   public final int ipx_Attachment		= 4;
   public final int ipx_Display		= 16;
   public final int ipx_Email			= 2;
   public final int ipx_Fax			= 8;

   //================================ values for work render version to use ================================

   public final int ipx_AsRequest			= 2;
   public final int ipx_Latest				= 4;
   public final int ipx_AtClient			= 4;
   public final int ipx_AtServer	       = 2;
   public final int ipx_Accepted		    = 1;
   public final int ipx_Achieved		    = 2;
   public final int ipx_Discarded		    = 8;
   public final int ipx_Embargo		    = 1;
   public final int ipx_EmbargoExpired	    = 2;
   public final int ipx_NoEmbargo			= 4;
   public final int ipx_Failed			= 0x10;
   public final int ipx_InProgress			= 2;    /* rendered in progress */
   public final int ipx_Pending			= 1;
   public final int ipx_RecoverDiscarded	= 64;
   public final int ipx_RecoverFailed	    = 128;
   public final int ipx_RecoverRendered	= 32;
   public final int ipx_Rendered			= 4;    /* rendered state */
   /**
    * The discard and retry values use bits 0x100 to 0x400, above the recover values 32 to 128, so
    * all of them stay distinct as a mask.
    */
   public final int ipx_DiscardFailed	    = 0x100;
   public final int ipx_RetryRendered	    = 0x200;
   public final int ipx_RetryFailed	    = 0x400;

   //================================ Harvester/fulfillment worker state ================================

   public final int ipx_Waitting = -1;
   //attributes

   public final int ipx_Start         = 1;
   public final int ipx_FinishCurrent = 2;
   public final int ipx_FinishAll     = 4;
   public final int ipx_Terminate     = 8;
   public final int ipx_Work          = 0x10;
   public final int ipx_Resume		   = 0x20;
   public final int ipx_Stop		   = 0x40;

   //status

   public final int ipx_InQuiescent = 1;          // quiescent
   public final int ipx_IsRunning   = 2;          // running
   public final int ipx_IsStopping  = 4;

   /*********************************
    * WORKER CONSTANTS
    ********************************/
   public final int ipx_InterlockWait = 100;  // 0.1s
   /**
    * 30*60*1000 is computed in int; a larger product could overflow 2^31-1 (about 24.8 days in
    * ms).
    */
   public final int ipx_FolderScanCycle = 30*60*1000; /* wait 30 min between scans for pdw files and to-be-rendered records */
   public final int ipx_FulfillmentWait = 100;
   public final int ipx_PromotionCycle = 60*60*1000; // 60 mins
   public final int ipx_DatabaseCycle = 5000;        // 5 sec
   public final int ipx_QueueEmptyWait = 500;        // 0.5 second
   /**
    * 180000 ms = 3 minutes.
    */
   public final int ipx_ApiCallTimeOut = 180000; // 3mins;
   public final int ipx_FolderScanTimeOut  = 3600000;  // 1hour;
   public final int ipx_PdwFileProcessTimeOut = 3600000;  // 1hour;
   /**
    * 3600000 ms = 1 hour, the same as the folder scan and pdw timeouts.
    */
   public final int ipx_OnEmbargoCycle = 3600000;

   /**
    * ipx_NoRetry is 3, a retry count, not a flag.
    */
   public final int ipx_NoRetry = 3; //render retry
   public final int ipx_NumOfScheduleForDRSWorker = 2;
   /**
    * Record versions start at 2 while template versions start at 0; the two bases differ.
    */
   public final int ipx_RecordVersionStart = 2;
   public final int ipx_TemplateVersionStart   = 0;
   public final int ipx_MaxConnectionPoolSize   = 10;
   public final int ipx_MaxRenderDocumentTasks  = 100;
   public final int ipx_NVarCharSize =  128;
   /**
    * Open is 0 and closed is 1, so a zero-initialized field reads as open.
    */
   public final int ipx_SemOpen = 0;
   public final int ipx_SemClosed = 1;

   /**
    * 65536 = 2^16.
    */
   public final int ipx_TruncateLength   = 65536;


   /**
    * Task states here are 0, 1 and 2 as sequential codes, not bit flags, so they cannot be ORed.
    */
   public final int ipx_TaskCompleted = 0;
   public final int ipx_TaskInProgress = 1;
   public final int ipx_TaskFailed = 2;

   /**
    * ipx_Mht is 2, the same value as ipx_xps in the document format group.
    */
   public final int ipx_Mht  = 2;
}
