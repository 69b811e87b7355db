/*
 * Abstract helper that opens JDBC connections and runs prepared statements. The constructor calls
 * the subclass's loadClass() and rethrows ClassNotFoundException as ConnException, so no instance
 * exists unless loading succeeds. Connections opened from a string go through DriverManager, and
 * SQLException passes through unchanged.
 */
package com.rentalin.prontodoc.sx.dao.conman;

import com.rentalin.prontodoc.sx.enums.DatabaseType;
import com.rentalin.prontodoc.sx.service.conman.ConnException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class ConnectionManagerDao {

    public ConnectionManagerDao() {
        try {
            // This runs before subclass fields are initialized, so implementations must not rely
            // on them.
            loadClass();
        } catch (ClassNotFoundException e) {
            throw new ConnException(e);
        }
    }

    public abstract void validateConnection(Connection connection) throws SQLException;

    public abstract Connection createNewConnection(DatabaseType type) throws Exception;

    public Connection createConnection(String connectionString) throws SQLException {
        return DriverManager.getConnection(connectionString);
    }

    public ResultSet executeQuery(PreparedStatement statement) throws SQLException {
        return statement.executeQuery();
    }

    public int executeNonQuery(PreparedStatement statement) throws SQLException {
        return statement.executeUpdate();
    }

    protected abstract void loadClass() throws ClassNotFoundException;
}
