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

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The template repository (TRS): .pdw files in <repository>/<computer>/Template are imported into
 * PDB_Template, or recorded in PDB_FailedTemplate with the reason, and removed from the folder.
 */
class TemplateRepositoryTest {

    @TempDir
    static Path dir;

    static File folder;

    @BeforeAll
    static void dropFilesAndStart() throws Exception {
        TestSupport.configure(dir);
        folder = dir.resolve("repository").resolve(TestSupport.COMPUTER).resolve("Template").toFile();
        for (String name : new String[] { "Letter1", "Letter2", "Letter3" })
            SamplePdw.write(folder, name, SamplePdw.OSQL, SamplePdw.XSL);
        SamplePdw.write(folder, "BadChecksum", SamplePdw.OSQL, SamplePdw.XSL, "0BAD");
        Files.writeString(folder.toPath().resolve("NotAPdw.pdw"), "plain text");
        TestSupport.startService(dir, true);
    }

    /** TemplateName to the row's column values of a table. */
    static Map<String, Map<String, Object>> rows(String table) throws Exception {
        Map<String, Map<String, Object>> rows = new HashMap<>();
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
        Map<String, Map<String, Object>> templates = waitRows("PDB_Template", 3);
        assertEquals(3, templates.size(), templates.keySet().toString());
        Map<String, Object> letter = templates.get("Letter2");
        assertEquals(TestSupport.COMPUTER, letter.get("CreatedOn"));
        assertEquals(SamplePdw.USER, letter.get("CreatedBy"));
        assertEquals(2, letter.get("TemplateType"));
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
        assertTrue(((String) failed.get("NotAPdw").get("Reason")).contains("OpenXml format"));
        assertEquals(TestSupport.COMPUTER, failed.get("NotAPdw").get("CreatedOn"));
        assertFalse(new File(folder, "BadChecksum.pdw").exists());
        assertFalse(new File(folder, "NotAPdw.pdw").exists());
    }
}
