/*
 * Holds fixed English message texts as String constants that report stop and start states,
 * rejected settings, invalid subset expressions, category, template, render-request and dependent
 * errors, and file, queue and value-validation failures. The interface has no methods and no state
 * beyond these constants. Fields in an interface are implicitly public, static and final, so any
 * class can read them as PDX_IPM.name, or use them unqualified by implementing the interface. Many
 * texts carry numbered placeholders such as {0} and {1} in java.text.MessageFormat syntax, and one
 * uses %s specifiers instead. Several end with a comma, colon or space so that further text can
 * follow them.
 */
package com.rentalin.prontodoc.sx.enums;

/**
 * Every value here is a compile-time constant, so Java copies it into each class that references
 * it; after changing a text, recompile those classes as well or they keep showing the old wording.
 */
public interface PDX_IPM {

    // Command and change service state Messages
    // Stop
    public static final String ipm_0x0101000200000001 = "Pdx is stopping.";
    public static final String ipm_0x0101000200000002 = "Pdx has been terminated.";

    // change setting message
    public static final String ipm_0x0101000200000003 = "ConnectionPoolSize must in the range [0, {0}]..";
    /**
     * Takes no argument; it covers a ConnectionPoolSize that is present but not numeric, while the
     * text above covers a number outside the range.
     */
    public static final String ipm_0x0101000200000004 = "ConnectionPoolSize is not null and isn't a number also.";
    /**
     * Same pattern as the ConnectionPoolSize range text: {0} is the upper bound for
     * RenderDocumentTasks, and the brackets and double period are literal.
     */
    public static final String ipm_0x0101000200000005 = "RenderDocumentTasks must in the range [0, {0}]..";
    public static final String ipm_0x0101000200000006 = "RenderDocumentTasks is not null and isn't a number also.";
    /**
     * This text and the DiscardRenderRequests one below say "bool" rather than "number", so they
     * apply to boolean settings; none of the four "is not null and isn't a ..." texts in this
     * group take arguments.
     */
    public static final String ipm_0x0101000200000007 = "TemplateRepository is not null and isn't a bool also.";
    public static final String ipm_0x0101000200000008 = "DiscardRenderRequests is not null and isn't a bool also.";

    // Check initiation values error
    public static final String ipm_0x0101000200000009 = "Configuration for connection string to Dbx is not found.";
    /**
     * Separates a connection string that is present but fails to connect from one that is missing
     * entirely, which has its own constant just above.
     */
    public static final String ipm_0x0101000200000010 = "Dbx Connection string is failed from connecting to Dbx.";
    public static final String ipm_0x0101000200000011 = "Sql version of Dbx isn't supported.";
    // when stopping, all commands will fail.
    public static final String ipm_0x0101000200000012 = "Pdx is Stopping or in Quiescent mode.";

    //these parameter is not valid for stopping config
    public static final String ipm_0x0101000200000013 = "Value of DRS_EndsUpon is invalid.";
    /**
     * DRS_EndsUpon and TRS_EndsUpon each have two texts: one for a value that is out of the
     * accepted set and one for a non-numeric value. None of the four take arguments.
     */
    public static final String ipm_0x0101000200000014 = "DRS_EndsUpon is not null and isn't a number also.";
    public static final String ipm_0x0101000200000015 = "Value of TRS_EndsUpon is invalid.";
    public static final String ipm_0x0101000200000016 = "TRS_EndsUpon is not null and isn't a number also.";
    // the command is not accepted in this mode
    public static final String ipm_0x0101000200000017 = "Pdx isn't Quiescent mode.";
    /**
     * Reports that a Start is already running; it is a separate text from the Quiescent-mode text
     * just above.
     */
    public static final String ipm_0x0101000200000018 = "Start command is inprogress.";
    public static final String ipm_0x0101000200000019 = "Can't get DBX version.";

    //Configuration
    public static final String ipm_0x0101000300000001 = "ConnectionPoolSize is null or <= 0 at the first Start call.";
    /**
     * The two ConnectToAppDB texts split a connection that fails from one that differs from the
     * connection string already in use.
     */
    public static final String ipm_0x0101000300000002 = "ConnectToAppDB is failed from connecting to AppDB.";
    public static final String ipm_0x0101000300000003 = "ConnectToAppDB is different from current connection string to AppDB.";
    public static final String ipm_0x0101000300000004 = "Stop instruction is in queue.";
    public static final String ipm_0x0101000300000005 = "Configuration for Repository Folder is not found or not existed.";
    /**
     * {0} is the folder path, for example "Folder not found: C:\Repo." The same wording is
     * repeated under the Document group as an independent constant, so editing one does not change
     * the other.
     */
    public static final String ipm_0x0101000300000006 = "Folder not found: {0}.";
    public static final String ipm_0x0101000300000007 = "Sql version of Application database isn't supported.";
    public static final String ipm_0x0101000300000008 = "Can't get Sql version of Application Server";

    // Check Subset
    public static final String ipm_0x0201000500000001 = "SubSet parameter is null or empty ,";// SubSet must not null or empty!
    /**
     * The texts in this group end with a comma or a comma and space, so a caller can join several
     * of them into one line.
     */
    public static final String ipm_0x0201000500000002 = "SubSet parameter have many part, ";
    public static final String ipm_0x0201000500000003 = "Invalid SubSet Part 1,";
    public static final String ipm_0x0201000500000004 = "Invalid SubSet Part 2,";
    public static final String ipm_0x0201000500000005 = "Using fields must match with Tag Name, ";
    public static final String ipm_0x0201000500000006 = "Condition must return boolean, ";
    /**
     * The braces here enclose a literal list of ten operators, not an argument index. The text has
     * no numbered placeholder.
     */
    public static final String ipm_0x0201000500000007 = "Expression with String argument only support for some operator {like, not like, <>, !=, =, between, is, is not, in, not in}, ";
    /**
     * Lists fifteen operators for Object arguments. Compared with the String list above, it adds
     * the ordering operators >, >=, <, <= and !<, and it keeps like, between, in and is with their
     * negations.
     */
    public static final String ipm_0x0201000500000008 = "Expression with Object argument only support for some operator {>, >=, =, <>, !=, <, <=, !<, between, in, not in, like, not like, is, is not}, ";
    /**
     * {0} is the expression text inside literal square brackets; with "a=1" it reads "Expression
     * [a=1] have injection syntax!,".
     */
    public static final String ipm_0x0201000500000009 = "Expression [{0}] have injection syntax!,";

    // Category, 0x0202xxxx
    // Add category
    public static final String ipm_0x0202000100000001 = "Invalid Category parameter (Category must greater than or equal 0)";
    /**
     * Ends with "!," so another message can be added after it. The add and update failure texts
     * further down end in a period or "!" instead.
     */
    public static final String ipm_0x0202000100000002 = "Category ID already existed!,";
    public static final String ipm_0x0202000100000003 = "Category ID does not existed!,";
    public static final String ipm_0x0202000100000004 = "Category ID is Subcategory!,";
    public static final String ipm_0x0202000100000005 = "Subcategory ID already existed!,";
    public static final String ipm_0x0202000100000006 = "Missing Name parameter,";
    public static final String ipm_0x0202000100000007 = "Invalid UserRequesting parameter,";
    public static final String ipm_0x0202000100000008 = "Invalid OnComputer parameter,";
    public static final String ipm_0x0202000100000009 = "Add failed!";
    public static final String ipm_0x020200010000000A = "Invalid Category/Subcategory ID!";
    public static final String ipm_0x020200010000000B = "Subcategory does not existed!,";
    public static final String ipm_0x020200010000000C = "Missing RecordVersion parameter,";
    /**
     * Names three possible causes in one fixed text, so the message alone does not show which
     * check failed.
     */
    public static final String ipm_0x020200010000000D = "Update failed. May be conflict RecordVersion or Category and SubCategory invalid";
    /**
     * Like the update text, it joins the possible causes (use by subcategories or templates, an
     * invalid category pair, a version conflict) into a single fixed text with no argument.
     */
    public static final String ipm_0x020200010000000E = "Delete failed (Category used by Subcategorys or Template Documents) or (Category and SubCategory Invalid) or (Conflict RecordVersion).";
    public static final String ipm_0x020200010000000F = "SubCategory isn't number";
    public static final String ipm_0x0202000100000010 = "Invalid SubCategory parameter (SubCategory must greater than or equal 0)";

    // Check subset and Log for Category.
    public static final String ipm_0x0202000200000001 = "Cannot validate String type of ";
    /**
     * Differs from the subset text in the Check Subset group: this one mentions only null, not
     * empty.
     */
    public static final String ipm_0x0202000200000002 = "SubSet parameter is null,";
    /**
     * Like the String-type text just above, it ends with "of " and a trailing space, so a type or
     * field name added directly after it completes the sentence without an extra separator.
     */
    public static final String ipm_0x0202000200000003 = "Cannot validate Object type of ";
    /**
     * States the rule that RecordCountOnly and GroupCountOnly must not both be set in one request.
     */
    public static final String ipm_0x0202000200000004 = "RecordCountOnly and GroupCountOnly are specified at the same time.";
    public static final String ipm_0x0202000200000005 = "Invalid arguments :";
    public static final String ipm_0x0202000200000006 = "SearchResult, ";
    public static final String ipm_0x0202000200000007 = "Collation, ";
    public static final String ipm_0x0202000200000008 = "All collation fields must content into selected columns, ";
    public static final String ipm_0x0202000200000009 = "Invalid ";
    /**
     * {0} is the keyword name; with "Status" it reads "Not support data type of Status keyword ,
     * ".
     */
    public static final String ipm_0x020200020000000A = "Not support data type of {0} keyword , ";

    // Template, 0x0203xxxx
    public static final String ipm_0x0203000100000001 = "Can't get information of template {0}.";
    public static final String ipm_0x0203000100000002 = "RenderRequestInfo object is null.";
    public static final String ipm_0x0203000100000003 = "Template type is not supported";
    public static final String ipm_0x0203000100000004 = "CategoryID of template is null";
    public static final String ipm_0x0203000100000005 = "TemplateID is Empty.";
    /**
     * {0} is the template id. The Template Id and TemplateID empty texts nearby take no argument.
     */
    public static final String ipm_0x0203000100000007 = "Template with Id = {0} is not found.";
    public static final String ipm_0x0203000100000008 = "Template Id is Empty.";
    public static final String ipm_0x0203000100000009 = "Template Name of Render request and Template are not match.";
    public static final String ipm_0x020300010000000A = "Template type is null";
    public static final String ipm_0x020300010000000B = "Can't add render request cause template is deleted.";
    public static final String ipm_0x020300010000000D = "UserRequesting is null or Empty";
    public static final String ipm_0x0203000100000010 = "Category is wrong";
    /**
     * Covers a SubCategory that exists but is not a child of the given Category; the text above
     * covers a Category that is wrong in itself.
     */
    public static final String ipm_0x0203000100000011 = "SubCategory and Category are not parent and child";
    public static final String ipm_0x0203000100000012 = "Record version of Template has been changed.";

    // Render request
    public static final String ipm_0x0203000200000001 = "RenderMode and template status are invalid.";
    /**
     * Sets the rule that the Email, Attachment and Fax channels each need ChannelSpecificInfo that
     * is neither null nor empty.
     */
    public static final String ipm_0x0203000200000002 = "When Chanel is ipx_Email, ipx_Attachment or ipx_Fax, ChannelSpecificInfo must not null or empty.";
    public static final String ipm_0x0203000200000003 = "UseLatest value is not supported";
    public static final String ipm_0x0203000200000004 = "Media is not supported";
    public static final String ipm_0x0203000200000005 = "RenderOption isn't supported";
    public static final String ipm_0x0203000200000006 = "MediaR is null";
    public static final String ipm_0x0203000200000007 = "RenderOptionR is null.";
    public static final String ipm_0x0203000200000008 = "ChannelR is null";
    /**
     * The OnComputer texts in this group split four cases: the Pronto folder, null or empty, not
     * existing, and created after SX started. Each is a separate constant with no argument.
     */
    public static final String ipm_0x0203000200000009 = "OnComputer is Pronto folder.";
    public static final String ipm_0x020300020000000A = "Channel is not supported";
    public static final String ipm_0x020300020000000B = "UseLatestR is null";
    public static final String ipm_0x020300020000000C = "This UseLatestR currently isn't supported.";
    public static final String ipm_0x020300020000000D = "OnComputer is null or empty.";
    public static final String ipm_0x020300020000000E = "OnComputer doesn't exist.";
    public static final String ipm_0x020300020000000F = "OnComputer is Created after SX started.";
    public static final String ipm_0x0203000200000010 = "RenderArgument is invalid, unable to be read information.";
    public static final String ipm_0x0203000200000011 = "RenderArgument is null or empty.";
    /**
     * {0} sits before the word "parameters"; with 3 it reads "This template needs value for 3
     * parameters."
     */
    public static final String ipm_0x0203000200000017 = "Argument missing. This template needs value for {0} parameters.";
    /**
     * {0} is the parameter the value was sought for; the next text uses {0} the same way for a
     * value of the wrong type.
     */
    public static final String ipm_0x0203000200000018 = "Parameter value is not found: {0}.";
    public static final String ipm_0x0203000200000019 = "Type of parameter value is invalid: {0}.";
    public static final String ipm_0x020300020000001A = "The field PressSend in Email can't be null";

    // Dependent, 0x0204xxxx
    // Add
    public static final String ipm_0x0204000100000001 = "Invalid Approval Action,";
    public static final String ipm_0x0204000100000002 = "Invalid Record Version,";
    public static final String ipm_0x0204000100000003 = "Must input at least one optional keyword,";
    public static final String ipm_0x0204000100000004 = "Invalid keyword ";
    /**
     * {0} follows the first word after a single space, so with "ExpiryDTG" the text reads
     * "Invlidate ExpiryDTG".
     */
    public static final String ipm_0x0204000100000005 = "Invlidate {0}";
    /**
     * Has the same text as the UserRequesting constant in the Category group and the one in the
     * Get group just below, but each is its own constant.
     */
    public static final String ipm_0x0204000100000006 = "Invalid UserRequesting parameter,";
    public static final String ipm_0x0204000100000007 = "Invalid OnComputer parameter,";
    /**
     * Sets the rule that Category and SubCategory must be given together when either one is given.
     */
    public static final String ipm_0x0204000100000008 = "Category and SubCategory when provided, they must be a pare.";
    public static final String ipm_0x0204000100000009 = "ExpiryDTG type must be DateTime";
    /**
     * States the ordering rule OnEmbargoDTG < ExpiryDTG. It holds only when OnEmbargoDTG is given,
     * and it is strict, so equal times break it.
     */
    public static final String ipm_0x020400010000000A = "If OnEmbargoDTG is provided, OnEmbargoDTG must < ExpiryDTG";
    public static final String ipm_0x020400010000000B = "OnEmbargoDTG type must be DateTime";
    public static final String ipm_0x020400010000000C = "RejectedReason is null.";
    public static final String ipm_0x020400010000000D = "TemplateName is null.";
    // Get
    public static final String ipm_0x0204000200000001 = "Invalid UserRequesting parameter,";
    public static final String ipm_0x0204000200000002 = "Invalid OnComputer parameter,";
    public static final String ipm_0x0204000200000003 = "Invalid DeleteAction parameter,";

    // Search
    public static final String ipm_0x0204000500000001 = "Invalid SearchResult parameter,";
    /**
     * The column check leaves out DomainAlias, so a SearchResult that holds only DomainAlias still
     * counts as having no column.
     */
    public static final String ipm_0x0204000500000002 = "SearchResult must existed at lest one column ( other than DomainAlias column),";
    public static final String ipm_0x0204000500000003 = "Invalid arguments :";

    // Check subset and Log result validate
    public static final String ipm_0x0204000600000001 = "SubSet parameter is null or empty ,";
    public static final String ipm_0x0204000600000002 = "Failed : Get Condition Clause With String Param Type";
    public static final String ipm_0x0204000600000003 = "Collation,";
    public static final String ipm_0x0204000600000004 = "All collation fields must content into selected columns,";
    public static final String ipm_0x0204000600000005 = "Must exist at least one optional argument, ";
    public static final String ipm_0x0204000600000006 = "Invalid";
    public static final String ipm_0x0204000600000007 = "Not support data type of {0} keyword ,";
    public static final String ipm_0x0204000600000009 = "The value of {0} must greater than 0 and less than \u720br equal 7,";
    /**
     * {0} is the unknown key, placed after "name : " and followed by ", ".
     */
    public static final String ipm_0x020400060000000A = "Unkown key name : {0}, ";

    // Subset
    public static final String ipm_0x0204000800000001 = "SubSet parameter is null or empty , ";
    public static final String ipm_0x0204000800000002 = "Failed : Get Condition Clause With String Param Type";
    /**
     * Covers a request that sets OnEmbargo to ipx_NoEmbargo and also gives an OnEmbargoDTG value.
     */
    public static final String ipm_0x0204000800000003 = "OnEmbargo is specified ipx_NoEmbargo at the same time with OnEmbargoDTG parameter";
    public static final String ipm_0x0204000800000004 = "Invalid arguments :";
    public static final String ipm_0x0204000800000005 = "Collation,";
    public static final String ipm_0x0204000800000006 = "All collation fields must content into selected columns,";
    public static final String ipm_0x0204000800000007 = "Must exist at least one optional argument,";
    public static final String ipm_0x0204000800000008 = "Invalid";
    public static final String ipm_0x0204000800000009 = "Not support data type of {0} keyword ,";
    public static final String ipm_0x020400080000000B = "The value of {0} must greater than 0 and less than \u720br equal 7,";
    /**
     * Same text as the Check subset group's unknown-key message, but it has no trailing space
     * after the comma.
     */
    public static final String ipm_0x020400080000000C = "Unkown key name : {0},";
    //Approve

    public static final String ipm_0x0204000A00000002 = "Missing Media.";
    /**
     * The Missing texts in this group each name one required approval field and take no argument.
     */
    public static final String ipm_0x0204000A00000003 = "Missing RenderOption.";
    public static final String ipm_0x0204000A00000004 = "Missing Channel.";
    public static final String ipm_0x0204000A00000005 = "Missing UseLatest.";
    public static final String ipm_0x0204000A00000006 = "Missing CategoryID.";
    public static final String ipm_0x0204000A00000007 = "Missing SubCategoryID.";
    public static final String ipm_0x0204000A0000000D = "Active template failed.";
    public static final String ipm_0x0204000A0000000E = "Set OnEmbargo for template failed.";
    public static final String ipm_0x0204000A0000000F = "Set ReOnEmbargo for template failed.";
    public static final String ipm_0x0204000A00000010 = "Retire template failed.";
    public static final String ipm_0x0204000A00000011 = "Template type is invalid.";
    public static final String ipm_0x0204000A00000012 = "Record version not match.";
    public static final String ipm_0x0204000A00000013 = "Insert/Update template version to TemplateVersionHistory table failed.";
    public static final String ipm_0x0204000A00000014 = "Reject template failed.";

    /**
     * From here on the approval texts cover failed state checks and lookups, not missing fields.
     */
    public static final String ipm_0x0204000A00000015 = "Category and SubCategory Invalid.";
    public static final String ipm_0x0204000A00000016 = "State of Template is invalid.";
    public static final String ipm_0x0204000A00000017 = "Template isn't found.";
    public static final String ipm_0x0204000A00000018 = "Exception thrown while approving template.";
    public static final String ipm_0x0204000A00000019 = "Api is rejected.";
    /**
     * States the rule that with DTGGuard set to RejectEarlier, an OnEmbargoDTG or ExpiryDTG
     * earlier than the server time is rejected.
     */
    public static final String ipm_0x0204000A0000001A = "DTGGuard is RejectEarlier and (OnEmbargoDTG or ExpiryDTG is earlier than server time)";
    /**
     * Sets the rule that a template given ipx_NoEmbargo as OnEmbargoDTG must not already be
     * Active.
     */
    public static final String ipm_0x0204000A0000001C = "When OnEmbargoDTG = ipx_NoEmbargo, Template must not Active";

    // Rollback template
    public static final String ipm_0x0204000B00000001 = "Invalid UserRequesting parameter,";
    public static final String ipm_0x0204000B00000002 = "Invalid OnComputer parameter,";
    /**
     * Ends with "parameter " and a trailing space, so the parameter name can be added directly
     * after it.
     */
    public static final String ipm_0x0204000B00000003 = "Unkown parameter ";
    public static final String ipm_0x0204000B00000004 = "Invalid RecordVersion parameter,";

    /**
     * Reuses the wording of the SearchResult text in the Category subset group; it has a comma but
     * no trailing space.
     */
    public static final String ipm_0x0204000B00000005 = "SearchResult,";

    //Pdx
    public static final String ipm_0x0301000600000001 = "Creating connection to Application database is failed.";
    /**
     * The two connection texts in this group split the Application database from the Dbx database.
     */
    public static final String ipm_0x0301000600000002 = "Creating connection to Dbx database is failed.";

    // Document (CM)
    public static final String ipm_0x0401000200000001 = "This TemplateType currently isn't supported.";
    public static final String ipm_0x0401000200000002 = "This Mode isn't supported.";
    /**
     * Ends with "Osql command: " and a trailing space, so the command text can be added directly
     * after it.
     */
    public static final String ipm_0x0401000200000003 = "Can't get data from Application database. Osql command: ";
    public static final String ipm_0x0401000200000004 = "RenderRequest is null.";
    public static final String ipm_0x0401000200000005 = "Folder not found: {0}.";
    public static final String ipm_0x0401000200000006 = "Reading Osql file Failed.";
    public static final String ipm_0x0401000200000007 = "Osql is null or empty.";
    /**
     * {0} is the file name, inside "Cannot open file {0} !".
     */
    public static final String ipm_0x0401000200000008 = "Cannot open file {0} !";
    public static final String ipm_0x0401000200000009 = "RenderMode is null";
    public static final String ipm_0x040100020000000A = "Template isn't found.";
    public static final String ipm_0x040100020000000B = "Content of pdw file is null";
    /**
     * Covers a template type that differs between the template and the render request; the text
     * below covers a null type.
     */
    public static final String ipm_0x040100020000000C = "Template type of template and render request are not match.";
    public static final String ipm_0x040100020000000D = "Template type is null";
    public static final String ipm_0x040100020000000E = "CreatedOn is null or empty.";


    //Message for FileUtils
    public static final String ipm_0x0401000400000001 = "Type not supported.";
    /**
     * The two texts for FileUtils take no argument; this one covers both a null and an empty
     * value.
     */
    public static final String ipm_0x0401000400000002 = "Value is null or empty.";

    //Message for ChannelManager Document
    public static final String ipm_0x0401000500000001 = "Template ID {0} doesnot existed !";
    /**
     * {0} is the rejected UseLatest value; the render-mode and Template ID texts nearby place
     * their {0} the same way, before " !".
     */
    public static final String ipm_0x0401000500000002 = "UseLatest parameter value {0} is not valid !";
    public static final String ipm_0x0401000500000003 = "Invalid render mode value {0} !";
    public static final String ipm_0x0401000500000004 = "Cannot identify Template ID {0} for rendering !";
    public static final String ipm_0x0401000500000005 = "Unknown error !";
    public static final String ipm_0x0401000500000006 = "Cannot retrieve Template information for rendering !";

    // Message for DiscardThreadManager Document
    public static final String ipm_0x0401000800000001 = "Discard render request failed";

    // Service
    public static final String ipm_0x0401000100000001 = "numOfTask must > 0";

    //CacheableCollection (Cache)
    public static final String ipm_0x0702000100000001 = "The {0} key doesn't exist in the list parameters ,";

    // Template (Render)
    public static final String ipm_0x0703000100000001 = "The {0} key doesn't exist in the list parameters ,";

    // Company (Render)
    public static final String ipm_0x0704000100000001 = "The {0} key doesn't exist in the list parameters ,";

    //----------------------------------------ContentManager----------------------------------------------
    // Queue, TM
    public static final String ipm_0x0801000200000001 = "The pdw file doesn't exist___: {0}.";
    /**
     * {0} is the pdw file path. Each of the three pdw texts reports one failed check: the file
     * exists, it has the OpenXml format, it has the Pdw format.
     */
    public static final String ipm_0x0801000200000002 = "he pdw file doesn't have OpenXml format: {0}.";
    public static final String ipm_0x0801000200000003 = "The pdw file doesn't have Pdw format: {0}.";
    /**
     * This is the only text here with %s specifiers instead of {0} indices. It takes two values in
     * order, the stored checksum then the generated one, so it suits String.format rather than
     * MessageFormat.
     */
    public static final String ipm_0x0801000200000004 = "Checksum of Pdw is invalid. CheckSum: %s. Generated CheckSum: %s.";
    /**
     * {0} is the PluginID value found in the template; the text covers both a value that is not a
     * Guid and an empty one.
     */
    public static final String ipm_0x0801000200000005 = "PluginID of template is not a Guid or Empty: {0}.";
    public static final String ipm_0x0801000200000006 = "Extracting files to Temporary folder failed";
    public static final String ipm_0x0801000200000007 = "Read information from Pdw file failed.";
    public static final String ipm_0x0801000200000008 = "Adding the template file to DBX is failed: {0}.";
    /**
     * {0} follows "failed. " after a space, unlike most texts here, where the argument sits inside
     * the sentence.
     */
    public static final String ipm_0x0801000200000009 = "Moving the file to Failed folder is failed. {0}";
    public static final String ipm_0x080100020000000A = "Can't add information to Template table.";
    public static final String ipm_0x0801000200000010 = "Reason must not be null or empty.";

    // For Queue
    public static final String ipm_0x0801000100000001 = "Can't add information to FailedTemplate table.";
    /**
     * Takes no argument; it covers a null FailedTemplateInfo and an empty Reason together.
     */
    public static final String ipm_0x0801000100000002 = "FailedTemplateInfo is null or Reason is empty.";

    /**
     * Unlike the other "Folder not found" texts it has no {0}, and the colon has no space after
     * it, so any folder name has to be added after the colon.
     */
    public static final String ipm_0x0801000700000001 = "Folder not found:";

    //----------------------------------------File----------------------------------------------
    public static final String ipm_0x0901000300000001 = "Deleting the file is failed. {0}.";
    public static final String ipm_0x0901000300000002 = "File not found: {0}.";
    /**
     * Ends with a colon and no space, so text added to it follows directly after the colon.
     */
    public static final String ipm_0x0901000300000003 = "File is using:";

    // Argument types
    public static final String ipm_0x0901000400000001 = "Argument with Type = {0} is not supported by SX.";

    // Value validation
    public static final String ipm_0x0901000500000001 = "{0} is Null, Empty or only contains spaces.";
    /**
     * Takes two arguments: {0} is the name and {1} the value. ("Name", "abc") gives "Name is too
     * long. Value: abc."
     */
    public static final String ipm_0x0901000500000002 = "{0} is too long. Value: {1}.";
    public static final String ipm_0x0901000500000003 = "Length of datatype is invalid. Parameter Name : {0}";
    /**
     * {0} is the sxLength value that was rejected.
     */
    public static final String ipm_0x0901000500000004 = "Value of sxLength.Value is invalid. Value = {0}.";
    /**
     * Takes Precision as {0} and Scale as {1}. With (5, 2) it reads "Precision = 5, Scale = 2."
     */
    public static final String ipm_0x0901000500000005 = "Value of sxLength.Precision or sxLength.Scale is invalid. Precision = {0}, Scale = {1}.";
    public static final String ipm_0x0901000500000006 = "SXLength object is invalid.";
    public static final String ipm_0x0901000500000007 = "Int value of Enum is invalid: {0}";
    /**
     * {0} is the byte limit; with 8 it reads "Max size of TimeStamp field is 8 bytes."
     */
    public static final String ipm_0x0901000500000008 = "Max size of TimeStamp field is {0} bytes.";
    public static final String ipm_0x0901000500000009 = "Template type is null";
    public static final String ipm_0x090100050000000A = "Template type is not supported";
    public static final String ipm_0x090100050000000B = "This Media currently isn't supported.";
    /**
     * {0} names the parameter, and the text ends with a comma and space; with "Media" it reads
     * "Invalid Media param, ".
     */
    public static final String ipm_0x0A01000100000001 = "Invalid {0} param, ";
    public static final String ipm_0x090100050000000C = "Render request is invalid";

    // Commands
    public static final String ipm_0x0B01000000000001 = "Invalid Service command!";
    /**
     * The three command texts split an invalid command by target (Service, Worker or CM); none
     * take arguments.
     */
    public static final String ipm_0x0B01000000000005 = "Invalid Worker command!";
    public static final String ipm_0x0B01000000000007 = "Invalid CM command!";

    public static final String ipm_0x0F00000000000001 = "need to redefine";
    /**
     * The only constant whose name starts with ipe_ rather than ipm_; it takes no argument.
     */
    public static final String ipe_0x0F00000000000006 = "Interrup exception";
}
