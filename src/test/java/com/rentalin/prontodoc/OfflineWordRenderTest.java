package com.rentalin.prontodoc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rentalin.prontodoc.TestApplication.TestPdxx.TestPdxxMain;

/** TestPdxxMain renders an XML file with an XSL file through Word (the stand-in) into a Word XML document. */
class OfflineWordRenderTest {

    @TempDir
    Path dir;

    @Test
    void testPdxxMainRendersXmlWithXsl() throws Exception {
        Path xml = dir.resolve("data.xml");
        Path xsl = dir.resolve("data.xsl");
        File out = dir.resolve("out.xml").toFile();
        Files.writeString(xml, "<PdwData><AppCustomer Name=\"Ada\"/><AppCustomer Name=\"Grace\"/></PdwData>");
        Files.writeString(xsl, SamplePdw.XSL);
        System.setProperty("prontodoc.dataXml", xml.toString());
        System.setProperty("prontodoc.dataXsl", xsl.toString());
        System.setProperty("prontodoc.outXml", out.getPath());

        String printed = TestSupport.captureOut(() -> TestPdxxMain.main(new String[0]));

        assertEquals("OK", printed.trim());
        try (ZipFile docx = new ZipFile(out)) {
            String body = new String(docx.getInputStream(docx.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body.contains("Dear Ada") && body.contains("Dear Grace"), body);
        }
    }
}
