/*
 * Static, process-wide service state: a state integer starting at 1, a repository folder, a
 * database connection string, a supported SQL version text, a start counter and a public list of
 * StartStopBase entries. It also offers factories for empty start, stop and journal objects. Reads
 * and writes of the state, folder and connection string go through one shared lock object, so a
 * reader sees the last completed write.
 */
package com.rentalin.prontodoc.sx.wkl.api;

import com.rentalin.prontodoc.sx.entity.Journal;
import com.rentalin.prontodoc.sx.entity.StartStopBase;
import com.rentalin.prontodoc.sx.entity.SxStartData;
import com.rentalin.prontodoc.sx.entity.SxStopData;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceWKL {
	/**
	 * Single lock shared by the state, folder, connection string and start count read accessors.
	 */
	private static Object locker = new Object();

	private static Integer pdxState = 1;
	private static String repositoryFolder = null;
	private static String dbxConnectionString = null;
	private static AtomicInteger startCount = new AtomicInteger(0);
	/**
	 * Starts as an empty string rather than null, and its accessors take no lock.
	 */
	private static String SupportedSqlVersion = "";
	public static String getSupportedSqlVersion() {
		return SupportedSqlVersion;
	}

	public static void setSupportedSqlVersion(String supportedSqlVersion) {
		SupportedSqlVersion = supportedSqlVersion;
	}

	public static ArrayList<StartStopBase> instQueues = new ArrayList<StartStopBase>();
	
	public static Integer getPdxState() {
		final Integer state;
		synchronized(locker) {
			state = pdxState;
		}
		return state;
	}
	
	public static void setPdxState(Integer state) {
		synchronized (locker) {
			pdxState = state;
		}
	}
	
	public static String getRepositoryFolder() {
		final String result;
		synchronized(locker) {
			result = repositoryFolder;
		}
		
		return result;
	}
	
	public static void setRepositoryFolder(String folder) {
		synchronized(locker) {
			repositoryFolder = folder;
		}
	}

    public static String getDbxConnectionString(){
		final String result;

		synchronized (locker) {
			result = dbxConnectionString;
		}

		return result;
	}

	public static void setDbxConnectionString(String connectionString) {
		synchronized (locker) {
			dbxConnectionString = connectionString;
		}
	}
	
	public static int getStartCount() {
		int count;
		synchronized (locker) {
			count = startCount.get();
		}
		
		return count;
	}
	
	/**
	 * The counter is changed atomically without the lock. For example, subStartCount(3) on a count
	 * of 5 leaves 2, and a negative argument raises the count.
	 */
	public static void increaseStartCount() {
		startCount.incrementAndGet();
	}
	
	public static void decreaseStartCount() {
		startCount.decrementAndGet();
	}
	
	public static void subStartCount(int count) {
		startCount.addAndGet(-count);
	}
		
	/**
	 * Each factory call returns a new, unshared object.
	 */
	public static SxStartData createSxStartData() {
		return new SxStartData();
	}
	public static SxStopData createSxStopData() {
		return new SxStopData();
	}
	
	public static Journal createJournalInfo() {		
		return new Journal();
	}
}
