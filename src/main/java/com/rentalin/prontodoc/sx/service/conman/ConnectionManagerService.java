package com.rentalin.prontodoc.sx.service.conman;

import com.rentalin.prontodoc.sx.business.conman.ConnectionManagerBiz;
import com.rentalin.prontodoc.sx.entity.ConnectionFullException;
import com.rentalin.prontodoc.sx.enums.DatabaseType;
import com.rentalin.prontodoc.sx.enums.ExecuteType;
import com.rentalin.prontodoc.sx.utils.CMSemaphore;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;

import lombok.Getter;

import java.sql.SQLException;

/**
 * Single background thread that polls the command region and applies start, halt and stop commands
 * to the worker pools.
 */
public class ConnectionManagerService implements Runnable {
	private static ConnectionManagerService instance = null;

	@Getter
	private static ConnException exception;

	private static Object dbxLocker = new Object();
	private static Object appLocker = new Object();
	private Thread threadService = null;
	@Getter
	private boolean started = false;

	public static ConnectionManagerService getInstance() {
		// Not synchronized: two threads that both see null here can each create an instance.
		if (instance == null)
			instance = new ConnectionManagerService();
		return instance;
	}

	public void initialize() {
		threadService = new Thread(this);
		threadService.setName("ConnectionManager");
		threadService.start();
		// Set only after the thread has been started.
		started = true;
	}

	@Override
	public void run() {
		try {
			while (true) {
				// While Command Area has a fulfillment
				// set to ON
				if (1 == CMCommsRegion.getFulfillment()) {
					// The system request flag is raised before the semaphore is taken.
					CMCommsRegion.getConnManagerData().setSystemRequest(true);

					// Grab Semaphore
					CMSemaphore.grabSystemCommand();

					// Process System Command
					try {
						if (processSystemCommand())
							return;
					} catch (Exception ex) {
						throw ex;
					} finally {
						// The semaphore is released even when the command throws, so request
						// threads are not left blocked.
						CMSemaphore.release();
					}
				}
				// Sleep for specific time interval
				// Each poll - amount of sleep is 100 ms
				Thread.sleep(100);
			}
		} catch (Exception ex) {
			// Any failure, including an interrupted sleep, ends the loop and leaves only this
			// stored exception behind.
			exception = new ConnException("0x0F00000000000007", "Invalid CM command!");
		}
	}

	/**
	 * Method to process System Command.
	 *
	 * @return boolean
	 * @throws Exception the exception
	 */
	public boolean processSystemCommand() throws Exception {
		// Command codes: 1 resizes the pool, 2 shrinks it to zero and waits for resume, 8 ends the
		// polling thread.
		switch (CMCommsRegion.getCommand()) {
		// Start command
		case 1:
			start();
			CMCommsRegion.setFulfillment(0);

			break;

		// Halt command
		case 2:
			stop();
			try {
				// Fulfillment is cleared under the monitor, so a resume cannot slip in before the wait.
				synchronized (this) {
					CMCommsRegion.setFulfillment(0);
					this.wait();
				}
			} catch (InterruptedException e) {
				exception = new ConnException("0x0F00000000000006", "Interrup exception");
			}
			break;
		// Stop command
		case 8:
			CMCommsRegion.setFulfillment(0);
			return true;
		default:
			exception = new ConnException("0x0F00000000000007", "Invalid CM command!");
			break;
		}
		return false;
	}

	/**
	 * method to process stop system command
	 */
	private void stop() {
		// The target size is set to zero first, so the release loop treats every worker as
		// surplus.
		CMCommsRegion.setAppConnectionPoolSize(0);

		releaseAllConnWorker();
	}

	/**
	 * method to process start system command
	 *
	 * @throws Exception the exception
	 */
	private void start() throws Exception {
		// Runs only when the requested size differs from the current target.
		if (CMCommsRegion.getNewAppConnectionPoolSize() != CMCommsRegion.getAppConnectionPoolSize()) {
			CMCommsRegion.setAppConnectionPoolSize(CMCommsRegion.getNewAppConnectionPoolSize());
			// Create ConnectionWorkers
			if (CMCommsRegion.getAppConnectionPoolSize() > CMCommsRegion.getCurrentAppConnectionPoolSize()) {
				// Example: a target of 5 with 3 workers adds 2 workers, one at a time.
				// The worker type is per thread, so this thread names App for its own workers.
				CMCommsRegion.getConnManagerData().setCreateWorkerType(DatabaseType.App);
				while (CMCommsRegion.getAppConnectionPoolSize() > CMCommsRegion.getCurrentAppConnectionPoolSize()) {
					ConnectionWorker appWorker = createNewWorker();
					CMCommsRegion.getAppWorkers().add(appWorker);

					CMCommsRegion.setCurrentAppConnectionPoolSize(CMCommsRegion.getCurrentAppConnectionPoolSize() + 1);
				}
			} else {
				// Release Connection Workers
				releaseAllConnWorker();
			}
		}

	}

	/**
	 * method to resume all suspended system commands
	 */
	public synchronized void resume() {
		notify();
	}

	/**
	 * method to stop xml database connection
	 */
	public void stopDbx() {
		CMCommsRegion.getDbxWorkers().clear();
	}

	public void beginBatch() throws Exception {
		CMCommsRegion.getConnManagerData().setBatch(true);
		ConnectionWorker worker = getWorker();
		CMCommsRegion.getConnManagerData().setWorker(worker);
		worker.setType(ExecuteType.BeginBatch);
		worker.doTask();
	}

	public void executeBatch() throws Exception {
		ConnectionWorker worker = CMCommsRegion.getConnManagerData().getWorker();
		worker.setType(ExecuteType.ExecuteBatch);
		try {
			worker.doTask();
		} finally {
			// The worker is freed and batch mode cleared even when the batch fails.
			worker.setSelected(false);
			CMCommsRegion.getConnManagerData().setBatch(false);
		}
	}

	public void prepareStatement() throws Exception {
		ConnectionWorker worker = null;
		// Inside a batch the worker picked by beginBatch is reused, so every statement shares one
		// connection.
		if (CMCommsRegion.getConnManagerData().isBatch()) {
			worker = CMCommsRegion.getConnManagerData().getWorker();
		} else {
			worker = getWorker();
			CMCommsRegion.getConnManagerData().setWorker(worker);
		}
		worker.setType(ExecuteType.PrepareStatement);
		worker.doTask();
	}

	public void prepareCall() throws Exception {
		ConnectionWorker worker = null;
		if (CMCommsRegion.getConnManagerData().isBatch()) {
			worker = CMCommsRegion.getConnManagerData().getWorker();
		} else {
			worker = getWorker();
			CMCommsRegion.getConnManagerData().setWorker(worker);
		}
		worker.setType(ExecuteType.PrepareCall);
		worker.doTask();
	}

	/**
	 * method to process Databases Command
	 *
	 * @throws Exception the exception
	 */
	public void process() throws Exception {
		if (CMCommsRegion.getConnManagerData().getCreateWorkerType() == DatabaseType.Dbx) {
			processDbxCommand();
		} else {
			processAppCommand();
		}

	}

	/**
	 * method to get an available worker
	 *
	 * @return the worker
	 * @throws Exception the exception
	 */
	private ConnectionWorker getWorker() throws Exception {
		ConnectionWorker worker = null;

		if (CMCommsRegion.getConnManagerData().getCreateWorkerType() == DatabaseType.Dbx) {
			worker = getFreeDbxWorker();
			if (worker == null) {
				worker = createNewWorker();
				// A new Dbx worker is created when none is free, so the Dbx list grows without
				// limit.
				synchronized (dbxLocker) {
					CMCommsRegion.getDbxWorkers().add(worker);
				}
				worker.setSelected(true);
			}
		} else {
			// App workers are never created here; the caller polls every 200 ms until one becomes
			// free.
			do {
				worker = getFreeAppWorker();
				if (worker == null)
					Thread.sleep(200);
			} while (worker == null);
		}

		return worker;
	}

	/**
	 * method to get an available Application worker
	 *
	 * @return the worker
	 */
	public ConnectionWorker getFreeAppWorker() {
		synchronized (appLocker) {
			ConnectionWorker freeWorker = null;
			for (ConnectionWorker worker : CMCommsRegion.getAppWorkers()) {
				// Checking and claiming happen under appLocker, so two callers cannot claim the
				// same worker.
				if (!worker.isSelected()) {
					freeWorker = worker;
					break;
				}
			}
			if (freeWorker != null) {
				freeWorker.setSelected(true);
			}

			return freeWorker;
		}
	}

	/**
	 * method to get an available xml database worker
	 *
	 * @return the worker
	 */
	private ConnectionWorker getFreeDbxWorker() {
		synchronized (dbxLocker) {
			ConnectionWorker freeWorker = null;
			for (ConnectionWorker worker : CMCommsRegion.getDbxWorkers()) {
				if (!worker.isSelected()) {
					freeWorker = worker;
					break;
				}
			}
			if (freeWorker != null) {
				freeWorker.setSelected(true);
			}

			return freeWorker;
		}
	}

	public static ConnectionWorker createNewWorker() throws Exception {
		try {
			ConnectionWorker worker = new ConnectionWorker(CMCommsRegion.getConnManagerData().getCreateWorkerType());
			worker.setSelected(false);
			return worker;
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * method to process xml database commands
	 *
	 * @throws SQLException the SQL exception
	 */
	public void processDbxCommand() throws SQLException {
		ConnectionWorker worker = null;
		try {
			worker = CMCommsRegion.getConnManagerData().getWorker();
			worker.setType(CMCommsRegion.getConnManagerData().getExecuteType());
			worker.doTask();
		} finally {
			if (worker != null && !CMCommsRegion.getConnManagerData().isBatch()) {
				worker.setSelected(false);
			}
		}

	}

	/**
	 * method to process Application commands
	 *
	 * @throws Exception the exception
	 */
	public void processAppCommand() throws Exception {
		ConnectionWorker worker = null;
		try {
			worker = CMCommsRegion.getConnManagerData().getWorker();
			// Halt command
			if (CMCommsRegion.getCommand() == 2) {
				throw new ConnectionFullException("Creating connection to Application database is failed.");
			} else {
				worker.setType(CMCommsRegion.getConnManagerData().getExecuteType());
				worker.doTask();
			}
		} finally {
			// The worker stays held during a batch and is released by executeBatch.
			if (!CMCommsRegion.getConnManagerData().isBatch()) {
				releaseConnAppWorker(worker);
			}
		}

	}

	/**
	 * method to validate Application connection
	 *
	 * @param connectionString the connection string
	 * @return boolean
	 */
	public static boolean validateAppConnection(String connectionString) {
		try {
			// Only the first successful validation creates the pool, with one worker; later calls
			// return true without checking the string.
			if (CMCommsRegion.getAppWorkers().size() == 0) {
				synchronized (appLocker) {
					ConnectionManagerBiz biz = new ConnectionManagerBiz();
					biz.validateAppConnection(connectionString);
					CMCommsRegion.setAppDBStringConnection(connectionString);
					CMCommsRegion.getConnManagerData().setCreateWorkerType(DatabaseType.App);
					ConnectionWorker appWoker = createNewWorker();
					CMCommsRegion.getAppWorkers().add(appWoker);
					CMCommsRegion.setAppConnectionPoolSize(1);
					CMCommsRegion.setCurrentAppConnectionPoolSize(1);
				}
			}

			return true;
		} catch (Exception ex) {
			exception = new ConnException("0x0F00000000000007", "Invalid CM command!");
			return false;
		}

	}

	/**
	 * method to validate xml database connection
	 *
	 * @param connectionString the connection string
	 * @return boolean
	 */
	public static boolean validateDbxConnection(String connectionString) {
		try {
			if (CMCommsRegion.getDbxWorkers().size() == 0) {
				synchronized (dbxLocker) {
					ConnectionManagerBiz biz = new ConnectionManagerBiz();
					biz.validateDbxConnection(connectionString);
					CMCommsRegion.setDbxStringConnection(connectionString);
					CMCommsRegion.getConnManagerData().setCreateWorkerType(DatabaseType.Dbx);
					ConnectionWorker oDbxWorker = createNewWorker();
					CMCommsRegion.getDbxWorkers().add(oDbxWorker);
				}
			}

			return true;

		} catch (Exception ex) {
			CMCommsRegion.setDbxStringConnection(null);
			exception = new ConnException("0x0F00000000000007", "Invalid CM command!");
			// Unlike the App variant, a failure is thrown instead of returning false.
			throw exception;
		}

	}

	/**
	 * method to release all connection ConnectionWorker objects
	 */
	public void releaseAllConnWorker() {
		ConnectionWorker appWorker = getFreeAppWorker();
		// Stops at the first busy worker, so the pool can stay above its target until
		// releaseConnAppWorker trims it.
		while (appWorker != null && CMCommsRegion.getAppConnectionPoolSize() < CMCommsRegion.getCurrentAppConnectionPoolSize()) {
			// The worker has just been claimed by getFreeAppWorker, so it cannot be handed out
			// while it is being removed.
			CMCommsRegion.getAppWorkers().remove(appWorker);
			CMCommsRegion.setCurrentAppConnectionPoolSize(CMCommsRegion.getCurrentAppConnectionPoolSize() - 1);

			appWorker = getFreeAppWorker();
		}
		if (appWorker != null)
			appWorker.setSelected(false);
	}

	/**
	 * method to release a connection ConnectionWorker object
	 */
	public void releaseConnAppWorker(ConnectionWorker worker) {
		if (worker == null)
			return;

		// A shrinking pool drops the returned worker instead of freeing it for reuse.
		if (CMCommsRegion.getAppConnectionPoolSize() < CMCommsRegion.getCurrentAppConnectionPoolSize()) {
			synchronized (appLocker) {
				CMCommsRegion.getAppWorkers().remove(worker);
				CMCommsRegion.setCurrentAppConnectionPoolSize(CMCommsRegion.getCurrentAppConnectionPoolSize() - 1);
			}
		} else {
			worker.setSelected(false);
		}
	}
}
