/*
 * Drives PdxService end to end against one shared database and a temporary repository folder. The
 * start method seeds categories, three templates and three old render rows with their output
 * files, then starts the service once with discarding of render requests switched on. Tests send
 * render or export requests, get back an output path or file name, and poll the PDB_Render row
 * named by that file until its RenderAction leaves 1 and 2. Only then do they check the row and
 * the written file. The started service, the template ids and the computer folder are static and
 * shared by every test.
 */
package com.rentalin.prontodoc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.core.SpecificImplement;
import com.rentalin.prontodoc.sx.core.SxSystemParameter;
import com.rentalin.prontodoc.sx.entity.SXParameter;
import com.rentalin.prontodoc.sx.entity.SXRenderArgument;
import com.rentalin.prontodoc.sx.param.PdxpCategory;
import com.rentalin.prontodoc.sx.param.PdxpExportTemplate;
import com.rentalin.prontodoc.sx.param.PdxpRenderDocument;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.utils.SerializeHelper;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

/**
 * Render requests and template export through PdxService, done by the DRS threads on the stand-ins,
 * and the discard of stale outputs at the first start. The database serves as Dbx and App database.
 */
class DocumentRenderTest {

    /**
     * JUnit fills this static field once for the class. The repository folder, the sample pdw and
     * the configuration all live under it, so it must stay static for the BeforeAll method to
     * reach it.
     */
    @TempDir
    static Path dir;

    /**
     * One service for the whole class. It is started in start and no test stops it, so the tests
     * after start all talk to the same running instance.
     */
    static final PdxService service = new PdxService();
    /**
     * TEMPLATE, BROKEN and SMALL become template rows. STALE, STALE_AT_CLIENT and UNDELETABLE
     * become render rows that exist before the service starts. Random ids keep these rows apart
     * from the rows the tests add.
     */
    static final UUID TEMPLATE = UUID.randomUUID(), BROKEN = UUID.randomUUID(), STALE = UUID.randomUUID(),
            STALE_AT_CLIENT = UUID.randomUUID(), UNDELETABLE = UUID.randomUUID(), SMALL = UUID.randomUUID();
    /**
     * Channel-specific info for the email request; the package test later looks for its recipient
     * inside the zipped output.
     */
    static final String EMAIL = "<EmailInfo><subject>Hello</subject><to>recipient@mail.example</to><pressSend>Auto</pressSend></EmailInfo>";
    /**
     * The per-computer output folder under the repository; expected output paths are built from it
     * or checked against it.
     */
    static Path computer;
    /**
     * Bytes of the sample template, stored in every template row and compared byte for byte with
     * the exported file.
     */
    static byte[] pdw;

    @BeforeAll
    static void start() throws Exception {
        // Called before any database access or service start, both of which come later in this
        // method.
        TestSupport.configure(dir);
        computer = dir.resolve("repository").resolve(TestSupport.COMPUTER);
        // The sample template is written to a file under dir and read back whole, so every
        // template row gets identical bytes.
        pdw = Files.readAllBytes(SamplePdw.write(dir.toFile(), "Letter", SamplePdw.OSQL, SamplePdw.XSL).toPath());
        try (Connection c = TestSupport.db()) {
            SamplePdw.createAppTable(c);
            // Category rows 1/0 and 1/1; addTemplate files every template under Category 1,
            // SubCategory 1.
            c.createStatement().executeUpdate("INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (1, 0, 'Letters', 1)");
            c.createStatement().executeUpdate("INSERT INTO PDB_Category (Category, SubCategory, Name, RecordVersion) VALUES (1, 1, 'Customers', 1)");
            // As the import stores it: @1 replaced by ?, its position in the system argument.
            addTemplate(c, TEMPLATE, "Letter", "select Name from AppCustomer where ID = ? FOR XML AUTO, root('PdwData')");
            // BROKEN's osql names a table the application table setup does not create, so its data
            // fetch fails only when the render runs.
            addTemplate(c, BROKEN, "Broken", "select Name from NoSuchTable where ID = ? FOR XML AUTO, root('PdwData')");
            // SMALL declares @1 as SMALLINT, so the test must send its value as xsd:short.
            addTemplate(c, SMALL, "Small", "select Name from AppCustomer where ID = ? FOR XML AUTO, root('PdwData')", "SMALLINT");
            // Outputs rendered before this start, all stale: a Display output at the server; an
            // at-client package whose request took RenderOption and Channel from the template; a
            // Display output that cannot be deleted (a non-empty folder).
            Files.writeString(computer.resolve(STALE + ".pdf"), "old");
            Files.writeString(computer.resolve(STALE_AT_CLIENT + ".pdwr"), "old");
            // A directory with a file inside, named like a pdf output, so deleting that output
            // path cannot succeed.
            Files.createDirectories(computer.resolve(UNDELETABLE + ".pdf"));
            Files.writeString(computer.resolve(UNDELETABLE + ".pdf").resolve("inside"), "old");
            // The arguments are RenderOption, Channel, RenderOptionR, ChannelR and the file
            // extension. For example, STALE_AT_CLIENT gets 0 and 0 for the request columns, 4 and
            // 16 for the R columns, and a .pdwr file.
            addStaleRender(c, STALE, 2, 16, 2, 16, ".pdf");
            addStaleRender(c, STALE_AT_CLIENT, 0, 0, 4, 16, ".pdwr");
            addStaleRender(c, UNDELETABLE, 2, 16, 2, 16, ".pdf");
        }
        // Discarding is switched on only for this start, so the old render rows above are handled
        // before any test runs.
        PdxpStart start = TestSupport.startParam(false);
        start.setDiscardRenderRequests(true);
        service.pdx_Start(start);
        // Tests assume the service state is already 2 before any request is sent. waitFor polls
        // this condition for at most 60000 ms.
        TestSupport.waitFor(() -> Integer.valueOf(2).equals(ServiceWKL.getPdxState()), 60000);
    }

    /**
     * Inserts a render row for TEMPLATE with RenderMode and RenderAction both 4, created on the
     * test computer. Its DocumentRendered points at id plus extension inside the computer folder,
     * which is the file the discard step should remove.
     */
    static void addStaleRender(Connection c, UUID id, int option, int channel, int optionR, int channelR, String extension) throws Exception {
        PreparedStatement ps = c.prepareStatement("INSERT INTO PDB_Render (RenderID, TemplateID, RenderMode, RenderOption, Channel, RenderOptionR,"
                + " ChannelR, RenderAction, CreatedOn, DocumentRendered) VALUES (?, ?, 4, ?, ?, ?, ?, 4, ?, ?)");
        // Parameters follow the placeholder order: RenderID, TemplateID, the four option and
        // channel values, CreatedOn, then DocumentRendered.
        ps.setString(1, id.toString());
        ps.setString(2, TEMPLATE.toString());
        ps.setInt(3, option);
        ps.setInt(4, channel);
        ps.setInt(5, optionR);
        ps.setInt(6, channelR);
        ps.setString(7, TestSupport.COMPUTER);
        ps.setString(8, computer.resolve(id + extension).toString());
        ps.executeUpdate();
    }

    static void addTemplate(Connection c, UUID id, String name, String osql) throws Exception {
        // INT is the default type for @1, which suits TEMPLATE and BROKEN; SMALL passes SMALLINT
        // explicitly.
        addTemplate(c, id, name, osql, "INT");
    }

    static void addTemplate(Connection c, UUID id, String name, String osql, String type) throws Exception {
        SXParameter p = new SXParameter();
        p.setName("@1");
        p.getDataType().setName(type);
        SXRenderArgument args = new SXRenderArgument();
        args.setParameters(new ArrayList<>(List.of(p)));
        SxSystemParameter system = new SxSystemParameter();
        // Position 1 matches the single ? that every osql passed here contains.
        system.getSpecificImplements().add(new SpecificImplement("@1", 1));
        PreparedStatement ps = c.prepareStatement("INSERT INTO PDB_Template (TemplateID, TemplateName, Category, SubCategory, TemplateType,"
                + " TemplateVersion, RecordVersion, Status, Active, Deleted, Media, RenderOption, Channel, UseLatest, RenderArgument,"
                + " SystemArgument, Osql, Xsl, Pdw, DomainName, CreatedDTG, CreatedBy, CreatedOn)"
                + " VALUES (?, ?, 1, 1, 2, 1, 2, 2, 1, 1, 4, 2, 16, 2, ?, ?, ?, ?, ?, 'SAMPLE', GETDATE(), 'tester', ?)");
        ps.setString(1, id.toString());
        ps.setString(2, name);
        ps.setString(3, Utility.serializeRenderArg(args));
        ps.setString(4, Utility.serializeSXSystemArg(system));
        // Osql and Xsl are stored as UTF-8 bytes, not text, just like the pdw.
        ps.setBytes(5, osql.getBytes(StandardCharsets.UTF_8));
        ps.setBytes(6, SamplePdw.XSL.getBytes(StandardCharsets.UTF_8));
        ps.setBytes(7, pdw);
        ps.setString(8, TestSupport.COMPUTER);
        ps.executeUpdate();
    }

    /** A Normal render of the template with the arguments given as name, XML Schema type, value. */
    static PdxpRenderDocument request(UUID template, int channel, String... nameTypeValue) throws Exception {
        PdxpRenderDocument r = new PdxpRenderDocument(template, "tester", TestSupport.COMPUTER);
        StringBuilder parameters = new StringBuilder();
        // The loop steps by three, so the varargs must come as whole triples; a leftover name or
        // type makes the index run past the array. For example, "@1", "int", "1" becomes one
        // Parameter whose Value has xsi:type xsd:int and the text 1.
        for (int i = 0; i < nameTypeValue.length; i += 3)
            parameters.append("<Parameter Name=\"" + nameTypeValue[i] + "\"><Value xsi:type=\"xsd:" + nameTypeValue[i + 1] + "\">"
                    + nameTypeValue[i + 2] + "</Value></Parameter>");
        // Both namespaces are declared on the root so the xsd: prefix inside each xsi:type
        // resolves when the string is parsed into a DOM.
        r.setRenderArgument(SerializeHelper.convertStringToDocument("<RenderArgument xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><Parameters>" + parameters + "</Parameters></RenderArgument>"));
        // Media 4, RenderOption 2 and UseLatest 2 are fixed; only the channel varies between tests
        // (16, 2 and 8 are used below).
        r.setMedia(4);
        r.setRenderOption(2);
        r.setChannel(channel);
        r.setUseLatest(2);
        return r;
    }

    static PdxpRenderDocument request(int channel) throws Exception {
        // Renders TEMPLATE with @1 = 1; the display test expects this output to greet Ada.
        return request(TEMPLATE, channel, "@1", "int", "1");
    }

    /** Waits until the DRS has finished the request named by the output file; returns {RenderAction, Reason, DocumentRendered}. */
    static String[] finished(String output) throws Exception {
        // The render id is the file name up to its first dot. For example, ...\\PC\\abc.pdf gives
        // abc, and the same works for .pdwr and .pdw outputs.
        String id = new File(output).getName().replaceAll("\\..*", "");
        String[] row = new String[3];
        // Each poll opens a fresh connection and fills the same row array, so the caller receives
        // the values from the last read.
        TestSupport.waitFor(() -> {
            try (Connection c = TestSupport.db();
                    ResultSet rs = c.createStatement().executeQuery("SELECT RenderAction, Reason, DocumentRendered FROM PDB_Render WHERE RenderID = '" + id + "'")) {
                // If no row exists yet, getString throws. The exception is rethrown unchecked from
                // inside the poll.
                rs.next();
                for (int i = 0; i < 3; i++)
                    row[i] = rs.getString(i + 1);
                // A RenderAction other than 1 or 2 ends the wait; a null RenderAction also ends
                // it.
                return !"1".equals(row[0]) && !"2".equals(row[0]);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 60000);
        return row;
    }

    /** The text of every entry of a zip package. */
    static String zipText(String file) throws Exception {
        // All entries are joined in archive order with no separator; callers only search the
        // result for substrings.
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(Path.of(file)))) {
            // readAllBytes on a ZipInputStream stops at the end of the current entry, so each pass
            // of the loop reads exactly one entry.
            for (ZipEntry e; (e = z.getNextEntry()) != null;)
                all.write(z.readAllBytes());
        }
        return all.toString(StandardCharsets.UTF_8);
    }

    @Test
    void displayAtServerWritesTheDocumentWithTheData() throws Exception {
        // A finished render that another session added later must not lend its id to this one.
        try (Connection c = TestSupport.db()) {
            // CreatedDTG is one minute ahead, so this row is the newest render of TEMPLATE while
            // the request below is made.
            c.createStatement().executeUpdate("INSERT INTO PDB_Render (RenderID, TemplateID, RenderAction, CreatedDTG)"
                    + " VALUES ('" + UUID.randomUUID() + "', '" + TEMPLATE + "', 4, DATEADD(minute, 1, GETDATE()))");
        }
        // The path comes back at once; the file is written later by the render threads, which is
        // why finished is called before the file is read.
        String output = service.pdx_RenderDocument(request(16));

        assertTrue(output.startsWith(computer.toString()) && output.endsWith(".pdf"), output);
        // Expects RenderAction 4, no Reason, and DocumentRendered equal to the path that was
        // returned.
        assertArrayEquals(new String[] { "4", null, output }, finished(output));
        // ISO_8859_1 maps every byte to a character, so the binary PDF reads without decoding
        // errors.
        String pdf = Files.readString(Path.of(output), StandardCharsets.ISO_8859_1);
        // The check for Grace being absent shows that only the row for argument 1 reached the
        // document.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Dear Ada") && !pdf.contains("Grace"), pdf);

        // A SMALLINT argument, sent as xsd:short.
        String small = service.pdx_RenderDocument(request(SMALL, 16, "@1", "short", "2"));
        assertArrayEquals(new String[] { "4", null, small }, finished(small));
        // Argument 2 selects the other customer, so this confirms the short value was bound as the
        // query argument.
        assertTrue(Files.readString(Path.of(small), StandardCharsets.ISO_8859_1).contains("Dear Grace"));
    }

    @Test
    void emailAndFaxWriteAPackageWithDataXslAndSettings() throws Exception {
        // Channel 2 is given the email info, and channel 8 below is given the destination number.
        PdxpRenderDocument email = request(2);
        email.setChannelSpecificInfo(EMAIL);
        PdxpRenderDocument fax = request(8);
        fax.setChannelSpecificInfo("+1 555 0100");

        String emailOutput = service.pdx_RenderDocument(email);
        String faxOutput = service.pdx_RenderDocument(fax);

        // The email output must sit in the eMail subfolder of the computer folder; the fax path is
        // not checked for a folder.
        assertEquals(computer.resolve("eMail").resolve(new File(emailOutput).getName()).toString(), emailOutput);
        for (String output : new String[] { emailOutput, faxOutput }) {
            assertTrue(output.endsWith(".pdwr"), output);
            // Only RenderAction is compared here; the package contents are checked below.
            assertEquals("4", finished(output)[0]);
        }
        String emailPackage = zipText(emailOutput), faxPackage = zipText(faxOutput);
        for (String p : new String[] { emailPackage, faxPackage })
            assertTrue(p.contains("Ada") && p.contains("xsl:stylesheet") && p.contains("PdwrSettings"), p);
        assertTrue(emailPackage.contains("Email") && emailPackage.contains("recipient@mail.example"), emailPackage);
        assertTrue(faxPackage.contains("Fax") && faxPackage.contains("+1 555 0100"), faxPackage);
    }

    @Test
    void approvalModesWriteTheirPdf() throws Exception {
        // This request has no arguments, media or channel set; only mode 1 is given.
        PdxpRenderDocument raw = new PdxpRenderDocument(TEMPLATE, "tester", TestSupport.COMPUTER);
        raw.setMode(1);
        PdxpRenderDocument mockup = request(16);
        mockup.setMode(2);

        String rawOutput = service.pdx_RenderDocument(raw);
        String mockupOutput = service.pdx_RenderDocument(mockup);

        // Both modes must finish with RenderAction 4, no Reason, and a .pdf file at the returned
        // path.
        for (String output : new String[] { rawOutput, mockupOutput }) {
            assertTrue(output.endsWith(".pdf"), output);
            assertArrayEquals(new String[] { "4", null, output }, finished(output));
        }
        // Raw: the template's own text; mock-up: the data through the XSL.
        assertTrue(Files.readString(Path.of(rawOutput), StandardCharsets.ISO_8859_1).contains("[Name]"));
        assertTrue(Files.readString(Path.of(mockupOutput), StandardCharsets.ISO_8859_1).contains("Dear Ada"));
    }

    @Test
    void exportWritesTheTemplateFile() throws Exception {
        // Export returns a bare file name, not a path. The output path is rebuilt against the
        // computer folder to find both the row and the file.
        String name = service.pdx_ExportTemplate(new PdxpExportTemplate(TEMPLATE, "tester", TestSupport.COMPUTER));

        assertTrue(name.matches("[0-9a-fA-F-]{36}\\.pdw"), name);
        String output = computer.resolve(name).toString();
        assertArrayEquals(new String[] { "4", null, output }, finished(output));
        // The exported file must equal the pdw bytes stored in the template row.
        assertArrayEquals(pdw, Files.readAllBytes(Path.of(output)));
    }

    /** {RenderAction, Reason} of a render request. */
    static String[] renderState(UUID id) throws Exception {
        try (Connection c = TestSupport.db();
                ResultSet rs = c.createStatement().executeQuery("SELECT RenderAction, Reason FROM PDB_Render WHERE RenderID = '" + id + "'")) {
            assertTrue(rs.next());
            return new String[] { rs.getString(1), rs.getString(2) };
        }
    }

    @Test
    void firstStartDiscardedTheStaleOutput() throws Exception {
        assertFalse(Files.exists(computer.resolve(STALE + ".pdf")));
        // Outputs that were removed leave RenderAction 8 with no Reason, whether the request was
        // Display or at-client.
        assertArrayEquals(new String[] { "8", null }, renderState(STALE));
        assertFalse(Files.exists(computer.resolve(STALE_AT_CLIENT + ".pdwr")));
        assertArrayEquals(new String[] { "8", null }, renderState(STALE_AT_CLIENT));
        // An output that stays is marked failed to discard.
        assertTrue(Files.exists(computer.resolve(UNDELETABLE + ".pdf")));
        assertArrayEquals(new String[] { "256", "Discard render request failed" }, renderState(UNDELETABLE));
    }

    @Test
    void aRefusedExportLeavesNoTransactionOpen() throws Exception {
        // A deleted template: the export finds it, but its insert (Deleted = 1) adds no row.
        UUID deleted = UUID.randomUUID();
        try (Connection c = TestSupport.db()) {
            // The row is inserted through addTemplate with Deleted 1 and then switched to 8 before
            // the export is asked for.
            addTemplate(c, deleted, "Deleted", "select Name from AppCustomer where ID = ? FOR XML AUTO, root('PdwData')");
            c.createStatement().executeUpdate("UPDATE PDB_Template SET Deleted = 8 WHERE TemplateID = '" + deleted + "'");
        }
        Exception refused = assertThrows(Exception.class, () -> service.pdx_ExportTemplate(new PdxpExportTemplate(deleted, "tester", TestSupport.COMPUTER)));
        // String.valueOf guards against a null message so the check itself cannot throw.
        assertTrue(String.valueOf(refused.getMessage()).contains("0x020300010000000B"), refused.toString());

        // What this thread writes next is committed: another connection sees it.
        PdxpCategory category = new PdxpCategory(4000);
        category.setRecordAction(1);
        category.setName("Afterwards");
        category.setUserRequesting("tester");
        category.setOnComputer(TestSupport.COMPUTER);
        // A return value of 0 is what the insert reports here.
        assertEquals(0, service.pdx_Category(category));
        try (Connection c = TestSupport.db(); ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM PDB_Category WHERE Category = 4000")) {
            rs.next();
            assertEquals(1, rs.getInt(1));
        }
    }

    @Test
    void badRequestsAreRefusedAndAFailedRenderIsMarkedFailed() throws Exception {
        // These four requests are refused before any render is queued: an unknown parameter @9, a
        // string for the int @1, a missing template, and an export of that missing template.
        Exception unknown = assertThrows(Exception.class, () -> service.pdx_RenderDocument(request(TEMPLATE, 16, "@9", "int", "1")));
        assertTrue(unknown.getMessage().contains("0x0203000200000018"), unknown.getMessage());
        Exception wrongType = assertThrows(Exception.class, () -> service.pdx_RenderDocument(request(TEMPLATE, 16, "@1", "string", "one")));
        assertTrue(wrongType.getMessage().contains("0x0203000200000019"), wrongType.getMessage());
        UUID none = UUID.randomUUID();
        Exception noTemplate = assertThrows(Exception.class, () -> service.pdx_RenderDocument(request(none, 16, "@1", "int", "1")));
        assertTrue(noTemplate.getMessage().contains("0x0203000100000001"), noTemplate.getMessage());
        Exception noExport = assertThrows(Exception.class, () -> service.pdx_ExportTemplate(new PdxpExportTemplate(none, "tester", TestSupport.COMPUTER)));
        assertTrue(noExport.getMessage().contains("0x0203000100000001"), noExport.getMessage());

        // The osql of this template reads a table the App database lacks: the render fails in DRS.
        String output = service.pdx_RenderDocument(request(BROKEN, 16, "@1", "int", "1"));
        String[] row = finished(output);
        // RenderAction 16 with a Reason naming the application database, and no pdf file at all.
        assertEquals("16", row[0]);
        assertTrue(row[1].contains("Can't get data from Application database"), row[1]);
        assertFalse(Files.exists(Path.of(output)));
        // The error file shares the output's base name; only a trailing .pdf is swapped for .Xml.
        String errorFile = Files.readString(Path.of(output.replaceAll("\\.pdf$", ".Xml")));
        assertTrue(errorFile.contains("<Reason>") && errorFile.contains("NoSuchTable"), errorFile);
    }
}
