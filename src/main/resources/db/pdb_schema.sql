-- The project's database schema (the Dbx database): its tables, the four views the search SQL
-- reads, the PDB_SystemParameter rows the SQL looks up, and the procedures ApproveTemplate and
-- RejctTemplate that Sql08TemplateDao calls.
-- Run it once by hand on a new, empty database on a real SQL Server. The SQL Server stand-in runs
-- it when it creates a database. Batches are separated by lines holding only GO.
-- Code values are those in sx/enums (PDX_CHR, PDX_IPX); result codes of the procedures are those in
-- sx/wkl/template/TemplateParam.java, as Sql08TemplateDao.ApprovelTemplateOnDBX decodes them.

CREATE TABLE PDB_Template (
    TemplateID       uniqueidentifier NOT NULL PRIMARY KEY,
    TemplateName     nvarchar(128),
    Category         int,
    SubCategory      int,
    Classifier       nvarchar(128),
    TemplateType     int,
    TemplateVersion  int,
    RecordVersion    int,
    Status           int,
    Active           int,
    Deleted          int,
    Media            int,
    RenderOption     int,
    Channel          int,
    UseLatest        int,
    RenderArgument   nvarchar(max),
    SystemArgument   nvarchar(max),
    Osql             varbinary(max),
    Xsl              varbinary(max),
    Pdw              varbinary(max),
    PluginID         uniqueidentifier,
    PluginName       nvarchar(128),
    DomainName       nvarchar(128),
    DomainAlias      nvarchar(128),
    CreatedDTG       datetime,
    CreatedBy        nvarchar(128),
    CreatedOn        nvarchar(128),
    UpdatedDTG       datetime,
    UpdatedBy        nvarchar(128),
    UpdatedOn        nvarchar(128),
    ApprovalDTG      datetime,
    ApprovalBy       nvarchar(128),
    ApprovalOn       nvarchar(128),
    Reason           nvarchar(max),
    OnEmbargoDTG     datetime,
    ExpiryDTG        datetime,
    ExecutionDTG     datetime,
    SupersededBy     uniqueidentifier
)
GO

CREATE TABLE PDB_Render (
    RenderID                  uniqueidentifier NOT NULL PRIMARY KEY,
    CreatedDTG                datetime,
    TemplateID                uniqueidentifier,
    RenderArgument            nvarchar(max),
    RenderMode                int,
    RenderModeDescription     nvarchar(256),
    Media                     int,
    MediaDescription          nvarchar(256),
    MediaR                    int,
    MediaDescriptionR         nvarchar(256),
    Channel                   int,
    ChannelDescription        nvarchar(256),
    ChannelR                  int,
    ChannelDescriptionR       nvarchar(256),
    UseLatest                 int,
    UseLatestDescription      nvarchar(256),
    UseLatestR                int,
    UseLatestDescriptionR     nvarchar(256),
    RenderOption              int,
    RenderOptionDescription   nvarchar(256),
    RenderOptionR             int,
    RenderOptionDescriptionR  nvarchar(256),
    TemplateName              nvarchar(128),
    Category                  int,
    SubCategory               int,
    Classifier                nvarchar(128),
    TemplateVersion           int,
    DomainName                nvarchar(128),
    RenderAction              int,
    ChannelSpecificInfo       nvarchar(max),
    CreatedBy                 nvarchar(128),
    CreatedOn                 nvarchar(128),
    TemplateType              int,
    TemplateTypeDescription   nvarchar(256),
    CategoryName              nvarchar(128),
    SubCategoryName           nvarchar(128),
    RenderStartDTG            datetime,
    RenderCompleteDTG         datetime,
    Reason                    nvarchar(max),
    DocumentRendered          nvarchar(max),
    TemplateIDR               uniqueidentifier,
    TemplateVersionR          int,
    DomainNameR               nvarchar(128),
    ClassifierR               nvarchar(128),
    CategoryNameR             nvarchar(128),
    SubCategoryNameR          nvarchar(128),
    UpdatedDTG                datetime,
    UpdatedBy                 nvarchar(128),
    UpdatedOn                 nvarchar(128)
)
GO

-- SubCategory 0 is the category's own row; RecordVersion -1 marks a deleted row.
CREATE TABLE PDB_Category (
    Category       int NOT NULL,
    SubCategory    int NOT NULL,
    Name           nvarchar(128),
    Classifier     nvarchar(128),
    RecordVersion  int,
    CreatedBy      nvarchar(128),
    CreatedOn      nvarchar(128),
    CreatedDTG     datetime,
    UpdatedBy      nvarchar(128),
    UpdatedOn      nvarchar(128),
    UpdatedDTG     datetime,
    PRIMARY KEY (Category, SubCategory)
)
GO

CREATE TABLE PDB_SystemParameter (
    SPTID        int NOT NULL,
    SPID         int NOT NULL,
    Name         nvarchar(128),
    Description  nvarchar(256),
    PRIMARY KEY (SPTID, SPID)
)
GO

-- The latest TemplateVersion given to each template name in a Category/SubCategory.
CREATE TABLE PDB_VersionControl (
    TemplateName     nvarchar(128) NOT NULL,
    Category         int NOT NULL,
    SubCategory      int NOT NULL,
    TemplateVersion  int,
    PRIMARY KEY (TemplateName, Category, SubCategory)
)
GO

CREATE TABLE PDB_Journal (
    JournalID       uniqueidentifier NOT NULL PRIMARY KEY,
    Status          int,
    DescriptionXML  nvarchar(max),
    Method          nvarchar(128),
    CallDTG         datetime,
    RootID          uniqueidentifier
)
GO

-- Holds files that failed import, so its text columns take whatever the file carried.
CREATE TABLE PDB_FailedTemplate (
    FailedTemplateID  uniqueidentifier NOT NULL PRIMARY KEY,
    PluginID          uniqueidentifier,
    DomainName        nvarchar(max),
    PluginName        nvarchar(max),
    Reason            nvarchar(max),
    DomainAlias       nvarchar(max),
    RecordVersion     int,
    CreatedDTG        datetime,
    CreatedBy         nvarchar(max),
    CreatedOn         nvarchar(max),
    TemplateName      nvarchar(max),
    Pdw               varbinary(max),
    TemplateType      int
)
GO

-- Templates with their names and code descriptions (template search, alias VT). OnEmbargo is
-- computed as GetTemplateInfo.java does: 1 Embargo, 2 EmbargoExpired, 4 NoEmbargo.
CREATE VIEW PDB_VirtualTemplate AS
SELECT T.TemplateID, T.TemplateName,
       T.Category, Cat.Name AS CategoryName,
       T.SubCategory, Sub.Name AS SubcategoryName,
       T.Classifier,
       T.TemplateType, PSTyp.Description AS TemplateTypeDescription,
       T.TemplateVersion, T.RecordVersion,
       T.Status, PSSta.Description AS StatusDescription,
       T.Active, PSAct.Description AS ActiveDescription,
       T.Deleted, PSDel.Description AS DeletedDescription,
       T.Media, PSMed.Description AS MediaDescription,
       T.RenderOption, PSRen.Description AS RenderOptionDescription,
       T.Channel, PSChan.Description AS ChannelDescription,
       T.UseLatest, PSUsl.Description AS UseLatestDescription,
       T.OnEmbargoDTG,
       CASE WHEN (T.OnEmbargoDTG > GETDATE()) OR ((T.OnEmbargoDTG = GETDATE()) AND (T.Active <> 1)) THEN 1
            WHEN T.OnEmbargoDTG <= GETDATE() THEN 2
            WHEN T.OnEmbargoDTG IS NULL THEN 4
       END AS OnEmbargo,
       PSEmb.Description AS OnEmbargoDescription,
       T.ExpiryDTG, T.ExecutionDTG,
       T.RenderArgument, T.SystemArgument,
       T.PluginID, T.PluginName, T.DomainName, T.DomainAlias,
       T.CreatedDTG, T.CreatedBy, T.CreatedOn,
       T.UpdatedDTG, T.UpdatedBy, T.UpdatedOn,
       T.ApprovalDTG, T.ApprovalBy, T.ApprovalOn,
       T.Reason, T.SupersededBy
FROM PDB_Template AS T
LEFT JOIN PDB_Category AS Cat ON (T.Category = Cat.Category AND Cat.SubCategory = 0)
LEFT JOIN PDB_Category AS Sub ON (T.Category = Sub.Category AND T.SubCategory = Sub.SubCategory)
LEFT JOIN PDB_SystemParameter AS PSSta ON (T.Status = PSSta.SPID AND PSSta.SPTID = 1)
LEFT JOIN PDB_SystemParameter AS PSDel ON (T.Deleted = PSDel.SPID AND PSDel.SPTID = 2)
LEFT JOIN PDB_SystemParameter AS PSAct ON (T.Active = PSAct.SPID AND PSAct.SPTID = 3)
LEFT JOIN PDB_SystemParameter AS PSMed ON (T.Media = PSMed.SPID AND PSMed.SPTID = 4)
LEFT JOIN PDB_SystemParameter AS PSTyp ON (T.TemplateType = PSTyp.SPID AND PSTyp.SPTID = 6)
LEFT JOIN PDB_SystemParameter AS PSChan ON (T.Channel = PSChan.SPID AND PSChan.SPTID = 10)
LEFT JOIN PDB_SystemParameter AS PSUsl ON (T.UseLatest = PSUsl.SPID AND PSUsl.SPTID = 11)
LEFT JOIN PDB_SystemParameter AS PSRen ON (T.RenderOption = PSRen.SPID AND PSRen.SPTID = 13)
LEFT JOIN PDB_SystemParameter AS PSEmb ON ((CASE WHEN (T.OnEmbargoDTG > GETDATE()) OR ((T.OnEmbargoDTG = GETDATE()) AND (T.Active <> 1)) THEN 1
                                                 WHEN T.OnEmbargoDTG <= GETDATE() THEN 2
                                                 WHEN T.OnEmbargoDTG IS NULL THEN 4
                                            END) = PSEmb.SPID AND PSEmb.SPTID = 15)
GO

-- Template counts by state, as the Active/Status/Deleted codes give it:
--   ActiveTemplate    Active = 1
--   OnEmbargoTemplate Active = 2, Status = 2 (approved), Deleted = 1 (the embargo batch's test)
--   InactiveTemplate  Active = 2 and not on embargo (draft or rejected)
--   RetiredTemplate   Active = 4
--   DeletedTemplate   Active = 8
-- Rows of PDB_Category with RecordVersion -1 (deleted) are left out of the three views.

-- Categories (category search, alias C): the SubCategory 0 rows, counting the templates of every
-- subcategory of the category.
CREATE VIEW PDB_Cat AS
SELECT C.Category, C.Name AS CategoryName, C.Classifier AS CatClassifier,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = C.Category
            AND T.Active = 1) AS ActiveTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = C.Category
            AND T.Active = 2 AND T.Status = 2 AND T.Deleted = 1) AS OnEmbargoTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = C.Category
            AND T.Active = 4) AS RetiredTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = C.Category
            AND T.Active = 8) AS DeletedTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = C.Category
            AND T.Active = 2 AND (T.Status <> 2 OR T.Deleted <> 1)) AS InactiveTemplate,
       C.CreatedDTG, C.CreatedBy, C.CreatedOn,
       C.UpdatedDTG, C.UpdatedBy, C.UpdatedOn,
       C.RecordVersion
FROM PDB_Category AS C
WHERE C.SubCategory = 0 AND C.RecordVersion > 0
GO

-- Subcategories (category search, alias SC): the SubCategory > 0 rows.
CREATE VIEW PDB_SubCat AS
SELECT SC.Category, SC.SubCategory, SC.Name AS SubCategoryName, SC.Classifier AS SubCatClassifier,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = SC.Category AND T.SubCategory = SC.SubCategory
            AND T.Active = 1) AS ActiveTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = SC.Category AND T.SubCategory = SC.SubCategory
            AND T.Active = 2 AND T.Status = 2 AND T.Deleted = 1) AS OnEmbargoTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = SC.Category AND T.SubCategory = SC.SubCategory
            AND T.Active = 4) AS RetiredTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = SC.Category AND T.SubCategory = SC.SubCategory
            AND T.Active = 8) AS DeletedTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = SC.Category AND T.SubCategory = SC.SubCategory
            AND T.Active = 2 AND (T.Status <> 2 OR T.Deleted <> 1)) AS InactiveTemplate,
       SC.CreatedDTG, SC.CreatedBy, SC.CreatedOn,
       SC.UpdatedDTG, SC.UpdatedBy, SC.UpdatedOn,
       SC.RecordVersion
FROM PDB_Category AS SC
WHERE SC.SubCategory > 0 AND SC.RecordVersion > 0
GO

-- All category and subcategory rows (category search without category keywords, alias VIR;
-- CategoryConstants.ViewName.Alls). A category row counts the templates of the whole category.
CREATE VIEW PDB_VirtualCategoryTemplate AS
SELECT P.Category, P.SubCategory,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = P.Category
            AND (P.SubCategory = 0 OR T.SubCategory = P.SubCategory)
            AND T.Active = 1) AS ActiveTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = P.Category
            AND (P.SubCategory = 0 OR T.SubCategory = P.SubCategory)
            AND T.Active = 2 AND T.Status = 2 AND T.Deleted = 1) AS OnEmbargoTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = P.Category
            AND (P.SubCategory = 0 OR T.SubCategory = P.SubCategory)
            AND T.Active = 4) AS RetiredTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = P.Category
            AND (P.SubCategory = 0 OR T.SubCategory = P.SubCategory)
            AND T.Active = 8) AS DeletedTemplate,
       (SELECT COUNT(*) FROM PDB_Template AS T WHERE T.Category = P.Category
            AND (P.SubCategory = 0 OR T.SubCategory = P.SubCategory)
            AND T.Active = 2 AND (T.Status <> 2 OR T.Deleted <> 1)) AS InactiveTemplate,
       P.CreatedDTG, P.CreatedBy, P.CreatedOn,
       P.UpdatedDTG, P.UpdatedBy, P.UpdatedOn,
       P.RecordVersion
FROM PDB_Category AS P
WHERE P.RecordVersion > 0
GO

-- System parameters: SPTID is the kind of code, SPID the code value.
-- 1 Status (template)
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (1, 1, 'Draft', 'Draft')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (1, 2, 'Approved', 'Approved')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (1, 4, 'Rejected', 'Rejected')
-- 2 Deleted
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (2, 1, 'NotDeleted', 'Not deleted')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (2, 8, 'IsDeleted', 'Deleted')
-- 3 Active
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (3, 1, 'IsActive', 'Active')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (3, 2, 'InActive', 'Inactive')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (3, 4, 'Retired', 'Retired')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (3, 8, 'IsDeleted', 'Deleted')
-- 4 Media (1 = omitted: the template's value is used)
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (4, 1, 'Omitted', 'Omitted')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (4, 2, 'xps', 'XPS')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (4, 4, 'pdf', 'PDF')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (4, 8, 'msxml', 'MS XML')
-- 6 TemplateType
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (6, 2, 'pdw', 'pdw')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (6, 4, 'pdx', 'pdx')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (6, 8, 'pdm', 'pdm')
-- 7 RenderMode
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (7, 1, 'ApprovalRaw', 'Approval raw')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (7, 2, 'ApprovalMockUp', 'Approval mock-up')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (7, 4, 'Normal', 'Normal')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (7, 8, 'Export', 'Export')
-- 10 Channel
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (10, 1, 'Omitted', 'Omitted')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (10, 2, 'Email', 'Email')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (10, 4, 'Attachment', 'Attachment')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (10, 8, 'Fax', 'Fax')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (10, 16, 'Display', 'Display')
-- 11 UseLatest
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (11, 1, 'Omitted', 'Omitted')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (11, 2, 'AsRequest', 'As request')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (11, 4, 'Latest', 'Latest')
-- 12 Supported SQL Server version: Name must be a substring of @@Version (Sql08PdxDao)
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (12, 1, 'Microsoft SQL Server 2008', 'Supported SQL Server version')
-- 13 RenderOption
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (13, 1, 'Omitted', 'Omitted')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (13, 2, 'AtServer', 'At server')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (13, 4, 'AtClient', 'At client')
-- 15 OnEmbargo state
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (15, 1, 'Embargo', 'On embargo')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (15, 2, 'EmbargoExpired', 'Embargo expired')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (15, 4, 'NoEmbargo', 'No embargo')
-- 16 RenderAction
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (16, 1, 'Pending', 'Pending')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (16, 2, 'InProgress', 'In progress')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (16, 4, 'Rendered', 'Rendered')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (16, 8, 'Discarded', 'Discarded')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (16, 16, 'Failed', 'Failed')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (16, 32, 'RecoverRendered', 'Recover rendered')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (16, 64, 'RecoverDiscarded', 'Recover discarded')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (16, 128, 'RecoverFailed', 'Recover failed')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (16, 256, 'DiscardFailed', 'Discard failed')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (16, 512, 'RetryRendered', 'Retry rendered')
INSERT INTO PDB_SystemParameter (SPTID, SPID, Name, Description) VALUES (16, 1024, 'RetryFailed', 'Retry failed')
GO

-- Approves a draft (Status 1) or on-embargo template. NULL attributes keep the template's value.
-- With OnEmbargoDTG in the future the template goes (or stays) on embargo; otherwise it is made
-- active as the embargo batch (Sql08EmbargoDao) does: new TemplateVersion from PDB_VersionControl,
-- Active = 1, the other active templates of the same name in the same Category/SubCategory retired.
-- @Result: comma-separated codes (TemplateParam.java): 2 OnEmbargo, 3 ReOnEmbargo, 4 Active,
-- 5 ReActive (an on-embargo template made active), 6 Retire (others retired), or errors
-- -2 exception, -6 category/subcategory invalid, -7 DTGGuard RejectEarlier, -8 not found,
-- -9 state, -10..-15 missing Media/RenderOption/Channel/UseLatest/Category/SubCategory,
-- -16 active template without embargo, -17/-18 set (re)embargo failed, -19 RecordVersion,
-- -21 activate failed, -22 PDB_VersionControl failed, -23 same name with another TemplateType.
CREATE PROCEDURE ApproveTemplate
    @TemplateID     uniqueidentifier,
    @RecordVersion  int,
    @ApprovalBy     nvarchar(128),
    @ApprovalOn     nvarchar(128),
    @Media          int,
    @RenderOption   int,
    @Channel        int,
    @UseLatest      int,
    @TemplateName   nvarchar(128),
    @DTGGuard       int,
    @ExpiryDTG      datetime,
    @OnEmbargoDTG   datetime,
    @Category       int,
    @SubCategory    int,
    @Classifier     nvarchar(128),
    @RejectReason   nvarchar(max),
    @Result         varchar(100) OUTPUT
AS
BEGIN
    DECLARE @Now datetime
    DECLARE @Found int
    DECLARE @CurRecordVersion int
    DECLARE @Status int
    DECLARE @Active int
    DECLARE @Deleted int
    DECLARE @TemplateType int
    DECLARE @NewName nvarchar(128)
    DECLARE @NewCategory int
    DECLARE @NewSubCategory int
    DECLARE @NewClassifier nvarchar(128)
    DECLARE @NewMedia int
    DECLARE @NewRenderOption int
    DECLARE @NewChannel int
    DECLARE @NewUseLatest int
    DECLARE @NewExpiryDTG datetime
    DECLARE @NewReason nvarchar(max)
    DECLARE @Count int
    DECLARE @NewTemplateVersion int
    DECLARE @Retired int
    DECLARE @Sep varchar(1)

    SET @Now = GETDATE()
    SET @Found = 0
    SET @Result = ''
    SET @Sep = ''

    SELECT @Found = 1, @CurRecordVersion = RecordVersion, @Status = Status, @Active = Active,
           @Deleted = Deleted, @TemplateType = TemplateType, @NewName = TemplateName,
           @NewCategory = Category, @NewSubCategory = SubCategory, @NewClassifier = Classifier,
           @NewMedia = Media, @NewRenderOption = RenderOption, @NewChannel = Channel,
           @NewUseLatest = UseLatest, @NewExpiryDTG = ExpiryDTG, @NewReason = Reason
    FROM PDB_Template
    WHERE TemplateID = @TemplateID

    IF (@Found = 0 OR @Deleted <> 1)
    BEGIN
        SET @Result = '-8'
        RETURN
    END
    IF (@CurRecordVersion <> @RecordVersion)
    BEGIN
        SET @Result = '-19'
        RETURN
    END
    IF (@Active = 1 AND @OnEmbargoDTG IS NULL)
    BEGIN
        SET @Result = '-16'
        RETURN
    END
    IF (@Active <> 2 OR @Status = 4)
    BEGIN
        SET @Result = '-9'
        RETURN
    END

    IF (@TemplateName IS NOT NULL AND @TemplateName <> '') SET @NewName = @TemplateName
    IF (@Category IS NOT NULL) SET @NewCategory = @Category
    IF (@SubCategory IS NOT NULL) SET @NewSubCategory = @SubCategory
    IF (@Classifier IS NOT NULL) SET @NewClassifier = @Classifier
    IF (@Media IS NOT NULL) SET @NewMedia = @Media
    IF (@RenderOption IS NOT NULL) SET @NewRenderOption = @RenderOption
    IF (@Channel IS NOT NULL) SET @NewChannel = @Channel
    IF (@UseLatest IS NOT NULL) SET @NewUseLatest = @UseLatest
    IF (@ExpiryDTG IS NOT NULL) SET @NewExpiryDTG = @ExpiryDTG
    IF (@RejectReason IS NOT NULL AND @RejectReason <> '') SET @NewReason = @RejectReason

    IF (@DTGGuard = 128 AND ((@OnEmbargoDTG IS NOT NULL AND @OnEmbargoDTG < @Now)
                             OR (@ExpiryDTG IS NOT NULL AND @ExpiryDTG < @Now)))
    BEGIN
        SET @Result = @Result + @Sep + '-7'
        SET @Sep = ','
    END
    IF (@NewMedia IS NULL)
    BEGIN
        SET @Result = @Result + @Sep + '-10'
        SET @Sep = ','
    END
    IF (@NewRenderOption IS NULL)
    BEGIN
        SET @Result = @Result + @Sep + '-11'
        SET @Sep = ','
    END
    IF (@NewChannel IS NULL)
    BEGIN
        SET @Result = @Result + @Sep + '-12'
        SET @Sep = ','
    END
    IF (@NewUseLatest IS NULL)
    BEGIN
        SET @Result = @Result + @Sep + '-13'
        SET @Sep = ','
    END
    IF (@NewCategory IS NULL)
    BEGIN
        SET @Result = @Result + @Sep + '-14'
        SET @Sep = ','
    END
    IF (@NewSubCategory IS NULL)
    BEGIN
        SET @Result = @Result + @Sep + '-15'
        SET @Sep = ','
    END
    IF (@NewCategory IS NOT NULL AND @NewSubCategory IS NOT NULL)
    BEGIN
        -- the category row and the subcategory row must both exist and not be deleted
        SET @Count = (SELECT COUNT(*) FROM PDB_Category
                      WHERE Category = @NewCategory AND RecordVersion > 0
                        AND (SubCategory = 0 OR SubCategory = @NewSubCategory))
        IF (@Count < 2)
        BEGIN
            SET @Result = @Result + @Sep + '-6'
            SET @Sep = ','
        END
        SET @Count = (SELECT COUNT(TemplateType) FROM PDB_Template
                      WHERE Category = @NewCategory AND SubCategory = @NewSubCategory
                        AND TemplateName = @NewName AND TemplateType <> @TemplateType)
        IF (@Count > 0)
        BEGIN
            SET @Result = @Result + @Sep + '-23'
            SET @Sep = ','
        END
    END
    IF (@Result <> '') RETURN

    BEGIN TRY
        BEGIN TRANSACTION
        IF (@OnEmbargoDTG IS NOT NULL AND @OnEmbargoDTG > @Now)
        BEGIN
            UPDATE PDB_Template
            SET RecordVersion = @RecordVersion + 1, Status = 2, Active = 2, Deleted = 1,
                ApprovalDTG = @Now, ApprovalBy = @ApprovalBy, ApprovalOn = @ApprovalOn,
                TemplateName = @NewName, Category = @NewCategory, SubCategory = @NewSubCategory,
                Classifier = @NewClassifier, Media = @NewMedia, RenderOption = @NewRenderOption,
                Channel = @NewChannel, UseLatest = @NewUseLatest, Reason = @NewReason,
                ExpiryDTG = @NewExpiryDTG, OnEmbargoDTG = @OnEmbargoDTG
            WHERE TemplateID = @TemplateID AND RecordVersion = @RecordVersion
            IF (@@ROWCOUNT = 0)
            BEGIN
                ROLLBACK TRANSACTION
                IF (@Status = 2) SET @Result = '-18' ELSE SET @Result = '-17'
                RETURN
            END
            IF (@Status = 2) SET @Result = '3' ELSE SET @Result = '2'
        END
        ELSE
        BEGIN
            SET @NewTemplateVersion = (SELECT CASE WHEN MAX(TemplateVersion) IS NULL THEN 1 ELSE MAX(TemplateVersion) + 1 END
                                       FROM PDB_VersionControl
                                       WHERE TemplateName = @NewName AND Category = @NewCategory AND SubCategory = @NewSubCategory)

            UPDATE PDB_Template
            SET RecordVersion = @RecordVersion + 1, Status = 2, Active = 1, Deleted = 1,
                TemplateVersion = @NewTemplateVersion,
                ApprovalDTG = @Now, ApprovalBy = @ApprovalBy, ApprovalOn = @ApprovalOn,
                TemplateName = @NewName, Category = @NewCategory, SubCategory = @NewSubCategory,
                Classifier = @NewClassifier, Media = @NewMedia, RenderOption = @NewRenderOption,
                Channel = @NewChannel, UseLatest = @NewUseLatest, Reason = @NewReason,
                ExpiryDTG = @NewExpiryDTG, OnEmbargoDTG = @OnEmbargoDTG
            WHERE TemplateID = @TemplateID AND RecordVersion = @RecordVersion
            IF (@@ROWCOUNT = 0)
            BEGIN
                ROLLBACK TRANSACTION
                SET @Result = '-21'
                RETURN
            END

            UPDATE PDB_Template
            SET RecordVersion = RecordVersion + 1, Active = 4, Deleted = 8
            WHERE TemplateName = @NewName AND Category = @NewCategory AND SubCategory = @NewSubCategory
              AND TemplateID <> @TemplateID AND Active = 1 AND Status = 2 AND Deleted = 1
            SET @Retired = @@ROWCOUNT

            IF (@NewTemplateVersion = 1)
            BEGIN
                INSERT INTO PDB_VersionControl (TemplateName, TemplateVersion, Category, SubCategory)
                VALUES (@NewName, @NewTemplateVersion, @NewCategory, @NewSubCategory)
                SET @Count = @@ROWCOUNT
            END
            ELSE
            BEGIN
                UPDATE PDB_VersionControl SET TemplateVersion = @NewTemplateVersion
                WHERE TemplateName = @NewName AND Category = @NewCategory AND SubCategory = @NewSubCategory
                SET @Count = @@ROWCOUNT
            END
            IF (@Count = 0)
            BEGIN
                ROLLBACK TRANSACTION
                SET @Result = '-22'
                RETURN
            END

            IF (@Status = 2) SET @Result = '5' ELSE SET @Result = '4'
            IF (@Retired > 0) SET @Result = @Result + ',6'
        END
        COMMIT TRANSACTION
    END TRY
    BEGIN CATCH
        ROLLBACK TRANSACTION
        SET @Result = '-2'
    END CATCH
END
GO

-- Rejects a template that is not active: Status = 4 (rejected) and Reason = @RejectReason.
-- @Result (TemplateParam.java): 1 Reject, or -1 reject failed, -2 exception, -8 not found,
-- -9 state, -19 RecordVersion.
CREATE PROCEDURE RejctTemplate
    @TemplateID     uniqueidentifier,
    @RecordVersion  int,
    @ApprovalBy     nvarchar(128),
    @ApprovalOn     nvarchar(128),
    @RejectReason   nvarchar(max),
    @Result         varchar(100) OUTPUT
AS
BEGIN
    DECLARE @Found int
    DECLARE @CurRecordVersion int
    DECLARE @Status int
    DECLARE @Active int
    DECLARE @Deleted int

    SET @Found = 0

    SELECT @Found = 1, @CurRecordVersion = RecordVersion, @Status = Status,
           @Active = Active, @Deleted = Deleted
    FROM PDB_Template
    WHERE TemplateID = @TemplateID

    IF (@Found = 0 OR @Deleted <> 1)
    BEGIN
        SET @Result = '-8'
        RETURN
    END
    IF (@CurRecordVersion <> @RecordVersion)
    BEGIN
        SET @Result = '-19'
        RETURN
    END
    IF (@Active <> 2 OR @Status = 4)
    BEGIN
        SET @Result = '-9'
        RETURN
    END

    BEGIN TRY
        UPDATE PDB_Template
        SET RecordVersion = @RecordVersion + 1, Status = 4, Reason = @RejectReason,
            ApprovalDTG = GETDATE(), ApprovalBy = @ApprovalBy, ApprovalOn = @ApprovalOn
        WHERE TemplateID = @TemplateID AND RecordVersion = @RecordVersion
        IF (@@ROWCOUNT = 0) SET @Result = '-1' ELSE SET @Result = '1'
    END TRY
    BEGIN CATCH
        SET @Result = '-2'
    END CATCH
END
GO
