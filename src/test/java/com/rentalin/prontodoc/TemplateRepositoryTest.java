package com.rentalin.prontodoc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.core.SQLDBType;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.param.PdxpRenderDocument;

/**
 * The template repository (TRS): .pdw files in <repository>/<computer>/Template are imported into
 * PDB_Template, or recorded in PDB_FailedTemplate with the reason, and removed from the folder.
 */
class TemplateRepositoryTest {

    /**
     * One temporary folder and one started service serve all three tests, so each test waits for
     * the rows it needs instead of relying on test order.
     */
    @TempDir
    static Path dir;

    static File folder;
    static PdxService service;

    @BeforeAll
    static void dropFilesAndStart() throws Exception {
        // configure creates the Template folder the files go into; startService configures again,
        // which leaves the dropped files in place.
        TestSupport.configure(dir);
        folder = dir.resolve("repository").resolve(TestSupport.COMPUTER).resolve("Template").toFile();
        // These three and Typed make the four PDB_Template rows the tests expect; BadChecksum and
        // NotAPdw make the two PDB_FailedTemplate rows.
        for (String name : new String[] { "Letter1", "Letter2", "Letter3" })
            SamplePdw.write(folder, name, SamplePdw.OSQL, SamplePdw.XSL);
        // The three parameters are NVARCHAR(50), DECIMAL(7,2) and DATETIME; the last test checks
        // that 50, 7 and 2 are stored and that a 51-character @1 is refused.
        SamplePdw.write(folder, "Typed", "select Name from AppCustomer where Name = @1 and ID < @2 and @3 < GETDATE()\n"
                + "FOR XML AUTO, root('PdwData')", SamplePdw.XSL, null, new SQLDBType(SQLTypeName.NVARCHAR, 50),
                new SQLDBType(SQLTypeName.DECIMAL, 7, 2), new SQLDBType(SQLTypeName.DATETIME));
        // The extra "0BAD" argument is what makes this file fail with "Checksum of Pdw is invalid"
        // in the test below.
        SamplePdw.write(folder, "BadChecksum", SamplePdw.OSQL, SamplePdw.XSL, "0BAD");
        Files.writeString(folder.toPath().resolve("NotAPdw.pdw"), "plain text");
        try (Connection c = TestSupport.db()) {
            // The Typed query reads AppCustomer, so the table has to exist before rendering.
            SamplePdw.createAppTable(c);
        }
        // The files are all in place before the repository starts, so one pass can pick them all
        // up.
        service = TestSupport.startService(dir, true);
    }

    /** TemplateName to the row's column values of a table. */
    static Map<String, Map<String, Object>> rows(String table) throws Exception {
        Map<String, Map<String, Object>> rows = new HashMap<>();
        // Rows are keyed by TemplateName, so two rows with the same name count as one. The table
        // name is joined into the SQL text, so callers pass only fixed table names.
        try (Connection c = TestSupport.db(); Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT * FROM " + table)) {
            while (rs.next()) {
                Map<String, Object> row = new HashMap<>();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                    row.put(rs.getMetaData().getColumnName(i), rs.getObject(i));
                rows.put(rs.getString("TemplateName"), row);
            }
        }
        return rows;
    }

    /**
     * Returns at least count rows, or fails after 60 s. A query that throws counts as not ready
     * yet.
     */
    static Map<String, Map<String, Object>> waitRows(String table, int count) throws Exception {
        TestSupport.waitFor(() -> {
            try {
                return rows(table).size() >= count;
            } catch (Exception e) {
                return false;
            }
        }, 60000);
        return rows(table);
    }

    @Test
    void goodFilesAreAllImportedAndRemoved() throws Exception {
        Map<String, Map<String, Object>> templates = waitRows("PDB_Template", 4);
        // waitRows accepts more rows than asked for, so the exact count here is what shows nothing
        // else was imported.
        assertEquals(4, templates.size(), templates.keySet().toString());
        Map<String, Object> letter = templates.get("Letter2");
        assertEquals(TestSupport.COMPUTER, letter.get("CreatedOn"));
        assertEquals(SamplePdw.USER, letter.get("CreatedBy"));
        assertEquals(2, letter.get("TemplateType"));
        // Osql is stored as UTF-8 bytes. The check expects a ? placeholder in it, while
        // RenderArgument still names @1.
        String osql = new String((byte[]) letter.get("Osql"), StandardCharsets.UTF_8);
        assertTrue(osql.contains("ID = ?") && osql.endsWith("FOR XML AUTO, root('PdwData')"), osql);
        assertTrue(((String) letter.get("RenderArgument")).contains("@1"));
        assertTrue(((byte[]) letter.get("Pdw")).length > 0);
        for (String name : templates.keySet())
            assertFalse(new File(folder, name + ".pdw").exists(), name);
    }

    @Test
    void failingFilesAreRecordedWithTheirReason() throws Exception {
        Map<String, Map<String, Object>> failed = waitRows("PDB_FailedTemplate", 2);
        assertEquals(2, failed.size(), failed.keySet().toString());
        assertTrue(((String) failed.get("BadChecksum").get("Reason")).contains("Checksum of Pdw is invalid"));
        // The reason carries the full path of the rejected file.
        assertTrue(((String) failed.get("NotAPdw").get("Reason")).contains("The pdw file doesn't have OpenXml format: "
                + new File(folder, "NotAPdw.pdw")), (String) failed.get("NotAPdw").get("Reason"));
        assertEquals(TestSupport.COMPUTER, failed.get("NotAPdw").get("CreatedOn"));
        assertFalse(new File(folder, "BadChecksum.pdw").exists());
        assertFalse(new File(folder, "NotAPdw.pdw").exists());
    }

    @Test
    void typedArgumentsKeepTheirLengthsAndRenderWithFittingValues() throws Exception {
        // This test may run first, so it waits for the import too.
        Map<String, Object> typed = waitRows("PDB_Template", 4).get("Typed");
        String arguments = (String) typed.get("RenderArgument");
        assertTrue(arguments.contains("<Value>50</Value>") && arguments.contains("<Precision>7</Precision>")
                && arguments.contains("<Scale>2</Scale>"), arguments);

        // A draft with a category renders as mock-up; the date comes from the XML as an XMLGregorianCalendar.
        UUID id = UUID.fromString((String) typed.get("TemplateID"));
        try (Connection c = TestSupport.db(); Statement s = c.createStatement()) {
            s.executeUpdate("INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (1, 0, 'Letters', 1)");
            s.executeUpdate("INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (1, 1, 'Customers', 1)");
            s.executeUpdate("UPDATE PDB_Template SET Category = 1, SubCategory = 1 WHERE TemplateID = '" + id + "'");
        }
        PdxpRenderDocument request = DocumentRenderTest.request(id, 16, "@1", "string", "Ada", "@2", "decimal", "12345.67",
                "@3", "dateTime", "2024-03-15T10:30:00");
        request.setMode(2);
        String output = service.pdx_RenderDocument(request);
        assertArrayEquals(new String[] { "4", null, output }, DocumentRenderTest.finished(output));
        // ISO-8859-1 maps every byte to a char, so reading the rendered file never fails on its
        // encoding.
        assertTrue(Files.readString(Path.of(output), StandardCharsets.ISO_8859_1).contains("Dear Ada"));

        // 51 characters is one more than NVARCHAR(50) allows. 1.5 and the date fit their types, so
        // only @1 can cause the refusal.
        PdxpRenderDocument tooLong = DocumentRenderTest.request(id, 16, "@1", "string", "A".repeat(51), "@2", "decimal", "1.5",
                "@3", "dateTime", "2024-03-15T10:30:00");
        tooLong.setMode(2);
        Exception refused = assertThrows(Exception.class, () -> service.pdx_RenderDocument(tooLong));
        assertTrue(refused.getMessage().contains("0x0203000200000019"), refused.getMessage());
    }
}
