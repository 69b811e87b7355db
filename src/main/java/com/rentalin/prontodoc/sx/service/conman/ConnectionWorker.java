package com.rentalin.prontodoc.sx.service.conman;

import com.rentalin.prontodoc.sx.business.conman.ConnectionManagerBiz;
import com.rentalin.prontodoc.sx.enums.DatabaseType;
import com.rentalin.prontodoc.sx.enums.ExecuteType;

import java.sql.Connection;

/**
 * Holds one connection opened at construction, plus a selected flag that marks it as claimed by a
 * caller.
 */
public class ConnectionWorker {

	/** The connection. */
	private Connection connection;

	private boolean selected = false;

	/** The execute type. */
	private ExecuteType type;

	private ConnectionManagerBiz biz = new ConnectionManagerBiz();

	/**
	 * Instantiates a new connection worker.
	 */
	public ConnectionWorker(DatabaseType dbType) throws Exception {
		// The connection is opened in the constructor, so building a worker fails if the database
		// cannot be reached.
		this.setConnection(biz.createNewCon(dbType));
	}

	/**
	 * Gets the connection.
	 *
	 * @return the connection
	 */
	public Connection getConnection() {
		return connection;
	}

	/**
	 * Sets the connection.
	 *
	 * @param connection the new connection
	 */
	private void setConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * The selected flag is read and written under this lock so other threads see the current
	 * value.
	 */
	private Object locker = new Object();

	/**
	 * Checks if is selected to use.
	 *
	 * @return true, if is selected
	 */
	public boolean isSelected() {
		synchronized (locker) {
			return selected;
		}
	}

	/**
	 * Sets the selected to use.
	 *
	 * @param selected the new selected
	 */
	public void setSelected(boolean selected) {
		synchronized (locker) {
			this.selected = selected;
		}
	}

	/**
	 * Do the task according to specific execute type.
	 */
	public void doTask() {
		// What the task does depends on the type set through setType.
		biz.doTask(this);
	}

	/**
	 * Gets the execute type.
	 *
	 * @return the execute type
	 */
	public ExecuteType getType() {
		return type;
	}

	/**
	 * Sets the execute type.
	 *
	 * @param type the new type
	 */
	public void setType(ExecuteType type) {
		this.type = type;
	}
}
