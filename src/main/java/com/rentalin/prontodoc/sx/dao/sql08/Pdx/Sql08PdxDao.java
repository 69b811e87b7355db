/*
 * Checks the connected SQL Server's version text against expected values by running small queries
 * through shared connection-manager state. Each method writes the worker type, execute type and
 * SQL text into CMCommsRegion's connection-manager data, then calls prepareStatement and process
 * on the ConnectionManagerService singleton, then reads the result rows back from that same shared
 * data. The setters must run before the two service calls, because the service works on whatever
 * that shared data holds. validateAppVersion reports through returned code strings, while
 * getDbxSupportedVersion throws DaoException.
 */
package com.rentalin.prontodoc.sx.dao.sql08.Pdx;

import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.pdx.PdxDao;
import com.rentalin.prontodoc.sx.dao.sql08.Sql08BaseDao;
import com.rentalin.prontodoc.sx.enums.DatabaseType;
import com.rentalin.prontodoc.sx.enums.ExecuteType;
import com.rentalin.prontodoc.sx.service.conman.ConnectionManagerService;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

public class Sql08PdxDao extends Sql08BaseDao implements PdxDao {

    /**************************************************************
    ' Description   : App database version validation
    ***************************************************************/
    @Override
    public String validateAppVersion() {
        // MessageFormat turns each doubled quote into one literal quote, so for a supported
        // version text V the query becomes SELECT @@Version WHERE @@Version LIKE '%' + 'V' + '%'.
        // It returns a row only when the server version string contains V.
        String strCmd = "SELECT @@Version WHERE @@Version LIKE ''%'' + ''{0}'' + ''%''";
        strCmd = MessageFormat.format(strCmd,
                ServiceWKL.getSupportedSqlVersion());

        // These three settings select the Dbx worker, a query that returns rows, and the SQL text,
        // and they must be in place before prepareStatement runs.
        CMCommsRegion.getConnManagerData().setCreateWorkerType(DatabaseType.Dbx);
        CMCommsRegion.getConnManagerData().setExecuteType(ExecuteType.ExecuteQuery);
        CMCommsRegion.getConnManagerData().setSqlStatement(strCmd);

        // Execute
        try {
            ConnectionManagerService.getInstance().prepareStatement();
            ConnectionManagerService.getInstance().process();
        } catch (Exception e) {
            // Any failure in prepare or process is reported as this code string rather than
            // thrown.
            return "0x0101000300000008";
        }
        List<Map> rs = (List<Map>)CMCommsRegion.getConnManagerData().getResult();
        // A non-empty result means the version text matched, and an empty string signals success
        // to the caller.
        if(rs.size() > 0) {
            return "";
        }
        return "0x0101000300000007";
    }

    @Override
    public String getDbxSupportedVersion() throws DaoException {
        // Arrange Variables
        String strCmd = "SELECT [{0}] FROM {1} WHERE {2} = {3} AND {4} = {5} AND @@Version LIKE ''%'' + [{0}] + ''%''";
        // This formats to SELECT [Name] FROM PDB_SystemParameter WHERE SPID = 1 AND SPTID = 12 AND
        // @@Version LIKE '%' + [Name] + '%', where {0} is used twice.
        strCmd = MessageFormat.format(strCmd,
                "Name",
                "PDB_SystemParameter",
                "SPID",
                "1",
                "SPTID",
                "12",
                "Name");

        CMCommsRegion.getConnManagerData().setCreateWorkerType(DatabaseType.Dbx);
        CMCommsRegion.getConnManagerData().setExecuteType(ExecuteType.ExecuteQuery);
        CMCommsRegion.getConnManagerData().setSqlStatement(strCmd);

        // Execute
        try {
            ConnectionManagerService.getInstance().prepareStatement();
            ConnectionManagerService.getInstance().process();
            List<Map> rs = (List<Map>)CMCommsRegion.getConnManagerData().getResult();
            if(rs.size() <= 0) {
                // This exception is thrown inside the try, so the catch below wraps it in a second
                // DaoException.
                throw new DaoException("0x0101000200000019", "Can't get DBX version.");
            }
            // The "Name" key matches the selected column, and only the first row is used.
            return (String)rs.get(0).get("Name");
        } catch (Exception e) {
            throw new DaoException(e);
        }
    }
}
