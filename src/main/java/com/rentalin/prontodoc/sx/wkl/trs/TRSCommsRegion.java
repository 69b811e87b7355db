/*
 * Holds static values shared between threads. Fulfillment, command and repository folder are read
 * and written under one lock, starting at 0, 1 and null, while the current and total document
 * counts live in atomic integers.
 */
package com.rentalin.prontodoc.sx.wkl.trs;

import java.util.concurrent.atomic.AtomicInteger;

public class TRSCommsRegion {
	private static Object locker = new Object();

	private static int fulfillment = 0;
	private static int command = 1;

	private static String repositoryFolder;

	/**
	 * The counters change without locker, because each atomic increment or decrement is whole on
	 * its own, but reading both counters gives no single consistent snapshot.
	 */
	private static AtomicInteger currentNumOfDoc = new AtomicInteger(0);
	private static AtomicInteger totalNumOfDoc = new AtomicInteger(0);

	public static int getFulfillment() {
		synchronized (locker) {
			return fulfillment;
		}
	}

	public static void setFulfillment(int fulfillment) {
		synchronized (locker) {
			TRSCommsRegion.fulfillment = fulfillment;
		}
	}

	public static int getCommand() {
		synchronized (locker) {
			return command;
		}
	}

	public static void setCommand(int command) {
		synchronized (locker) {
			TRSCommsRegion.command = command;
		}
	}

	public static String getRepositoryFolder() {
		synchronized (locker) {
			return repositoryFolder;
		}
	}

	public static void setRepositoryFolder(String repositoryFolder) {
		synchronized (locker) {
			TRSCommsRegion.repositoryFolder = repositoryFolder;
		}
	}

	public static int getCurrentNumOfDoc() {
		return currentNumOfDoc.get();
	}

	public static void increaseCurrentNumOfDoc() {
		currentNumOfDoc.incrementAndGet();
	}

	/**
	 * No lower bound is checked, so the value follows every increment and decrement exactly.
	 */
	public static void decreaseCurrentNumOfDoc() {
		currentNumOfDoc.decrementAndGet();
	}

	public static void increaseTotalNumOfDoc() {
		totalNumOfDoc.incrementAndGet();
	}

	public static void decreaseTotalNumOfDoc() {
		totalNumOfDoc.decrementAndGet();
	}

	public static int getTotalNumOfDoc() {
		return totalNumOfDoc.get();
	}

	/**
	 * Holding locker here does not order this set against the increase and decrease calls, which
	 * take no lock.
	 */
	public static void setTotalNumOfDoc(int totalNumOfDoc) {
		synchronized (locker) {
			TRSCommsRegion.totalNumOfDoc.set(totalNumOfDoc);
		}
	}
}
