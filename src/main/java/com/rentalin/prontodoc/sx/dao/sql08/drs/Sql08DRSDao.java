/*
 * Reads and updates render requests and templates in the PDB_Render and PDB_Template tables, and
 * runs a template's Osql query against the application database, for a render service that keeps
 * each job's state in a DRSProfile looked up by UUID key. Each interface method fetches that
 * profile, builds SQL text and passes it to prepateSqlStatement, which stores the text, target
 * database and execute type on the shared CMCommsRegion connection-manager data and returns the
 * prepared statement. The caller binds parameters, usually puts the statement back on that shared
 * data, calls ConnectionManagerService.process() and reads query rows from getResult() as a list
 * of column-name maps. Results go back onto the profile as template info, render request lists,
 * task counts or an XML argument document. Failures inside each method's try block, apart from
 * ConnectionFullException, are rethrown as a DaoException carrying a method-specific hex code and
 * the original message.
 */
package com.rentalin.prontodoc.sx.dao.sql08.drs;

import com.rentalin.prontodoc.sx.core.SQLConvertTypeHelper;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.core.SpecificImplement;
import com.rentalin.prontodoc.sx.core.SxSystemParameter;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.drs.DRSDao;
import com.rentalin.prontodoc.sx.dao.sql08.SqlInParamBuilder;
import com.rentalin.prontodoc.sx.entity.ConnectionFullException;
import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.entity.SXParameter;
import com.rentalin.prontodoc.sx.entity.SXRenderArgument;
import com.rentalin.prontodoc.sx.entity.SXRenderArgumentValue;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;
import com.rentalin.prontodoc.sx.enums.DatabaseType;
import com.rentalin.prontodoc.sx.enums.ExecuteType;
import com.rentalin.prontodoc.sx.enums.PDX_CHR;
import com.rentalin.prontodoc.sx.service.conman.ConnectionManagerService;
import com.rentalin.prontodoc.sx.utils.SerializeHelper;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;
import com.rentalin.prontodoc.sx.wkl.drs.DRSCommsRegion;
import com.rentalin.prontodoc.sx.wkl.drs.DRSProfile;
import com.rentalin.prontodoc.sx.wkl.drs.DrsWKL;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.datatype.XMLGregorianCalendar;

import org.w3c.dom.Document;

/**
 * Every operation is keyed by a UUID whose DRSProfile carries both the inputs (render request,
 * ids, counts) and the outputs this DAO writes back; the class itself has only static constants
 * and no instance fields.
 */
public class Sql08DRSDao implements DRSDao {

    /**
     * Negative codes that the T-SQL batch in getTemplateInfoObject returns in a single QueryError
     * column instead of template rows; ParserResult maps each back to a message. They must stay
     * distinct from each other, or the switch in ParserResult will not compile.
     */
    private static final int ERR_TEMPLATEID_IS_NOT_EXISTED = -11;
    private static final int ERR_INVALID_USELATEST_PARAM = -23;
    private static final int ERR_CANNOT_DETECT_TEMP4RENDERING_ASREQUEST = -42;
    private static final int ERR_CANNOT_DETECT_TEMP4RENDERING_LATEST = -62;
    private static final int ERR_INVALID_RENDER_MODE = -14;
    /**
     * Column alias for the error code; ParserResult detects an error row by reading this key from
     * the first result row.
     */
    private static final String QUERY_ERROR = "QueryError";
    public Sql08DRSDao() {

    }

    /**
     * Loads the template to render for the profile's request into the profile. One T-SQL batch
     * checks that the requested TemplateID exists, then picks which row to return from the render
     * mode and the UseLatestR flag, or returns one QueryError row; ParserResult turns the rows
     * into a TemplateInfo or a DaoException.
     */
    @Override
    public void getTemplateInfoObject(UUID key)  {
        // Every failure, including the DaoException ParserResult throws with code
        // 0x0401000500000007, is caught at the end and rethrown with code 0x0F0000000000000E; the
        // inner message survives but the inner code does not.
        try {
            //+ Get context info

            DRSProfile pro = DrsWKL.getInstance().getInstance(key);
            //+ Select field string: in case only returning parts of template object
            String selectOsqlXslContent = pro.isGetOsqlXslContent() ? String.format(", %1$s, %2$s",
                    "Osql", "Xsl") : "";

            // Pdw is added only for render mode 1, and Osql and Xsl only when the profile asks for
            // them, so the converted template carries those columns only in those cases.
            String selectPdwContent = pro.getRenderRequest().getRenderMode().intValue() == 1 ? String.format(", %1$s",
                    "Pdw") : "";

            // Argument 1 is the table and arguments 2 to 15 are the fourteen fixed columns; the
            // optional column lists are spliced in before FROM. For example, with Osql/Xsl
            // requested and render mode 1 the text is "SELECT TemplateName, Category, ...,
            // Classifier, Osql, Xsl, Pdw FROM PDB_Template ".
            String selectedFields = String.format(new StringBuilder(
                    "SELECT %2$s, %3$s, %4$s, %5$s, %6$s, %7$s, %8$s, %9$s, %10$s, %11$s, %12$s, %13$s, %14$s, %15$s").append(selectOsqlXslContent).append(
                    selectPdwContent).append(" FROM %1$s ").toString(),
                    "PDB_Template",
                    "TemplateName", "Category",
                    "SubCategory", "RenderArgument",
                    "SystemArgument", "TemplateID",
                    "TemplateVersion", "CreatedOn",
                    "CreatedBy", "Active",
                    "Status", "TemplateType",
                    "DomainName", "Classifier");

            //+ Sql statement
            StringBuilder sbSelect = new StringBuilder();

            //+ Declare params
            //- Get information of IsExitedTemplateID
            sbSelect.append("Declare @ReqTemplateID as nvarchar(max), @ReqCategory as nvarchar(max), @ReqSubCategory as nvarchar(max), @ReqUseLatestR as nvarchar(max)").append("\n");
            // Placeholders 1 to 4 are copied into T-SQL variables so the later branches can reuse
            // them without more parameters; they are bound from the request's template id,
            // category id, sub-category id and UseLatestR.
            sbSelect.append("Select @ReqTemplateID = ?, @ReqCategory = ?, @ReqSubCategory = ?, @ReqUseLatestR = ?").append("\n");
            // @TemplateIsDeleted takes the Deleted column of the requested row and decides below
            // whether an active version must have been found for the AS-REQUEST and LATEST cases.
            sbSelect.append("Declare @IsExitedTemplateID as Uniqueidentifier, @HighestTemplateID as Uniqueidentifier, @TemplateIsDeleted as int").append("\n");
            sbSelect.append("Select @IsExitedTemplateID = TemplateID,").
                    append(" @TemplateIsDeleted=").append("Deleted").append(
                    " From ").append("PDB_Template").append("\n");
            // The existence check matches all four keys, TemplateID, Category, SubCategory and
            // TemplateName; the name comparison is placeholder 5.
            sbSelect.append(new StringBuilder("Where ").append("TemplateID").append("=").
                    append("@ReqTemplateID").append(" AND ").
                    append("Category").append("=").append("@ReqCategory").append(" AND ").
                    append("SubCategory").append("=").append("@ReqSubCategory").append(
                    " AND ").
                    append("TemplateName").append("=").append("? ").toString()).
                    append("\n");

            //- IF (@IsExitedTemplateID IS NULL)
            sbSelect.append("IF (@IsExitedTemplateID IS NULL)").append("\n");
            // No matching row: the batch returns the single row QueryError = -11 and stops, so
            // none of the render-mode branches run.
            sbSelect.append("BEGIN ").append("\n");

            sbSelect.append(
                    new StringBuilder("    Select ").append(Integer.toString(ERR_TEMPLATEID_IS_NOT_EXISTED)).
                    append(" As ").
                    append(QUERY_ERROR).toString()).
                    append("\n");
            sbSelect.append("    return").append("\n");
            sbSelect.append("END ").append("\n");

            //- Case RenderMode = Normal
            sbSelect.append("--Case RenderMode = Normal").append("\n");
            // The render mode is written into the text as a literal, so the server compares two
            // constants and the Java-side value fixes which branch runs; only UseLatestR and the
            // template lookups are decided in the database.
            sbSelect.append(new StringBuilder("IF ").append(pro.getRenderRequest().getRenderMode()).append("=").append(
                    PDX_CHR.chr_Normal).
                    toString()).append("\n");
            sbSelect.append("BEGIN ").append("\n");

            // Looks for an active template with the requested name, category and sub-category that
            // also has a PDB_VersionControl row with the same name and category; the LATEST case
            // returns this id.
            sbSelect.append("    Select @HighestTemplateID=T.").append("TemplateID").
                    append(" ").append("\n");
            sbSelect.append("    From ").append("PDB_Template").append(" as T ").append("\n");
            sbSelect.append("    Inner Join ").append("PDB_VersionControl").append(
                    " as TH On T.").
                    append("TemplateName").append("=TH.").
                    append("TemplateName").append(" AND ").append(
                    "T.").
                    append("Category").append("=TH.").append("Category").append(" ").
                    append("\n");
            // This is placeholder 6, bound to the template name again because the T-SQL variables
            // above hold only id, category, sub-category and UseLatestR.
            sbSelect.append(new StringBuilder("    Where T.").append("TemplateName").append("=").append("? AND ").
                    append(
                    "T.").append("Category").append("=").append("@ReqCategory").
                    append(" AND ").
                    append("T.").append("SubCategory").append("=").append("@ReqSubCategory").
                    append(" AND ").
                    append("T.").append("Active").append("=").append(PDX_CHR.chr_IsActive).toString()).
                    append("\n");
            sbSelect.append("\n");

            //    --Case UseLatestR = AsRequest
            sbSelect.append("    --Case UseLatestR = AsRequest").append("\n");
            // AS-REQUEST: a requested row that is not deleted is returned directly. A deleted one
            // is still returned, but only if an active version was found; otherwise the result is
            // QueryError -42.
            sbSelect.append(new StringBuilder("    IF ( ").append("@ReqUseLatestR").
                    append(" = ").append(PDX_CHR.chr_AsRequest).append(" ) ").toString()).
                    append("\n");

            sbSelect.append("    BEGIN ").append("\n");
            sbSelect.append(
                    new StringBuilder("        IF ( @TemplateIsDeleted = ").append(PDX_CHR.chr_IsDeleted).append(") ").
                    toString()).
                    append("\n");
            sbSelect.append("        BEGIN ").append("\n");
            sbSelect.append("            IF ( @HighestTemplateID IS NOT NULL) ").append("\n");
            sbSelect.append(new StringBuilder("                ").append(selectedFields).
                    append(" Where ").
                    append("TemplateID").
                    append("=").
                    append("@ReqTemplateID").append("\t").toString()).append(
                    "\n");
            sbSelect.append("            ELSE ").append("\n");

            sbSelect.append(
                    new StringBuilder("                Select ").append(Integer.toString(ERR_CANNOT_DETECT_TEMP4RENDERING_ASREQUEST)).
                    append(" As ").append(QUERY_ERROR).toString()).
                    append("\n");
            sbSelect.append("        END ").append("\n");

            sbSelect.append("        ELSE ").append("\n");
            sbSelect.append("        BEGIN ").append("\n");
            sbSelect.append(new StringBuilder("                ").append(selectedFields).
                    append(" Where ").
                    append("TemplateID").
                    append("=").
                    append("@ReqTemplateID").append(" ").toString()).append(
                    "\n");
            sbSelect.append("        END ").append("\n");
            sbSelect.append("\n");

            //      return
            sbSelect.append("        return").append("\n");
            sbSelect.append("    END ").append("\n");

            //    --Case UseLatestR = Latest
            sbSelect.append("    --Case UseLatestR = Latest").append("\n");
            // LATEST: a deleted request returns the active version found above, or QueryError -62
            // if none was found; a request that is not deleted returns the requested row itself.
            sbSelect.append(new StringBuilder("    IF (").append("@ReqUseLatestR").
                    append(" = ").
                    append(PDX_CHR.chr_Latest).append(") ").toString()).append("\n");

            sbSelect.append("    BEGIN ").append("\n");
            sbSelect.append(
                    new StringBuilder("        IF ( @TemplateIsDeleted = ").append(PDX_CHR.chr_IsDeleted).append(") ").
                    toString()).
                    append("\n");
            sbSelect.append("        BEGIN ").append("\n");
            sbSelect.append("            IF (@HighestTemplateID IS NOT NULL)").append("\n");
            sbSelect.append(new StringBuilder("                ").append(selectedFields).
                    append(" Where ").
                    append(
                    "TemplateID").
                    append("=@HighestTemplateID ").toString()).append("\n");
            sbSelect.append("            ELSE ").append("\n");
            sbSelect.append(
                    new StringBuilder("                Select ").append(Integer.toString(ERR_CANNOT_DETECT_TEMP4RENDERING_LATEST)).
                    append(" As ").append(QUERY_ERROR).toString()).
                    append("\n");
            sbSelect.append("        END ").append("\n");

            sbSelect.append("        ELSE ").append("\n");
            sbSelect.append("        BEGIN ").append("\n");
            sbSelect.append(new StringBuilder("                 ").
                    append(selectedFields).append(" Where ").
                    append(
                    "TemplateID").append("=").
                    append("@ReqTemplateID").append(" ").toString()).append(
                    "\n");

            sbSelect.append("        END").append("\n");
            sbSelect.append("    END ").append("\n");
            // Any other UseLatestR value returns QueryError -23 and stops the batch.
            sbSelect.append("    ELSE ").append("\n");
            sbSelect.append("    BEGIN ").append("\n");
            sbSelect.append(
                    new StringBuilder("        Select ").append(Integer.toString(ERR_INVALID_USELATEST_PARAM)).
                    append(" As ").append(QUERY_ERROR).toString()).
                    append("\n");
            sbSelect.append("        return").append("\n");
            sbSelect.append("    END ").append("\n");

            sbSelect.append("END ").append("\n");
            sbSelect.append("\n").
                    append("\n");

            //- Case RenderMode = ApprovalRaw OR RenderMode = ApprovalMockUp
            sbSelect.append("--Case RenderMode = ApprovalRaw OR RenderMode = ApprovalMockUp").append("\n");
            // Approval modes skip the version logic and return the requested row by id; otherwise
            // the batch selects QueryError -14.
            sbSelect.append(
                    new StringBuilder("IF (").append(pro.getRenderRequest().getRenderMode()).
                    append(" = ").
                    append(PDX_CHR.chr_ApprovalRaw).append(" OR ").
                    append(pro.getRenderRequest().getRenderMode()).append(" = ").
                    append(PDX_CHR.chr_ApprovalMockUp).append(")").toString()).
                    append("\n");
            sbSelect.append(
                    new StringBuilder("    ").append(selectedFields).append(" Where ").
                    append("TemplateID").
                    append("=").
                    append("@ReqTemplateID").append(" ").toString()).append(
                    "\n");
            sbSelect.append("ELSE ").append("\n");
            sbSelect.append(
                    new StringBuilder("    Select ").append(Integer.toString(ERR_INVALID_RENDER_MODE)).
                    append(" As ").append(QUERY_ERROR).toString()).
                    append("\n");

            String sqlStatement = sbSelect.toString();

            // The batch goes to the Dbx database as a query; the six placeholders are bound next,
            // in the order they appear in the text.
            PreparedStatement ps = prepateSqlStatement(sqlStatement,
                    DatabaseType.Dbx,
                    ExecuteType.ExecuteQuery);

            //? Assign values
            setStringParam(ps, 1, pro.getRenderRequest().getTemplateId());
            setStringParam(ps, 2, pro.getRenderRequest().getCategoryId());
            setStringParam(ps, 3, pro.getRenderRequest().getSubCategoryId());
            setStringParam(ps, 4, pro.getRenderRequest().getUseLatestR());
            // Placeholders 5 and 6 both take the template name: one in the existence check and one
            // in the active-version lookup.
            ps.setString(5, pro.getRenderRequest().getTemplateName());
            ps.setString(6, pro.getRenderRequest().getTemplateName());

            // The bound statement is put back on the shared connection data, which process() then
            // runs; the rows come back through getResult() on the same holder.
            CMCommsRegion.getConnManagerData().setPreparedStatement(ps);

            ConnectionManagerService.getInstance().process();

            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rs = (List<Map<String, Object>>) CMCommsRegion.getConnManagerData().getResult();
            
            // Either returns the first mapped template or throws; the stored template is later
            // read by getDataAgrumentValueFromAppDB for its system and render arguments.
            TemplateInfo templateInfo = ParserResult(rs, pro.getRenderRequest());
            pro.setTemplateInfo(templateInfo);

        } catch (Exception ex) {
            throw new DaoException("0x0F0000000000000E", ex.getMessage());
        }
    }

    /**
     * Turns the rows of the template batch into a TemplateInfo; a null list gives null. An error
     * row is recognised when the first row's QueryError value unboxes to an int; a missing key
     * yields null and unboxing it throws, as does get(0) on an empty list, and both cases are
     * treated as data rows.
     */
    private TemplateInfo ParserResult(List<Map<String, Object>> src, RenderRequestInfo renderInfo) throws Exception {
        if (src == null) {
            return null;
        }

        boolean isError = true;
        int errCode = 0;

        try {
            // Worked example: a first row {QueryError=-42} gives errCode -42 and isError stays
            // true; a template row has no QueryError key, so the null unboxing throws and isError
            // becomes false.
            errCode = (Integer) src.get(0).get(QUERY_ERROR);
            isError = true;
        } catch (Exception ex) {
            isError = false;
        }

        if (isError) {
            String errMsg;
            // Both version-detection failures (-62 and -42) share one message; a code not listed
            // still throws, with the generic text.
            switch (errCode) {
                case ERR_CANNOT_DETECT_TEMP4RENDERING_LATEST:
                case ERR_CANNOT_DETECT_TEMP4RENDERING_ASREQUEST:
                    errMsg = MessageFormat.format("Cannot identify Template ID {0} for rendering !", renderInfo.getTemplateId());
                    break;

                case ERR_INVALID_USELATEST_PARAM:
                    errMsg = MessageFormat.format("UseLatest parameter value {0} is not valid !", renderInfo.getUseLatest());
                    break;

                case ERR_TEMPLATEID_IS_NOT_EXISTED:
                    errMsg = MessageFormat.format("Template ID {0} doesnot existed !", renderInfo.getTemplateId());
                    break;

                case ERR_INVALID_RENDER_MODE:
                    errMsg = MessageFormat.format("Invalid render mode value {0} !", renderInfo.getRenderMode());
                    break;

                default:
                    errMsg = "Unknown error !";
                    break;
            }

            // Recognised and unknown codes alike end here with code 0x0401000500000007; when
            // called from getTemplateInfoObject that code is replaced by the caller's own.
            throw new DaoException("0x0401000500000007", errMsg);
        }

        try {
            // Only the first converted template is used; an empty result or a conversion failure
            // is rethrown with code 0x0401000500000006.
            return Utility.convertDataTableToTemplateObject(src).get(0);
        } catch (Exception ex) {
            throw new DaoException("0x0401000500000006", ex.getMessage());
        }
    }

    /**
     * Collects render requests whose RenderAction is 2 into the profile, keeping id, MediaR and
     * CreatedOn. The query has no placeholders, so nothing is bound after preparing it.
     */
    @Override
    public void getInprogressTasks(UUID key) {
        try {
            //#region Get context info
            DRSProfile pro = DrsWKL.getInstance().getInstance(key);
            //#endregion

            String commandText = "SELECT %2$s, %3$s, %4$s " + "FROM %1$s " + "WHERE %5$s = %6$s";

            // Formatted text: "SELECT RenderID, MediaR, CreatedOn FROM PDB_Render WHERE
            // RenderAction = 2".
            String sqlStatement = String.format(commandText, "PDB_Render",
                    "RenderID", "MediaR",
                    "CreatedOn", "RenderAction",
                    Integer.valueOf(2));

            prepateSqlStatement(sqlStatement,
                    DatabaseType.Dbx,
                    ExecuteType.ExecuteQuery);

            ConnectionManagerService.getInstance().process();

            @SuppressWarnings("unchecked")
            List<Map<String, Object>> rs = (List<Map<String, Object>>) CMCommsRegion.getConnManagerData().getResult();

            ArrayList<RenderRequestInfo> lstRequestInfo = new ArrayList<RenderRequestInfo>();

            // Rows with a null MediaR, or with a null or blank CreatedOn, are skipped; the casts
            // need RenderID and CreatedOn to arrive as strings and MediaR as an Integer, and one
            // row that does not fit fails the whole call.
            for (Map<String, Object> map : rs) {
                RenderRequestInfo requestInfo;
                if (map.get("MediaR") == null) {
                    continue;
                }

                requestInfo = new RenderRequestInfo();
                // UUID.fromString throws on a malformed id, which is caught below and rethrown as
                // DaoException 0x0F0000000000000D.
                requestInfo.setRenderId(java.util.UUID.fromString((String) map.get("RenderID")));
                requestInfo.setMediaR((Integer) map.get("MediaR"));
                requestInfo.setCreatedOn((String) map.get("CreatedOn"));

                if (StringUtils.isNullOrWhiteSpace(requestInfo.getCreatedOn())) {
                    continue;
                }

                lstRequestInfo.add(requestInfo);
            }

            // The list replaces the profile's render requests even when it is empty.
            pro.setRenderRequests(lstRequestInfo);

        } catch (Exception ex) {
            throw new DaoException("0x0F0000000000000D", ex.getMessage());
        }
    }

    /**
     * Fetches up to numOfTask pending or in-progress requests, leaving out ids already being
     * processed, and writes back both the rows and the total count of such requests. numOfTask is
     * therefore a row limit on entry and the overall total on return.
     */
    @Override
    public void getTasks(UUID key)  {
        // The profile lookup sits outside the try, so a failure there propagates as thrown rather
        // than as a DaoException.
        DRSProfile pro = DrsWKL.getInstance().getInstance(key);
        try {


            //numOfTask must greater than 0
            if (pro.getNumOfTask() == 0) {
                // Only zero is rejected here; the IllegalArgumentException is caught below and
                // surfaces as DaoException 0x0F0000000000000A with message "numOfTask must > 0
                // (0x0401000100000001)".
                String sMessage = MessageFormat.format("{0} ({1})", "numOfTask must > 0", "0x0401000100000001");
                throw new IllegalArgumentException(sMessage);
            }

            String whereRequestIDNotEqual = "";
            // Each id already being processed adds one exclusion; with ids A and B the fragment
            // reads "AND (RenderID <> 'A') AND (RenderID <> 'B')". An empty set leaves the filter
            // empty.
            for (UUID id : pro.getProcessingReqIds()) {
                whereRequestIDNotEqual +=
                        String.format("\n     AND (%1$s <> '%2$s')", "RenderID",
                        id.toString());
            }

            // numOfTask becomes the TOP row limit, so 5 gives "SELECT TOP(5) T1.*,
            // T2.TotalNoOfTask ".
            String selectTop = String.format("SELECT TOP(%1$s) T1.*, T2.%2$s ",
                    pro.getNumOfTask(), "TotalNoOfTask");

            String selectRenderRequest = String.format(
                    " (SELECT *  " +
                    "FROM %1$s \n" +
                    "   WHERE (%2$s = %3$s OR %2$s = %4$s) %5$s"
                    +
                    ") AS T1 ",
                    "PDB_Render",
                    "RenderAction",
                    PDX_CHR.chr_InProgress,
                    PDX_CHR.chr_Pending,
                    whereRequestIDNotEqual);

            // The count covers all pending and in-progress rows, including the excluded ids, so
            // TotalNoOfTask can exceed the number of rows returned.
            String selectTotalNoOfTask = String.format(
                    " (SELECT COUNT(*) AS %1$s FROM %2$s WHERE %3$s = %4$s OR %3$s = %5$s) as T2 ",
                    "TotalNoOfTask", "PDB_Render", "RenderAction",
                    PDX_CHR.chr_InProgress, PDX_CHR.chr_Pending);

            StringBuilder sbSelect = new StringBuilder();
            sbSelect.append(selectTop).append("\n");
            sbSelect.append("FROM ").append("\n");
            sbSelect.append(selectRenderRequest).append("\n");
            // T2 always yields one row, and the full outer join on 1=1 pairs it with every T1 row;
            // with no candidate requests there is still one row whose T1 columns are null, so the
            // count can be read even when no task is found.
            sbSelect.append("FULL OUTER JOIN ").append("\n");
            sbSelect.append(selectTotalNoOfTask).append("\n");
            sbSelect.append("ON 1=1 ").append("\n");
            // These %n$s markers are filled by the second String.format below, so every fragment
            // appended earlier must contain no literal percent sign.
            sbSelect.append("ORDER BY T1.%1$s DESC, T1.%2$s, T1.%3$s, T1.%4$s;");


            // Sort order: RenderAction descending, then RenderMode, RenderStartDTG and CreatedDTG
            // ascending.
            String sqlStatement = String.format(sbSelect.toString(),
                    "RenderAction", "RenderMode",
                    "RenderStartDTG", "CreatedDTG");

            prepateSqlStatement(sqlStatement, DatabaseType.Dbx, ExecuteType.ExecuteQuery);

            ConnectionManagerService.getInstance().process();

            @SuppressWarnings("unchecked")
            List<Map<String, Object>> resultSet = (List<Map<String, Object>>) CMCommsRegion.getConnManagerData().getResult();

            ArrayList<RenderRequestInfo> renderRequests;
            // The join guarantees a first row, and a null RenderID there means T1 was empty.
            // Example: no pending requests gives one row {TotalNoOfTask=0, RenderID=null, ...}, so
            // the list is empty and numOfTask becomes 0.
            Map<String, Object> map = resultSet.get(0);
            int totalNoOfTask = (Integer) map.get("TotalNoOfTask");


            if (map.get("RenderID") != null) {
                renderRequests = Utility.convertDataTableToRenderObject(resultSet);
            } else {
                renderRequests = new ArrayList<RenderRequestInfo>();
            }


            pro.setRenderRequests(renderRequests);
            // Overwrites the limit used in the query with the total count.
            pro.setNumOfTask(totalNoOfTask);

        } catch (Exception ex) {
            throw new DaoException("0x0F0000000000000A", ex.getMessage());
        }
    }

    /**
     * Stores the count of PDB_Render rows whose RenderAction is 2 or 1 into the profile's
     * numOfTask; the values are literals here, not the PDX_CHR constants getTasks uses.
     */
    @Override
    public void getTotalNoOfTask(UUID key) {
        try {
            DRSProfile pro = DrsWKL.getInstance().getInstance(key);
            String selectTotalNoOfTask = "SELECT COUNT(*) AS %1$s FROM %2$s WHERE %3$s = %4$s OR %3$s = %5$s;";

            // Formatted text: "SELECT COUNT(*) AS TotalNoOfTask FROM PDB_Render WHERE RenderAction
            // = 2 OR RenderAction = 1;".
            String sqlStatement = String.format(selectTotalNoOfTask, "TotalNoOfTask",
                    "PDB_Render", "RenderAction",
                    Integer.valueOf(2), Integer.valueOf(1));

            prepateSqlStatement(sqlStatement, DatabaseType.Dbx, ExecuteType.ExecuteQuery);

            ConnectionManagerService.getInstance().process();

            @SuppressWarnings("unchecked")
            List<Map<String, Object>> resultSet = (List<Map<String, Object>>) CMCommsRegion.getConnManagerData().getResult();

            Map<String, Object> map = resultSet.get(0);

            // COUNT(*) yields exactly one row even with no matches, so get(0) finds a row; the
            // value is read as an Integer.
            int intResult = (Integer) map.get("TotalNoOfTask");
            pro.setNumOfTask(intResult);


        } catch (Exception ex) {
            throw new DaoException("0x0F0000000000000C", ex.getMessage());
        }
    }

    /**
     * Marks the profile's render request finished: stamps RenderCompleteDTG, writes Reason and
     * DocumentRendered, sets the final RenderAction from getFinishRenderAction, and for render
     * modes 8 and 4 also writes mode-specific columns.
     */
    @Override
    public void updateFinishRenderRequest(UUID key) {
        try {

            DRSProfile pro = DrsWKL.getInstance().getInstance(key);

            ArrayList<Object> params = new ArrayList<Object>();
            String strCaseExportOrRender = "";

            StringBuilder sbCaseExportOrRender = new StringBuilder();

            // Mode 8 updates Category, SubCategory and TemplateName; mode 4 updates the six
            // columns ending in R; other modes add nothing. Each fragment ends with a comma so the
            // fixed assignments can follow it.
            if (pro.getRenderRequest().getRenderMode().intValue() == 8) {
                sbCaseExportOrRender.append("    %1$s = ?").
                        append("\n");
                sbCaseExportOrRender.append("  , %2$s = ?").
                        append("\n");
                sbCaseExportOrRender.append("  , %3$s = ? ,").append("\n");

                strCaseExportOrRender = String.format(sbCaseExportOrRender.toString(),
                        "Category", "SubCategory",
                        "TemplateName");

                // Values are queued in placeholder order; the mode-specific ones must come before
                // Reason and DocumentRendered because their placeholders appear first in the
                // UPDATE.
                params.add(pro.getRenderRequest().getCategoryId());
                params.add(pro.getRenderRequest().getSubCategoryId());
                params.add(pro.getRenderRequest().getTemplateName());
            } else if (pro.getRenderRequest().getRenderMode().intValue() == 4) {
                sbCaseExportOrRender.append("    %1$s = ?").append("\n");
                sbCaseExportOrRender.append("  , %2$s = ?").append("\n");
                sbCaseExportOrRender.append("  , %3$s = ?").append("\n");
                sbCaseExportOrRender.append("  , %4$s = ?").append("\n");
                sbCaseExportOrRender.append("  , %5$s = ?").append("\n");
                sbCaseExportOrRender.append("  , %6$s = ? ,").append("\n");

                strCaseExportOrRender = String.format(sbCaseExportOrRender.toString(),
                        "TemplateIDR",
                        "TemplateVersionR",
                        "DomainNameR",
                        "ClassifierR",
                        "CategoryNameR",
                        "SubCategoryNameR");

                params.add(pro.getRenderRequest().getTemplateIdr());
                params.add(pro.getRenderRequest().getTemplateVersionR());
                params.add(pro.getRenderRequest().getDomainNameR());
                params.add(pro.getRenderRequest().getClassifierR());
                params.add(pro.getRenderRequest().getCategoryNameR());
                params.add(pro.getRenderRequest().getSubCategoryNameR());
            }

            // Worked out before the SQL is built because the result is written into the text as a
            // literal.
            int newRenderAction = getFinishRenderAction(pro.getRenderRequest(), pro.getNumOfRetry());


            //#region Define parameterized sql string
            StringBuilder sbUpdate = new StringBuilder();
            sbUpdate.append("UPDATE %1$s ").append("\n");
            sbUpdate.append("SET %2$s = GETDATE(), ").append("\n");
            sbUpdate.append(strCaseExportOrRender).append("\n");
            sbUpdate.append("    %3$s = ?, ").append("\n");
            sbUpdate.append("    %4$s = ?, ").append("\n");
            sbUpdate.append(new StringBuilder("    %5$s = ").append(newRenderAction).toString()).append("\n");
            // The render id goes into the WHERE clause as a quoted literal, not a placeholder, so
            // the parameter count equals the queued values.
            sbUpdate.append(new StringBuilder(
                    "WHERE %6$s = '").append(pro.getRenderRequest().getRenderId()).append("'").toString()).append(
                    "\n");


            // Example for mode 4: placeholders 1 to 6 are the six R columns, 7 is Reason and 8 is
            // DocumentRendered; for a mode with no fragment Reason is 1 and DocumentRendered is 2.
            String sqlStatement = String.format(sbUpdate.toString(),
                    "PDB_Render",
                    "RenderCompleteDTG",
                    "Reason",
                    "DocumentRendered",
                    "RenderAction",
                    "RenderID");

            //#endregion

            //#region Set parameter to prepareStatement
            params.add(pro.getRenderRequest().getReason());
            params.add(pro.getRenderRequest().getDocumentRendered());
            //#endregion

            PreparedStatement ps = prepateSqlStatement(sqlStatement,
                    DatabaseType.Dbx,
                    ExecuteType.ExecuteNonQuery);

            // Every value is bound with setString, as its toString() text or as null, at index i +
            // 1 because JDBC parameter indexes start at 1.
            for (int i = 0; i < params.size(); i++) {
                Object value = params.get(i);
                if (value == null) {
                    ps.setString(i + 1, null);
                } else {
                    ps.setString(i + 1, value.toString());
                }
            }

            // Run as a non-query; nothing is read back.
            CMCommsRegion.getConnManagerData().setPreparedStatement(ps);
            ConnectionManagerService.getInstance().process();

        } catch (Exception ex) {
            throw new DaoException("0x0F0000000000000B", ex.getMessage());
        }
    }

    /**
     * Sets RenderStartDTG to the server time and RenderAction to the in-progress value for the
     * profile's render request id.
     */
    @Override
    public void updateStartRenderRequest(UUID key) {
        try {
            DRSProfile pro = DrsWKL.getInstance().getInstance(key);

            //#region Define parameterized sql string
            StringBuilder sbUpdate = new StringBuilder();
            sbUpdate.append("UPDATE {0} ");
            sbUpdate.append("SET {1} = GetDate(),");
            sbUpdate.append("    {2} = {3} ");
            sbUpdate.append("WHERE {4} = ?");

            // MessageFormat fills {0} to {4}, giving "UPDATE PDB_Render SET RenderStartDTG =
            // GetDate(),    RenderAction = <in-progress value> WHERE RenderID = ?".
            String sqlStatement = MessageFormat.format(sbUpdate.toString(),
                    "PDB_Render",
                    "RenderStartDTG",
                    "RenderAction",
                    PDX_CHR.chr_InProgress,
                    "RenderID");

            //#endregion

            //#region Set parameter to prepareStatement
            PreparedStatement ps = prepateSqlStatement(sqlStatement,
                    DatabaseType.Dbx,
                    ExecuteType.ExecuteNonQuery);
            // A missing id is bound as NULL instead of failing before the update runs.
            if (pro.getRenderRequestId() == null) {
                ps.setString(1, null);
            } else {
                ps.setString(1, pro.getRenderRequestId().toString());
            }
            //#endregion

            ConnectionManagerService.getInstance().process();

        } catch (Exception ex) {

            throw new DaoException("0x0F0000000000000A", ex.getMessage());
        }

    }

    /**
     * Writes the profile's current RenderAction onto its render request row, with the id as the
     * only placeholder.
     */
    @Override
    public void updateFullConnectionRenderRequest(UUID key) {
        try {
            DRSProfile pro = DrsWKL.getInstance().getInstance(key);
            //#region Define parameterized sql string
            StringBuilder sbUpdate = new StringBuilder();
            sbUpdate.append("UPDATE {0} ");
            // The profile's RenderAction is appended into the pattern before MessageFormat runs;
            // for example action 4 gives "UPDATE PDB_Render SET RenderAction = 4 WHERE RenderID =
            // ?".
            sbUpdate.append(new StringBuilder("SET {1} = ").append(pro.getRenderAction()).append(" ").toString());
            sbUpdate.append("WHERE {2} = ?");

            String sqlStatement = MessageFormat.format(sbUpdate.toString(),
                    "PDB_Render",
                    "RenderAction",
                    "RenderID");

            //#endregion

            //#region Set parameter to prepareStatement
            PreparedStatement ps = prepateSqlStatement(sqlStatement,
                    DatabaseType.Dbx,
                    ExecuteType.ExecuteNonQuery);
            if (pro.getRenderRequestId() == null) {
                ps.setString(1, null);
            } else {
                ps.setString(1, pro.getRenderRequestId().toString());
            }
            //#endregion
            ConnectionManagerService.getInstance().process();
        } catch (Exception ex) {

            throw new DaoException("0x0F00000000000010", ex.getMessage());
        }
    }

    /**
     * Works out the finishing RenderAction. With a retry count above 0 it is 512, or 1024 if a
     * Reason is set. Otherwise, a new request (action 1) ends as 4 (Rendered) or 16 (Failed), and a
     * recovered one (any other action) as 32 (Recover rendered) or 128 (Recover failed).
     */
    private int getFinishRenderAction(RenderRequestInfo renderInfo, int numOfRetry) {
        int retVal = 0;

        // A retry takes priority over the request's own action: numOfRetry 2 with a Reason set
        // gives 1024 whatever the action was.
        if (numOfRetry > 0) {
            retVal = (renderInfo.getReason() == null) ?
                    512 :
                    1024;
            return retVal;
        }

        // Example: numOfRetry 0, action 1 and Reason null give 4; action 2 with a Reason gives
        // 128.
        if (renderInfo.getRenderAction().intValue() != 1) {
            retVal = (renderInfo.getReason() == null) ?
                    32 :
                    128;
        } else {
            retVal = (renderInfo.getReason() == null) ?
                    4 :
                    16;
        }

        return retVal;
    }

    /**
     * Runs the template's Osql text against the application database, binding system values and
     * render arguments to the placeholders the template's system argument lists, then joins every
     * returned value into one XML string and stores the parsed Document on the profile.
     */
    @Override
    public void getDataAgrumentValueFromAppDB(UUID key) throws ConnectionFullException {
        DRSProfile pro = DrsWKL.getInstance().getInstance(key);
        try {
        	// The Osql comes from the profile; placeholder positions come from each
        	// SpecificImplement's paramIndex, not from list order.
        	String sqlStatement = pro.getOsqlQuery();

            PreparedStatement ps = prepateSqlStatement(sqlStatement,
                    DatabaseType.App,
                    ExecuteType.ExecuteQuery);

            RenderRequestInfo renderInfo = pro.getRenderRequest();
            TemplateInfo template = pro.getTemplateInfo();

            // The argument loop further down walks paramOrder's SpecificImplements after the
            // system entries below have been removed from it.
            SxSystemParameter paramOrder = template.getSystemArgument();

            if (template.getSystemArgument().getSystemParam().isHasTemplateId()) {
                SpecificImplement systemSI = findSpecificImplement(template.getSystemArgument(), "@PDW_TemplateID");
                // Each doubled quote in the MessageFormat pattern yields one single quote, so a
                // template id X is bound as the string 'X' with the quotes included.
                ps.setString(systemSI.getParamIndex(), MessageFormat.format("''{0}''", template.getTemplateId()));
                paramOrder.getSpecificImplements().remove(systemSI);
            }

            if (template.getSystemArgument().getSystemParam().isHasTemplateName()) {
                SpecificImplement systemSI = findSpecificImplement(template.getSystemArgument(), "@PDW_TemplateName");
                ps.setString(systemSI.getParamIndex(), MessageFormat.format("''{0}''", template.getTemplateName()));
                paramOrder.getSpecificImplements().remove(systemSI);
            }

            if (template.getSystemArgument().getSystemParam().isHasTemplateVersion()) {
                SpecificImplement systemSI = findSpecificImplement(template.getSystemArgument(), "@PDW_TemplateVersion");
                ps.setString(systemSI.getParamIndex(), MessageFormat.format("''{0}''", template.getTemplateVersion()));
                paramOrder.getSpecificImplements().remove(systemSI);
            }

            if (template.getSystemArgument().getSystemParam().isHasComputerName()) {
                SpecificImplement systemSI = findSpecificImplement(template.getSystemArgument(), "@PDW_ComputerName");
                // The @PDW_ComputerName placeholder is bound from the template's CreateOn value,
                // quoted the same way.
                ps.setString(systemSI.getParamIndex(), MessageFormat.format("''{0}''", template.getCreateOn()));
                paramOrder.getSpecificImplements().remove(systemSI);
            }

            if (template.getSystemArgument().getSystemParam().isHasUserId()) {
                SpecificImplement systemSI = findSpecificImplement(template.getSystemArgument(), "@PDW_UserId");
                // The @PDW_UserId placeholder is bound from the template's CreateBy value.
                ps.setString(systemSI.getParamIndex(), MessageFormat.format("''{0}''", template.getCreateBy()));
                paramOrder.getSpecificImplements().remove(systemSI);
            }

            if (paramOrder != null) {
                // Each remaining entry is a render argument: its value comes from the request and
                // its SQL type from the template's argument definitions, both matched by name.
                for (int i = 0; i < paramOrder.getSpecificImplements().size(); i++) {
                    SpecificImplement si = paramOrder.getSpecificImplements().get(i);

                    ps = createSqlParamForAnArgument(
                            template.getRenderArgument(),
                            renderInfo.getRenderArgumentValue(),
                            ps, si);
                }
            }

            CMCommsRegion.getConnManagerData().setPreparedStatement(ps);
            ConnectionManagerService.getInstance().process();

            @SuppressWarnings("unchecked")
            List<Map<String, Object>> resultSet = (List<Map<String, Object>>) CMCommsRegion.getConnManagerData().getResult();

            Document argValueAppDB = null;
            // All values of all rows are appended in each map's key iteration order with no
            // separator. Example: rows {c=<PdwData>} and {c=</PdwData>} give
            // "<PdwData></PdwData>".
            if (resultSet.size() >= 1) {
                StringBuilder sb = new StringBuilder();

                //#region Build string from resultset
                for (Map<String, Object> map : resultSet) {
                    Iterator<String> it = map.keySet().iterator();
                    while (it.hasNext()) {
                        sb.append(map.get(it.next()));
                    }
                }
                //#endregion

                //#region Convert from string to document object
                String xmlString = sb.toString();

                argValueAppDB = SerializeHelper.convertStringToDocument(xmlString);
                //#endregion
            } else {
                // With no rows the stored document is the empty element <PdwData/>.
                argValueAppDB = SerializeHelper.convertStringToDocument(MessageFormat.format("<{0}/>", "PdwData"));
            }

            pro.setArgValueAppDB(argValueAppDB);
            
                   
        }catch(ConnectionFullException ex){
        	// ConnectionFullException is passed on unchanged; other failures become DaoException
        	// 0x0F00000000000011 with the Osql text appended to the message.
        	throw ex;
        }
        catch (Exception ex) {
            // Example tail when the profile has no Osql text: "Can't get data from Application
            // database. Osql command: null (0x0401000200000003)". It is joined to the original
            // message with no separator.
            String sMessage = MessageFormat.format("{0} ({1})",
                    new StringBuilder("Can't get data from Application database. Osql command: ").append(pro.getOsqlQuery() == null ? "null" : pro.getOsqlQuery()).toString(),
                    "0x0401000200000003");
            DaoException daoException = new DaoException("0x0F00000000000011", ex.getMessage() + sMessage);
          
            throw daoException;
        }
    }

    /**
     * Loads a template's TemplateID, Pdw, TemplateType, TemplateName, Category and SubCategory
     * into the profile, looking it up by the profile's render request id bound to the TemplateID
     * placeholder.
     */
    @Override
    public void getExportTemplate(UUID key) {
        try {
            DRSProfile pro = DrsWKL.getInstance().getInstance(key);
            //#region SQL
            StringBuilder sbSelect = new StringBuilder();
            // {1} appears twice, as the first selected column and in the WHERE clause, and both
            // become TemplateID.
            sbSelect.append("SELECT {1}, {2}, {3}, {4}, {5}, {6} ");
            sbSelect.append("FROM {0} ");
            sbSelect.append("WHERE {1} = ?;");

            String sqlStatement = MessageFormat.format(sbSelect.toString(),
                    "PDB_Template",
                    "TemplateID",
                    "Pdw",
                    "TemplateType",
                    "TemplateName",
                    "Category",
                    "SubCategory");
            //#endregion

            PreparedStatement ps = prepateSqlStatement(sqlStatement,
                    DatabaseType.Dbx,
                    ExecuteType.ExecuteQuery);
            if (pro.getRenderRequestId() == null) {
                ps.setString(1, null);
            } else {
                ps.setString(1, pro.getRenderRequestId().toString());
            }

            CMCommsRegion.getConnManagerData().setPreparedStatement(ps);
            ConnectionManagerService.getInstance().process();

            @SuppressWarnings("unchecked")
            List<Map<String, Object>> resultSet = (List<Map<String, Object>>) CMCommsRegion.getConnManagerData().getResult();

            // No matching row throws "Template isn't found. (0x040100020000000A)", which the catch
            // rethrows as DaoException 0x0F00000000000012.
            if (resultSet.size() < 1) {
                String sMessage = MessageFormat.format("{0} ({1})", "Template isn't found.", "0x040100020000000A");
                throw new Exception(sMessage);
            }

            TemplateInfo templateInfo = Utility.convertDataTableToTemplateObject(resultSet).get(0);
            pro.setTemplateInfo(templateInfo);

        } catch (Exception ex) {
            throw new DaoException("0x0F00000000000012", ex.getMessage());
        }
    }

    /**
     * Fills the profile's render request list with RenderID and DocumentRendered of rows matching
     * the discard criteria; which query runs depends on DRSCommsRegion.getDiscardRenderRequests().
     */
    @Override
    public void getDiscardRenderFiles(UUID key)  {
        try {
            DRSProfile pro = DrsWKL.getInstance().getInstance(key);
            // A null flag clears the list and skips the database.
            if (DRSCommsRegion.getDiscardRenderRequests() == null) {
                pro.setRenderRequests(null);
                return;
            }

            String FALSE = "0";
            String TRUE = "1";
            String sqlStatement;
            StringBuilder sbDiscardRR = new StringBuilder();

            // The batch branches on placeholder 1: "0" runs the first SELECT and any other value
            // the second, so both queries share one prepared statement.
            sbDiscardRR.append(new StringBuilder(" IF(  ").append(FALSE).append(" = ? ) ").toString());
            sbDiscardRR.append(" BEGIN ");
            sbDiscardRR.append("  Select RenderID, DocumentRendered From  PDB_Render").append("\n");
            // Bitwise tests: a row qualifies when RenderAction shares a bit with 3 and RenderMode
            // shares a bit with 3.
            sbDiscardRR.append("  Where (RenderAction & 3 <>0) AND  ").append("\n");
            sbDiscardRR.append("        (RenderMode  & 3 <>0)  ").append("\n");
            sbDiscardRR.append(" END ").append("\n");
            sbDiscardRR.append(" ELSE ").append("\n");
            sbDiscardRR.append(" BEGIN ");
            sbDiscardRR.append("  Select RenderID, DocumentRendered From PDB_Render").append("\n");
            // The other branch widens the RenderMode mask to 11 and also takes Normal-mode rows
            // rendered at the client, or at the server to the Display channel.
            sbDiscardRR.append("  Where ((RenderAction & 3 <> 0) AND ").append("\n").
                    append("(RenderMode & 11 <> 0)) ").append("\n");
            sbDiscardRR.append("        OR").append("\n");
            sbDiscardRR.append(new StringBuilder("        ((RenderMode = ").append(PDX_CHR.chr_Normal).
                    append(") AND ").
                    append("((RenderOptionR = ").append(PDX_CHR.chr_AtClient).append(") OR").append(" ").
                    append("(RenderOptionR = ").append(PDX_CHR.chr_AtServer).append(" AND ChannelR = ").
                    append(PDX_CHR.chr_Display).append(")))  ").toString()).append("\n");
            sbDiscardRR.append(" END ");
            sqlStatement = sbDiscardRR.toString();

            String discardOption;

            // True binds "1" and false binds "0"; the unboxing cannot meet null because that case
            // returned above.
            if (DRSCommsRegion.getDiscardRenderRequests()) {
                discardOption = TRUE;
            } else {
                discardOption = FALSE;
            }

            PreparedStatement ps = prepateSqlStatement(sqlStatement,
                    DatabaseType.Dbx,
                    ExecuteType.ExecuteQuery);
            ps.setString(1, discardOption);
            ConnectionManagerService.getInstance().process();

            @SuppressWarnings("unchecked")
            List<Map<String, Object>> resultSet = (List<Map<String, Object>>) CMCommsRegion.getConnManagerData().getResult();

            // Every returned row is converted, and the list replaces the profile's render
            // requests.
            ArrayList<RenderRequestInfo> renderRequests = Utility.convertDataTableToRenderObject(resultSet);
            pro.setRenderRequests(renderRequests);

        } catch (Exception ex) {
            throw new DaoException("0x0F0000000000000F", ex.getMessage());
        }
    }

    /**
     * Sets RenderAction to the discarded value for the profile's render request id; a null id is
     * bound as NULL.
     */
    @Override
    public void discardRenderRequestByID(UUID key) {
        try {
            DRSProfile pro = DrsWKL.getInstance().getInstance(key);
            String sqlStatement = new StringBuilder(" Update PDB_Render Set RenderAction = ").
                    append(PDX_CHR.chr_Discarded).
                    append(" Where RenderID=? ").toString();

            PreparedStatement ps = prepateSqlStatement(sqlStatement,
                    DatabaseType.Dbx,
                    ExecuteType.ExecuteNonQuery);

            if (pro.getRenderRequestId() == null) {
                ps.setString(1, null);
            } else {
                ps.setString(1, pro.getRenderRequestId().toString());
            }

            CMCommsRegion.getConnManagerData().setPreparedStatement(ps);
            ConnectionManagerService.getInstance().process();

        } catch (Exception ex) {
            throw new DaoException("0x0F00000000000013", ex.getMessage());
        }
    }

    /**
     * Marks the profile's render request as discard-failed and records a fixed Reason text.
     */
    @Override
    public void updateRenderRequestToFailState(UUID key) {
        try {
            DRSProfile pro = DrsWKL.getInstance().getInstance(key);
            //#region Define parameterized sql string
            StringBuilder sbUpdate = new StringBuilder();
            sbUpdate.append("Update PDB_Render ");
            sbUpdate.append(MessageFormat.format("Set {0} = {1},",
                    "RenderAction",
                    PDX_CHR.chr_Discarded_Failed));
            // Placeholder order: 1 is Reason and 2 is RenderID, which the bindings below follow.
            sbUpdate.append(MessageFormat.format("    {0} = ? ", "Reason"));
            sbUpdate.append(MessageFormat.format("Where {0} = ?", "RenderID"));

            String sqlStatement = sbUpdate.toString();
            //#endregion Define parameterized sql string


            //#region Set parameter to prepareStatement
            PreparedStatement ps = prepateSqlStatement(sqlStatement,
                    DatabaseType.Dbx,
                    ExecuteType.ExecuteNonQuery);
            ps.setString(1, "Discard render request failed");
            if (pro.getRenderRequestId() == null) {
                ps.setString(2, null);
            } else {
                ps.setString(2, pro.getRenderRequestId().toString());
            }

            CMCommsRegion.getConnManagerData().setPreparedStatement(ps);
            ConnectionManagerService.getInstance().process();

        } catch (Exception ex) {
            throw new DaoException("0x0F00000000000014", ex.getMessage());
        }
    }

    /**
     * Binds one render argument to its placeholder. The value array and the SXParameter definition
     * are found by the SpecificImplement's parameter name; with no match either is null and the
     * dereferences below throw, which the caller wraps in DaoException. The same statement object
     * is returned.
     */
    private PreparedStatement createSqlParamForAnArgument(SXRenderArgument types,
            SXRenderArgumentValue values, PreparedStatement ps, SpecificImplement si) throws SQLException {

        Object[] value = findSxRenderArgumentValue(values, si.getParamName());
        SXParameter paramInfo = findSxRenderArgumentInfo(types, si.getParamName());

        SQLTypeName typeName = SQLConvertTypeHelper.getSqlTypeFromString(paramInfo.getDataType().getName());

        // Array types are bound as one string built by SqlInParamBuilder from all values; scalar
        // types use only value[0].
        if (paramInfo.getDataType().isArray()) {
            String paramStrValue = SqlInParamBuilder.buildParam(value, typeName);

            ps.setString(si.getParamIndex(), paramStrValue);
            return ps;
        }

        Object objValue = value[0];

        switch (typeName) {
            // The three integer types accept any Number through intValue(); the other cases cast
            // to one exact class, so an Integer passed for a BIGINT argument throws
            // ClassCastException.
            case TINYINT:
            case SMALLINT:
            case INT:
                ps.setInt(si.getParamIndex(), ((Number) objValue).intValue());
                break;
            case BIGINT:
                ps.setLong(si.getParamIndex(), (Long) objValue);
                break;
            case FLOAT:
                ps.setDouble(si.getParamIndex(), (Double) objValue);
                break;
            case DECIMAL:
            case NUMERIC:
            case SMALLMONEY:
            case MONEY:
                ps.setBigDecimal(si.getParamIndex(), (BigDecimal) objValue);
                break;
            case BIT:
                ps.setBoolean(si.getParamIndex(), (Boolean) objValue);
                break;
            case BINARY:
                ps.setBytes(si.getParamIndex(), (byte[]) objValue);
                break;
            case SMALLDATETIME:
            case DATETIME:
                // The value comes from the XML as an XMLGregorianCalendar; date and time are sent.
                ps.setTimestamp(si.getParamIndex(), new Timestamp(((XMLGregorianCalendar) objValue).toGregorianCalendar().getTimeInMillis()));
                break;
            case CHAR:
            case TEXT:
            case NCHAR:
            case NTEXT:
            case NVARCHAR:
            case VARCHAR:	
                ps.setString(si.getParamIndex(), (String) objValue);
                break;
            case UNIQUEIDENTIFIER:
                ps.setString(si.getParamIndex(), ((UUID) objValue).toString());
                break;
            // Types not listed leave the placeholder unbound.
            default:
                break;
        }


        return ps;
    }

    private Object[] findSxRenderArgumentValue(SXRenderArgumentValue values, String paramName) {
        for (int i = 0; i < values.getParameters().size(); i++) {
            String valueName = values.getParameters().get(i).getName();
            if (paramName.equalsIgnoreCase(valueName)) {
                return values.getParameters().get(i).getValue();
            }
        }
        return null;
    }

    /**
     * Same case-insensitive first-match search over the template's argument definitions, returning
     * the whole SXParameter or null.
     */
    private SXParameter findSxRenderArgumentInfo(SXRenderArgument infos, String paramName) {
        for (int i = 0; i < infos.getParameters().size(); i++) {
            String valueName = infos.getParameters().get(i).getName();
            if (paramName.equalsIgnoreCase(valueName)) {
                return infos.getParameters().get(i);
            }
        }
        return null;
    }

    /**
     * First SpecificImplement whose paramName matches ignoring case, or null; a null here makes
     * the getParamIndex() call in getDataAgrumentValueFromAppDB throw.
     */
    private SpecificImplement findSpecificImplement(SxSystemParameter params, String paramName) {
        for (int i = 0; i < params.getSpecificImplements().size(); i++) {
            String siParamName = params.getSpecificImplements().get(i).getParamName();
            if (paramName.equalsIgnoreCase(siParamName)) {
                return params.getSpecificImplements().get(i);
            }
        }
        return null;
    }

    /**
     * Binds the value's toString() text, for example a UUID in its hyphenated form, or NULL for a
     * null value.
     */
    private static void setStringParam(PreparedStatement ps, int index, Object value) throws SQLException {
        if (value == null) {
            ps.setString(index, null);
        } else {
            ps.setString(index, value.toString());
        }
    }

    /**
     * Records the target database, execute type and SQL text on the shared connection-manager
     * data, asks ConnectionManagerService to prepare it and returns the statement read back from
     * that data. Each caller binds and runs this statement before preparing another, since all of
     * them use the same holder; any failure becomes DaoException 0x0F00000000000009.
     */
    private PreparedStatement prepateSqlStatement(String sqlStatement, DatabaseType databaseType,
            ExecuteType executeType) {
        PreparedStatement ps;
        try {
            CMCommsRegion.getConnManagerData().setCreateWorkerType(databaseType);
            CMCommsRegion.getConnManagerData().setExecuteType(executeType);
            CMCommsRegion.getConnManagerData().setSqlStatement(sqlStatement);

            ConnectionManagerService.getInstance().prepareStatement();

            ps = CMCommsRegion.getConnManagerData().getPreparedStatement();
            return ps;
        } catch (Exception ex) {
            throw new DaoException("0x0F00000000000009", ex.getMessage());
        }
    }
}
