/*
 * Seeds PDB_Template, PDB_Render and PDB_FailedTemplate rows through JDBC, then checks
 * PdxService's template administration calls against them. Results come back either as a recordset
 * of column maps or as an XML document, chosen by the XML bit of the result mask. The service
 * starts once for the class, after which two categories are added. Each test creates its own rows
 * with random ids and distinct names so the tests can share the database. Columns are read back
 * after each call to see what it changed.
 */
package com.rentalin.prontodoc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.enums.TplKeyID;
import com.rentalin.prontodoc.sx.param.PdxpApproveTemplate;
import com.rentalin.prontodoc.sx.param.PdxpDeleteTemplate;
import com.rentalin.prontodoc.sx.param.PdxpFailedTemplate;
import com.rentalin.prontodoc.sx.param.PdxpGetFailedInfo;
import com.rentalin.prontodoc.sx.param.PdxpGetTemplateInfo;
import com.rentalin.prontodoc.sx.param.PdxpSearchTemplate;
import com.rentalin.prontodoc.sx.param.PdxpUpdateTemplate;

/**
 * Template administration through PdxService on the SQL Server stand-in: info, search, update,
 * delete, approve/reject and the failed-import lookups, each on rows the test puts there.
 */
class TemplateAdminTest {

    /**
     * Static so the BeforeAll method can start the service with it.
     */
    @TempDir
    static Path dir;
    static PdxService pdx;

    // Result-mask bits (GetTemplateInfo / TemplateSearchInfo / SeachFailedTemplate)
    static final long XML = 1, COUNT = 2, GROUP = 4, NAME = 8, CATEGORY = 16, CATEGORY_NAME = 32, ACTIVE = 512,
            ACTIVE_DESC = 1024, REASON = 0x20000, RECORD_VERSION = 0x400000000000L,
            TYPE = 0x100000000000L, TYPE_DESC = 0x200000000000L;

    @BeforeAll
    static void start() throws Exception {
        // Starts the service and waits for it inside TestSupport; every test then uses this
        // instance.
        pdx = TestSupport.startService(dir, false);
        try (Connection c = TestSupport.db()) {
            // The info test expects CategoryName to be Letters, the 1/0 name, for templates filed
            // under 1/1.
            c.createStatement().executeUpdate("INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (1, 0, 'Letters', 1)");
            c.createStatement().executeUpdate("INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (1, 1, 'Offers', 1)");
        }
    }

    /** A template row: Category 1/1, pdw, Media 2, RenderOption 4, Channel 2, UseLatest 2. */
    static UUID template(String name, int status, int active, int recordVersion) throws Exception {
        // Fixed columns give Category 1/1, TemplateVersion 0, Deleted 1, Media 2, RenderOption 4,
        // Channel 2 and UseLatest 2. Status, Active and RecordVersion come from the caller.
        UUID id = UUID.randomUUID();
        try (Connection c = TestSupport.db(); PreparedStatement ps = c.prepareStatement(
                "INSERT INTO PDB_Template (TemplateID, TemplateName, Category, SubCategory, TemplateType, TemplateVersion,"
                        + " RecordVersion, Status, Active, Deleted, Media, RenderOption, Channel, UseLatest, CreatedDTG, CreatedBy, CreatedOn)"
                        + " VALUES (?, ?, 1, 1, 2, 0, ?, ?, ?, 1, 2, 4, 2, 2, GETDATE(), 'author', 'TESTPC')")) {
            ps.setString(1, id.toString());
            ps.setString(2, name);
            ps.setInt(3, recordVersion);
            ps.setInt(4, status);
            ps.setInt(5, active);
            ps.executeUpdate();
        }
        return id;
    }

    /**
     * The column name is concatenated into the SQL; only the literal names used in this class are
     * passed.
     */
    static Object column(UUID id, String column) throws Exception {
        try (Connection c = TestSupport.db();
                PreparedStatement ps = c.prepareStatement("SELECT " + column + " FROM PDB_Template WHERE TemplateID = ?")) {
            ps.setString(1, id.toString());
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            // getObject returns the JDBC type, so integer columns compare against int literals
            // through Integer equality.
            return rs.getObject(1);
        }
    }

    static String xml(Document doc) throws Exception {
        StringWriter out = new StringWriter();
        // An identity transformer turns the DOM into text so tests can search the markup.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(out));
        return out.toString();
    }

    @Test
    void getTemplateInfoAsRowsOrXml() throws Exception {
        UUID id = template("Info-1", 2, 1, 2);
        // NAME, CATEGORY_NAME, ACTIVE, ACTIVE_DESC and RECORD_VERSION produce exactly the keys
        // checked below.
        long mask = NAME | CATEGORY_NAME | ACTIVE | ACTIVE_DESC | RECORD_VERSION;

        List<HashMap<String, Object>> rows = pdx.pdx_GetTemplateInfo(new PdxpGetTemplateInfo(mask, id)).getRecordset();
        assertEquals(1, rows.size());
        assertEquals("Info-1", rows.get(0).get("TemplateName"));
        assertEquals("Letters", rows.get(0).get("CategoryName"));
        assertEquals("Active", rows.get(0).get("ActiveDescription"));
        assertEquals(2, rows.get(0).get("RecordVersion"));

        String text = xml(pdx.pdx_GetTemplateInfo(new PdxpGetTemplateInfo(mask | XML, id)).getXml());
        assertTrue(text.contains("TemplateName=\"Info-1\"") && text.contains("Letters"), text);

        // An unknown id gives an empty recordset rather than an error.
        assertTrue(pdx.pdx_GetTemplateInfo(new PdxpGetTemplateInfo(mask, UUID.randomUUID())).getRecordset().isEmpty());
        // a mask with no column is refused
        Exception e = assertThrows(Exception.class, () -> pdx.pdx_GetTemplateInfo(new PdxpGetTemplateInfo(XML, id)));
        assertTrue(e.getMessage().contains("0x0204000500000002"), e.getMessage());
    }

    @Test
    void searchTemplateFiltersAndSorts() throws Exception {
        template("Search-B", 2, 1, 2);
        template("Search-A", 2, 1, 2);
        PdxpSearchTemplate search = new PdxpSearchTemplate(NAME | CATEGORY, "TemplateName");
        // The filter is an SQL fragment, so like with a % pattern matches both names.
        search.setTemplateName("like 'Search-%'");
        List<HashMap<String, Object>> rows = pdx.pdx_SearchTemplate(search).getRecordset();
        assertEquals(2, rows.size(), rows.toString());
        // Search-A comes first even though it was inserted second, because the rows are sorted by
        // TemplateName.
        assertEquals("Search-A", rows.get(0).get("TemplateName"));
        assertEquals(1, rows.get(0).get("Category"));

        search.setSearchResult(NAME | CATEGORY | XML);
        String text = xml(pdx.pdx_SearchTemplate(search).getXml());
        assertTrue(text.contains("<SearchResult>"), text);
        assertTrue(text.contains("Search-B"), text);

        PdxpSearchTemplate none = new PdxpSearchTemplate(NAME, "TemplateName");
        none.setTemplateName("No-such-template");
        // A name with no match gives an empty recordset, not an error.
        assertTrue(pdx.pdx_SearchTemplate(none).getRecordset().isEmpty());

        // A leading quote makes the filter an expression over the keyword.
        search.setSearchResult(NAME);
        search.setTemplateName("'templatename = 'Search-B' or templatename = 'No-such-template'");
        // With only NAME set, each row map holds just TemplateName, so the whole list can be
        // compared at once.
        assertEquals(List.of(Map.of("TemplateName", "Search-B")), pdx.pdx_SearchTemplate(search).getRecordset());

        // No embargo (4) keeps only the templates that have no embargo date.
        UUID embargoed = template("Search-C", 2, 2, 2);
        try (Connection c = TestSupport.db()) {
            c.createStatement().executeUpdate("UPDATE PDB_Template SET OnEmbargoDTG = DATEADD(day, 2, GETDATE()) WHERE TemplateID = '" + embargoed + "'");
        }
        search.setTemplateName("like 'Search-%'");
        search.setOnEmbargo(4);
        search.setRenderOption(4);
        rows = pdx.pdx_SearchTemplate(search).getRecordset();
        assertEquals(List.of("Search-A", "Search-B"), List.of(rows.get(0).get("TemplateName"), rows.get(rows.size() - 1).get("TemplateName")));
        assertEquals(2, rows.size(), rows.toString());
    }

    @Test
    void updateTemplateChangesSettingsAndRefusesStaleVersion() throws Exception {
        UUID id = template("Update-1", 2, 1, 2);
        // RecordVersion 2 matches the row, so the update applies and the row's version moves to 3.
        PdxpUpdateTemplate update = new PdxpUpdateTemplate(id, "editor", "EDITPC", 2);
        update.setMedia(4);
        assertTrue(pdx.pdx_UpdateTemplate(update));
        assertEquals(4, column(id, "Media"));
        assertEquals(3, column(id, "RecordVersion"));
        assertEquals("editor", column(id, "UpdatedBy"));

        // The same parameter object still carries version 2, so the call returns false and changes
        // nothing.
        assertFalse(pdx.pdx_UpdateTemplate(update)); // RecordVersion 2 is stale now
        assertEquals(3, column(id, "RecordVersion"));

        PdxpUpdateTemplate bad = new PdxpUpdateTemplate(id, "editor", "EDITPC", 3);
        // Media 3 is refused with an exception even though version 3 is current.
        bad.setMedia(3);
        Exception e = assertThrows(Exception.class, () -> pdx.pdx_UpdateTemplate(bad));
        assertTrue(e.getMessage().contains("0x0A01000100000001"), e.getMessage());

        // The fields come from a HashMap: here the classifier comes first, as it does in some runs.
        PdxpUpdateTemplate classified = new PdxpUpdateTemplate(id, "editor", "EDITPC", 3) {
            @Override
            public Set<TplKeyID> getKeys() {
                Set<TplKeyID> keys = new LinkedHashSet<>(List.of(TplKeyID.classifier));
                keys.addAll(super.getKeys());
                return keys;
            }
        };
        classified.setClassifier("AB.CD");
        classified.setMedia(3);
        classified.setChannel(5);
        e = assertThrows(Exception.class, () -> pdx.pdx_UpdateTemplate(classified));
        assertTrue(e.getMessage().contains("0x0A01000100000001"), e.getMessage());
        // Media and RecordVersion are unchanged, so the refused update wrote nothing, even with
        // the classifier handled first.
        assertEquals(4, column(id, "Media"));
        assertEquals(3, column(id, "RecordVersion"));
    }

    @Test
    void deleteTemplateAnswersOutstandingRenders() throws Exception {
        UUID free = template("Delete-1", 2, 1, 2);
        // With no renders pending, the call returns 0 and both Deleted and Active become 8.
        assertEquals(0, pdx.pdx_DeleteTemplate(new PdxpDeleteTemplate(free, "editor", "EDITPC", 8, 2)));
        assertEquals(8, column(free, "Deleted"));
        assertEquals(8, column(free, "Active"));

        UUID used = template("Delete-2", 2, 1, 2);
        try (Connection c = TestSupport.db(); PreparedStatement ps = c.prepareStatement(
                "INSERT INTO PDB_Render (RenderID, CreatedDTG, TemplateID, RenderAction) VALUES (?, GETDATE(), ?, 1)")) {
            ps.setString(1, UUID.randomUUID().toString());
            ps.setString(2, used.toString());
            ps.executeUpdate();
        }
        assertEquals(1, pdx.pdx_DeleteTemplate(new PdxpDeleteTemplate(used, "editor", "EDITPC", 8, 2)));
        assertEquals(1, column(used, "Deleted"));

        // An empty requesting user is refused before anything else is checked.
        Exception e = assertThrows(Exception.class, () -> pdx.pdx_DeleteTemplate(new PdxpDeleteTemplate(used, "", "EDITPC", 8, 2)));
        assertTrue(e.getMessage().contains("0x0204000200000001"), e.getMessage());
    }

    static PdxpApproveTemplate approval(UUID id, int action, int recordVersion) {
        // Approvals get a name and a reason, so only the action and version decide the outcome.
        PdxpApproveTemplate p = new PdxpApproveTemplate(id, "boss", "BOSSPC", action, recordVersion);
        p.setTemplateName("Approved-" + id.toString().substring(0, 8));
        p.setRejectedReason("checked");
        return p;
    }

    @Test
    void approveActivatesOrEmbargoesRejectRecordsReason() throws Exception {
        UUID draft = template("Draft-1", 1, 2, 2);
        // Action 32 sets Active 1 and Status 2, raises TemplateVersion from 0 to 1, and records
        // the approver.
        assertTrue(pdx.pdx_ApproveTemplate(approval(draft, 32, 2)));
        assertEquals(1, column(draft, "Active"));
        assertEquals(2, column(draft, "Status"));
        assertEquals(1, column(draft, "TemplateVersion"));
        assertEquals("boss", column(draft, "ApprovalBy"));

        UUID later = template("Draft-2", 1, 2, 2);
        PdxpApproveTemplate embargo = approval(later, 32, 2);
        // An embargo two days ahead keeps Status 2 but leaves Active at 2.
        embargo.setOnEmbargoDTG(new java.sql.Date(System.currentTimeMillis() + 2 * 86400000L));
        assertTrue(pdx.pdx_ApproveTemplate(embargo));
        assertEquals(2, column(later, "Active"));
        assertEquals(2, column(later, "Status"));
        assertNotNull(column(later, "OnEmbargoDTG"));

        UUID rejected = template("Draft-3", 1, 2, 2);
        PdxpApproveTemplate reject = new PdxpApproveTemplate(rejected, "boss", "BOSSPC", 64, 2);
        reject.setRejectedReason("wrong logo");
        // Action 64 sets Status 4 and stores the given reason in Reason.
        assertTrue(pdx.pdx_ApproveTemplate(reject));
        assertEquals(4, column(rejected, "Status"));
        assertEquals("wrong logo", column(rejected, "Reason"));

        // stale RecordVersion: the procedure answers -19
        Exception e = assertThrows(Exception.class, () -> pdx.pdx_ApproveTemplate(approval(draft, 32, 2)));
        assertTrue(e.getMessage().contains("0x0204000A00000012"), e.getMessage());
        // unknown action
        e = assertThrows(Exception.class, () -> pdx.pdx_ApproveTemplate(approval(draft, 16, 3)));
        assertTrue(e.getMessage().contains("0x0204000100000001"), e.getMessage());

        // An empty reason or name made at run time (read from a form or stream) is refused like the literal.
        UUID unread = template("Draft-4", 1, 2, 2);
        PdxpApproveTemplate emptyReason = new PdxpApproveTemplate(unread, "boss", "BOSSPC", 64, 2);
        // new String makes a separate object, so the check must compare content rather than
        // identity with the literal.
        emptyReason.setRejectedReason(new String(""));
        e = assertThrows(Exception.class, () -> pdx.pdx_ApproveTemplate(emptyReason));
        assertTrue(e.getMessage().contains("0x020400010000000C"), e.getMessage());
        PdxpApproveTemplate emptyApprovalReason = approval(unread, 32, 2);
        emptyApprovalReason.setRejectedReason(new String(""));
        e = assertThrows(Exception.class, () -> pdx.pdx_ApproveTemplate(emptyApprovalReason));
        assertTrue(e.getMessage().contains("0x020400010000000C"), e.getMessage());
        PdxpApproveTemplate emptyName = approval(unread, 32, 2);
        emptyName.setTemplateName(new String(""));
        e = assertThrows(Exception.class, () -> pdx.pdx_ApproveTemplate(emptyName));
        assertTrue(e.getMessage().contains("0x020400010000000D"), e.getMessage());
        // After three refusals the draft still has Status 1 and RecordVersion 2.
        assertEquals(1, column(unread, "Status"));
        assertEquals(2, column(unread, "RecordVersion"));
    }

    @Test
    void failedTemplatesSearchAndInfo() throws Exception {
        UUID failed = UUID.randomUUID();
        try (Connection c = TestSupport.db(); PreparedStatement ps = c.prepareStatement(
                "INSERT INTO PDB_FailedTemplate (FailedTemplateID, TemplateName, Reason, TemplateType, RecordVersion,"
                        + " CreatedDTG, CreatedBy, CreatedOn) VALUES (?, ?, ?, 2, 1, GETDATE(), 'importer', 'TESTPC')")) {
            // Two rows are created on TESTPC with different names and reasons; only the first
            // one's id is kept for the info lookup.
            ps.setString(1, failed.toString());
            ps.setString(2, "Broken-1");
            ps.setString(3, "no OSQL part");
            ps.executeUpdate();
            ps.setString(1, UUID.randomUUID().toString());
            ps.setString(2, "Broken-2");
            ps.setString(3, "bad XSL");
            ps.executeUpdate();
        }
        PdxpFailedTemplate search = new PdxpFailedTemplate(NAME | REASON | TYPE | TYPE_DESC, "TemplateName");
        search.setTemplateName("Broken-1");
        List<HashMap<String, Object>> rows = pdx.pdx_FailedTemplate(search).getRecordset();
        assertEquals(1, rows.size(), rows.toString());
        assertEquals("no OSQL part", rows.get(0).get("Reason"));
        // TemplateType 2 is described as pdw.
        assertEquals("pdw", rows.get(0).get("TemplateTypeDescription"));

        PdxpFailedTemplate count = new PdxpFailedTemplate(COUNT, "TemplateName");
        count.setCreatedOn("TESTPC");
        // Both rows were created on TESTPC, so the count is 2, returned under the key RecountCount
        // as spelled.
        assertEquals(2, pdx.pdx_FailedTemplate(count).getRecordset().get(0).get("RecountCount"));

        PdxpFailedTemplate groups = new PdxpFailedTemplate(GROUP | NAME, "TemplateName.d");
        groups.setSubset(";x0");
        // With GROUP | NAME there is one row per distinct name, each with a TemplateNameCount of
        // 1.
        List<HashMap<String, Object>> perName = pdx.pdx_FailedTemplate(groups).getRecordset();
        assertEquals(2, perName.size(), perName.toString());
        assertEquals(1, perName.get(0).get("TemplateNameCount"));
        groups.setSearchResult(GROUP | NAME | XML); // two rows as XML need one root element
        String grouped = xml(pdx.pdx_FailedTemplate(groups).getXml());
        assertTrue(grouped.contains("Broken-1") && grouped.contains("Broken-2"), grouped);

        search.setTemplateName("Nothing-like-this");
        // A name with no match leaves an empty recordset.
        assertTrue(pdx.pdx_FailedTemplate(search).getRecordset().isEmpty());

        // The lookup by id returns the single Broken-1 row with the columns its mask asks for.
        List<HashMap<String, Object>> info = pdx.pdx_GetFailedInfo(new PdxpGetFailedInfo(NAME | REASON | TYPE_DESC, failed)).getRecordset();
        assertEquals(1, info.size(), info.toString());
        assertEquals("Broken-1", info.get(0).get("TemplateName"));
        assertEquals("pdw", info.get(0).get("TemplateTypeDescription"));
        String text = xml(pdx.pdx_GetFailedInfo(new PdxpGetFailedInfo(NAME | REASON | XML, failed)).getXml());
        assertTrue(text.contains("Broken-1") && text.contains("no OSQL part"), text);
    }
}
