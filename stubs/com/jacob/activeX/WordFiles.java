/*
 * STAND-IN (stub) for the file work Microsoft Word does behind jacob: NOT the real jacob library and
 * not Word. Reads a .docx/.pdw (zip: word/document.xml, customXml/itemN.xml with
 * customXml/itemPropsN.xml holding ds:itemID, docProps/custom.xml), opens XML with an XSL applied
 * by javax.xml.transform, and writes a document as .docx (Word's default and wdFormatXMLDocument,
 * 12/16), PDF (17, hand-written PDF 1.4, Courier) or XPS (18, a small XPS package). The text,
 * bookmarks, highlights, custom XML parts, custom properties and watermark shapes written out are
 * the ones in the document model (WordStandIn.Doc); nothing is canned.
 */
package com.jacob.activeX;

import com.jacob.activeX.WordStandIn.Bag;
import com.jacob.activeX.WordStandIn.Doc;
import com.jacob.activeX.WordStandIn.Part;
import com.jacob.activeX.WordStandIn.Run;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class WordFiles {

    static final String W06 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
    static final String W03 = "http://schemas.microsoft.com/office/word/2003/wordml";
    static final String DS = "http://schemas.openxmlformats.org/officeDocument/2006/customXml";
    static final String PR = "http://schemas.openxmlformats.org/package/2006/relationships";
    static final String CT = "http://schemas.openxmlformats.org/package/2006/content-types";
    static final String RT = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";
    static final String CP = "http://schemas.openxmlformats.org/officeDocument/2006/custom-properties";
    static final String VT = "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes";

    private WordFiles() {
    }

    // ------------------------------------------------------------------ open

    /** Documents.Open: a .docx/.pdw package, else XML (with the XSL applied if given), else plain text. */
    static Doc open(Doc d, File file, File xsl) {
        if (!file.isFile()) throw WordStandIn.fail("Open", "Sorry, we couldn't find your file: " + file);
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            if (xsl != null) {
                if (!xsl.isFile()) throw WordStandIn.fail("Open", "The XML transform file was not found: " + xsl);
                readBody(d, transform(file, xsl));
            } else if (bytes.length > 3 && bytes[0] == 'P' && bytes[1] == 'K' && bytes[2] == 3 && bytes[3] == 4) {
                readPackage(d, bytes);
            } else {
                Node n;
                try {
                    n = parse(bytes);
                } catch (Exception notXml) {
                    // A file that is neither a zip package nor parseable XML is read here as UTF-8
                    // text, one paragraph per line. Word also opens its binary .doc format and
                    // RTF, so such files come out here as raw text lines rather than as Word would
                    // show them.
                    for (String line : new String(bytes, StandardCharsets.UTF_8).split("\r\n|\r|\n", -1)) {
                        List<Run> p = new ArrayList<>();
                        if (!line.isEmpty()) p.add(new Run(line, new HashSet<>()));
                        d.body.add(p);
                    }
                    return d;
                }
                readBody(d, n);
            }
            return d;
        } catch (IOException e) {
            throw WordStandIn.fail("Open", "Word experienced an error trying to open the file: " + e);
        }
    }

    static Node transform(File xml, File xsl) {
        try {
            TransformerFactory tf = TransformerFactory.newInstance();
            tf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            Transformer t = tf.newTransformer(new StreamSource(xsl));
            DocumentFragment out = builder().newDocument().createDocumentFragment();
            t.transform(new StreamSource(xml), new DOMResult(out));
            return out;
        } catch (Exception e) {
            throw WordStandIn.fail("Open", "The XML file could not be transformed with " + xsl + ": " + e.getMessage());
        }
    }

    static void readPackage(Doc d, byte[] bytes) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (!e.isDirectory()) d.zip.put(e.getName(), zin.readAllBytes());
            }
        }
        byte[] main = d.zip.get("word/document.xml");
        if (main == null) throw WordStandIn.fail("Open", "The file is not a Word document (no word/document.xml).");
        try {
            readBody(d, parse(main));
            d.changed = false;
            // Custom XML parts, in item number order, each with the ds:itemID of its properties part.
            Map<Integer, String> items = new TreeMap<>();
            Pattern item = Pattern.compile("customXml/item(\\d+)\\.xml");
            for (String name : d.zip.keySet()) {
                Matcher m = item.matcher(name);
                if (m.matches()) items.put(Integer.parseInt(m.group(1)), name);
            }
            for (Map.Entry<Integer, String> it : items.entrySet()) {
                String propsName = "customXml/itemProps" + it.getKey() + ".xml";
                byte[] rels = d.zip.get("customXml/_rels/item" + it.getKey() + ".xml.rels");
                if (rels != null) {
                    NodeList rl = parse(rels).getElementsByTagNameNS(PR, "Relationship");
                    for (int i = 0; i < rl.getLength(); i++) {
                        Element r = (Element) rl.item(i);
                        if (r.getAttribute("Type").endsWith("/customXmlProps")) propsName = "customXml/" + r.getAttribute("Target");
                    }
                }
                String id = null;
                byte[] props = d.zip.get(propsName);
                if (props != null) id = parse(props).getDocumentElement().getAttributeNS(DS, "itemID");
                if (id == null || id.isEmpty()) id = "{" + UUID.randomUUID().toString().toUpperCase(Locale.ROOT) + "}";
                d.parts.add(new Part(d, id, stripDeclaration(decode(d.zip.get(it.getValue())))));
            }
            byte[] custom = d.zip.get("docProps/custom.xml");
            if (custom != null) {
                NodeList pl = parse(custom).getElementsByTagNameNS(CP, "property");
                for (int i = 0; i < pl.getLength(); i++) {
                    Element p = (Element) pl.item(i);
                    Element v = firstElement(p);
                    d.props.put(p.getAttribute("name"), v == null ? "" : typed(v.getLocalName(), v.getTextContent()));
                }
            }
            byte[] settings = d.zip.get("word/settings.xml");
            if (settings != null) {
                NodeList dp = parse(settings).getElementsByTagNameNS(W06, "documentProtection");
                for (int i = 0; i < dp.getLength(); i++) {
                    String enf = ((Element) dp.item(i)).getAttributeNS(W06, "enforcement");
                    if (enf.equals("1") || enf.equalsIgnoreCase("true") || enf.equalsIgnoreCase("on")) d.wasProtected = d.isProtected = true;
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw WordStandIn.fail("Open", "Word found unreadable content in the file: " + e.getMessage());
        }
    }

    static Object typed(String vt, String text) {
        switch (vt) {
            case "i1": case "i2": case "i4": case "int": case "ui1": case "ui2": case "ui4": case "uint":
                return Integer.valueOf(text.trim());
            case "r4": case "r8": case "decimal":
                return Double.valueOf(text.trim());
            case "bool":
                return text.trim().equals("1") || text.trim().equalsIgnoreCase("true");
            // Only integer, real and boolean property types are converted. A filetime (date) or
            // any other vt type stays a string here, while Word gives a date custom property back
            // as a date value.
            default:
                return text;
        }
    }

    /**
     * The body text: with Word markup (2006 or 2003 namespace), one paragraph per w:p, text from
     * w:t, w:tab, w:br, and bookmarks from w:bookmarkStart/End; any other XML shows each text node
     * as a paragraph, the way Word shows XML data it has no Word markup for.
     */
    static void readBody(Doc d, Node root) {
        boolean word = hasWordParagraphs(root);
        new Object() {
            List<Run> cur;
            final Map<String, String> open = new LinkedHashMap<>();

            void text(String s) {
                if (cur == null) d.body.add(cur = new ArrayList<>());
                // Runs read from a file carry only their text and the bookmarks open around them.
                // Highlight, color and all other run formatting, as well as tables and images, are
                // not kept in the model. Word keeps all of these when it opens a document.
                cur.add(new Run(s, new HashSet<>(open.values())));
            }

            void walk(Node n) {
                if (n.getNodeType() == Node.ELEMENT_NODE && word && (W06.equals(n.getNamespaceURI()) || W03.equals(n.getNamespaceURI()))) {
                    Element e = (Element) n;
                    switch (e.getLocalName()) {
                        case "p":
                            d.body.add(cur = new ArrayList<>());
                            kids(n);
                            cur = null;
                            return;
                        case "t": text(e.getTextContent()); return;
                        case "tab": text("\t"); return;
                        case "br": case "cr": text("\n"); return;
                        case "instrText": case "delText": return;
                        case "bookmarkStart": {
                            String name = e.getAttributeNS(n.getNamespaceURI(), "name");
                            open.put(e.getAttributeNS(n.getNamespaceURI(), "id"), name);
                            if (!name.startsWith("_") && !d.bookmarks.contains(name)) d.bookmarks.add(name);
                            return;
                        }
                        case "bookmarkEnd": open.remove(e.getAttributeNS(n.getNamespaceURI(), "id")); return;
                        default: kids(n); return;
                    }
                }
                if (!word && (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)) {
                    String s = n.getNodeValue().trim();
                    if (!s.isEmpty()) {
                        cur = null;
                        text(s);
                    }
                    return;
                }
                kids(n);
            }

            void kids(Node n) {
                for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) walk(c);
            }
        }.walk(root);
        if (d.body.isEmpty()) d.body.add(new ArrayList<>());
    }

    static boolean hasWordParagraphs(Node n) {
        if (n.getNodeType() == Node.ELEMENT_NODE && "p".equals(n.getLocalName())
                && (W06.equals(n.getNamespaceURI()) || W03.equals(n.getNamespaceURI()))) return true;
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (hasWordParagraphs(c)) return true;
        return false;
    }

    // ------------------------------------------------------------------ save

    /** SaveAs / SaveAs2 / ExportAsFixedFormat. */
    static void save(Doc d, String path, int format, String member) {
        if (path == null || path.isEmpty()) throw WordStandIn.fail(member, "FileName is required");
        File out = new File(path).getAbsoluteFile();
        if (out.getParentFile() == null || !out.getParentFile().isDirectory()) {
            throw WordStandIn.fail(member, "This is not a valid file name (no such folder): " + path);
        }
        byte[] bytes;
        switch (format) {
            case 12: case 16: bytes = docx(d); break;      // wdFormatXMLDocument, wdFormatDocumentDefault
            case 17: bytes = pdf(d); break;                // wdFormatPDF / wdExportFormatPDF
            case 18: bytes = xps(d); break;                // wdFormatXPS / wdExportFormatXPS
            // Only formats 12, 16, 17 and 18 are written, and any other format number fails here.
            // Word also saves to other formats, such as the binary .doc (0), plain text (2) or RTF
            // (6).
            default: throw WordStandIn.fail(member, "File format " + format + " is not carried by the jacob/Word stand-in");
        }
        try {
            Files.write(out.toPath(), bytes);
        } catch (IOException e) {
            throw WordStandIn.fail(member, "Word cannot save this file: " + e);
        }
    }

    // ------------------------------------------------------------------ docx

    static byte[] docx(Doc d) {
        Map<String, byte[]> e = new LinkedHashMap<>(d.zip);
        e.keySet().removeIf(k -> k.startsWith("customXml/") || k.equals("docProps/custom.xml"));
        boolean header = !d.header.isEmpty() || !d.shapes.isEmpty();
        // Once the model has changed, word/document.xml is rebuilt from the text runs and
        // bookmarks alone. Styles, tables, images and section settings of the opened file are
        // therefore not written back, whereas Word saves them unchanged.
        if (d.changed || !e.containsKey("word/document.xml")) {
            e.put("word/document.xml", utf8(documentXml(d, header)));
            if (header) e.put("word/header1.xml", utf8(storyXml("hdr", d.header, d.shapes)));
        }
        for (int i = 0; i < d.parts.size(); i++) {
            Part p = d.parts.get(i);
            int n = i + 1;
            e.put("customXml/item" + n + ".xml", utf8(p.xml));
            e.put("customXml/itemProps" + n + ".xml", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>"
                    + "<ds:datastoreItem ds:itemID=\"" + esc(p.id) + "\" xmlns:ds=\"" + DS + "\"><ds:schemaRefs/></ds:datastoreItem>"));
            e.put("customXml/_rels/item" + n + ".xml.rels", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                    + "<Relationships xmlns=\"" + PR + "\"><Relationship Id=\"rId1\" Type=\"" + RT + "customXmlProps\" Target=\"itemProps"
                    + n + ".xml\"/></Relationships>"));
        }
        if (!d.props.isEmpty()) e.put("docProps/custom.xml", utf8(customXml(d.props)));
        try {
            if (d.wasProtected && !d.isProtected && e.containsKey("word/settings.xml")) {
                Document s = parse(e.get("word/settings.xml"));
                NodeList dp = s.getElementsByTagNameNS(W06, "documentProtection");
                while (dp.getLength() > 0) dp.item(0).getParentNode().removeChild(dp.item(0));
                e.put("word/settings.xml", serialize(s));
            }
            Document root = rels(e.get("_rels/.rels"));
            dropRels(root, "/officeDocument", "/custom-properties");
            addRel(root, "officeDocument", "word/document.xml");
            if (!d.props.isEmpty()) addRel(root, "custom-properties", "docProps/custom.xml");
            e.put("_rels/.rels", serialize(root));
            Document docRels = rels(e.get("word/_rels/document.xml.rels"));
            dropRels(docRels, "/customXml");
            for (int i = 1; i <= d.parts.size(); i++) addRel(docRels, "customXml", "../customXml/item" + i + ".xml");
            if (header && d.changed) {
                dropRels(docRels, "/header");
                Element r = addRel(docRels, "header", "header1.xml");
                r.setAttribute("Id", "rIdSxHeader1");
            }
            e.put("word/_rels/document.xml.rels", serialize(docRels));
            e.put("[Content_Types].xml", contentTypes(e));
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                z.putNextEntry(new ZipEntry("[Content_Types].xml"));
                z.write(e.get("[Content_Types].xml"));
                for (Map.Entry<String, byte[]> en : e.entrySet()) {
                    if (en.getKey().equals("[Content_Types].xml")) continue;
                    z.putNextEntry(new ZipEntry(en.getKey()));
                    z.write(en.getValue());
                }
            }
            return bo.toByteArray();
        } catch (Exception ex) {
            throw WordStandIn.fail("SaveAs", "Word could not write the document package: " + ex);
        }
    }

    static final String[] HIGHLIGHT = {null, "black", "blue", "cyan", "green", "magenta", "red", "yellow", "white",
        "darkBlue", "darkCyan", "darkGreen", "darkMagenta", "darkRed", "darkYellow", "darkGray", "lightGray"};

    static String documentXml(Doc d, boolean header) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                + "<w:document xmlns:w=\"" + W06 + "\" xmlns:r=\"" + RT.substring(0, RT.length() - 1) + "\"><w:body>");
        Map<String, Integer> ids = new LinkedHashMap<>();
        Set<String> open = new LinkedHashSet<>();
        for (List<Run> p : d.body) {
            sb.append("<w:p>");
            for (Run r : p) {
                for (String m : new ArrayList<>(open)) {
                    if (!r.marks.contains(m)) { sb.append("<w:bookmarkEnd w:id=\"").append(ids.get(m)).append("\"/>"); open.remove(m); }
                }
                for (String m : r.marks) {
                    if (open.add(m)) {
                        ids.putIfAbsent(m, ids.size());
                        sb.append("<w:bookmarkStart w:id=\"").append(ids.get(m)).append("\" w:name=\"").append(esc(m)).append("\"/>");
                    }
                }
                run(sb, r);
            }
            sb.append("</w:p>");
        }
        if (!open.isEmpty()) {
            sb.append("<w:p>");
            for (String m : open) sb.append("<w:bookmarkEnd w:id=\"").append(ids.get(m)).append("\"/>");
            sb.append("</w:p>");
        }
        sb.append("<w:sectPr>");
        if (header) sb.append("<w:headerReference w:type=\"default\" r:id=\"rIdSxHeader1\"/>");
        // Every regenerated document gets a Letter page with one-inch margins, whatever page setup
        // the opened document had. Word keeps the document's own page size and margins.
        sb.append("<w:pgSz w:w=\"12240\" w:h=\"15840\"/><w:pgMar w:top=\"1440\" w:right=\"1440\" w:bottom=\"1440\" w:left=\"1440\""
                + " w:header=\"720\" w:footer=\"720\" w:gutter=\"0\"/></w:sectPr></w:body></w:document>");
        return sb.toString();
    }

    /** A header part: its paragraphs, then each watermark shape's text (as plain paragraphs). */
    static String storyXml(String root, List<List<Run>> paras, List<Bag> shapes) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><w:" + root
                + " xmlns:w=\"" + W06 + "\">");
        for (List<Run> p : paras) {
            sb.append("<w:p>");
            for (Run r : p) run(sb, r);
            sb.append("</w:p>");
        }
        for (Bag s : shapes) {
            sb.append("<w:p>");
            run(sb, new Run(String.valueOf(s.child("texteffect").v.get("text")), new HashSet<>()));
            sb.append("</w:p>");
        }
        return sb.append("</w:").append(root).append(">").toString();
    }

    static void run(StringBuilder sb, Run r) {
        sb.append("<w:r>");
        if (r.highlight > 0 && r.highlight < HIGHLIGHT.length || r.color != -16777216) {
            sb.append("<w:rPr>");
            if (r.color != -16777216) sb.append("<w:color w:val=\"").append(hex(r.color)).append("\"/>");
            if (r.highlight > 0 && r.highlight < HIGHLIGHT.length) sb.append("<w:highlight w:val=\"").append(HIGHLIGHT[r.highlight]).append("\"/>");
            sb.append("</w:rPr>");
        }
        String[] lines = r.text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) sb.append("<w:br/>");
            String[] tabs = lines[i].split("\t", -1);
            for (int j = 0; j < tabs.length; j++) {
                if (j > 0) sb.append("<w:tab/>");
                if (!tabs[j].isEmpty()) sb.append("<w:t xml:space=\"preserve\">").append(esc(tabs[j])).append("</w:t>");
            }
        }
        sb.append("</w:r>");
    }

    /** WdColor is 0x00BBGGRR; OOXML and XPS want RRGGBB. */
    static String hex(int bgr) {
        int c = bgr == -16777216 ? 0 : bgr;
        return String.format("%02X%02X%02X", c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF);
    }

    static String customXml(Map<String, Object> props) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><Properties xmlns=\""
                + CP + "\" xmlns:vt=\"" + VT + "\">");
        int pid = 2;
        for (Map.Entry<String, Object> p : props.entrySet()) {
            Object v = p.getValue();
            String vt = v instanceof Integer ? "i4" : v instanceof Number ? "r8" : v instanceof Boolean ? "bool" : "lpwstr";
            String text = v instanceof Boolean ? ((Boolean) v ? "true" : "false") : String.valueOf(v);
            sb.append("<property fmtid=\"{D5CDD505-2E9C-101B-9397-08002B2CF9AE}\" pid=\"").append(pid++).append("\" name=\"")
                    .append(esc(p.getKey())).append("\"><vt:").append(vt).append('>').append(esc(text)).append("</vt:").append(vt)
                    .append("></property>");
        }
        return sb.append("</Properties>").toString();
    }

    static Document rels(byte[] existing) throws Exception {
        if (existing != null) return parse(existing);
        Document doc = builder().newDocument();
        doc.appendChild(doc.createElementNS(PR, "Relationships"));
        return doc;
    }

    static void dropRels(Document rels, String... typeEnds) {
        NodeList l = rels.getElementsByTagNameNS(PR, "Relationship");
        for (int i = l.getLength() - 1; i >= 0; i--) {
            Element r = (Element) l.item(i);
            for (String t : typeEnds) if (r.getAttribute("Type").endsWith(t)) r.getParentNode().removeChild(r);
        }
    }

    static Element addRel(Document rels, String type, String target) {
        Set<String> ids = new HashSet<>();
        NodeList l = rels.getElementsByTagNameNS(PR, "Relationship");
        for (int i = 0; i < l.getLength(); i++) ids.add(((Element) l.item(i)).getAttribute("Id"));
        int n = 1;
        while (ids.contains("rIdSx" + n)) n++;
        Element r = rels.createElementNS(PR, "Relationship");
        r.setAttribute("Id", "rIdSx" + n);
        r.setAttribute("Type", RT + type);
        r.setAttribute("Target", target);
        rels.getDocumentElement().appendChild(r);
        return r;
    }

    /** [Content_Types].xml for the entries: the opened package's defaults and still-valid overrides, plus the new parts. */
    static byte[] contentTypes(Map<String, byte[]> e) throws Exception {
        Document ct = builder().newDocument();
        Map<String, String> defaults = new LinkedHashMap<>();
        Map<String, String> overrides = new LinkedHashMap<>();
        defaults.put("rels", "application/vnd.openxmlformats-package.relationships+xml");
        defaults.put("xml", "application/xml");
        if (e.containsKey("[Content_Types].xml")) {
            Document old = parse(e.get("[Content_Types].xml"));
            NodeList l = old.getElementsByTagNameNS(CT, "Default");
            for (int i = 0; i < l.getLength(); i++) {
                Element x = (Element) l.item(i);
                defaults.put(x.getAttribute("Extension").toLowerCase(Locale.ROOT), x.getAttribute("ContentType"));
            }
            l = old.getElementsByTagNameNS(CT, "Override");
            for (int i = 0; i < l.getLength(); i++) {
                Element x = (Element) l.item(i);
                String part = x.getAttribute("PartName").substring(1);
                if (e.containsKey(part)) overrides.put(part, x.getAttribute("ContentType"));
            }
        }
        String o = "application/vnd.openxmlformats-officedocument.";
        for (String name : e.keySet()) {
            if (name.equals("word/document.xml")) overrides.put(name, o + "wordprocessingml.document.main+xml");
            else if (name.matches("word/header\\d+\\.xml")) overrides.put(name, o + "wordprocessingml.header+xml");
            else if (name.matches("customXml/itemProps\\d+\\.xml")) overrides.put(name, o + "customXmlProperties+xml");
            else if (name.equals("docProps/custom.xml")) overrides.put(name, o + "custom-properties+xml");
        }
        Element types = ct.createElementNS(CT, "Types");
        ct.appendChild(types);
        for (Map.Entry<String, String> x : defaults.entrySet()) {
            Element el = ct.createElementNS(CT, "Default");
            el.setAttribute("Extension", x.getKey());
            el.setAttribute("ContentType", x.getValue());
            types.appendChild(el);
        }
        for (Map.Entry<String, String> x : overrides.entrySet()) {
            Element el = ct.createElementNS(CT, "Override");
            el.setAttribute("PartName", "/" + x.getKey());
            el.setAttribute("ContentType", x.getValue());
            types.appendChild(el);
        }
        return serialize(ct);
    }

    // ------------------------------------------------------------------ page layout (PDF and XPS)

    static final double PAGE_W = 612, PAGE_H = 792, MARGIN = 72, SIZE = 11, LEADING = 14, CHAR_W = 0.6 * SIZE;
    /**
     * PDF and XPS output uses a fixed grid on a Letter page. COLS is (612 - 144) / 6.6 = 70
     * characters per line, and ROWS is (792 - 144) / 14 = 46 lines per page. There are no styles,
     * real fonts or metric-based line breaking, so page counts and text positions differ from
     * Word, which lays out with the document's own fonts and formatting.
     */
    static final int COLS = (int) ((PAGE_W - 2 * MARGIN) / CHAR_W), ROWS = (int) ((PAGE_H - 2 * MARGIN) / LEADING);
    static final double[][] HIGHLIGHT_RGB = {null, {0, 0, 0}, {0, 0, 1}, {0, 1, 1}, {0, 1, 0}, {1, 0, 1}, {1, 0, 0}, {1, 1, 0},
        {1, 1, 1}, {0, 0, .5}, {0, .5, .5}, {0, .5, 0}, {.5, 0, .5}, {.5, 0, 0}, {.5, .5, 0}, {.5, .5, .5}, {.75, .75, .75}};

    /** Paragraphs wrapped to COLS monospaced columns; each line a list of runs that keep their formatting. */
    static List<List<Run>> layout(List<List<Run>> paras) {
        List<List<Run>> lines = new ArrayList<>();
        for (List<Run> p : paras) {
            StringBuilder text = new StringBuilder();
            List<Run> owner = new ArrayList<>();
            for (Run r : p) {
                for (char c : r.text.toCharArray()) {
                    String s = c == '\t' ? "    " : String.valueOf(c);
                    text.append(s);
                    for (int i = 0; i < s.length(); i++) owner.add(r);
                }
            }
            int start = 0;
            String all = text.toString();
            for (String piece : all.split("\n", -1)) {
                int end = start + piece.length();
                int from = start;
                do {
                    int to = Math.min(end, from + COLS);
                    if (to < end) {
                        int sp = all.lastIndexOf(' ', to);
                        if (sp > from) to = sp;
                    }
                    List<Run> line = new ArrayList<>();
                    for (int i = from; i < to; ) {
                        int j = i;
                        while (j < to && owner.get(j) == owner.get(i)) j++;
                        line.add(owner.get(i).like(all.substring(i, j)));
                        i = j;
                    }
                    lines.add(line);
                    from = to < end && all.charAt(to) == ' ' ? to + 1 : to;
                } while (from < end);
                start = end + 1;
            }
        }
        return lines;
    }

    static String text(List<Run> line) {
        StringBuilder sb = new StringBuilder();
        for (Run r : line) sb.append(r.text);
        return sb.toString();
    }

    /** Where a watermark shape's text goes: font size, start point (PDF coordinates), angle (radians, counter-clockwise). */
    static double[] shapeGeometry(Bag s) {
        String t = String.valueOf(s.child("texteffect").v.get("text"));
        double w = s.d("width"), h = s.d("height"), left = s.d("left"), top = s.d("top");
        double size = t.isEmpty() ? 0 : Math.min(w / (CHAR_W / SIZE * t.length()), h);
        // -999995 is wdShapeCenter; other values are offsets from the margin.
        double cx = left == -999995 ? PAGE_W / 2 : MARGIN + left + w / 2;
        double cy = top == -999995 ? PAGE_H / 2 : PAGE_H - MARGIN - top - h / 2;
        double a = Math.toRadians(-s.d("rotation"));   // Word turns clockwise
        double tw = CHAR_W / SIZE * size * t.length();
        double x = cx - Math.cos(a) * tw / 2 + Math.sin(a) * size * 0.3;
        double y = cy - Math.sin(a) * tw / 2 - Math.cos(a) * size * 0.3;
        return new double[]{size, x, y, a};
    }

    // ------------------------------------------------------------------ PDF

    static byte[] pdf(Doc d) {
        List<List<Run>> body = layout(d.body), head = layout(d.header);
        int pages = Math.max(1, (body.size() + ROWS - 1) / ROWS);
        List<String> obj = new ArrayList<>();
        obj.add("<< /Type /Catalog /Pages 2 0 R >>");
        obj.add(null);
        obj.add("<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>");
        obj.add("<< /Producer (jacob/Word stand-in \\(stub\\), not Microsoft Word) >>");
        StringBuilder gs = new StringBuilder();
        for (int i = 0; i < d.shapes.size(); i++) {
            Bag fill = d.shapes.get(i).child("fill");
            obj.add(String.format(Locale.ROOT, "<< /Type /ExtGState /ca %.3f >>", 1 - fill.d("transparency")));
            gs.append("/GS").append(i).append(' ').append(obj.size()).append(" 0 R ");
        }
        StringBuilder kids = new StringBuilder();
        for (int pg = 0; pg < pages; pg++) {
            StringBuilder c = new StringBuilder();
            for (int i = 0; i < d.shapes.size(); i++) {
                Bag s = d.shapes.get(i);
                Bag fill = s.child("fill");
                if (!WordStandIn.bool(fill.v.get("visible"))) continue;
                double[] g = shapeGeometry(s);
                int rgb = WordStandIn.num(fill.child("forecolor").v.get("rgb"));
                c.append(String.format(Locale.ROOT, "q /GS%d gs %s rg BT /F1 %.2f Tf %.4f %.4f %.4f %.4f %.2f %.2f Tm (%s) Tj ET Q\n",
                        i, rgb(rgb), g[0], Math.cos(g[3]), Math.sin(g[3]), -Math.sin(g[3]), Math.cos(g[3]), g[1], g[2],
                        pdfString(String.valueOf(s.child("texteffect").v.get("text")))));
            }
            List<List<Run>> lines = new ArrayList<>();
            lines.addAll(body.subList(Math.min(body.size(), pg * ROWS), Math.min(body.size(), (pg + 1) * ROWS)));
            for (int pass = 0; pass < 2; pass++) {
                for (int li = 0; li < head.size() + lines.size(); li++) {
                    List<Run> line = li < head.size() ? head.get(li) : lines.get(li - head.size());
                    double y = li < head.size() ? PAGE_H - MARGIN / 2 - li * LEADING : PAGE_H - MARGIN - SIZE - (li - head.size()) * LEADING;
                    double x = MARGIN;
                    if (pass == 1) c.append(String.format(Locale.ROOT, "BT /F1 %.0f Tf %.2f %.2f Td", SIZE, x, y));
                    for (Run r : line) {
                        double w = r.text.length() * CHAR_W;
                        if (pass == 0 && r.highlight > 0 && r.highlight < HIGHLIGHT_RGB.length) {
                            double[] h = HIGHLIGHT_RGB[r.highlight];
                            c.append(String.format(Locale.ROOT, "%.2f %.2f %.2f rg %.2f %.2f %.2f %.2f re f\n", h[0], h[1], h[2], x, y - 3, w, LEADING - 1));
                        }
                        if (pass == 1) c.append(' ').append(rgb(r.color)).append(" rg (").append(pdfString(r.text)).append(") Tj");
                        x += w;
                    }
                    if (pass == 1) c.append(" ET\n");
                }
            }
            obj.add("<< /Length " + c.length() + " >>\nstream\n" + c + "endstream");
            obj.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + (int) PAGE_W + " " + (int) PAGE_H + "] /Resources << /Font << /F1 3 0 R >>"
                    + (gs.length() > 0 ? " /ExtGState << " + gs + ">>" : "") + " >> /Contents " + (obj.size()) + " 0 R >>");
            kids.append(obj.size()).append(" 0 R ");
        }
        obj.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < obj.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(obj.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(obj.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) out.append(String.format("%010d 00000 n \n", off));
        out.append("trailer\n<< /Size ").append(obj.size() + 1).append(" /Root 1 0 R /Info 4 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);   // one byte per char, so lengths above are byte counts
    }

    static String rgb(int wdColor) {
        int c = wdColor == -16777216 ? 0 : wdColor;
        return String.format(Locale.ROOT, "%.3f %.3f %.3f", (c & 0xFF) / 255.0, ((c >> 8) & 0xFF) / 255.0, ((c >> 16) & 0xFF) / 255.0);
    }

    /**
     * Characters outside the Latin-1 part of WinAnsi become '?' in the PDF, since only the
     * unembedded Courier base font is referenced. Word embeds the fonts it needs, so such text
     * stays readable in its PDF.
     */
    static String pdfString(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '(' || c == ')') sb.append('\\').append(c);
            else if (c < 32 || c > 255 || (c >= 127 && c < 160)) sb.append('?');   // outside WinAnsi's Latin-1 part
            else sb.append(c);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ XPS

    static byte[] xps(Doc d) {
        List<List<Run>> body = layout(d.body), head = layout(d.header);
        int pages = Math.max(1, (body.size() + ROWS - 1) / ROWS);
        double k = 96.0 / 72;   // XPS units are 1/96 inch
        File font = xpsFont();
        Map<String, byte[]> e = new LinkedHashMap<>();
        e.put("[Content_Types].xml", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"" + CT + "\">"
                + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                + "<Default Extension=\"fdseq\" ContentType=\"application/vnd.ms-package.xps-fixeddocumentsequence+xml\"/>"
                + "<Default Extension=\"fdoc\" ContentType=\"application/vnd.ms-package.xps-fixeddocument+xml\"/>"
                + "<Default Extension=\"fpage\" ContentType=\"application/vnd.ms-package.xps-fixedpage+xml\"/>"
                + "<Default Extension=\"ttf\" ContentType=\"application/vnd.ms-opentype\"/></Types>"));
        e.put("_rels/.rels", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"" + PR + "\">"
                + "<Relationship Id=\"R0\" Type=\"http://schemas.microsoft.com/xps/2005/06/fixedrepresentation\" Target=\"/FixedDocumentSequence.fdseq\"/>"
                + "</Relationships>"));
        e.put("FixedDocumentSequence.fdseq", utf8("<FixedDocumentSequence xmlns=\"http://schemas.microsoft.com/xps/2005/06\">"
                + "<DocumentReference Source=\"/Documents/1/FixedDocument.fdoc\"/></FixedDocumentSequence>"));
        StringBuilder fdoc = new StringBuilder("<FixedDocument xmlns=\"http://schemas.microsoft.com/xps/2005/06\">");
        String glyphs = "<Glyphs FontUri=\"/Resources/Font.ttf\" ";
        for (int pg = 1; pg <= pages; pg++) {
            fdoc.append("<PageContent Source=\"Pages/").append(pg).append(".fpage\"/>");
            StringBuilder p = new StringBuilder(String.format(Locale.ROOT,
                    "<FixedPage xmlns=\"http://schemas.microsoft.com/xps/2005/06\" xml:lang=\"und\" Width=\"%.0f\" Height=\"%.0f\">",
                    PAGE_W * k, PAGE_H * k));
            p.append("<!-- written by the jacob/Word stand-in (stub), not Microsoft Word -->");
            for (Bag s : d.shapes) {
                Bag fill = s.child("fill");
                String t = String.valueOf(s.child("texteffect").v.get("text"));
                if (!WordStandIn.bool(fill.v.get("visible")) || t.isEmpty()) continue;
                double[] g = shapeGeometry(s);
                double a = -g[3];   // y grows downwards in XPS
                p.append(String.format(Locale.ROOT, "%sFill=\"#FF%s\" Opacity=\"%.3f\" FontRenderingEmSize=\"%.2f\" OriginX=\"0\" OriginY=\"0\""
                        + " RenderTransform=\"%.4f,%.4f,%.4f,%.4f,%.2f,%.2f\" UnicodeString=\"%s\"/>", glyphs,
                        hex(WordStandIn.num(fill.child("forecolor").v.get("rgb"))), 1 - fill.d("transparency"), g[0] * k,
                        Math.cos(a), Math.sin(a), -Math.sin(a), Math.cos(a), g[1] * k, (PAGE_H - g[2]) * k, xpsString(t)));
            }
            List<List<Run>> lines = new ArrayList<>(head);
            lines.addAll(body.subList(Math.min(body.size(), (pg - 1) * ROWS), Math.min(body.size(), pg * ROWS)));
            for (int li = 0; li < lines.size(); li++) {
                double y = li < head.size() ? PAGE_H - MARGIN / 2 - li * LEADING : PAGE_H - MARGIN - SIZE - (li - head.size()) * LEADING;
                double x = MARGIN;
                for (Run r : lines.get(li)) {
                    double w = r.text.length() * CHAR_W;
                    if (r.highlight > 0 && r.highlight < HIGHLIGHT_RGB.length) {
                        double[] h = HIGHLIGHT_RGB[r.highlight];
                        p.append(String.format(Locale.ROOT, "<Path Fill=\"#FF%02X%02X%02X\" Data=\"M %.2f,%.2f h %.2f v %.2f h %.2f Z\"/>",
                                (int) (h[0] * 255), (int) (h[1] * 255), (int) (h[2] * 255), x * k, (PAGE_H - y - SIZE) * k, w * k, (LEADING - 1) * k, -w * k));
                    }
                    if (!r.text.trim().isEmpty()) {
                        p.append(String.format(Locale.ROOT, "%sFill=\"#FF%s\" FontRenderingEmSize=\"%.2f\" OriginX=\"%.2f\" OriginY=\"%.2f\" UnicodeString=\"%s\"/>",
                                glyphs, hex(r.color), SIZE * k, x * k, (PAGE_H - y) * k, xpsString(r.text)));
                    }
                    x += w;
                }
            }
            e.put("Documents/1/Pages/" + pg + ".fpage", utf8(p.append("</FixedPage>").toString()));
            e.put("Documents/1/Pages/_rels/" + pg + ".fpage.rels", utf8("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\""
                    + PR + "\"><Relationship Id=\"F0\" Type=\"http://schemas.microsoft.com/xps/2005/06/required-resource\" Target=\"/Resources/Font.ttf\"/>"
                    + "</Relationships>"));
        }
        e.put("Documents/1/FixedDocument.fdoc", utf8(fdoc.append("</FixedDocument>").toString()));
        try {
            // When no TrueType file is found, the XPS is written without Resources/Font.ttf, even
            // though every Glyphs element and page relationship names it. Word embeds the fonts it
            // uses in its XPS output.
            if (font != null) e.put("Resources/Font.ttf", Files.readAllBytes(font.toPath()));
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bo)) {
                for (Map.Entry<String, byte[]> en : e.entrySet()) {
                    z.putNextEntry(new ZipEntry(en.getKey()));
                    z.write(en.getValue());
                }
            }
            return bo.toByteArray();
        } catch (IOException ex) {
            throw WordStandIn.fail("ExportAsFixedFormat", "Word could not write the XPS file: " + ex);
        }
    }

    /** A TrueType font for the XPS Glyphs: -Dsx.xps.font, else a monospaced font of the system; none leaves it out. */
    static File xpsFont() {
        String p = System.getProperty("sx.xps.font");
        if (p != null && new File(p).isFile()) return new File(p);
        for (String c : new String[]{"/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf",
            "/usr/share/fonts/truetype/liberation/LiberationMono-Regular.ttf", "C:\\Windows\\Fonts\\cour.ttf"}) {
            if (new File(c).isFile()) return new File(c);
        }
        return null;
    }

    static String xpsString(String s) {
        String x = esc(s);
        return x.startsWith("{") ? "{}" + x : x;
    }

    // ------------------------------------------------------------------ XML helpers

    static DocumentBuilderFactory factory() {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return f;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static javax.xml.parsers.DocumentBuilder builder() {
        try {
            return factory().newDocumentBuilder();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Document parse(byte[] bytes) throws Exception {
        return builder().parse(new ByteArrayInputStream(bytes));
    }

    static byte[] serialize(Document doc) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.setOutputProperty(OutputKeys.STANDALONE, "yes");
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        t.transform(new DOMSource(doc), new StreamResult(bo));
        return bo.toByteArray();
    }

    static Element firstElement(Node n) {
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) return (Element) c;
        return null;
    }

    /** Text of an XML part: UTF-16 if it has that byte-order mark, else UTF-8. */
    static String decode(byte[] b) {
        if (b.length >= 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xFE) return new String(b, 2, b.length - 2, StandardCharsets.UTF_16LE);
        if (b.length >= 2 && (b[0] & 0xFF) == 0xFE && (b[1] & 0xFF) == 0xFF) return new String(b, 2, b.length - 2, StandardCharsets.UTF_16BE);
        if (b.length >= 3 && (b[0] & 0xFF) == 0xEF && (b[1] & 0xFF) == 0xBB && (b[2] & 0xFF) == 0xBF) return new String(b, 3, b.length - 3, StandardCharsets.UTF_8);
        return new String(b, StandardCharsets.UTF_8);
    }

    static String stripDeclaration(String xml) {
        return xml.replaceFirst("^\\s*<\\?xml[^?]*\\?>\\s*", "");
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                default:
                    if (c < 32 && c != '\t' && c != '\n' && c != '\r') continue;   // not allowed in XML 1.0
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
