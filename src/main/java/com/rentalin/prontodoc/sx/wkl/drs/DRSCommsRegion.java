/*
 * Holds process-wide static settings and task counters that threads share through static
 * accessors: an instruction code, a fulfillment value, a render task count, a start time, a
 * discard flag, a repository folder path, and current and total task counts. Every accessor except
 * the repository folder pair holds the one static lock, so each single read or write is atomic,
 * but a caller's read followed by a write is not. The defaults are instruction 1, render tasks 4
 * and fulfillment 0.
 */
package com.rentalin.prontodoc.sx.wkl.drs;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class DRSCommsRegion {
	private static Object locker = new Object();
	private static int fulfillment = 0;
	private static int instruction = 1;
	private static int renderDocumentTasks = 4;
	private static Date startTime;
	/**
	 * This is a boxed Boolean that stays null until it is set, so unboxing the getter's result
	 * before any set throws NullPointerException.
	 */
	private static Boolean discardRenderRequests;
	/**
	 * Changed only by the increment and decrement methods below, with no lower bound, so a
	 * decrement without a matching increment leaves it below zero.
	 */
	private static AtomicInteger currentNoOfTask = new AtomicInteger(0);
	private static AtomicInteger totalNoOfTask = new AtomicInteger(0);
	private static String repositoryFolder = null;
	
	public static int getInstruction() {
		synchronized(locker) {
			return instruction;
		}
	}
	
	public static void setInstruction(int instruction) {
		synchronized(locker) {
			DRSCommsRegion.instruction = instruction;
		}
	}
	
	public static int getRenderDocumentTasks() {
		synchronized(locker) {
			return renderDocumentTasks;
		}
	}
	
	public static void setRenderDocumentTasks(int renderDocumentTasks) {
		synchronized(locker) {
			DRSCommsRegion.renderDocumentTasks = renderDocumentTasks;
		}
	}

	public static Date getStartTime() {
		synchronized(locker) {
			return startTime;
		}
	}

	public static void setStartTime(Date startTime) {
		synchronized(locker) {
			DRSCommsRegion.startTime = startTime;
		}
	}

	public static Boolean getDiscardRenderRequests() {
		synchronized(locker) {
			return discardRenderRequests;
		}
	}

	public static void setDiscardRenderRequests(Boolean discardRenderRequests) {
		synchronized(locker) {
			DRSCommsRegion.discardRenderRequests = discardRenderRequests;
		}
	}

	public static int getFulfillment() {
		synchronized(locker) {
			return fulfillment;
		}
	}
	
	public static void setFulfillment(int fulfillment) {
		synchronized(locker) {
			DRSCommsRegion.fulfillment = fulfillment;
		}
	}
	
	/**
	 * Replaces the total outright rather than adding to it, and the previous value is discarded.
	 */
	public static void exchangeTotalNoOfTask(int totalNumOfTask) {
		synchronized(locker) {
			totalNoOfTask.set(totalNumOfTask);
		}
	}
	
	public static void incrementCurrentNoOfTask() {
		synchronized(locker) {
			currentNoOfTask.incrementAndGet();
		}
	}
	
	/**
	 * The folder path is read and written without taking the lock that the other accessors use.
	 */
	public static void setRepositoryFolder(String repositoryFolder) {
		DRSCommsRegion.repositoryFolder = repositoryFolder;
	}
	
	public static String getRepositoryFolder() {
		return DRSCommsRegion.repositoryFolder;
	}
	
	public static void decrementCurrentNoOfTask() {
		synchronized(locker) {
			currentNoOfTask.decrementAndGet();
		}
	}
	
	public static int getTotalNoOfTask() {
		synchronized(locker) {
			return totalNoOfTask.get();
		}
	}
	
	public static int getCurrentNoOfTask() {
		synchronized(locker) {
			return currentNoOfTask.get();
		}
	}
	
}
