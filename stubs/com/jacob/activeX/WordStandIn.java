/*
 * STAND-IN (stub) for Microsoft Word driven over COM through jacob: NOT the real jacob library and
 * not Word. This is the small slice of Word's object model that WordWrapper (and so PdwReader,
 * PdwrWriter and WordHelper) calls: Application, Documents, Document, CustomXMLParts/Part,
 * CustomDocumentProperties, Bookmarks/Range/Font, Selection, Window/Pane/View, HeaderFooter,
 * Shapes and the watermark shape. The work is real: a document is a model read from and written to
 * files by WordFiles. What is not modelled: passwords (Unprotect lifts protection whatever the
 * password), footers, and any member not listed here (it fails like an unknown COM name).
 */
package com.jacob.activeX;

import com.jacob.com.Dispatch;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

final class WordStandIn {

    private WordStandIn() {
    }

    /** How Word reports a failed call, in the shape of jacob's ComFailException text. */
    static RuntimeException fail(String member, String description) {
        return new RuntimeException("Invoke of: " + member + "\nSource: Microsoft Word (jacob stand-in)\nDescription: "
                + description);
    }

    static Object arg(Object[] a, int i) {
        return i < a.length ? a[i] : null;
    }

    static String str(Object o) {
        return o == null ? null : o.toString();
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        if (o instanceof Boolean) return (Boolean) o ? -1 : 0;
        return Integer.parseInt(String.valueOf(o).trim());
    }

    static double dbl(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
    }

    static boolean bool(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        if (o instanceof Number) return ((Number) o).doubleValue() != 0;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    /** A stand-in COM object; m() gets the member name in lower case. */
    abstract static class Obj extends Dispatch {
        @Override
        protected final Object member(String name, boolean put, Object[] args) {
            return dispatch(name, put, args);
        }

        final Object dispatch(String name, boolean put, Object[] args) {
            return m(name.toLowerCase(Locale.ROOT), put, args);
        }

        abstract Object m(String n, boolean put, Object[] a);

        RuntimeException unknown(String n) {
            return fail(n, "Unknown name (not a member of " + getClass().getSimpleName() + " in the stand-in)");
        }
    }

    /** A piece of text with the bookmarks it lies in and its highlight / font colour. */
    static final class Run {
        final String text;
        final Set<String> marks;
        int highlight;                 // WdColorIndex, 0 = none
        int color = -16777216;         // WdColor (BGR), wdColorAutomatic

        Run(String text, Set<String> marks) {
            this.text = text;
            this.marks = marks;
        }

        Run like(String t) {
            Run r = new Run(t, marks);
            r.highlight = highlight;
            r.color = color;
            return r;
        }
    }

    static final class App extends Obj {
        final List<Doc> docs = new ArrayList<>();
        final Documents documents = new Documents(this);
        Doc active;
        boolean visible = true;
        boolean quit;

        @Override
        Object m(String n, boolean put, Object[] a) {
            if (quit) throw fail(n, "The RPC server is unavailable (Word has quit).");
            switch (n) {
                case "visible":
                    if (put) { visible = bool(arg(a, 0)); return null; }
                    return visible;
                case "documents": return documents;
                case "activedocument": return active(n);
                case "activewindow": return active(n).window;
                case "selection": return active(n).selection;
                case "quit":
                    // Word's Quit takes a SaveChanges argument and, by default, prompts about
                    // unsaved documents; this stub ignores every argument and drops all open
                    // documents without saving or prompting.
                    docs.clear();
                    active = null;
                    quit = true;
                    return null;
                default: throw unknown(n);
            }
        }

        Doc active(String n) {
            if (active == null) throw fail(n, "This command is not available because no document is open.");
            return active;
        }

        Doc add(Doc d) {
            docs.add(d);
            active = d;
            return d;
        }
    }

    static final class Documents extends Obj {
        final App app;

        Documents(App app) { this.app = app; }

        @Override
        Object m(String n, boolean put, Object[] a) {
            switch (n) {
                case "count": return app.docs.size();
                case "add": {
                    // Word's Documents.Add takes Template, NewTemplate, DocumentType and Visible
                    // arguments; this stub ignores them all and always starts a blank document
                    // with one empty paragraph.
                    Doc d = new Doc(app);
                    d.body.add(new ArrayList<>());
                    return app.add(d);
                }
                case "open": {
                    // Positional arguments of Documents.Open: 1 FileName ... 10 Format ... 16 XMLTransform.
                    String xsl = str(arg(a, 15));
                    return app.add(WordFiles.open(new Doc(app), new File(str(arg(a, 0))),
                            xsl == null || xsl.isEmpty() ? null : new File(xsl)));
                }
                default: throw unknown(n);
            }
        }
    }

    static final class Doc extends Obj {
        final App app;
        /** The package a .docx was opened from (entry name to bytes); empty for new/XML documents. */
        final Map<String, byte[]> zip = new LinkedHashMap<>();
        final List<List<Run>> body = new ArrayList<>();
        final List<List<Run>> header = new ArrayList<>();
        final List<Bag> shapes = new ArrayList<>();
        final List<Part> parts = new ArrayList<>();
        final Map<String, Object> props = new LinkedHashMap<>();
        final List<String> bookmarks = new ArrayList<>();
        final Selection selection = new Selection(this);
        final Window window = new Window(this);
        final Parts partsObj = new Parts(this);
        final Props propsObj = new Props(this);
        boolean changed = true;     // body/header must be written out anew (false: keep the opened one)
        boolean wasProtected;
        boolean isProtected;
        boolean saved = true;
        boolean closed;
        int seek;                   // View.SeekView: 0 main document, else a header

        Doc(App app) { this.app = app; }

        @Override
        Object m(String n, boolean put, Object[] a) {
            if (closed) throw fail(n, "The object has been deleted (document closed).");
            switch (n) {
                case "saved":
                    if (put) { saved = bool(arg(a, 0)); return null; }
                    return saved;
                case "close":
                    // Word's Close takes a SaveChanges argument and, by default, prompts when the
                    // document has unsaved changes; here every argument is ignored and the
                    // document is discarded without saving, whatever its Saved flag says.
                    closed = true;
                    app.docs.remove(this);
                    if (app.active == this) app.active = app.docs.isEmpty() ? null : app.docs.get(app.docs.size() - 1);
                    return null;
                case "saveas":
                case "saveas2": {
                    Object f = arg(a, 1);
                    WordFiles.save(this, str(arg(a, 0)), f == null ? 16 : num(f), n);
                    saved = true;
                    return null;
                }
                case "exportasfixedformat": {
                    int f = num(arg(a, 1));
                    if (f != 17 && f != 18) throw fail(n, "ExportFormat must be 17 (PDF) or 18 (XPS), got " + f);
                    WordFiles.save(this, str(arg(a, 0)), f, n);
                    return null;
                }
                case "customxmlparts": return partsObj;
                case "customdocumentproperties": return propsObj;
                case "bookmarks": return new Bookmarks(this);
                case "unprotect":
                    isProtected = false;
                    return null;
                default: throw unknown(n);
            }
        }

        boolean inHeader() { return seek != 0; }

        /** Selection.TypeText: CR or LF starts a new paragraph. */
        void type(String text) {
            // Word's TypeText inserts at the selection and replaces any selected text; this stub
            // always appends to the end of the main or header story, and it ignores the cursor
            // position and any selection.
            List<List<Run>> story = inHeader() ? header : body;
            String[] lines = text.split("\r\n|\r|\n", -1);
            for (int i = 0; i < lines.length; i++) {
                if (i > 0 || story.isEmpty()) story.add(new ArrayList<>());
                if (!lines[i].isEmpty()) story.get(story.size() - 1).add(new Run(lines[i], new HashSet<>()));
            }
            edit();
        }

        /** Unsaved changes. */
        void touch() {
            saved = false;
        }

        /** Unsaved changes to the body, header or their formatting (written out anew on save). */
        void edit() {
            changed = true;
            saved = false;
        }
    }

    static final class Selection extends Obj {
        final Doc doc;
        Bag shape;

        Selection(Doc doc) { this.doc = doc; }

        @Override
        Object m(String n, boolean put, Object[] a) {
            switch (n) {
                case "typetext":
                    doc.type(str(arg(a, 0)));
                    return null;
                case "headerfooter":
                    if (!doc.inHeader()) throw fail(n, "This command is not available: the selection is not in a header.");
                    return new HeaderFooter(doc);
                case "shaperange":
                    if (shape == null) throw fail(n, "This command is not available: no shape is selected.");
                    return shape;
                default: throw unknown(n);
            }
        }
    }

    static final class Window extends Obj {
        final Doc doc;
        final Obj view;

        Window(Doc doc) {
            this.doc = doc;
            this.view = new Obj() {
                @Override
                Object m(String n, boolean put, Object[] a) {
                    if (!n.equals("seekview")) throw unknown(n);
                    if (!put) return doc.seek;
                    int v = num(arg(a, 0));
                    // wdSeekMainDocument 0; headers: primary 1, first page 2, even pages 3, current page 9.
                    if (v != 0 && v != 1 && v != 2 && v != 3 && v != 9) {
                        throw fail(n, "SeekView " + v + " (footers, notes) is not carried by the stand-in");
                    }
                    doc.seek = v;
                    return null;
                }
            };
        }

        @Override
        Object m(String n, boolean put, Object[] a) {
            switch (n) {
                case "activepane": return new Obj() {
                    @Override
                    Object m(String n2, boolean put2, Object[] a2) {
                        if (!n2.equals("view")) throw unknown(n2);
                        return view;
                    }
                };
                case "view": return view;
                default: throw unknown(n);
            }
        }
    }

    static final class HeaderFooter extends Obj {
        final Doc doc;

        HeaderFooter(Doc doc) { this.doc = doc; }

        @Override
        Object m(String n, boolean put, Object[] a) {
            if (!n.equals("shapes")) throw unknown(n);
            return new Obj() {
                @Override
                Object m(String n2, boolean put2, Object[] a2) {
                    switch (n2) {
                        case "count": return doc.shapes.size();
                        // An index outside 1..Count surfaces here as a Java
                        // IndexOutOfBoundsException, not the COM failure Word raises for a missing
                        // collection member.
                        case "item": return doc.shapes.get(num(arg(a2, 0)) - 1);
                        case "addtexteffect": return addTextEffect(doc, a2);
                        default: throw unknown(n2);
                    }
                }
            };
        }
    }

    /**
     * Shapes.AddTextEffect(PresetTextEffect, Text, FontName, FontSize, FontBold, FontItalic, Left, Top):
     * a WordArt shape whose properties the caller then sets; WordFiles draws it from them.
     */
    static Bag addTextEffect(Doc doc, Object[] a) {
        String text = str(arg(a, 1));
        double size = arg(a, 3) == null ? 36 : dbl(arg(a, 3));
        Bag fill = new Bag("visible", true, "transparency", 0.0, "forecolor", new Bag("rgb", 0), "filltype", 0);
        fill.v.put("solid", (Runnable) () -> fill.v.put("filltype", 1));
        // Word measures the WordArt from the real glyphs; here the width is estimated as 0.6 ×
        // font size × character count and the height as 1.2 × font size, so 10 characters at the
        // default size 36 give 216 × 43.2 points.
        Bag shape = new Bag("name", "Text Box " + (doc.shapes.size() + 1), "rotation", 0.0, "lockaspectratio", false,
                "width", 0.6 * size * (text == null ? 0 : text.length()), "height", 1.2 * size,
                "left", arg(a, 6) == null ? 0.0 : dbl(arg(a, 6)), "top", arg(a, 7) == null ? 0.0 : dbl(arg(a, 7)),
                "relativehorizontalposition", 0, "relativeverticalposition", 0,
                "fill", fill, "line", new Bag("visible", true),
                "wrapformat", new Bag("allowoverlap", true, "side", 0, "type", 0),
                "texteffect", new Bag("text", text, "fontname", str(arg(a, 2)), "fontsize", size,
                        "fontbold", arg(a, 4) != null && bool(arg(a, 4)), "fontitalic", arg(a, 5) != null && bool(arg(a, 5)),
                        "presettexteffect", arg(a, 0) == null ? 0 : num(arg(a, 0)), "normalizedheight", false));
        shape.v.put("select", (Runnable) () -> doc.selection.shape = shape);
        doc.shapes.add(shape);
        doc.edit();
        return shape;
    }

    /** An object that is a set of named properties (Dispatch values are read-only children, Runnables are methods). */
    static class Bag extends Obj {
        final Map<String, Object> v = new HashMap<>();

        Bag(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) v.put((String) kv[i], kv[i + 1]);
        }

        @Override
        Object m(String n, boolean put, Object[] a) {
            if (!v.containsKey(n)) throw unknown(n);
            Object cur = v.get(n);
            if (cur instanceof Runnable) { ((Runnable) cur).run(); return null; }
            if (cur instanceof Dispatch) {
                if (put) throw fail(n, "read-only property");
                return cur;
            }
            if (put) { v.put(n, arg(a, 0)); return null; }
            return cur;
        }

        Bag child(String n) { return (Bag) v.get(n); }

        double d(String n) { return dbl(v.get(n)); }
    }

    static final class Bookmarks extends Obj {
        final Doc doc;

        Bookmarks(Doc doc) { this.doc = doc; }

        @Override
        Object m(String n, boolean put, Object[] a) {
            switch (n) {
                case "count": return doc.bookmarks.size();
                case "exists": return doc.bookmarks.contains(str(arg(a, 0)));
                case "item": {
                    Object k = arg(a, 0);
                    String name;
                    if (k instanceof Number) {
                        int i = num(k);
                        if (i < 1 || i > doc.bookmarks.size()) throw fail(n, "The requested member of the collection does not exist.");
                        name = doc.bookmarks.get(i - 1);
                    } else {
                        name = str(k);
                        if (!doc.bookmarks.contains(name)) throw fail(n, "The requested member of the collection does not exist.");
                    }
                    return new Bookmark(doc, name);
                }
                default: throw unknown(n);
            }
        }
    }

    /** A bookmark, its Range and the Range's Font: all act on the runs inside the bookmark. */
    static final class Bookmark extends Obj {
        final Doc doc;
        final String name;

        Bookmark(Doc doc, String name) { this.doc = doc; this.name = name; }

        List<Run> runs() {
            List<Run> out = new ArrayList<>();
            for (List<Run> p : doc.body) for (Run r : p) if (r.marks.contains(name)) out.add(r);
            return out;
        }

        @Override
        Object m(String n, boolean put, Object[] a) {
            switch (n) {
                case "name": return name;
                case "range": return new Obj() {
                    @Override
                    Object m(String n2, boolean put2, Object[] a2) {
                        switch (n2) {
                            // Word's Range.Text can be both read and written; here a put is not
                            // told apart from a get, so an assigned value is ignored and the
                            // bookmark's current text is returned.
                            case "text": {
                                StringBuilder sb = new StringBuilder();
                                for (Run r : runs()) sb.append(r.text);
                                return sb.toString();
                            }
                            case "highlightcolorindex":
                                // Word reports wdUndefined (9999999) when the range mixes
                                // highlight colours; this stub returns the first run's value, and
                                // it returns 0 for a bookmark that covers no text.
                                if (!put2) return runs().isEmpty() ? 0 : runs().get(0).highlight;
                                for (Run r : runs()) r.highlight = num(arg(a2, 0));
                                doc.edit();
                                return null;
                            case "font": return new Obj() {
                                @Override
                                Object m(String n3, boolean put3, Object[] a3) {
                                    if (!n3.equals("color")) throw unknown(n3);
                                    // When a range mixes font colours, Word's Font.Color gives
                                    // wdUndefined (9999999); this stub gives the first run's
                                    // colour, or wdColorAutomatic when the bookmark covers no
                                    // text.
                                    if (!put3) return runs().isEmpty() ? -16777216 : runs().get(0).color;
                                    for (Run r : runs()) r.color = num(arg(a3, 0));
                                    doc.edit();
                                    return null;
                                }
                            };
                            default: throw unknown(n2);
                        }
                    }
                };
                default: throw unknown(n);
            }
        }
    }

    static final class Parts extends Obj {
        final Doc doc;

        Parts(Doc doc) { this.doc = doc; }

        @Override
        Object m(String n, boolean put, Object[] a) {
            switch (n) {
                case "count": return doc.parts.size();
                // An index outside 1..Count throws a Java IndexOutOfBoundsException here, where
                // Word raises a COM error.
                case "item": return doc.parts.get(num(arg(a, 0)) - 1);
                case "add": {
                    Part p = new Part(doc, "{" + UUID.randomUUID().toString().toUpperCase(Locale.ROOT) + "}", "");
                    if (arg(a, 0) != null) p.load(str(arg(a, 0)));
                    doc.parts.add(p);
                    doc.touch();
                    return p;
                }
                case "selectbyid": {
                    for (Part p : doc.parts) if (p.id.equalsIgnoreCase(str(arg(a, 0)))) return p;
                    return null;    // Nothing
                }
                default: throw unknown(n);
            }
        }
    }

    static final class Part extends Obj {
        final Doc doc;
        final String id;
        String xml;

        Part(Doc doc, String id, String xml) {
            this.doc = doc;
            this.id = id;
            this.xml = xml;
        }

        /** LoadXML: the text must be well-formed XML; it is kept without its XML declaration. */
        void load(String text) {
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                f.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
            } catch (Exception e) {
                throw fail("LoadXML", "The XML is not well-formed: " + e.getMessage());
            }
            xml = WordFiles.stripDeclaration(text);
        }

        @Override
        Object m(String n, boolean put, Object[] a) {
            switch (n) {
                case "id": return id;
                case "xml": return xml;
                case "loadxml":
                    load(str(arg(a, 0)));
                    doc.touch();
                    return true;
                case "delete":
                    if (!doc.parts.remove(this)) throw fail(n, "The object has been deleted.");
                    doc.touch();
                    return null;
                default: throw unknown(n);
            }
        }
    }

    static final class Props extends Obj {
        final Doc doc;

        Props(Doc doc) { this.doc = doc; }

        @Override
        Object m(String n, boolean put, Object[] a) {
            switch (n) {
                case "count": return doc.props.size();
                case "item": {
                    Object k = arg(a, 0);
                    String name = null;
                    if (k instanceof Number) {
                        int i = num(k);
                        if (i >= 1 && i <= doc.props.size()) name = new ArrayList<>(doc.props.keySet()).get(i - 1);
                    } else {
                        for (String key : doc.props.keySet()) if (key.equalsIgnoreCase(str(k))) name = key;
                    }
                    if (name == null) throw fail(n, "Invalid procedure call or argument (no custom property " + k + ")");
                    String key = name;
                    return new Obj() {
                        @Override
                        Object m(String n2, boolean put2, Object[] a2) {
                            switch (n2) {
                                case "name": return key;
                                case "value":
                                    if (!put2) return doc.props.get(key);
                                    doc.props.put(key, arg(a2, 0));
                                    doc.touch();
                                    return null;
                                case "delete":
                                    doc.props.remove(key);
                                    doc.touch();
                                    return null;
                                default: throw unknown(n2);
                            }
                        }
                    };
                }
                default: throw unknown(n);
            }
        }
    }
}
