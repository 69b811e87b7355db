// Stand-in for Microsoft SQL Server (a stub JDBC driver over H2 for runs on Linux; not the project's code).
// URL: jdbc:sqlstandin:<folder>;DatabaseName=<name>[;schema=<classpath resource>]  (other key=value pairs ignored)
// The H2 file database <folder>/<name> is opened in MSSQLServer mode; when it does not exist yet and
// schema= is given, that T-SQL script (batches split by lines holding only GO) is run to create it.
package org.standin.sqlserver;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

public final class StandinDriver implements Driver {
    static final String PREFIX = "jdbc:sqlstandin:";
    private static final Set<String> READY = new HashSet<>();

    static {
        try { DriverManager.registerDriver(new StandinDriver()); } catch (SQLException e) { throw new ExceptionInInitializerError(e); }
    }

    @Override public boolean acceptsURL(String url) { return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length()); }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) return null;
        String[] parts = url.substring(PREFIX.length()).split(";");
        String db = null, schema = null;
        for (int i = 1; i < parts.length; i++) {
            int eq = parts[i].indexOf('=');
            if (eq < 0) continue;
            String k = parts[i].substring(0, eq).trim(), v = parts[i].substring(eq + 1).trim();
            if (k.equalsIgnoreCase("DatabaseName") || k.equalsIgnoreCase("database")) db = v;
            else if (k.equalsIgnoreCase("schema")) schema = v;
        }
        if (db == null || db.isEmpty()) throw new SQLException("Stand-in URL needs ;DatabaseName=<name>: " + url, "08001");
        File file = new File(parts[0].isEmpty() ? "." : parts[0], db).getAbsoluteFile();
        String h2url = "jdbc:h2:file:" + file.getPath() + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE"
            + ";IGNORECASE=TRUE;LOCK_TIMEOUT=5000;AUTO_SERVER=TRUE";
        synchronized (READY) {
            if (!READY.contains(h2url)) {
                boolean fresh = !new File(file.getPath() + ".mv.db").exists();
                // The Properties argument and any user or password in the URL are ignored, so
                // every connection logs in to H2 as sa with an empty password, whereas the SQL
                // Server driver uses the given credentials.
                try (Connection c = DriverManager.getConnection(h2url, "sa", "")) {
                    Procs.init(c);
                    if (fresh && schema != null) runScript(new Conn(c), schema);
                } catch (SQLException | RuntimeException e) {
                    if (fresh) { new File(file.getPath() + ".mv.db").delete(); new File(file.getPath() + ".trace.db").delete(); }
                    throw e instanceof SQLException ? (SQLException) e : new SQLException(e);
                }
                READY.add(h2url);
            }
        }
        Connection h2 = DriverManager.getConnection(h2url, "sa", "");
        try (Statement s = h2.createStatement()) { s.execute("SET SCHEMA dbo"); }
        return (Connection) new Conn(h2).self;
    }

    private static void runScript(Conn c, String resource) throws SQLException {
        String r = resource.startsWith("/") ? resource.substring(1) : resource;
        ClassLoader cl = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : StandinDriver.class.getClassLoader();
        String text;
        try (InputStream in = cl.getResourceAsStream(r)) {
            if (in == null) throw new SQLException("Schema resource not found on the classpath: " + resource, "08001");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) { throw new SQLException(e); }
        try (Statement s = c.h2.createStatement()) { s.execute("SET SCHEMA dbo"); }
        StringBuilder batch = new StringBuilder();
        int line = 0, start = 1;
        for (String l : (text + "\nGO\n").split("\r?\n")) {
            line++;
            if (!l.trim().equalsIgnoreCase("GO")) { batch.append(l).append('\n'); continue; }
            if (!batch.toString().isBlank()) {
                try {
                    new Exec(c.h2, c.st, List.of()).run(Parse.batch(Lex.lex(batch.toString())));
                } catch (SQLException e) {
                    throw new SQLException(resource + " batch at line " + start + ": " + e.getMessage(), e.getSQLState(), e.getErrorCode(), e);
                }
            }
            batch.setLength(0); start = line + 1;
        }
    }

    /** Connection of the stand-in: statements are its own, the rest goes to the H2 connection. */
    static final class Conn implements InvocationHandler {
        final Connection h2; final Exec.ConnState st = new Exec.ConnState(); final Object self;

        Conn(Connection h2) {
            this.h2 = h2;
            self = Proxy.newProxyInstance(StandinDriver.class.getClassLoader(), new Class<?>[] { Connection.class }, this);
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
            String n = m.getName();
            switch (n) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == a[0];
                case "toString": return "StandinConnection[" + h2 + "]";
                // An interface that the proxy does not implement is unwrapped from the H2
                // connection, so callers get an H2 object where the SQL Server driver would give
                // one of its own.
                case "unwrap": if (((Class<?>) a[0]).isInstance(proxy)) return proxy; return h2.unwrap((Class<?>) a[0]);
                case "isWrapperFor": return ((Class<?>) a[0]).isInstance(proxy) || h2.isWrapperFor((Class<?>) a[0]);
                default:
            }
            if (n.equals("prepareStatement") || n.equals("prepareCall") || n.equals("createStatement")) {
                if (h2.isClosed()) throw new SQLException("The connection is closed.", "08S01", 0);
                Class<?> type = n.equals("prepareCall") ? CallableStatement.class : n.equals("prepareStatement") ? PreparedStatement.class : Statement.class;
                return Stmts.create(this, n.equals("createStatement") ? null : (String) a[0], type);
            }
            synchronized (this) {
                try {
                    Object r = m.invoke(h2, a);
                    if (n.equals("commit") || n.equals("rollback") && (a == null || a.length == 0) || n.equals("setAutoCommit")) {
                        if (st.ownTx && !n.equals("setAutoCommit")) h2.setAutoCommit(true);
                        st.tranCount = 0; st.ownTx = false;
                    }
                    if (n.equals("close")) st.cursors.clear();
                    return r;
                } catch (InvocationTargetException e) { throw e.getCause(); }
            }
        }
    }

    /**
     * Always an empty array, while the SQL Server driver describes its connection properties here.
     */
    @Override public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }
    @Override public int getMajorVersion() { return 1; }
    @Override public int getMinorVersion() { return 0; }
    /**
     * Fixed at false, while the SQL Server driver reports true.
     */
    @Override public boolean jdbcCompliant() { return false; }
    /**
     * Throws, while the SQL Server driver returns its parent logger.
     */
    @Override public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
}
