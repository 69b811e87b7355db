/*
 * Base for the Sql08 DAOs that runs statement work through the shared connection-manager data in
 * CMCommsRegion. A statement is prepared from SQL text, then run by setting an execute type and
 * calling ConnectionManagerService.process(), with results read back from that shared data. Every
 * exception from the service is rethrown as a DaoException carrying the wrapper error code.
 */
package com.rentalin.prontodoc.sx.dao.sql08;

import com.rentalin.prontodoc.sx.dao.BaseDao;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.enums.DatabaseType;
import com.rentalin.prontodoc.sx.enums.ExecuteType;
import com.rentalin.prontodoc.sx.service.conman.ConnectionManagerService;
import com.rentalin.prontodoc.sx.wkl.api.ApiParamWrapper;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.text.MessageFormat;
import java.util.UUID;

public class Sql08BaseDao implements BaseDao {
    protected ApiParamWrapper baseParamWrapper;
    protected UUID key;

    public boolean add(String requestKey) {
        return false;
    }

    public boolean update() {
        return false;
    }

    public boolean delete() {
        return false;
    }

    /**
     * The worker type and SQL are stored before the prepareStatement() call, which takes no
     * arguments, and the statement is read back afterwards, so these steps must keep this order.
     */
    public PreparedStatement prepareStatament(String sql) {
        CMCommsRegion.getConnManagerData().setCreateWorkerType(DatabaseType.Dbx);
        CMCommsRegion.getConnManagerData().setSqlStatement(sql);

        try {
            ConnectionManagerService.getInstance().prepareStatement();
        } catch (Exception ex) {
            throw new DaoException(ex);
        }

        return CMCommsRegion.getConnManagerData().getPreparedStatement();
    }

    /**
     * This follows the same sequence as prepareStatament, but the cast sits outside the try, so a
     * stored statement that is not callable escapes as ClassCastException, not as DaoException.
     */
    public CallableStatement prepareCall(String storeProc) {
        CMCommsRegion.getConnManagerData().setCreateWorkerType(DatabaseType.Dbx);
        CMCommsRegion.getConnManagerData().setSqlStatement(storeProc);

        try {
            ConnectionManagerService.getInstance().prepareCall();
        } catch (Exception ex) {
            throw new DaoException(ex);
        }

        return (CallableStatement) CMCommsRegion.getConnManagerData().getPreparedStatement();
    }

    /**
     * The returned Object is whatever process() left on the shared data; xmlResult is stored there
     * before the call.
     */
    public Object executeQuery(boolean xmlResult) {
        try {
            CMCommsRegion.getConnManagerData().setExecuteType(ExecuteType.ExecuteQuery);
            CMCommsRegion.getConnManagerData().setXmlResult(xmlResult);

            ConnectionManagerService.getInstance().process();

            return CMCommsRegion.getConnManagerData().getResult();
        } catch (Exception ex) {
            throw new DaoException(ex);
        }
    }

    public Object executeQuery() {
        return executeQuery(false);
    }

    public int executeUpdate() {
        try {
            CMCommsRegion.getConnManagerData().setExecuteType(ExecuteType.ExecuteNonQuery);

            ConnectionManagerService.getInstance().process();

            int updateCount = CMCommsRegion.getConnManagerData().getUpdateResult();
            // This turns the row count into a flag: 0 rows gives -1 and any other count gives 1,
            // so 3 updated rows return 1 and a negative count also returns 1.
            switch (updateCount) {
            case 0:
                return -1;

            default:
                return 1;
            }
        } catch (Exception ex) {
            throw new DaoException(ex);
        }
    }

    /**
     * Batch start and execution go to the service without arguments, and any failure is wrapped in
     * DaoException.
     */
    public void beginBatch() {
        try {
            ConnectionManagerService.getInstance().beginBatch();
        } catch (Exception ex) {
            throw new DaoException(ex);
        }
    }

    public void executeBatch() {
        try {
            ConnectionManagerService.getInstance().executeBatch();
        } catch (Exception ex) {
            throw new DaoException(ex);
        }
    }

	public String getSystemParamDesc(String sVarName, int sPTID, String sPID, boolean isSP) {

		StringBuilder command = new StringBuilder("DECLARE @{0} AS NVARCHAR(256) ; ");
		command.append(" SELECT @{0} = {1} FROM {2} WHERE {3} = {4} AND {5} = ").append(isSP ? " {6} " : " ?");

		// sPTID is passed as plain digits so MessageFormat does not apply locale number formatting.
		return MessageFormat.format(command.toString(), sVarName, "Description", "PDB_SystemParameter", "SPTID", String.valueOf(sPTID), "SPID", sPID);
	}
	
	public String buildSqlInsertCommand(String insertCommandSql) {
		StringBuilder sbInsert = new StringBuilder();
		String newSqlInsertCommand = insertCommandSql;

		sbInsert.append("DECLARE @RetryCount int;").append("\n");
		sbInsert.append("SET @RetryCount = 0;").append("\n");
		sbInsert.append("RETRYINSERT:").append("\n");
		sbInsert.append("BEGIN TRY").append("\n");
		sbInsert.append("    SET @RetryCount = @RetryCount + 1;").append("\n");
		sbInsert.append("    BEGIN TRANSACTION ").append("\n").append("\n");
		sbInsert.append(newSqlInsertCommand).append("\n");
		sbInsert.append("    COMMIT TRANSACTION").append("\n");
		sbInsert.append("END TRY").append("\n");
		sbInsert.append("BEGIN CATCH").append("\n");
		// @RetryCount rises before each attempt. Attempts 1 to 25 that fail with error 2627 roll
		// back and jump back, while a failure on attempt 26 or any other error takes the ELSE
		// path, which rolls back any open transaction and selects 0.
		sbInsert.append("    IF((Error_Number() = 2627) AND (@RetryCount <= 25))").append("\n");
		sbInsert.append("       BEGIN").append("\n");
		sbInsert.append("           ROLLBACK TRANSACTION;").append("\n");
		sbInsert.append("           GOTO RetryInsert;").append("\n");
		sbInsert.append("       END").append("\n");
		sbInsert.append("    ELSE").append("\n");
		sbInsert.append("       BEGIN").append("\n");
		sbInsert.append("           IF @@TRANCOUNT > 0 ROLLBACK TRANSACTION;").append("\n");
		sbInsert.append("           SELECT 0;").append("\n");
		sbInsert.append("       END").append("\n");
		sbInsert.append("END CATCH").append("\n");

		return sbInsert.toString();
	}
}
