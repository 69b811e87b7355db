// Stand-in for Microsoft SQL Server (a stub over H2 for runs on Linux; not the project's code).
// Stmts: Statement / PreparedStatement / CallableStatement of the stand-in (a dynamic proxy).
// A closed statement refuses everything, except reading OUT parameters of a call already run.
package org.standin.sqlserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Stmts implements InvocationHandler {
    static final Object UNSET = new Object();

    private final StandinDriver.Conn conn; private final String sql; private final boolean callable;
    private final List<Object> params = new ArrayList<>();
    private final Map<Integer, Integer> outTypes = new HashMap<>();
    private final Map<Integer, Object> outValues = new HashMap<>();
    private List<Object> results = new ArrayList<>();
    private int cur = -1; private boolean closed, wasNull;
    Object self;

    private Stmts(StandinDriver.Conn conn, String sql, boolean callable) { this.conn = conn; this.sql = sql; this.callable = callable; }

    static Object create(StandinDriver.Conn conn, String sql, Class<?> iface) {
        Stmts h = new Stmts(conn, sql, iface == CallableStatement.class);
        h.self = Proxy.newProxyInstance(Stmts.class.getClassLoader(), new Class<?>[] { iface }, h);
        return h.self;
    }

    private void run(String text) throws SQLException {
        if (text == null) throw new SQLException("The statement has no SQL text.", "S0001", 0);
        results = new ArrayList<>(); cur = 0;
        synchronized (conn) {
            Exec ex = new Exec(conn.h2, conn.st, params);
            if (Procs.CALL.matcher(text).matches()) {
                outValues.clear();
                Procs.call(ex, text, outValues);
            } else {
                ex.run(Parse.batch(Lex.lex(text)));
            }
            results = ex.results;
        }
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
        String n = m.getName();
        int argc = a == null ? 0 : a.length;
        switch (n) {
            // Closing only sets the flag, so result sets already handed out stay open, while JDBC
            // closes a statement's current ResultSet along with it.
            case "close": closed = true; return null;
            case "isClosed": return closed;
            case "hashCode": return System.identityHashCode(proxy);
            case "equals": return proxy == a[0];
            case "toString": return "StandinStatement[" + sql + "]";
            case "unwrap": if (((Class<?>) a[0]).isInstance(proxy)) return proxy; throw new SQLException("Not a wrapper for " + a[0]);
            case "isWrapperFor": return ((Class<?>) a[0]).isInstance(proxy);
            default:
        }
        if (callable && n.startsWith("get") && argc == 1 && a[0] instanceof Integer && !n.equals("getMoreResults")) {
            int i = (Integer) a[0];
            if (!outTypes.containsKey(i)) throw new SQLException("The output parameter " + i + " was not registered for output.", "S0001", 0);
            if (!outValues.containsKey(i)) throw new SQLException("The output parameter " + i + " has not been returned yet.", "S0001", 0);
            Object v = outValues.get(i);
            wasNull = v == null;
            if (v instanceof UUID) v = v.toString().toUpperCase();
            if (v == null) return m.getReturnType().isPrimitive() ? (m.getReturnType() == boolean.class ? (Object) false : (Object) 0) : null;
            switch (n) {
                case "getObject":
                    int t = outTypes.get(i);
                    return t == Types.VARCHAR || t == Types.NVARCHAR || t == Types.CHAR || t == Types.NCHAR ? v.toString() : Exec.java(v);
                case "getString": return v.toString();
                case "getInt": return ((Number) v).intValue();
                case "getLong": return ((Number) v).longValue();
                case "getShort": return ((Number) v).shortValue();
                case "getDouble": return ((Number) v).doubleValue();
                case "getBigDecimal": return v instanceof java.math.BigDecimal ? v : new java.math.BigDecimal(v.toString());
                case "getBoolean": return v instanceof Boolean ? v : ((Number) v).intValue() != 0;
                case "getTimestamp": return v;
                case "getBytes": return v;
                default: throw new SQLFeatureNotSupportedException(n);
            }
        }
        if (n.equals("wasNull")) return wasNull;
        if (closed) throw new SQLException("The statement is closed.", "S0001", 0);
        if (n.equals("getConnection")) return conn.self;
        // Only index-based setters are handled here, so setters by parameter name fall to the
        // unsupported default, though the SQL Server driver accepts named parameters on a
        // CallableStatement.
        if (n.startsWith("set") && argc >= 2 && a[0] instanceof Integer && m.getParameterTypes()[0] == int.class) {
            int i = (Integer) a[0] - 1;
            while (params.size() <= i) params.add(UNSET);
            params.set(i, n.equals("setNull") ? null : a[1]);
            return null;
        }
        switch (n) {
            case "registerOutParameter": outTypes.put((Integer) a[0], (Integer) a[1]); return null;
            case "clearParameters": params.clear(); return null;
            case "executeQuery":
                run(argc == 1 ? (String) a[0] : sql);
                for (Object r : results) if (r instanceof ResultSet) return r;
                throw new SQLException("The statement did not return a result set.", "S0001", 0);
            case "executeUpdate": case "executeLargeUpdate":
                run(argc >= 1 ? (String) a[0] : sql);
                for (Object r : results) {
                    if (r instanceof ResultSet) throw new SQLException("A result set was generated for update.", "S0001", 0);
                    if (n.equals("executeLargeUpdate")) return ((Integer) r).longValue();
                    return r;
                }
                return n.equals("executeLargeUpdate") ? (Object) 0L : (Object) 0;
            case "execute":
                run(argc >= 1 ? (String) a[0] : sql);
                return !results.isEmpty() && results.get(0) instanceof ResultSet;
            case "getResultSet": return cur >= 0 && cur < results.size() && results.get(cur) instanceof ResultSet ? results.get(cur) : null;
            case "getUpdateCount": case "getLargeUpdateCount": {
                Object r = cur >= 0 && cur < results.size() ? results.get(cur) : null;
                int c = r instanceof Integer ? (Integer) r : -1;
                return n.equals("getLargeUpdateCount") ? (Object) (long) c : (Object) c;
            }
            // The current ResultSet is left open and any argument is ignored, whereas JDBC's
            // getMoreResults closes it by default.
            case "getMoreResults": cur++; return cur < results.size() && results.get(cur) instanceof ResultSet;
            // Always null, so messages that SQL Server sends as warnings, such as PRINT output,
            // are not reported.
            case "getWarnings": return null;
            // These settings are accepted and dropped, so the getters below report 0 whatever was
            // set, unlike the SQL Server driver, which keeps them.
            case "clearWarnings": case "setQueryTimeout": case "setFetchSize": case "setMaxRows": case "setEscapeProcessing":
            case "setPoolable": case "setFetchDirection": case "setCursorName": case "closeOnCompletion": case "setLargeMaxRows":
                return null;
            case "getQueryTimeout": case "getMaxRows": case "getFetchSize": return 0;
            // These are fixed values, so a scrollable or updatable type requested at creation is
            // not honoured.
            case "getResultSetType": return ResultSet.TYPE_FORWARD_ONLY;
            case "getResultSetConcurrency": return ResultSet.CONCUR_READ_ONLY;
            default: throw new SQLFeatureNotSupportedException("Stand-in statement does not support " + n);
        }
    }
}
