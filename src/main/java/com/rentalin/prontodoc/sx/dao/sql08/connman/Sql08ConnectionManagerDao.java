/*
 * Supplies SQL Server JDBC connections for the connection manager. loadClass registers the
 * Microsoft driver by class name. createNewConnection picks the App or Dbx connection string from
 * CMCommsRegion, opens it, and proves it usable with a query against information_schema.tables
 * before returning it.
 */
package com.rentalin.prontodoc.sx.dao.sql08.connman;

import com.rentalin.prontodoc.sx.dao.conman.ConnectionManagerDao;
import com.rentalin.prontodoc.sx.enums.DatabaseType;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class Sql08ConnectionManagerDao extends ConnectionManagerDao {

    @Override
    public void validateConnection(Connection con) throws SQLException {
        PreparedStatement statement = null;
        // The result set is discarded, and the only purpose of the query is to throw an
        // SQLException when the connection cannot run queries.
        statement = con.prepareCall("Select * from information_schema.tables");
        statement.executeQuery();
    }

    @Override
    public Connection createNewConnection(DatabaseType dbType) throws Exception {
        // Only DatabaseType.App selects the App string, and every other type uses the Dbx string.
        String connectionString = dbType == DatabaseType.App ? CMCommsRegion.getAppDBStringConnection() : CMCommsRegion.getDbxStringConnection();
        Connection connection = DriverManager.getConnection(connectionString);
        // If validation fails, the exception propagates and no connection is returned.
        this.validateConnection(connection);
        return connection;
    }

    @Override
    protected void loadClass() throws ClassNotFoundException {
        Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
    }
}
