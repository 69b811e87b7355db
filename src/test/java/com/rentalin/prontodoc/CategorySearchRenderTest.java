/*
 * Exercises PdxService end to end: pdx_Category adds, updates and deletes categories,
 * pdx_SearchCategory and pdx_SearchRender read them back, and the assertions compare the answers
 * with direct JDBC reads of PDB_Category, PDB_Template and PDB_Render. One service, started once
 * for the class, and one database serve every test, so rows a test writes stay visible to the
 * others. Each test therefore keeps to its own category numbers and template names, such as the
 * 2000s, the 3000s, 1000, Invoice and Filtered, so that name and count checks are not thrown off
 * by another test's data.
 */
package com.rentalin.prontodoc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.param.PdxResultSet;
import com.rentalin.prontodoc.sx.param.PdxpCategory;
import com.rentalin.prontodoc.sx.param.PdxpRenderDocument;
import com.rentalin.prontodoc.sx.param.PdxpSearchCategory;
import com.rentalin.prontodoc.sx.param.PdxpSearchRender;
import com.rentalin.prontodoc.sx.service.ServiceException;

/** pdx_Category, pdx_SearchCategory and pdx_SearchRender on the SQL Server stand-in. */
class CategorySearchRenderTest {

    /**
     * JUnit creates this folder once for the class, before start runs, and the static field makes
     * it available there.
     */
    @TempDir
    static Path dir;
    static PdxService service;

    @BeforeAll
    static void start() throws Exception {
        // Runs once, before any test, so every test calls the same running service.
        service = TestSupport.startService(dir, false);
    }

    /** A pdx_Category request; sub null leaves SubCategory unset. */
    static PdxpCategory category(int action, int category, Integer sub, String name, int recordVersion) {
        // Actions as the tests use them: 1 adds, 2 auto-adds, 4 updates and 8 deletes, as the
        // first test's assertions show.
        PdxpCategory p = new PdxpCategory(category);
        p.setRecordAction(action);
        if (sub != null)
            p.setSubCategory(sub);
        p.setName(name);
        p.setUserRequesting("tester");
        p.setOnComputer(TestSupport.COMPUTER);
        // Must equal the row's stored version: after an add sent with 0 the update with 1
        // succeeds, a second update with 1 is refused, and the delete must send 2.
        p.setRecordVersion(recordVersion);
        return p;
    }

    /** Categories (SearchResult Category | CategoryName) named name, ordered by category. */
    static List<HashMap<String, Object>> categoriesNamed(String name) throws Exception {
        PdxpSearchCategory search = new PdxpSearchCategory(0x30L, "category");
        search.setCategoryName(name);
        return service.pdx_SearchCategory(search).getRecordset();
    }

    /**
     * Finds a column ignoring case, so the checks do not depend on the case of the recordset's
     * keys; a missing column fails with the whole row printed.
     */
    static Object col(Map<String, Object> row, String name) {
        for (Map.Entry<String, Object> e : row.entrySet())
            if (e.getKey().equalsIgnoreCase(name))
                return e.getValue();
        throw new AssertionError(name + " not in " + row);
    }

    static int maxCategory() throws Exception {
        // On an empty table MAX gives SQL NULL, which getInt reads as 0, so the next category
        // would be 1.
        try (Connection c = TestSupport.db(); ResultSet rs = c.createStatement().executeQuery("SELECT MAX(Category) FROM PDB_Category")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /** RenderID to RenderAction of the render requests of a template. */
    static Map<String, Integer> renderActions(UUID templateId) throws Exception {
        Map<String, Integer> actions = new HashMap<>();
        try (Connection c = TestSupport.db(); PreparedStatement ps = c.prepareStatement("SELECT RenderID, RenderAction FROM PDB_Render WHERE TemplateID = ?")) {
            // The id is bound as UUID text, in lower case as toString writes it.
            ps.setString(1, templateId.toString());
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next())
                    actions.put(rs.getString(1), rs.getInt(2));
            }
        }
        return actions;
    }

    static void assertRefused(String code, PdxpCategory request) {
        ServiceException ex = assertThrows(ServiceException.class, () -> service.pdx_Category(request));
        // A refusal only passes when its errors map holds the expected code; the message goes into
        // the failure text.
        assertTrue(ex.getErrors() != null && ex.getErrors().containsKey(code), code + " expected: " + ex.getMessage());
    }

    @Test
    void categoryIsAddedFoundUpdatedAndDeleted() throws Exception {
        // A plain add answers 0 rather than the category number.
        assertEquals(0, service.pdx_Category(category(1, 2000, null, "Alpha", 0)));
        List<HashMap<String, Object>> rows = categoriesNamed("Alpha");
        assertEquals(1, rows.size());
        assertEquals(2000, ((Number) col(rows.get(0), "Category")).intValue());

        PdxpSearchCategory xml = new PdxpSearchCategory(0x31L, "category");
        xml.setCategoryName("Alpha");
        PdxResultSet xmlResult = service.pdx_SearchCategory(xml);
        // In the XML answer the first child of the root is the matching row, carrying its columns
        // as attributes.
        assertEquals("Alpha", xmlResult.getXml().getDocumentElement().getFirstChild().getAttributes().getNamedItem("CategoryName").getNodeValue());

        // A leading quote makes the filter an expression over the keyword.
        assertEquals(0, service.pdx_Category(category(1, 2001, null, "Invoices", 0)));
        assertEquals(0, service.pdx_Category(category(1, 2002, null, "Letters Outgoing", 0)));
        rows = categoriesNamed("'categoryname like 'Inv%' or categoryname = 'Letters Outgoing'");
        // Rows come in category order, so 2001, matched by like, comes before 2002; the size check
        // then rules out extra matches.
        assertEquals(List.of(2001, 2002), List.of(((Number) col(rows.get(0), "Category")).intValue(), ((Number) col(rows.get(1), "Category")).intValue()));
        assertEquals(2, rows.size());

        // Auto-add (action 2, Category 0, no SubCategory) takes the next free category.
        int next = maxCategory() + 1;
        // Auto-add answers the number it assigned, which must equal the MAX read just before plus
        // one.
        assertEquals(next, service.pdx_Category(category(2, 0, null, "Gamma", 0)));
        rows = categoriesNamed("Gamma");
        assertEquals(1, rows.size());
        assertEquals(next, ((Number) col(rows.get(0), "Category")).intValue());

        // Action 4 renames 2000 to Beta, so Alpha no longer matches.
        assertEquals(0, service.pdx_Category(category(4, 2000, null, "Beta", 1)));
        assertTrue(categoriesNamed("Alpha").isEmpty());
        assertEquals(1, categoriesNamed("Beta").size());

        // A stale RecordVersion changes nothing.
        assertRefused("0x020200010000000D", category(4, 2000, null, "Delta", 1));
        // After the refused update the name is still Beta, not Delta.
        assertEquals(1, categoriesNamed("Beta").size());

        assertEquals(0, service.pdx_Category(category(8, 2000, null, null, 2)));
        assertTrue(categoriesNamed("Beta").isEmpty());
    }

    @Test
    void duplicateOrInvalidCategoryIsRefused() throws Exception {
        assertEquals(0, service.pdx_Category(category(1, 3000, null, "Dup", 0)));
        // Adding 3000 a second time is refused; the next lines refuse a negative category, a sub
        // category under 3999, which was never added, and an auto-add that names category 3000
        // without a sub category.
        assertRefused("0x0202000100000002", category(1, 3000, null, "Dup", 0));
        assertRefused("0x0202000100000001", category(1, -1, null, "Negative", 0));
        assertRefused("0x0202000100000003", category(1, 3999, 1, "Orphan", 0));
        assertRefused("0x020200010000000A", category(2, 3000, null, "NoSub", 0));
        // A name too long for its column: the insert adds no row. What this thread writes next is
        // committed all the same: another connection sees it.
        assertThrows(ServiceException.class, () -> service.pdx_Category(category(2, 0, null, "x".repeat(200), 0)));
        assertEquals(0, service.pdx_Category(category(1, 3500, null, "Later", 0)));
        // Counted on the separate connection from TestSupport.db, so the row must already be
        // committed to be seen.
        try (Connection c = TestSupport.db(); ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM PDB_Category WHERE Category = 3500")) {
            rs.next();
            assertEquals(1, rs.getInt(1));
        }
    }

    @Test
    void searchRenderFindsRequestsByTemplateDateAndAction() throws Exception {
        // Category ids of 1000 and more once came out as "1,000" in the render request's category lookup.
        assertEquals(0, service.pdx_Category(category(1, 1000, null, "Letters", 0)));
        assertEquals(0, service.pdx_Category(category(1, 1000, 1, "Memos", 0)));
        // Auto-add of a sub category (SubCategory 0) answers the sub category it added.
        assertEquals(2, service.pdx_Category(category(2, 1000, 0, "Notes", 0)));
        // Since sub category 1 already exists, the auto-add answered 2; this search by sub
        // category name must find exactly that one.
        PdxpSearchCategory subs = new PdxpSearchCategory(0xC0L, "subcategory");
        subs.setSubCategoryName("Notes");
        List<HashMap<String, Object>> found = service.pdx_SearchCategory(subs).getRecordset();
        assertEquals(1, found.size());
        assertEquals(2, ((Number) col(found.get(0), "SubCategory")).intValue());

        UUID templateId = UUID.randomUUID();
        // The template row is written directly with Category 1000 and SubCategory 1, which ties
        // its render requests to the Letters category checked below.
        try (Connection c = TestSupport.db(); PreparedStatement ps = c.prepareStatement(
                "INSERT INTO PDB_Template (TemplateID, TemplateName, Category, SubCategory, Classifier, TemplateType, TemplateVersion,"
                        + " RecordVersion, Status, Active, Deleted, Media, RenderOption, Channel, UseLatest, CreatedDTG, CreatedBy, CreatedOn)"
                        + " VALUES (?, 'Invoice', 1000, 1, 'AB.CD', 2, 1, 1, 2, 1, 1, 4, 2, 16, 2, CURRENT_TIMESTAMP, 'tester', ?)")) {
            ps.setObject(1, templateId.toString());
            ps.setString(2, TestSupport.COMPUTER);
            ps.executeUpdate();
        }
        // Two requests for the same template, so PDB_Render holds two rows for it.
        service.pdx_RenderDocument(new PdxpRenderDocument(templateId, "tester", TestSupport.COMPUTER));
        service.pdx_RenderDocument(new PdxpRenderDocument(templateId, "tester", TestSupport.COMPUTER));

        // TemplateName | Category | CategoryName | RenderAction | RequestDTG | TemplateID
        PdxpSearchRender search = new PdxpSearchRender(8L | 16L | 32L | 16777216L | 67108864L | 137438953472L, "TemplateName");
        search.setTemplateName("Invoice");
        // The requests were made today, so today's date in yyyy/MM/dd form matches both.
        search.setRequestDTG(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")));
        // The render service may move the requests on meanwhile: compare only when the rows did not
        // change during the search.
        for (int attempt = 0;; attempt++) {
            // Reads the actions before and after the search and retries, up to 20 times, while
            // they differ; the filter uses the first request's action.
            Map<String, Integer> before = renderActions(templateId);
            assertEquals(2, before.size());
            int action = before.values().iterator().next();
            search.setRenderAction(action);
            List<HashMap<String, Object>> rows = service.pdx_SearchRender(search).getRecordset();
            if (!before.equals(renderActions(templateId))) {
                assertTrue(attempt < 20, "render requests keep changing");
                continue;
            }
            // The expected count is how many of the two requests have that action, 1 or 2.
            assertEquals(before.values().stream().filter(a -> a == action).count(), rows.size(), rows.toString());
            for (HashMap<String, Object> row : rows) {
                assertEquals("Invoice", col(row, "TemplateName"));
                assertEquals("Letters", col(row, "CategoryName"));
                // Compared in lower case, as UUID.toString writes it, so the check holds whatever
                // case the column comes back in.
                assertEquals(templateId.toString(), col(row, "TemplateID").toString().toLowerCase());
            }
            break;
        }

        search.setTemplateName("Other");
        // The same filters with a template name that matches nothing give an empty recordset.
        assertTrue(service.pdx_SearchRender(search).getRecordset().isEmpty());
    }

    @Test
    void searchRenderFiltersByRenderModeAndCategory() throws Exception {
        // Rendered requests (RenderAction 4: the render service leaves them alone) of each mode;
        // categories and sub categories 3 and 5 share their bits with 7.
        int[][] modeCategory = { { 1, 7, 3 }, { 2, 3, 7 }, { 4, 5, 7 }, { 8, 15, 5 } };
        // Each row of modeCategory is RenderMode, Category, SubCategory, inserted with Channel 2
        // and ChannelR 16 so the ChannelR check can tell the two columns apart.
        try (Connection c = TestSupport.db(); PreparedStatement ps = c.prepareStatement(
                "INSERT INTO PDB_Render (RenderID, CreatedDTG, TemplateName, RenderMode, Category, SubCategory, RenderAction, Channel, ChannelR)"
                        + " VALUES (?, GETDATE(), 'Filtered', ?, ?, ?, 4, 2, 16)")) {
            for (int[] mc : modeCategory) {
                ps.setString(1, UUID.randomUUID().toString());
                ps.setInt(2, mc[0]);
                ps.setInt(3, mc[1]);
                ps.setInt(4, mc[2]);
                ps.executeUpdate();
            }
        }
        // TemplateName | Category | RenderMode
        PdxpSearchRender search = new PdxpSearchRender(8L | 16L | 4194304L, "TemplateName");
        search.setTemplateName("Filtered");
        for (int[] mc : modeCategory) {
            // Modes 1, 2, 4 and 8 each match exactly one row.
            search.setRenderMode(mc[0]);
            List<HashMap<String, Object>> rows = service.pdx_SearchRender(search).getRecordset();
            assertEquals(1, rows.size(), rows.toString());
            assertEquals(mc[0], ((Number) col(rows.get(0), "RenderMode")).intValue());
        }
        // Mode 0 drops the mode filter; Category "7" then matches only the row with 7, not the one
        // with 15, so the match is equality, not shared bits.
        search.setRenderMode(0);
        search.setCategory("7");
        List<HashMap<String, Object>> rows = service.pdx_SearchRender(search).getRecordset();
        assertEquals(1, rows.size(), rows.toString());
        assertEquals(7, ((Number) col(rows.get(0), "Category")).intValue());
        search.setCategory(null);
        search.setSubCategory("7");
        // Sub category 7 is on the rows with categories 3 and 5, hence 2.
        assertEquals(2, service.pdx_SearchRender(search).getRecordset().size());
        search.setCategory("5");
        // Category 5 with sub category "= 7" leaves only the mode 4 row, so an operator prefix
        // works like the plain value.
        search.setSubCategory("= 7");
        rows = service.pdx_SearchRender(search).getRecordset();
        assertEquals(1, rows.size(), rows.toString());
        assertEquals(4, ((Number) col(rows.get(0), "RenderMode")).intValue());
        // An expression over the keyword: the keyword is replaced by the render's column.
        search.setCategory(null);
        // Sub categories 3 and 5 are on the mode 1 and mode 8 rows, hence 2.
        search.setSubCategory("'subcategory = 3 or subcategory = 5");
        assertEquals(2, service.pdx_SearchRender(search).getRecordset().size());
        // ChannelR answers the ChannelR column, not Channel.
        PdxpSearchRender channel = new PdxpSearchRender(8L | 32768L, "TemplateName");
        channel.setTemplateName("Filtered");
        rows = service.pdx_SearchRender(channel).getRecordset();
        // Expects 16 from ChannelR; the inserted Channel value 2 would mean the wrong column was
        // read.
        assertEquals(16, ((Number) col(rows.get(0), "ChannelR")).intValue(), rows.toString());

        PdxpSearchRender mixed = new PdxpSearchRender(8L, "TemplateName");
        // Mode 3 combines the bits of modes 1 and 2, and the search must fail with that code in
        // its message.
        mixed.setRenderMode(3);
        Exception ex = assertThrows(Exception.class, () -> service.pdx_SearchRender(mixed));
        assertTrue(String.valueOf(ex.getMessage()).contains("0x0A01000100000001"), ex.toString());
    }
}
