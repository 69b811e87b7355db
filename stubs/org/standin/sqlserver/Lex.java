// Stand-in for Microsoft SQL Server (a stub over H2 for runs on Linux; not the project's code).
// Lex: splits T-SQL text into tokens; comments are dropped, parameter markers are numbered.
package org.standin.sqlserver;

import java.util.ArrayList;
import java.util.List;

final class Lex {
    enum K { WORD, VAR, SYS, NUM, STR, QID, OP, PARAM, LP, RP, COMMA, SEMI }

    static final class Tok {
        final K k; final String s; final boolean sp; final int param;
        Tok(K k, String s, boolean sp, int param) { this.k = k; this.s = s; this.sp = sp; this.param = param; }
        boolean is(String w) { return (k == K.WORD || k == K.OP) && s.equalsIgnoreCase(w); }
        public String toString() { return s; }
    }

    static List<Tok> lex(String t) throws java.sql.SQLException {
        List<Tok> out = new ArrayList<>();
        int i = 0, n = t.length(), params = 0;
        boolean sp = false;
        while (i < n) {
            char c = t.charAt(i);
            if (Character.isWhitespace(c)) { sp = true; i++; continue; }
            if (c == '-' && i + 1 < n && t.charAt(i + 1) == '-') { while (i < n && t.charAt(i) != '\n') i++; sp = true; continue; }
            if (c == '/' && i + 1 < n && t.charAt(i + 1) == '*') {
                int e = t.indexOf("*/", i + 2); i = e < 0 ? n : e + 2; sp = true; continue;
            }
            int s = i; K k; String txt = null;
            if (c == '\'' || ((c == 'N' || c == 'n') && i + 1 < n && t.charAt(i + 1) == '\'')) {
                i = c == '\'' ? i + 1 : i + 2;
                while (true) {
                    if (i >= n) throw new java.sql.SQLException("Unclosed quotation mark after the character string '" + t.substring(s) + "'.", "S0001", 105);
                    if (t.charAt(i) == '\'') { if (i + 1 < n && t.charAt(i + 1) == '\'') { i += 2; continue; } i++; break; }
                    i++;
                }
                k = K.STR;
            } else if (c == '[') {
                StringBuilder b = new StringBuilder("\"");
                i++;
                while (i < n && !(t.charAt(i) == ']' && (i + 1 >= n || t.charAt(i + 1) != ']'))) {
                    if (t.charAt(i) == ']') i++;
                    if (t.charAt(i) == '"') b.append('"');
                    b.append(t.charAt(i++));
                }
                i++; k = K.QID; txt = b.append('"').toString();
            } else if (c == '"') {
                // The identifier ends at the next double quote, so a doubled "" inside it is not
                // read as one quote character as SQL Server reads it.
                i = t.indexOf('"', i + 1) + 1; if (i == 0) i = n; k = K.QID;
            } else if (c == '@') {
                i++; if (i < n && t.charAt(i) == '@') i++;
                while (i < n && word(t.charAt(i))) i++;
                k = t.startsWith("@@", s) ? K.SYS : K.VAR;
            } else if (c == '0' && i + 1 < n && (t.charAt(i + 1) == 'x' || t.charAt(i + 1) == 'X')) {
                i += 2; while (i < n && Character.digit(t.charAt(i), 16) >= 0) i++;
                k = K.STR; txt = "X'" + t.substring(s + 2, i) + "'";
            } else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(t.charAt(i + 1)))) {
                while (i < n && (Character.isDigit(t.charAt(i)) || t.charAt(i) == '.')) i++;
                if (i < n && (t.charAt(i) == 'e' || t.charAt(i) == 'E')) {
                    i++; if (i < n && (t.charAt(i) == '+' || t.charAt(i) == '-')) i++;
                    while (i < n && Character.isDigit(t.charAt(i))) i++;
                }
                k = K.NUM;
            } else if (word(c)) {
                while (i < n && word(t.charAt(i))) i++;
                k = K.WORD;
            } else {
                i++;
                switch (c) {
                    case '(': k = K.LP; break;
                    case ')': k = K.RP; break;
                    case ',': k = K.COMMA; break;
                    case ';': k = K.SEMI; break;
                    case '?': k = K.PARAM; break;
                    default:
                        k = K.OP;
                        if (i < n && "<>!=|:".indexOf(c) >= 0 && "<>=|:".indexOf(t.charAt(i)) >= 0 && !(c == '>' && t.charAt(i) == '<')) i++;
                }
            }
            out.add(new Tok(k, txt != null ? txt : t.substring(s, i), sp, k == K.PARAM ? params++ : -1));
            sp = false;
        }
        return out;
    }

    private static boolean word(char c) { return Character.isLetterOrDigit(c) || c == '_' || c == '#' || c == '$'; }
}
