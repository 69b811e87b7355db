// Stand-in for Microsoft SQL Server (a stub over H2 for runs on Linux; not the project's code).
// ForXml: FOR XML AUTO[, ROOT('x')] built from a query's rows as one text cell: one element per table
// alias, columns as attributes (NULLs omitted), tables nested in the order the SELECT list names them,
// a new parent element only when the parent's values change from the previous row.
package org.standin.sqlserver;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import org.h2.tools.SimpleResultSet;
import org.standin.sqlserver.Lex.K;
import org.standin.sqlserver.Lex.Tok;

final class ForXml {
    static final String COLUMN = "XML_F52E2B61-18A1-11d1-B105-00805F49916B";
    private static final String NOT_ALIAS = "|LEFT|RIGHT|INNER|OUTER|FULL|CROSS|JOIN|ON|WHERE|GROUP|ORDER|HAVING|UNION|WITH|";

    private static final class Src { String table, elem; Src(String t, String e) { table = t; elem = e; } }

    static SimpleResultSet build(Exec ex, List<Tok> toks, ResultSet rs, String root) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        int n = md.getColumnCount();
        // select list
        int i = 1;
        if (i < toks.size() && toks.get(i).is("DISTINCT")) i++;
        if (i < toks.size() && toks.get(i).is("TOP")) {
            i++;
            if (toks.get(i).k == K.LP) { while (toks.get(i).k != K.RP) i++; }
            i++;
            if (i < toks.size() && toks.get(i).is("PERCENT")) i++;
        }
        int end = Exec.clauseEnd(toks, i);
        List<List<Tok>> items = Exec.splitTop(toks.subList(i, end));
        List<Src> srcs = sources(toks, end);
        // which source each column belongs to (-1: computed)
        int[] src = new int[n + 1];
        int col = 1;
        for (int it = 0; it < items.size() && col <= n; it++) {
            List<Tok> item = items.get(it);
            Tok last = item.get(item.size() - 1);
            if (last.is("*")) {
                int only = item.size() >= 3 ? find(srcs, name(item.get(item.size() - 3))) : -1;
                boolean laterStar = false;
                for (int k = it + 1; k < items.size(); k++) laterStar |= items.get(k).get(items.get(k).size() - 1).is("*");
                int width = laterStar ? 0 : n - (col - 1) - (items.size() - it - 1);
                while (col <= n && (laterStar ? only >= 0 && matches(srcs.get(only), md.getTableName(col)) : width-- > 0)) {
                    src[col] = only >= 0 ? only : byTable(srcs, md.getTableName(col));
                    col++;
                }
                continue;
            }
            int s = -1;
            boolean qualified = item.size() >= 3 && item.get(1).is(".") && ident(item.get(0)) && ident(item.get(2));
            int rest = qualified ? 3 : 1;
            boolean simple = ident(item.get(0)) && (item.size() == rest || item.size() == rest + 1 && ident(item.get(rest))
                || item.size() == rest + 2 && item.get(rest).is("AS"));
            if (simple && qualified) s = find(srcs, name(item.get(0)));
            else if (simple) { s = byTable(srcs, md.getTableName(col)); if (s < 0 && srcs.size() == 1) s = 0; }
            src[col++] = s;
        }
        // levels in order of first appearance; computed columns go to the deepest level reached so far
        List<Integer> levelSrc = new ArrayList<>();
        int[] level = new int[n + 1];
        for (int c = 1; c <= n; c++) {
            if (src[c] < 0) { level[c] = Math.max(levelSrc.size() - 1, 0); continue; }
            int l = levelSrc.indexOf(src[c]);
            if (l < 0) { levelSrc.add(src[c]); l = levelSrc.size() - 1; }
            level[c] = l;
        }
        if (levelSrc.isEmpty()) throw new SQLException("FOR XML AUTO requires at least one table for generating XML tags. Use FOR XML RAW or add a FROM clause with a table name.", "S0001", 6820);
        int levels = levelSrc.size();
        StringBuilder xml = new StringBuilder();
        Object[] prev = null;
        int open = 0, rows = 0;
        while (rs.next()) {
            rows++;
            Object[] row = new Object[n + 1];
            for (int c = 1; c <= n; c++) row[c] = text(rs.getObject(c), md.getColumnType(c));
            int k = 0;
            if (prev != null) {
                while (k < levels && k < open && same(prev, row, level, k)) k++;
                if (k == levels) k = levels - 1;   // identical row: a new sibling at the deepest level
            }
            for (; open > k; open--) close(xml, srcs.get(levelSrc.get(open - 1)).elem, open - 1, levels);
            for (int l = k; l < levels; l++) {
                xml.append('<').append(xmlName(srcs.get(levelSrc.get(l)).elem));
                for (int c = 1; c <= n; c++)
                    if (level[c] == l && row[c] != null) xml.append(' ').append(xmlName(md.getColumnLabel(c))).append("=\"").append(esc((String) row[c])).append('"');
                xml.append(l == levels - 1 ? "/>" : ">");
                open = l + 1;
            }
            prev = row;
        }
        for (; open > 0; open--) close(xml, srcs.get(levelSrc.get(open - 1)).elem, open - 1, levels);
        SimpleResultSet out = new SimpleResultSet();
        out.addColumn(COLUMN, Types.LONGNVARCHAR, Integer.MAX_VALUE, 0);
        if (rows > 0) out.addRow(root == null ? xml.toString() : "<" + xmlName(root) + ">" + xml + "</" + xmlName(root) + ">");
        ex.rowcount = rows;
        return out;
    }

    private static void close(StringBuilder xml, String elem, int l, int levels) {
        if (l < levels - 1) xml.append("</").append(xmlName(elem)).append('>');
    }

    private static boolean same(Object[] a, Object[] b, int[] level, int l) {
        for (int c = 1; c < a.length; c++) if (level[c] == l && !Objects.equals(a[c], b[c])) return false;
        return true;
    }

    private static boolean ident(Tok t) { return t.k == K.WORD || t.k == K.QID; }
    private static String name(Tok t) { return t.k == K.QID ? Exec.unquote(t.s) : t.s; }
    private static boolean matches(Src s, String table) { return table != null && (table.equalsIgnoreCase(s.elem) || table.equalsIgnoreCase(s.table)); }
    private static int find(List<Src> srcs, String alias) {
        for (int i = 0; i < srcs.size(); i++) if (srcs.get(i).elem.equalsIgnoreCase(alias)) return i;
        for (int i = 0; i < srcs.size(); i++) if (srcs.get(i).table.equalsIgnoreCase(alias)) return i;
        return -1;
    }
    private static int byTable(List<Src> srcs, String table) {
        for (int i = 0; i < srcs.size(); i++) if (table != null && table.equalsIgnoreCase(srcs.get(i).elem)) return i;
        for (int i = 0; i < srcs.size(); i++) if (matches(srcs.get(i), table)) return i;
        return -1;
    }

    /** FROM list: each table or derived table with its alias. */
    private static List<Src> sources(List<Tok> toks, int i) {
        List<Src> out = new ArrayList<>();
        if (i >= toks.size() || !toks.get(i).is("FROM")) return out;
        i++;
        boolean expect = true;
        int d = 0;
        for (; i < toks.size(); i++) {
            Tok t = toks.get(i);
            if (d == 0 && t.k == K.WORD && "|WHERE|GROUP|ORDER|HAVING|UNION|OPTION|".contains("|" + t.s.toUpperCase() + "|")) break;
            if (expect) {
                String table;
                if (t.k == K.LP) {
                    int dd = 0;
                    for (; i < toks.size(); i++) { if (toks.get(i).k == K.LP) dd++; else if (toks.get(i).k == K.RP && --dd == 0) break; }
                    table = "";
                } else {
                    StringBuilder b = new StringBuilder(name(t));
                    while (i + 2 < toks.size() && toks.get(i + 1).is(".")) { i += 2; b.append('.').append(name(toks.get(i))); }
                    table = b.toString();
                }
                String alias = null;
                if (i + 1 < toks.size() && toks.get(i + 1).is("AS")) i++;
                if (i + 1 < toks.size() && ident(toks.get(i + 1)) && !NOT_ALIAS.contains("|" + toks.get(i + 1).s.toUpperCase() + "|")) alias = name(toks.get(++i));
                String base = table.contains(".") ? table.substring(table.lastIndexOf('.') + 1) : table;
                out.add(new Src(base, alias != null ? alias : table));
                expect = false;
                continue;
            }
            if (t.k == K.LP) d++; else if (t.k == K.RP) d--;
            else if (d == 0 && (t.k == K.COMMA || t.is("JOIN") || t.is("APPLY"))) expect = true;
        }
        return out;
    }

    /** Value as SQL Server writes it in FOR XML. */
    private static String text(Object o, int type) throws SQLException {
        o = Exec.java(o);
        if (o == null) return null;
        if (o instanceof byte[]) return Base64.getEncoder().encodeToString((byte[]) o);
        if (o instanceof Timestamp) {
            String s = ((Timestamp) o).toLocalDateTime().toString();
            if (s.length() == 16) s += ":00";
            if (s.endsWith(".000") || s.endsWith(".0")) s = s.substring(0, s.lastIndexOf('.'));
            int dot = s.indexOf('.');
            // Any fraction is cut to three digits, so 12:00:00.1234567 becomes 12:00:00.123; SQL
            // Server writes every digit of a datetime2 fraction in FOR XML.
            if (dot > 0 && s.length() > dot + 4) s = s.substring(0, dot + 4);
            return s;
        }
        if (o instanceof Boolean) return (Boolean) o ? "1" : "0";
        if (o instanceof java.math.BigDecimal) return ((java.math.BigDecimal) o).toPlainString();
        return o.toString();
    }

    private static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\r': b.append("&#x0D;"); break;
                case '\n': b.append("&#x0A;"); break;
                case '\t': b.append("&#x09;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    /** Names that are not XML names are encoded as _xHHHH_ as SQL Server does. */
    private static String xmlName(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            boolean ok = Character.isLetter(c) || c == '_' || (i > 0 && (Character.isDigit(c) || c == '-' || c == '.'));
            if (ok) b.append(c); else b.append(String.format("_x%04X_", (int) c));
        }
        return b.toString();
    }
}
