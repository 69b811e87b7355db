// Stand-in for Microsoft SQL Server (a stub over H2 for runs on Linux; not the project's code).
// Procs: CREATE PROCEDURE text is kept in table standin.procs of the H2 database; {call P(?,...)}
// runs its body through Exec with the IN parameters bound and gives back the OUTPUT parameters.
package org.standin.sqlserver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.standin.sqlserver.Lex.K;
import org.standin.sqlserver.Lex.Tok;

final class Procs {
    static final Pattern CALL = Pattern.compile("(?s)\\s*\\{\\s*(?:\\?\\s*=\\s*)?call\\s+([^\\s(}]+)\\s*(?:\\((.*)\\))?\\s*\\}\\s*", Pattern.CASE_INSENSITIVE);

    static void init(Connection h2) throws SQLException {
        try (java.sql.Statement s = h2.createStatement()) {
            s.execute("CREATE SCHEMA IF NOT EXISTS dbo");
            s.execute("CREATE SCHEMA IF NOT EXISTS standin");
            s.execute("CREATE TABLE IF NOT EXISTS standin.procs(name VARCHAR(256) PRIMARY KEY, src VARCHAR(1000000))");
        }
    }

    private static String text(List<Tok> toks) {
        StringBuilder b = new StringBuilder();
        for (Tok t : toks) { if (b.length() > 0 && t.sp) b.append(' '); b.append(t.s); }
        return b.toString();
    }

    /** Index after CREATE [OR ALTER] PROC[EDURE]; name at that index. */
    private static int nameAt(List<Tok> toks) {
        int i = 1;
        if (toks.get(i).is("OR")) i += 2;
        return i + 1;
    }

    private static String procName(List<Tok> toks, int i, int[] next) {
        String n = toks.get(i).s;
        while (i + 2 < toks.size() && toks.get(i + 1).is(".")) { i += 2; n = toks.get(i).s; }
        next[0] = i + 1;
        return Exec.unquote(n);
    }

    static void store(Connection h2, List<Tok> toks) throws SQLException {
        int[] next = new int[1];
        String name = procName(toks, nameAt(toks), next);
        boolean replace = toks.get(0).is("ALTER") || toks.get(1).is("OR");
        try (PreparedStatement ps = h2.prepareStatement(replace ? "MERGE INTO standin.procs KEY(name) VALUES (?, ?)" : "INSERT INTO standin.procs VALUES (?, ?)")) {
            ps.setString(1, name); ps.setString(2, text(toks)); ps.executeUpdate();
        } catch (SQLException e) {
            if (e.getErrorCode() == 23505) throw new SQLException("There is already an object named '" + name + "' in the database.", "S0001", 2714);
            throw e;
        }
    }

    /** Runs a {call}; results go to ex.results, OUTPUT values to out (keyed by 1-based marker index). */
    static void call(Exec ex, String sql, Map<Integer, Object> out) throws SQLException {
        Matcher m = CALL.matcher(sql);
        if (!m.matches()) throw new SQLException("Incorrect syntax near '" + sql + "'.", "S0001", 102);
        String name = m.group(1);
        // Only the last part of a dotted name is kept, here and in store, so procedures of the
        // same name in two schemas share one row, whereas SQL Server keeps them apart per schema.
        if (name.contains(".")) name = name.substring(name.lastIndexOf('.') + 1);
        name = Exec.unquote(name.startsWith("[") ? "\"" + name.substring(1, name.length() - 1) + "\"" : name);
        int shift = sql.substring(0, m.start(1)).contains("?") ? 1 : 0;   // {? = call ...}: marker 1 is the return value
        String src;
        try (PreparedStatement ps = ex.h2.prepareStatement("SELECT src FROM standin.procs WHERE name = ?")) {
            ps.setString(1, name);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) throw new SQLException("Could not find stored procedure '" + name + "'.", "S0001", 2812);
                src = rs.getString(1);
            }
        }
        List<Tok> toks = Lex.lex(src);
        int[] next = new int[1];
        procName(toks, nameAt(toks), next);
        int i = next[0];
        // parameters: @p [AS] type [(n)] [= default] [OUT|OUTPUT] [READONLY]
        List<String> names = new ArrayList<>(); List<String> types = new ArrayList<>();
        List<List<Tok>> defaults = new ArrayList<>(); List<Boolean> outs = new ArrayList<>();
        if (toks.get(i).k == K.LP) i++;
        while (toks.get(i).k == K.VAR) {
            names.add(toks.get(i++).s);
            if (toks.get(i).is("AS")) i++;
            StringBuilder ty = new StringBuilder(toks.get(i++).s);
            if (toks.get(i).k == K.LP) { while (toks.get(i).k != K.RP) ty.append(toks.get(i++).s); ty.append(toks.get(i++).s); }
            types.add(ty.toString());
            List<Tok> def = null;
            if (toks.get(i).is("=")) { def = new ArrayList<>(); i++; while (toks.get(i).k != K.COMMA && toks.get(i).k != K.RP && !toks.get(i).is("AS") && !toks.get(i).is("OUT") && !toks.get(i).is("OUTPUT")) def.add(toks.get(i++)); }
            defaults.add(def);
            boolean o = false;
            while (toks.get(i).is("OUT") || toks.get(i).is("OUTPUT") || toks.get(i).is("READONLY")) o |= !toks.get(i++).is("READONLY");
            outs.add(o);
            if (toks.get(i).k == K.COMMA) i++;
        }
        if (toks.get(i).k == K.RP) i++;
        while (!toks.get(i).is("AS")) i++;
        List<Parse.Stmt> body = Parse.batch(toks.subList(i + 1, toks.size()));
        // arguments of the call: ? markers (numbered in the call text) or literals
        List<Tok> args = m.group(2) == null ? List.of() : Lex.lex(m.group(2));
        List<List<Tok>> argList = args.isEmpty() ? List.of() : Exec.splitTop(args);
        if (argList.size() > names.size()) throw new SQLException("Procedure or function " + name + " has too many arguments specified.", "S0001", 8144);
        Object[] vals = new Object[names.size()];
        Map<Integer, String> outMarker = new HashMap<>();
        for (int a = 0; a < names.size(); a++) {
            ex.vars.put(names.get(a).toLowerCase(), new Exec.Var(types.get(a)));
            List<Tok> arg = a < argList.size() ? argList.get(a) : null;
            if (arg != null && arg.size() == 1 && arg.get(0).k == K.PARAM) {
                int idx = arg.get(0).param + shift;
                Object v = idx < ex.params.size() ? ex.params.get(idx) : Stmts.UNSET;
                if (outs.get(a)) outMarker.put(idx + 1, names.get(a));
                else if (v == Stmts.UNSET) throw new SQLException("The value is not set for the parameter number " + (idx + 1) + ".", "S0001", 0);
                vals[a] = v == Stmts.UNSET ? null : v;
            } else {
                List<Tok> e = arg != null && !arg.isEmpty() && !arg.get(0).is("DEFAULT") ? arg : defaults.get(a);
                if (e == null) throw new SQLException("Procedure or function '" + name + "' expects parameter '" + names.get(a) + "', which was not supplied.", "S0001", 201);
                vals[a] = ex.scalarOf(e);
            }
        }
        ex.assign(names, vals);
        ex.run(body);
        // Only OUTPUT parameters bound to ? markers come back, and with {? = call ...} nothing is
        // put under marker 1, so reading it fails, unlike SQL Server, which returns the
        // procedure's return status there (0 when it has no RETURN).
        for (Map.Entry<Integer, String> e : outMarker.entrySet()) out.put(e.getKey(), ex.var(e.getValue()).v);
    }
}
