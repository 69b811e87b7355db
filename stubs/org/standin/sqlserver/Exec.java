// Stand-in for Microsoft SQL Server (a stub over H2 for runs on Linux; not the project's code).
// Exec: runs a parsed T-SQL batch. Plain statements go to H2 after small rewrites; variables, control
// flow, cursors, transactions and TRY/CATCH are done here. Results are copied into SimpleResultSets
// with SQL Server's Java types.
package org.standin.sqlserver;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.h2.tools.SimpleResultSet;
import org.standin.sqlserver.Lex.K;
import org.standin.sqlserver.Lex.Tok;
import org.standin.sqlserver.Parse.S;
import org.standin.sqlserver.Parse.Stmt;

final class Exec {
    static final String VERSION = "Microsoft SQL Server 2008 R2 (SP2) - 10.50.4000.0 (X64) stand-in over H2 " + org.h2.engine.Constants.VERSION;

    /** Per-connection state that outlives a batch. */
    static final class ConnState {
        int tranCount; boolean ownTx;
        final Map<String, Cursor> cursors = new HashMap<>();
    }
    static final class Cursor { List<Tok> sel; List<Object[]> rows; int pos; }
    static final class Var { final String type; Object v; Var(String type) { this.type = type; } }

    private static final class Goto extends RuntimeException { final String label; Goto(String l) { super(null, null, false, false); label = l; } }
    private static final class Return extends RuntimeException { Return() { super(null, null, false, false); } }
    private static final class Loop extends RuntimeException { final boolean brk; Loop(boolean b) { super(null, null, false, false); brk = b; } }

    final Connection h2; final ConnState st; final List<Object> params;
    final Map<String, Var> vars = new HashMap<>();
    final List<Object> results = new ArrayList<>();   // SimpleResultSet or Integer (DML update count)
    int rowcount, fetchStatus = -1; Integer errNum; String errMsg;

    Exec(Connection h2, ConnState st, List<Object> params) { this.h2 = h2; this.st = st; this.params = params; }

    // ---------------------------------------------------------------- running a batch

    void run(List<Stmt> batch) throws SQLException {
        try {
            seq(batch);
        } catch (Return r) {
            // return: end of batch
        } catch (Goto g) {
            // An undeclared GOTO label surfaces here only when the GOTO runs, after the earlier
            // statements have already taken effect; SQL Server rejects such a batch with error 133
            // at compile time, before any statement runs.
            throw new SQLException("A GOTO statement references the label '" + g.label + "' but the label has not been declared.", "S0001", 133);
        } catch (SQLException e) {
            if (st.ownTx) { h2.rollback(); h2.setAutoCommit(true); st.ownTx = false; st.tranCount = 0; }
            throw e;
        }
    }

    private void seq(List<Stmt> list) throws SQLException {
        for (int i = 0; i < list.size(); i++) {
            try {
                exec(list.get(i));
            } catch (Goto g) {
                int to = -1;
                for (int j = 0; j < list.size(); j++)
                    if (list.get(j).kind == S.LABEL && list.get(j).name.equalsIgnoreCase(g.label)) to = j;
                if (to < 0) throw g;
                i = to;
            }
        }
    }

    private void exec(Stmt s) throws SQLException {
        switch (s.kind) {
            case LABEL: case IGNORE: return;
            case BLOCK: seq(s.body); return;
            case IF:
                if (cond(s.toks)) exec(s.then); else if (s.els != null) exec(s.els);
                return;
            case WHILE:
                while (cond(s.toks)) {
                    try { exec(s.then); } catch (Loop l) { if (l.brk) break; }
                }
                return;
            case BREAK: throw new Loop(true);
            case CONTINUE: throw new Loop(false);
            case GOTO: throw new Goto(s.name);
            case RETURN: throw new Return();
            case TRY:
                try {
                    seq(s.body);
                } catch (SQLException e) {
                    Integer on = errNum; String om = errMsg;
                    errNum = e.getErrorCode(); errMsg = e.getMessage();
                    try { seq(s.other); } finally { errNum = on; errMsg = om; }
                }
                return;
            case DECLARE:
                for (int i = 0; i < s.decls.size(); i++) {
                    String name = s.decls.get(i)[0].toLowerCase();
                    Var v = vars.get(name);
                    // Declaring a name that already exists keeps the old variable and only
                    // re-initialises it, whereas SQL Server rejects the batch with error 134.
                    if (v == null) vars.put(name, v = new Var(s.decls.get(i)[1]));
                    if (s.inits.get(i) != null) v.v = scalar(s.inits.get(i), v.type);
                }
                return;
            case SET: {
                Var v = var(s.name); v.v = scalar(s.toks, v.type); rowcount = 1; return;
            }
            case SELASSIGN: selAssign(s.toks); return;
            case QUERY: case DML: case SQL: sql(s); return;
            case BEGINTRAN:
                if (h2.getAutoCommit()) { h2.setAutoCommit(false); st.ownTx = true; }
                st.tranCount++; rowcount = 0; return;
            case COMMIT:
                if (st.tranCount == 0) throw new SQLException("The COMMIT TRANSACTION request has no corresponding BEGIN TRANSACTION.", "S0001", 3902);
                if (--st.tranCount == 0 && st.ownTx) { h2.commit(); h2.setAutoCommit(true); st.ownTx = false; }
                rowcount = 0; return;
            case ROLLBACK:
                if (st.tranCount == 0 && h2.getAutoCommit())
                    throw new SQLException("The ROLLBACK TRANSACTION request has no corresponding BEGIN TRANSACTION.", "S0001", 3903);
                h2.rollback(); st.tranCount = 0;
                if (st.ownTx) { h2.setAutoCommit(true); st.ownTx = false; }
                return;
            case CURSOR: {
                String n = s.name.toLowerCase();
                if (st.cursors.containsKey(n)) throw new SQLException("A cursor with the name '" + s.name + "' already exists.", "S0001", 16915);
                Cursor c = new Cursor(); c.sel = s.toks; st.cursors.put(n, c); return;
            }
            case OPEN: {
                Cursor c = cursor(s.name);
                if (c.rows != null) throw new SQLException("The cursor is already open.", "S0001", 16905);
                List<Object[]> rows = new ArrayList<>();
                // OPEN copies every row at once, so later changes to the tables are never seen by
                // FETCH. That acts like a STATIC cursor, while a SQL Server cursor declared
                // without options is not static.
                try (PreparedStatement ps = prep(rewrite(c.sel)); ResultSet rs = ps.executeQuery()) {
                    int n = rs.getMetaData().getColumnCount();
                    while (rs.next()) { Object[] r = new Object[n]; for (int i = 0; i < n; i++) r[i] = rs.getObject(i + 1); rows.add(r); }
                } catch (SQLException e) { throw map(e); }
                c.rows = rows; c.pos = 0;
                rowcount = c.rows.size(); return;
            }
            case FETCH: {
                Cursor c = cursor(s.name);
                if (c.rows == null) throw new SQLException("The cursor is not open.", "S0001", 16917);
                if (c.pos >= c.rows.size()) { fetchStatus = -1; return; }
                Object[] r = c.rows.get(c.pos++);
                if (r.length != s.decls.size())
                    throw new SQLException("Cursorfetch: The number of variables declared in the INTO list must match that of selected columns.", "S0001", 16924);
                List<String> names = new ArrayList<>();
                for (String[] d : s.decls) names.add(d[0]);
                assign(names, r);
                fetchStatus = 0; rowcount = 1; return;
            }
            case CLOSE: {
                Cursor c = cursor(s.name);
                if (c.rows == null) throw new SQLException("The cursor is not open.", "S0001", 16917);
                c.rows = null; rowcount = 0; return;
            }
            case DEALLOC: cursor(s.name); st.cursors.remove(s.name.toLowerCase()); rowcount = 0; return;
            case PROC: Procs.store(h2, s.toks); return;
            case RAISE: {
                // RAISERROR (message, severity, state, arguments...): each %s or %d takes the next argument.
                List<List<Tok>> args = new ArrayList<>(); args.add(new ArrayList<>()); int depth = 0;
                for (Tok x : s.toks.subList(2, s.toks.size() - 1)) {
                    if (x.k == K.LP) depth++; else if (x.k == K.RP) depth--;
                    if (x.k == K.COMMA && depth == 0) args.add(new ArrayList<>()); else args.get(args.size() - 1).add(x);
                }
                String m = String.valueOf(scalarOf(args.get(0)));
                for (int i = 3; i < args.size(); i++) m = m.replaceFirst("%[sd]", java.util.regex.Matcher.quoteReplacement(String.valueOf(scalarOf(args.get(i)))));
                // Every RAISERROR throws with number 50000, whatever its severity. Only %s and %d
                // are replaced, in argument order. In SQL Server, severity 10 or lower is only an
                // informational message and does not raise an error.
                throw new SQLException(m, "S0001", 50000);
            }
            default: throw new IllegalStateException(s.kind.toString());
        }
    }

    private Cursor cursor(String name) throws SQLException {
        Cursor c = st.cursors.get(name.toLowerCase());
        if (c == null) throw new SQLException("A cursor with the name '" + name + "' does not exist.", "S0001", 16916);
        return c;
    }

    Var var(String name) throws SQLException {
        Var v = vars.get(name.toLowerCase());
        if (v == null) throw new SQLException("Must declare the scalar variable \"" + name + "\".", "S0001", 137);
        return v;
    }

    /** Assigns raw values to variables, converted to their declared types by H2. */
    void assign(List<String> names, Object[] vals) throws SQLException {
        StringBuilder q = new StringBuilder("SELECT ");
        List<Var> vs = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            Var v = var(names.get(i)); vs.add(v);
            q.append(i > 0 ? ", " : "").append("CAST(? AS ").append(v.type).append(")");
        }
        try (PreparedStatement ps = h2.prepareStatement(q.toString())) {
            for (int i = 0; i < vals.length; i++) ps.setObject(i + 1, vals[i]);
            try (ResultSet rs = ps.executeQuery()) { rs.next(); for (int i = 0; i < vs.size(); i++) vs.get(i).v = rs.getObject(i + 1); }
        } catch (SQLException e) { throw map(e); }
    }

    private Object scalar(List<Tok> expr, String type) throws SQLException {
        Piece q = Piece.text("SELECT CAST((").add(rewrite(expr)).add(Piece.text(") AS " + type + ")"));
        try (PreparedStatement ps = prep(q); ResultSet rs = ps.executeQuery()) { rs.next(); return rs.getObject(1); }
        catch (SQLException e) { throw map(e); }
    }

    Object scalarOf(List<Tok> expr) throws SQLException {
        Piece q = Piece.text("SELECT (").add(rewrite(expr)).add(Piece.text(")"));
        try (PreparedStatement ps = prep(q); ResultSet rs = ps.executeQuery()) { rs.next(); return rs.getObject(1); }
        catch (SQLException e) { throw map(e); }
    }

    private boolean cond(List<Tok> c) throws SQLException {
        Piece q = Piece.text("SELECT CASE WHEN ").add(rewrite(c)).add(Piece.text(" THEN 1 ELSE 0 END"));
        try (PreparedStatement ps = prep(q); ResultSet rs = ps.executeQuery()) { rs.next(); return rs.getInt(1) == 1; }
        catch (SQLException e) { throw map(e); }
    }

    /** SELECT @a = x, @b = y FROM ... : each row assigns, the last row wins. */
    private void selAssign(List<Tok> toks) throws SQLException {
        int end = clauseEnd(toks, 1);
        List<Tok> head = new ArrayList<>(toks.subList(0, 1));
        Piece q = Piece.text("SELECT ");
        List<Var> targets = new ArrayList<>();
        int i = 1;
        if (toks.get(1).is("DISTINCT")) { q.add(Piece.text("DISTINCT ")); i = 2; }
        for (List<Tok> item : splitTop(toks.subList(i, end))) {
            if (item.size() < 3 || item.get(0).k != K.VAR || !item.get(1).is("="))
                throw new SQLException("A SELECT statement that assigns a value to a variable must not be combined with data-retrieval operations.", "S0001", 141);
            Var v = var(item.get(0).s); targets.add(v);
            if (targets.size() > 1) q.add(Piece.text(", "));
            q.add(Piece.text("CAST((")).add(rewrite(item.subList(2, item.size()))).add(Piece.text(") AS " + v.type + ")"));
        }
        q.add(Piece.text(" ")).add(rewrite(toks.subList(end, toks.size())));
        int rows = 0;
        try (PreparedStatement ps = prep(q); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) { rows++; for (int j = 0; j < targets.size(); j++) targets.get(j).v = rs.getObject(j + 1); }
        } catch (SQLException e) { throw map(e); }
        rowcount = rows;
    }

    private void sql(Stmt s) throws SQLException {
        List<Tok> toks = s.toks;
        String root = null; boolean xml = false;
        if (s.kind == S.QUERY) {
            int depth = 0;
            for (int i = 0; i + 2 < toks.size(); i++) {
                if (toks.get(i).k == K.LP) depth++; else if (toks.get(i).k == K.RP) depth--;
                if (depth == 0 && toks.get(i).is("FOR") && toks.get(i + 1).is("XML")) {
                    // Only FOR XML AUTO, with an optional ROOT, is accepted here, while SQL Server
                    // also has RAW, PATH and EXPLICIT modes and other options.
                    if (!toks.get(i + 2).is("AUTO")) throw new SQLException("Stand-in supports FOR XML AUTO only.", "S0001", 102);
                    xml = true;
                    List<Tok> opt = toks.subList(i + 3, toks.size());
                    if (opt.size() >= 2 && opt.get(0).k == K.COMMA && opt.get(1).is("ROOT")) {
                        root = opt.size() >= 5 && opt.get(2).k == K.LP && opt.get(3).k == K.STR ? unquote(opt.get(3).s) : "root";
                    } else if (!opt.isEmpty()) throw Parse.syntax(opt.get(0));
                    toks = toks.subList(0, i);
                    break;
                }
            }
        }
        Piece q = rewrite(toks);
        try (PreparedStatement ps = prep(q)) {
            if (ps.execute()) {
                try (ResultSet rs = ps.getResultSet()) {
                    SimpleResultSet copy = xml ? ForXml.build(this, toks, rs, root) : copy(rs);
                    results.add(copy);
                }
            } else {
                rowcount = ps.getUpdateCount();
                if (s.kind == S.DML) results.add(rowcount);
            }
        } catch (SQLException e) { throw map(e); }
    }

    private SimpleResultSet copy(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        SimpleResultSet out = new SimpleResultSet();
        int n = md.getColumnCount();
        for (int i = 1; i <= n; i++) {
            boolean uuid = md.getColumnType(i) == Types.OTHER && "UUID".equalsIgnoreCase(md.getColumnTypeName(i)) || "UUID".equalsIgnoreCase(md.getColumnTypeName(i));
            out.addColumn(md.getColumnLabel(i), uuid ? Types.CHAR : md.getColumnType(i), uuid ? 36 : md.getPrecision(i), md.getScale(i));
        }
        int rows = 0;
        while (rs.next()) {
            Object[] r = new Object[n];
            for (int i = 0; i < n; i++) r[i] = java(rs.getObject(i + 1));
            out.addRow(r); rows++;
        }
        rowcount = rows;
        return out;
    }

    /** H2 value to the Java type mssql-jdbc gives for the same SQL Server type. */
    static Object java(Object o) throws SQLException {
        if (o instanceof UUID) return o.toString().toUpperCase();
        if (o instanceof Clob) { Clob c = (Clob) o; return c.getSubString(1, (int) c.length()); }
        if (o instanceof Blob) { Blob b = (Blob) o; return b.getBytes(1, (int) b.length()); }
        if (o instanceof Byte) return (short) (((Byte) o) & 0xff);
        return o;
    }

    /** Maps H2 error codes to SQL Server error numbers (ERROR_NUMBER(), SQLException.getErrorCode()). */
    static SQLException map(SQLException e) {
        if (e.getSQLState() != null && e.getSQLState().equals("S0001")) return e;
        int n;
        switch (e.getErrorCode()) {
            case 23505: n = 2627; break;               // duplicate key
            case 23502: n = 515; break;                // NULL into NOT NULL column
            case 23503: case 23506: n = 547; break;    // foreign key
            case 23513: n = 547; break;                // check constraint
            case 42102: case 42104: case 90079: n = 208; break;  // invalid object name
            case 42122: n = 207; break;                // invalid column name
            case 22018: n = 245; break;                // conversion failed
            case 22001: n = 8152; break;               // string or binary data would be truncated
            case 22012: n = 8134; break;               // divide by zero
            case 90053: n = 512; break;                // subquery returned more than 1 value
            case 50200: n = 1222; break;               // lock request time out
            case 40001: n = 1205; break;               // deadlock victim
            case 42000: case 42001: n = 102; break;    // syntax
            // Any H2 code not listed becomes 50000. SQL Server would report the specific error
            // number for that failure.
            default: n = 50000;
        }
        // Every mapped error carries SQLState S0001, while mssql-jdbc reports class-specific
        // states, for example 23000 for a constraint violation.
        SQLException m = new SQLException(e.getMessage(), "S0001", n, e);
        return m;
    }

    // ---------------------------------------------------------------- rewriting statement text for H2

    /** A run of SQL text with the values bound to its ? markers, in order. */
    static final class Piece {
        final StringBuilder sql = new StringBuilder(); final List<Object> binds = new ArrayList<>();
        K k; String word; boolean sp;
        static Piece text(String s) { Piece p = new Piece(); p.sql.append(s); return p; }
        Piece add(Piece o) { sql.append(o.sql); binds.addAll(o.binds); return this; }
    }

    PreparedStatement prep(Piece q) throws SQLException {
        PreparedStatement ps;
        try { ps = h2.prepareStatement(q.sql.toString()); } catch (SQLException e) { throw map(e); }
        try {
            for (int i = 0; i < q.binds.size(); i++) ps.setObject(i + 1, bindable(q.binds.get(i)));
        } catch (SQLException e) { ps.close(); throw map(e); }
        return ps;
    }

    static Object bindable(Object o) {
        if (o instanceof java.util.Date && !(o instanceof java.sql.Date) && !(o instanceof java.sql.Time) && !(o instanceof Timestamp))
            return new Timestamp(((java.util.Date) o).getTime());
        return o;
    }

    Object param(int i) throws SQLException {
        if (i >= params.size() || params.get(i) == Stmts.UNSET)
            throw new SQLException("The value is not set for the parameter number " + (i + 1) + ".", "S0001", 0);
        return params.get(i);
    }

    /** Token list to H2 SQL: variables and ? become bound values, plus the rewrites H2 needs. */
    Piece rewrite(List<Tok> toks) throws SQLException {
        List<Piece> ps = new ArrayList<>();
        for (int i = 0; i < toks.size(); i++) {
            Tok t = toks.get(i);
            Piece p = new Piece(); p.k = t.k; p.sp = t.sp; p.word = t.k == K.WORD ? t.s.toUpperCase() : null;
            String up = t.s.toUpperCase();
            if (t.k == K.VAR) { Var v = var(t.s); p.sql.append("CAST(? AS ").append(v.type).append(")"); p.binds.add(v.v); p.k = K.NUM; }
            else if (t.k == K.PARAM) { p.sql.append("?"); p.binds.add(param(t.param)); }
            else if (t.k == K.SYS) {
                p.k = K.NUM;
                switch (up) {
                    case "@@VERSION": p.sql.append("CAST(? AS VARCHAR)"); p.binds.add(VERSION); break;
                    case "@@ROWCOUNT": p.sql.append("CAST(? AS INT)"); p.binds.add(rowcount); break;
                    case "@@FETCH_STATUS": p.sql.append("CAST(? AS INT)"); p.binds.add(fetchStatus); break;
                    case "@@TRANCOUNT": p.sql.append("CAST(? AS INT)"); p.binds.add(st.tranCount + (h2.getAutoCommit() || st.ownTx ? 0 : 1)); break;
                    // @@ERROR reads errNum, which is set only while a CATCH block runs, so it is 0
                    // outside CATCH. SQL Server sets @@ERROR after every statement.
                    case "@@ERROR": p.sql.append("CAST(? AS INT)"); p.binds.add(errNum == null ? 0 : errNum); break;
                    // Only these five @@ functions are known here; any other, such as @@IDENTITY
                    // or @@SPID, fails with 137, though SQL Server supports them.
                    default: throw new SQLException("Stand-in does not know " + t.s, "S0001", 137);
                }
            } else if (t.k == K.WORD && (up.equals("ERROR_NUMBER") || up.equals("ERROR_MESSAGE")) && i + 2 < toks.size()
                    && toks.get(i + 1).k == K.LP && toks.get(i + 2).k == K.RP) {
                boolean num = up.equals("ERROR_NUMBER");
                p.sql.append(num ? "CAST(? AS INT)" : "CAST(? AS VARCHAR)"); p.binds.add(num ? errNum : errMsg); p.k = K.NUM; i += 2;
            } else if (t.k == K.WORD && up.equals("CURSOR_STATUS") && i + 5 < toks.size() && toks.get(i + 4).k == K.STR) {
                // -3: no such cursor, -1: closed, 0: open and empty, 1: open with rows (one scope serves local and global)
                String n = toks.get(i + 4).s; Cursor c = st.cursors.get(n.substring(1, n.length() - 1).toLowerCase());
                p.sql.append("CAST(? AS INT)"); p.binds.add(c == null ? -3 : c.rows == null ? -1 : c.rows.isEmpty() ? 0 : 1); p.k = K.NUM; i += 5;
            } else if (t.k == K.OP && (t.s.equals("!>") || t.s.equals("!<"))) p.sql.append(t.s.equals("!>") ? "<=" : ">=");
            else if (t.k == K.WORD && (up.equals("DBO") || up.equals("INFORMATION_SCHEMA")) && i + 1 < toks.size() && toks.get(i + 1).is("."))
                p.sql.append(up.equals("DBO") ? "dbo" : up);
            else p.sql.append(t.s);
            ps.add(p);
        }
        countToInt(ps);
        convertStyle(ps);
        bitAnd(ps);
        fullJoin(ps);
        Piece out = new Piece();
        for (int i = 0; i < ps.size(); i++) { if (i > 0 && ps.get(i).sp) out.sql.append(' '); out.add(ps.get(i)); }
        return out;
    }

    private static int match(List<Piece> ps, int open) {
        int d = 0;
        for (int i = open; i < ps.size(); i++) {
            if (ps.get(i).k == K.LP) d++; else if (ps.get(i).k == K.RP && --d == 0) return i;
        }
        return ps.size() - 1;
    }
    private static int matchBack(List<Piece> ps, int close) {
        int d = 0;
        for (int i = close; i >= 0; i--) {
            if (ps.get(i).k == K.RP) d++; else if (ps.get(i).k == K.LP && --d == 0) return i;
        }
        return 0;
    }

    /** Replaces ps[from..to] by one piece: prefix + those pieces + suffix. */
    private static void collapse(List<Piece> ps, int from, int to, String prefix, String mid, int midAt, String suffix) {
        Piece p = Piece.text(prefix); p.k = K.NUM; p.sp = ps.get(from).sp;
        for (int i = from; i <= to; i++) {
            if (i == midAt) { p.sql.append(mid); continue; }
            if (i > from && ps.get(i).sp && i != midAt + 1) p.sql.append(' ');
            p.add(ps.get(i));
        }
        p.sql.append(suffix);
        ps.subList(from, to + 1).clear();
        ps.add(from, p);
    }

    /** SQL Server's COUNT is int (COUNT_BIG is bigint); H2's COUNT is BIGINT. */
    private static void countToInt(List<Piece> ps) {
        for (int i = ps.size() - 2; i >= 0; i--)
            if ("COUNT".equals(ps.get(i).word) && ps.get(i + 1).k == K.LP && !(i > 0 && ".".equals(ps.get(i - 1).sql.toString())))
                collapse(ps, i, match(ps, i + 1), "CAST(", null, -1, " AS INT)");
    }

    /** CONVERT(type, x, style) with a date style: formatted text, then cast to the type (which truncates). */
    private static void convertStyle(List<Piece> ps) throws SQLException {
        for (int i = ps.size() - 2; i >= 0; i--) {
            if (!"CONVERT".equals(ps.get(i).word) || ps.get(i + 1).k != K.LP) continue;
            int close = match(ps, i + 1), d = 0;
            List<Integer> commas = new ArrayList<>();
            for (int j = i + 2; j < close; j++) {
                K k = ps.get(j).k;
                if (k == K.LP) d++; else if (k == K.RP) d--; else if (k == K.COMMA && d == 0) commas.add(j);
            }
            if (commas.size() != 2) continue;
            String style = ps.get(commas.get(1) + 1).sql.toString().trim();
            String fmt;
            switch (style) {
                case "112": fmt = "yyyyMMdd"; break;
                case "111": fmt = "yyyy/MM/dd"; break;
                case "101": fmt = "MM/dd/yyyy"; break;
                case "103": fmt = "dd/MM/yyyy"; break;
                case "104": fmt = "dd.MM.yyyy"; break;
                case "108": fmt = "HH:mm:ss"; break;
                case "23": fmt = "yyyy-MM-dd"; break;
                case "120": case "20": fmt = "yyyy-MM-dd HH:mm:ss"; break;
                case "121": case "21": fmt = "yyyy-MM-dd HH:mm:ss.SSS"; break;
                case "126": fmt = "yyyy-MM-dd'T'HH:mm:ss.SSS"; break;
                // Only the styles listed above are accepted. SQL Server has many more CONVERT
                // styles.
                default: throw new SQLException("Stand-in does not support CONVERT style " + style + ".", "S0001", 281);
            }
            StringBuilder type = new StringBuilder();
            for (int j = i + 2; j < commas.get(0); j++) type.append(ps.get(j).sql);
            Piece p = Piece.text("CAST(FORMATDATETIME(");
            for (int j = commas.get(0) + 1; j < commas.get(1); j++) { if (ps.get(j).sp) p.sql.append(' '); p.add(ps.get(j)); }
            p.sql.append(", '").append(fmt.replace("'", "''")).append("') AS ").append(type).append(")");
            p.k = K.NUM; p.sp = ps.get(i).sp;
            ps.subList(i, close + 1).clear();
            ps.add(i, p);
        }
    }

    private static int primaryBack(List<Piece> ps, int j) {
        if (ps.get(j).k == K.RP) {
            j = matchBack(ps, j);
            if (j > 0 && ps.get(j - 1).k == K.WORD) j--;
        }
        while (j >= 2 && ".".equals(ps.get(j - 1).sql.toString())) j -= 2;
        return j;
    }
    private static int primaryFwd(List<Piece> ps, int j) {
        if (ps.get(j).k == K.OP && ("-".contentEquals(ps.get(j).sql) || "~".contentEquals(ps.get(j).sql))) j++;
        if (ps.get(j).k == K.WORD && j + 1 < ps.size() && ps.get(j + 1).k == K.LP) return match(ps, j + 1);
        if (ps.get(j).k == K.LP) return match(ps, j);
        while (j + 2 < ps.size() && ".".equals(ps.get(j + 1).sql.toString())) j += 2;
        return j;
    }

    /** a & b (H2 has no & operator) to BITAND(a, b); & binds tighter than comparisons in T-SQL. */
    private static void bitAnd(List<Piece> ps) {
        for (int i = 1; i < ps.size() - 1; i++) {
            if (ps.get(i).k != K.OP || !"&".contentEquals(ps.get(i).sql)) continue;
            int l = primaryBack(ps, i - 1), r = primaryFwd(ps, i + 1);
            collapse(ps, l, r, "BITAND(", ", ", i, ")");
            i = l;
        }
    }

    /** X FULL [OUTER] JOIN Y ON 1=1 (H2 has no FULL JOIN): every pairing, or the non-empty side with NULLs. */
    private static void fullJoin(List<Piece> ps) throws SQLException {
        for (int i = 0; i < ps.size(); i++) {
            if (!"FULL".equals(ps.get(i).word)) continue;
            int j = i + 1;
            if ("OUTER".equals(ps.get(j).word)) j++;
            if (!"JOIN".equals(ps.get(j).word)) continue;
            // left source: back to FROM
            int from = i - 1, d = 0;
            for (; from >= 0; from--) {
                K k = ps.get(from).k;
                if (k == K.RP) d++; else if (k == K.LP) d--; else if (d == 0 && "FROM".equals(ps.get(from).word)) break;
            }
            int on = j + 1; d = 0;
            for (; on < ps.size(); on++) {
                K k = ps.get(on).k;
                if (k == K.LP) d++; else if (k == K.RP) d--; else if (d == 0 && "ON".equals(ps.get(on).word)) break;
            }
            // Only the form X FULL [OUTER] JOIN Y ON 1=1 is accepted, and the return below
            // rewrites only the first FULL JOIN. SQL Server accepts any join condition and any
            // number of full joins.
            if (from < 0 || on + 3 >= ps.size() + 0 || !ps.get(on + 1).sql.toString().equals("1") || !ps.get(on + 2).sql.toString().equals("=")
                    || !ps.get(on + 3).sql.toString().equals("1"))
                throw new SQLException("Stand-in supports FULL OUTER JOIN only in the form X FULL OUTER JOIN Y ON 1=1.", "S0001", 102);
            Piece left = join(ps, from + 1, i - 1), right = join(ps, j + 1, on - 1);
            Piece p = Piece.text(" (SELECT 1 AS standin_one) AS standin_d LEFT JOIN ").add(left).add(Piece.text(" ON 1=1 LEFT JOIN "))
                .add(right).add(Piece.text(" ON 1=1 WHERE (EXISTS (SELECT 1 FROM ")).add(dup(left)).add(Piece.text(") OR EXISTS (SELECT 1 FROM "))
                .add(dup(right)).add(Piece.text(")) "));
            // a WHERE that follows the join is ANDed on
            int end = on + 4; d = 0;
            for (; end < ps.size(); end++) {
                K k = ps.get(end).k;
                if (k == K.LP) d++; else if (k == K.RP) d--;
                else if (d == 0 && ps.get(end).word != null && "WHERE GROUP ORDER HAVING UNION".contains(ps.get(end).word)) break;
            }
            if (end < ps.size() && "WHERE".equals(ps.get(end).word)) { ps.get(end).sql.setLength(0); ps.get(end).sql.append("AND"); }
            p.k = K.NUM; p.sp = true;
            ps.subList(from + 1, on + 4).clear();
            ps.add(from + 1, p);
            return;
        }
    }
    private static Piece join(List<Piece> ps, int a, int b) {
        Piece p = new Piece();
        for (int i = a; i <= b; i++) { if (i > a && ps.get(i).sp) p.sql.append(' '); p.add(ps.get(i)); }
        return p;
    }
    private static Piece dup(Piece p) { return new Piece().add(p); }

    // ---------------------------------------------------------------- helpers for clause boundaries

    /** End (exclusive) of a SELECT list starting at i: FROM/WHERE/GROUP/ORDER/... at depth 0. */
    static int clauseEnd(List<Tok> toks, int i) {
        int d = 0;
        for (; i < toks.size(); i++) {
            Tok t = toks.get(i);
            if (t.k == K.LP) d++; else if (t.k == K.RP) d--;
            else if (d == 0 && t.k == K.WORD && "|FROM|WHERE|GROUP|ORDER|HAVING|UNION|INTO|EXCEPT|INTERSECT|".contains("|" + t.s.toUpperCase() + "|")) break;
        }
        return i;
    }

    static List<List<Tok>> splitTop(List<Tok> toks) {
        List<List<Tok>> out = new ArrayList<>();
        int d = 0, s = 0;
        for (int i = 0; i < toks.size(); i++) {
            Tok t = toks.get(i);
            if (t.k == K.LP) d++; else if (t.k == K.RP) d--;
            else if (d == 0 && t.k == K.COMMA) { out.add(toks.subList(s, i)); s = i + 1; }
        }
        out.add(toks.subList(s, toks.size()));
        return out;
    }

    static String unquote(String s) {
        if (s.startsWith("N'") || s.startsWith("n'")) s = s.substring(1);
        if (s.startsWith("'")) return s.substring(1, s.length() - 1).replace("''", "'");
        if (s.startsWith("\"")) return s.substring(1, s.length() - 1).replace("\"\"", "\"");
        return s;
    }

}
