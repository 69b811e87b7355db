package com.rentalin.prontodoc.sx.wkl.conman;

import com.rentalin.prontodoc.sx.enums.DatabaseType;
import com.rentalin.prontodoc.sx.enums.ExecuteType;
import com.rentalin.prontodoc.sx.service.conman.ConnectionWorker;

import java.sql.PreparedStatement;

/**
 * This object will hold the data that will be used by a thread to communicate with the Connection Manager.
 */
public class ConnectionManagerData {
    /**
     * The type of dynamically-generated worker.
     */
    private DatabaseType createWorkerType;

    /**
     * Indicates if the request was requested by the system, not a client.
     */
    private boolean systemRequest;

    /**
     * This flag is set to true when the thread finishes using the origin worker.
     */
    private boolean finishedConnWorker;

    /**
     * The location of the connection worker object in the arraylist.  -1 if the worker is not present
     */
    private int connWorkerIndex = -1;

    /**
     * The passed sql statement, with the parameters inserted.
     */
    private String sqlStatement = null;

    /**
     * The passed sql statement, with the parameters not inserted.
     */
    private PreparedStatement preparedStatement = null;

    /**
     * The worker used to execute the request.
     */
    private ConnectionWorker worker = null;

    /**
     * The type of request.
     */
    private ExecuteType executeType;

    /**
     * The returned result when the request is SQL.
     */
    private Object result;

    /**
     * The number of rows impacted when the request is a SQL statement to update, insert or delete.
     */
    private int updateResult;

    /**
     * True if the request is a batch (more than 1 record changed) (for Insert, Update or Delete).
     */
    private boolean isBatch;

    /**
     * True if the returned result should be an XML string
     */
    private boolean xmlResult;

    /**
     * Meaningful only for update, insert or delete requests; it stays 0 otherwise.
     */
    public int getUpdateResult() {
        return updateResult;
    }

    public void setUpdateResult(int updateResult) {
        this.updateResult = updateResult;
    }

    public DatabaseType getCreateWorkerType() {
        return createWorkerType;
    }

    public void setCreateWorkerType(DatabaseType createWorkerType) {
        this.createWorkerType = createWorkerType;
    }

    public boolean isSystemRequest() {
        return systemRequest;
    }

    public void setSystemRequest(boolean systemRequest) {
        this.systemRequest = systemRequest;
    }

    public boolean isFinishedConnWorker() {
        return finishedConnWorker;
    }

    public void setFinishedConnWorker(boolean finishedConnWorker) {
        this.finishedConnWorker = finishedConnWorker;
    }

    /**
     * -1 means no worker from the list is held. Any other value is an index into the worker list
     * and must be reset to -1 when the worker is given back.
     */
    public int getConnWorkerIndex() {
        return connWorkerIndex;
    }

    public void setConnWorkerIndex(int connWorkerIndex) {
        // Stored without a range check against the worker list.
        this.connWorkerIndex = connWorkerIndex;
    }

    public ExecuteType getExecuteType() {
        return executeType;
    }

    public void setExecuteType(ExecuteType executeType) {
        this.executeType = executeType;
    }

    /**
     * Holds any type; the reader must cast it to whatever the executed request produced.
     */
    public void setResult(Object result) { this.result = result; }

    public Object getResult() {
        return result;
    }

    public String getSqlStatement() {
        return sqlStatement;
    }

    /**
     * This holds the text with the parameters already inserted; preparedStatement holds the form
     * without them.
     */
    public void setSqlStatement(String sqlStatement) {
        this.sqlStatement = sqlStatement;
    }

    public PreparedStatement getPreparedStatement() {
        return preparedStatement;
    }

    /**
     * The statement is held, not closed; whoever created it stays responsible for closing it.
     */
    public void setPreparedStatement(PreparedStatement preparedStatement) {
        this.preparedStatement = preparedStatement;
    }

    public ConnectionWorker getWorker() {
        return worker;
    }

    /**
     * Set for the request being run; because this object is reused for each thread, old values
     * remain until overwritten.
     */
    public void setWorker(ConnectionWorker worker) {
        this.worker = worker;
    }

    public boolean isBatch() {
        return isBatch;
    }

    public void setBatch(boolean batch) {
        // True marks a batch change of more than one record for insert, update or delete.
        isBatch = batch;
    }

    /**
     * When true, the result is expected to be an XML string rather than another object.
     */
    public boolean isXmlResult() { return xmlResult; }

    public void setXmlResult(boolean xmlResult) { this.xmlResult = xmlResult; }
}
// end class ConnectionManagerData
