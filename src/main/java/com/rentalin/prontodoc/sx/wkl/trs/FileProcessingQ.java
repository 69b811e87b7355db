/*
 * Keeps a static, lock-guarded queue of file paths: addWorker appends a path unless one equal to
 * it ignoring case is already queued, setProcessing marks the head and returns it without removing
 * it, and setFinish removes that head only once it is marked. clear drops every entry except a
 * head still marked as processing.
 */
package com.rentalin.prontodoc.sx.wkl.trs;

import com.rentalin.prontodoc.sx.logging.SxLogger;

import java.util.ArrayList;

public class FileProcessingQ {
	private static ArrayList<TrsWorkData> workers;

	private static Object locker = new Object();

	private static final int FIRST_POSITION = 0;

	static {
		workers = new ArrayList<TrsWorkData>();
	}

	public static void addWorker(String filepath) {
		synchronized (locker) {
			// isExist takes locker again, and Java monitors are reentrant, so this nested lock
			// does not block.
			if (!isExist(filepath)) {
				TrsWorkData oWorker = new TrsWorkData(filepath, false);
				workers.add(oWorker);
				SxLogger.getLogger().info("Template added to ProcessingQueue: " + filepath);
			}
		}
	}

	public static TrsWorkData setProcessing() {
		synchronized (locker) {
			TrsWorkData oWorker = null;
			if (workers.size() > 0) {
				// Repeated calls before setFinish return the same head, and the method returns
				// null when the queue is empty.
				oWorker = workers.get(FIRST_POSITION);
				oWorker.setProcessing(true);
			}

			return oWorker;
		}
	}

	public static void setFinish() {
		synchronized (locker) {
			if (workers.size() > 0) {
				TrsWorkData oWorker = workers.get(FIRST_POSITION);
				if (oWorker.isProcessing())
					workers.remove(oWorker);
			}
		}
	}

	public static int clear() {
		synchronized (locker) {
			// keep the worker currently being processed, if any
			int index = 0;
			if (workers.size() > 0) {
				TrsWorkData oWorker = workers.get(FIRST_POSITION);
				if (oWorker.isProcessing())
					index = 1;
			}
			// Example: with four entries and the head in progress, index is 1, so three are
			// removed and 1 is returned.
			while (workers.size() > index) {
				workers.remove(index);
			}

			SxLogger.getLogger().info("ProcessingQueue is clear");

			return workers.size();
		}
	}

	public static boolean isExist(String filepath) {
		synchronized (locker) {
			for (TrsWorkData worker : workers) {
				if (worker.getFilePath().compareToIgnoreCase(filepath) == 0)
					return true;
			}

			return false;
		}
	}

	public static boolean isQEmpty() {
		synchronized (locker) {
			return workers.size() == 0;
		}
	}

}
