/*
 * Runs connection-manager tasks through one shared data slot. A prepare task compiles the slot's
 * SQL on the worker's connection and stores the statement back in that slot. A later execute task
 * runs the statement, closes it and stores the result there too. doTask dispatches on the worker's
 * type, while the batch tasks switch auto-commit off and later commit and restore it.
 */
package com.rentalin.prontodoc.sx.business.conman;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.dao.conman.ConnectionManagerDao;
import com.rentalin.prontodoc.sx.enums.DatabaseType;
import com.rentalin.prontodoc.sx.service.conman.ConnException;
import com.rentalin.prontodoc.sx.service.conman.ConnectionWorker;
import com.rentalin.prontodoc.sx.utils.SerializeHelper;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class ConnectionManagerBiz extends BaseBiz {

    private ConnectionManagerDao dao;

    public ConnectionManagerBiz() {
        dao = daoFactory.getConnectionManagerDao();
    }


    public Connection createNewCon(DatabaseType dbType) throws Exception {
        return dao.createNewConnection(dbType);
    }

    /**
     * Prepare steps must run before ExecuteQuery or ExecuteNonQuery, because those take the
     * statement from the shared slot that this fills, replacing whatever statement was there.
     */
    public void prepareStatement(Connection con) throws SQLException {
        String sqlStatement = CMCommsRegion.getConnManagerData().getSqlStatement();
        PreparedStatement ps = con.prepareStatement(sqlStatement);
        CMCommsRegion.getConnManagerData().setPreparedStatement(ps);
    }

    public void prepareCall(Connection con) throws SQLException {
        String sqlStatement = CMCommsRegion.getConnManagerData().getSqlStatement();
        CallableStatement cs = con.prepareCall(sqlStatement);
        // A CallableStatement is a PreparedStatement, so it goes into the same slot and the
        // execute tasks run it unchanged.
        CMCommsRegion.getConnManagerData().setPreparedStatement(cs);
    }

    public void beginBatch(Connection con) throws SQLException {
        con.setAutoCommit(false);
    }

    /**
     * Commits the work done since beginBatch, then restores auto-commit; if the commit throws,
     * auto-commit stays off.
     */
    public void executeBatch(Connection con) throws SQLException {
        commit(con);
        con.setAutoCommit(true);
    }

    public void commit(Connection con) throws SQLException {
        try {
            con.commit();
        } catch (SQLException e) {
            rollback(con);
            throw e;
        }
    }

    /**
     * Any SQLException from the rollback is discarded, so a caller such as commit rethrows its own
     * error instead.
     */
    public void rollback(Connection con) {
        try {
            con.rollback();
        } catch (SQLException e) {
        }
    }

    public void doTask(ConnectionWorker worker) {

        // Read before dispatch; for the execute tasks it must hold a statement set by an earlier
        // prepare task.
        PreparedStatement ps = CMCommsRegion.getConnManagerData().getPreparedStatement();
        try {

            switch (worker.getType()) {

                case BeginBatch:
                    beginBatch(worker.getConnection());
                    break;
                case ExecuteBatch:
                    executeBatch(worker.getConnection());
                    break;
                case PrepareStatement:
                    prepareStatement(worker.getConnection());
                    break;
                case PrepareCall:
                    prepareCall(worker.getConnection());
                    break;
                case ExecuteQuery:
                    ResultSet rs = null;

                    try {
                        rs = dao.executeQuery(ps);
                        CMCommsRegion.getConnManagerData().setResult(readResultSet(rs));

                    } finally {
                        try {
                            if (rs != null) {
                                rs.close();
                            }
                            // The statement is closed after one execution, so every query needs a
                            // fresh prepare; close failures are ignored.
                            ps.close();
                        } catch (Exception x) {

                        }
                    }
                    break;
                case ExecuteNonQuery:
                    try {
                        CMCommsRegion.getConnManagerData().setUpdateResult(dao.executeNonQuery(ps));
                    } finally {
                        try {

                            ps.close();
                        } catch (Exception x) {

                        }
                    }
                    break;

                default:
                    throw new ConnException("", "not implement.");

            }
        } catch (SQLException ex) {
            // A SQL failure in any task rolls back the worker's connection and is rethrown wrapped
            // in ConnException, which needs no throws clause here.
            rollback(worker.getConnection());
            throw new ConnException(ex);
        }
    }

    /**
     * Returns true only when validateConnection completes; a failure surfaces as an exception,
     * never as false. The App variant below runs the same steps.
     */
    public boolean validateDbxConnection(String connectionString) throws SQLException {
        dao.validateConnection(dao.createConnection(connectionString));
        return true;
    }

    public boolean validateAppConnection(String connectionString) throws SQLException {
        dao.validateConnection(dao.createConnection(connectionString));
        return true;
    }

    private static Object readResultSet(ResultSet rs) throws SQLException {

        if (CMCommsRegion.getConnManagerData().isXmlResult()) {
            return convertToDocument(rs);
        } else {
            return convertToList(rs);
        }
    }

    /**
     * One map per row, keyed by column name; no rows gives an empty list, and a repeated column
     * name keeps only the later value. Two rows of three distinct columns give two three-entry
     * maps.
     */
    private static ArrayList<HashMap<String, Object>> convertToList(ResultSet rs) throws SQLException {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        ResultSetMetaData rsm = rs.getMetaData();
        HashMap<String, Object> map;
        int coulmnCount = rsm.getColumnCount();
        while (rs.next()) {
            map = new HashMap<>();
            for (int i = 1; i <= coulmnCount; i++) {

                map.put(rsm.getColumnName(i), rs.getObject(i));
            }
            list.add(map);
        }

        return list;
    }

    private static Document convertToDocument(ResultSet rs) throws SQLException {

        Document doc = null;

        // Only the first column of the first row is parsed as XML; further rows are ignored, and
        // no rows returns null.
        if (rs.next()) {

            try {
                String xmlSource = rs.getString(1);

                doc = SerializeHelper.convertStringToDocument(xmlSource);

            } catch (SAXException e) {
                throw new ConnException(e);
            } catch (ParserConfigurationException e) {
                throw new ConnException(e);
            } catch (IOException e) {
                throw new ConnException(e);
            }

        }
        return doc;

    }

    @Override
    protected void setDao() {


    }
}
