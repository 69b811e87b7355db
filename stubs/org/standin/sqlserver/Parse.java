// Stand-in for Microsoft SQL Server (a stub over H2 for runs on Linux; not the project's code).
// Parse: turns a T-SQL batch into a tree of statements (control flow here, plain SQL left as tokens).
package org.standin.sqlserver;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.standin.sqlserver.Lex.K;
import org.standin.sqlserver.Lex.Tok;

final class Parse {
    enum S { SQL, QUERY, DML, SELASSIGN, DECLARE, CURSOR, SET, IF, WHILE, BLOCK, TRY, LABEL, GOTO, RETURN,
        BEGINTRAN, COMMIT, ROLLBACK, OPEN, CLOSE, DEALLOC, FETCH, IGNORE, BREAK, CONTINUE, PROC, RAISE }

    static final class Stmt {
        final S kind; List<Tok> toks = List.of(); List<Stmt> body = List.of(), other = List.of();
        Stmt then, els; String name; List<String[]> decls = new ArrayList<>(); List<List<Tok>> inits = new ArrayList<>();
        Stmt(S kind) { this.kind = kind; }
    }

    static final Set<String> STARTERS = new HashSet<>(Arrays.asList("DECLARE", "SET", "SELECT", "INSERT", "UPDATE",
        "DELETE", "IF", "ELSE", "BEGIN", "END", "WHILE", "GOTO", "RETURN", "OPEN", "FETCH", "CLOSE", "DEALLOCATE",
        "COMMIT", "ROLLBACK", "RAISERROR", "PRINT", "CREATE", "DROP", "ALTER", "TRUNCATE", "BREAK", "CONTINUE", "MERGE", "EXEC", "EXECUTE"));

    private final List<Tok> t;
    private int p;

    Parse(List<Tok> toks) { t = toks; }

    static List<Stmt> batch(List<Tok> toks) throws SQLException {
        Parse ps = new Parse(toks);
        List<Stmt> out = new ArrayList<>();
        while (ps.p < toks.size()) { Stmt s = ps.stmt(); if (s != null) out.add(s); }
        return out;
    }

    private Tok at(int i) { return i < t.size() ? t.get(i) : null; }
    private boolean isW(int i, String w) { Tok x = at(i); return x != null && x.is(w); }
    private boolean label(int i) { Tok x = at(i), c = at(i + 1); return x != null && x.k == K.WORD && c != null && c.k == K.OP && c.s.equals(":") && !STARTERS.contains(x.s.toUpperCase()); }
    private boolean starter(int i) { Tok x = at(i); return x != null && x.k == K.WORD && STARTERS.contains(x.s.toUpperCase()); }
    static SQLException syntax(Tok x) { return new SQLException("Incorrect syntax near '" + (x == null ? "end of batch" : x.s) + "'.", "S0001", 102); }
    private Tok expectWord(String w) throws SQLException { Tok x = at(p); if (x == null || !x.is(w)) throw syntax(x); p++; return x; }

    /** Index where a plain statement starting at s ends (exclusive). */
    private int sqlEnd(int s) {
        String first = t.get(s).s.toUpperCase();
        int depth = 0, cases = 0, i = s + 1;
        boolean insertSel = first.equals("INSERT"), updSet = first.equals("UPDATE"), cursorSel = false;
        for (; i < t.size(); i++) {
            Tok x = t.get(i);
            if (x.k == K.LP) depth++;
            else if (x.k == K.RP) depth--;
            if (depth > 0 || x.k == K.LP || x.k == K.RP) continue;
            if (x.k == K.SEMI) break;
            if (x.k != K.WORD) continue;
            String u = x.s.toUpperCase();
            if (u.equals("CASE")) { cases++; continue; }
            if (cases > 0 && u.equals("END")) { cases--; continue; }
            if (cases > 0 && u.equals("ELSE")) continue;
            if (u.equals("FOR") && isW(i - 1, "CURSOR")) cursorSel = true;
            if (u.equals("SELECT")) {
                Tok prev = t.get(i - 1);
                if (prev.is("UNION") || prev.is("ALL") || prev.is("EXCEPT") || prev.is("INTERSECT")) continue;
                if (insertSel || cursorSel) { insertSel = cursorSel = false; continue; }
            }
            if (u.equals("VALUES")) insertSel = false;
            if (u.equals("SET") && updSet) { updSet = false; continue; }
            if ((u.equals("DELETE") || u.equals("UPDATE")) && t.get(i - 1).is("ON")) continue;
            if (STARTERS.contains(u) || label(i)) break;
        }
        return i;
    }

    private List<Tok> plain(S kind, Stmt[] out) {
        int e = sqlEnd(p);
        Stmt s = new Stmt(kind); s.toks = new ArrayList<>(t.subList(p, e)); p = e; out[0] = s;
        return s.toks;
    }

    /** Condition of IF/WHILE: up to the first statement keyword at depth 0. */
    private List<Tok> cond() throws SQLException {
        int s = p, depth = 0;
        while (p < t.size()) {
            Tok x = t.get(p);
            if (x.k == K.LP) depth++; else if (x.k == K.RP) depth--;
            else if (depth == 0 && (starter(p) || label(p) || x.k == K.SEMI)) break;
            p++;
        }
        if (p == s) throw syntax(at(p));
        return new ArrayList<>(t.subList(s, p));
    }

    private List<Stmt> blockUntilEnd() throws SQLException {
        List<Stmt> body = new ArrayList<>();
        while (true) {
            while (at(p) != null && at(p).k == K.SEMI) p++;
            if (at(p) == null) throw syntax(null);
            if (isW(p, "END")) { p++; return body; }
            Stmt s = stmt(); if (s != null) body.add(s);
        }
    }

    private String optName() {
        Tok x = at(p);
        if (x != null && (x.k == K.WORD || x.k == K.QID) && !starter(p) && !label(p)) { p++; return x.s; }
        return null;
    }

    Stmt stmt() throws SQLException {
        Tok x = at(p);
        if (x.k == K.SEMI) { p++; return null; }
        if (label(p)) { Stmt s = new Stmt(S.LABEL); s.name = x.s; p += 2; return s; }
        if (x.k != K.WORD) { Stmt[] o = new Stmt[1]; plain(S.SQL, o); return o[0]; }
        String u = x.s.toUpperCase();
        Stmt s;
        switch (u) {
            case "BEGIN":
                p++;
                if (isW(p, "TRY")) {
                    p++; s = new Stmt(S.TRY); s.body = blockUntilEnd(); expectWord("TRY");
                    while (at(p) != null && at(p).k == K.SEMI) p++;
                    expectWord("BEGIN"); expectWord("CATCH"); s.other = blockUntilEnd(); expectWord("CATCH");
                    return s;
                }
                if (isW(p, "TRAN") || isW(p, "TRANSACTION")) { p++; s = new Stmt(S.BEGINTRAN); s.name = optName(); return s; }
                s = new Stmt(S.BLOCK); s.body = blockUntilEnd(); return s;
            case "IF": case "WHILE":
                p++; s = new Stmt(u.equals("IF") ? S.IF : S.WHILE); s.toks = cond(); s.then = stmtNonNull();
                if (u.equals("IF")) {
                    int q = p; while (at(q) != null && at(q).k == K.SEMI) q++;
                    if (isW(q, "ELSE")) { p = q + 1; s.els = stmtNonNull(); }
                }
                return s;
            case "DECLARE":
                p++;
                if (at(p) != null && at(p).k == K.WORD && (isW(p + 1, "CURSOR") || isW(p + 1, "INSENSITIVE") || isW(p + 1, "SCROLL"))) {
                    s = new Stmt(S.CURSOR); s.name = at(p).s;
                    while (at(p) != null && !at(p).is("FOR")) p++;
                    p++;
                    int e = sqlEnd(p); s.toks = new ArrayList<>(t.subList(p, e)); p = e; return s;
                }
                s = new Stmt(S.DECLARE);
                while (true) {
                    Tok v = at(p); if (v == null || v.k != K.VAR) throw syntax(v);
                    p++; if (isW(p, "AS")) p++;
                    int ts = p; p++;
                    if (at(p) != null && at(p).k == K.LP) { while (at(p).k != K.RP) p++; p++; }
                    StringBuilder ty = new StringBuilder(); for (int i = ts; i < p; i++) ty.append(t.get(i).s);
                    s.decls.add(new String[] { v.s, ty.toString() });
                    List<Tok> init = null;
                    if (at(p) != null && at(p).is("=")) {
                        int st = ++p, depth = 0;
                        while (at(p) != null && !(depth == 0 && (at(p).k == K.COMMA || at(p).k == K.SEMI || starter(p) && !at(p).is("SELECT") || label(p)))) {
                            if (at(p).k == K.LP) depth++; else if (at(p).k == K.RP) depth--;
                            p++;
                        }
                        init = new ArrayList<>(t.subList(st, p));
                    }
                    s.inits.add(init);
                    if (at(p) != null && at(p).k == K.COMMA) { p++; continue; }
                    return s;
                }
            case "SET":
                if (at(p + 1) != null && at(p + 1).k == K.VAR && isW(p + 2, "=")) {
                    s = new Stmt(S.SET); s.name = at(p + 1).s; p += 3;
                    int st = p; p = sqlEnd(p - 1); s.toks = new ArrayList<>(t.subList(st, p)); return s;
                }
                { Stmt[] o = new Stmt[1]; plain(S.IGNORE, o); return o[0]; }
            case "PRINT": { Stmt[] o = new Stmt[1]; plain(S.IGNORE, o); return o[0]; }
            case "RAISERROR": { Stmt[] o = new Stmt[1]; plain(S.RAISE, o); return o[0]; }
            case "SELECT": {
                int q = p + 1;
                if (isW(q, "DISTINCT")) q++;
                Stmt[] o = new Stmt[1];
                plain(at(q) != null && at(q).k == K.VAR && isW(q + 1, "=") ? S.SELASSIGN : S.QUERY, o);
                return o[0];
            }
            case "INSERT": case "UPDATE": case "DELETE": case "MERGE": { Stmt[] o = new Stmt[1]; plain(S.DML, o); return o[0]; }
            case "CREATE": case "ALTER":
                if (isW(p + 1, "PROC") || isW(p + 1, "PROCEDURE") || isW(p + 1, "OR") && isW(p + 3, "PROC") || isW(p + 1, "OR") && isW(p + 3, "PROCEDURE")) {
                    s = new Stmt(S.PROC); s.toks = new ArrayList<>(t.subList(p, t.size())); p = t.size(); return s;
                }
                if (isW(p + 1, "VIEW") || isW(p + 1, "FUNCTION") || isW(p + 1, "TRIGGER")) {
                    s = new Stmt(S.SQL); s.toks = new ArrayList<>(t.subList(p, t.size())); p = t.size(); return s;
                }
                { Stmt[] o = new Stmt[1]; plain(S.SQL, o); return o[0]; }
            case "GOTO": p++; s = new Stmt(S.GOTO); { Tok l = at(p++); if (l == null || l.k != K.WORD) throw syntax(l); s.name = l.s; } return s;
            // Only a bare number after RETURN is consumed, and its value is dropped; SQL Server
            // accepts any integer expression, so RETURN @rc or RETURN -1 leaves @rc or -1 here to
            // be parsed as the next statement.
            case "RETURN": p++; if (at(p) != null && at(p).k == K.NUM) p++; return new Stmt(S.RETURN);
            case "BREAK": p++; return new Stmt(S.BREAK);
            case "CONTINUE": p++; return new Stmt(S.CONTINUE);
            case "COMMIT": case "ROLLBACK":
                p++; s = new Stmt(u.equals("COMMIT") ? S.COMMIT : S.ROLLBACK);
                if (isW(p, "TRAN") || isW(p, "TRANSACTION") || isW(p, "WORK")) { p++; s.name = optName(); }
                return s;
            case "OPEN": case "CLOSE": case "DEALLOCATE":
                p++; s = new Stmt(u.equals("OPEN") ? S.OPEN : u.equals("CLOSE") ? S.CLOSE : S.DEALLOC);
                if (isW(p, "GLOBAL")) p++;
                s.name = at(p++).s; return s;
            case "FETCH":
                p++; s = new Stmt(S.FETCH);
                // Only NEXT is accepted as a direction and INTO is required: FETCH PRIOR FROM c
                // takes PRIOR as the cursor name and then fails at FROM, while SQL Server also
                // accepts PRIOR, FIRST, LAST, ABSOLUTE and RELATIVE, and a FETCH with no INTO.
                if (isW(p, "NEXT")) p++;
                if (isW(p, "FROM")) p++;
                s.name = at(p++).s;
                expectWord("INTO");
                while (true) {
                    Tok v = at(p++); if (v == null || v.k != K.VAR) throw syntax(v);
                    s.decls.add(new String[] { v.s });
                    if (at(p) != null && at(p).k == K.COMMA) p++; else return s;
                }
            // A stray END or ELSE gives error 102, "Incorrect syntax near 'END'."; SQL Server
            // reports a keyword there as error 156, "Incorrect syntax near the keyword 'END'."
            case "END": case "ELSE": throw syntax(x);
            default: { Stmt[] o = new Stmt[1]; plain(S.SQL, o); return o[0]; }
        }
    }

    private Stmt stmtNonNull() throws SQLException {
        while (at(p) != null && at(p).k == K.SEMI) p++;
        if (at(p) == null) throw syntax(null);
        return stmt();
    }
}
