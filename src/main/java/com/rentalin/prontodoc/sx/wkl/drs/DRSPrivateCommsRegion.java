/*
 * Static store for the same five settings as DRSCommsRegion: instruction, fulfillment, render task
 * count, start time and discard flag. It keeps them in its own static fields under its own lock,
 * so values set here stay independent of those in DRSCommsRegion. Each accessor holds the lock for
 * a single read or write.
 */
package com.rentalin.prontodoc.sx.wkl.drs;

import java.util.Date;

public class DRSPrivateCommsRegion {
	private static Object locker = new Object();
	private static int fulfillment = 0;
	/**
	 * Instruction starts at 1 and the render task count at 4, the same defaults DRSCommsRegion
	 * uses.
	 */
	private static int instruction = 1;
	private static int renderDocumentTasks = 4;
	private static Date startTime;
	/**
	 * Stays null until set, so callers that unbox it before the first set get a
	 * NullPointerException.
	 */
	private static Boolean discardRenderRequests;
	
	public static int getInstruction() {
		synchronized(locker) {
			return instruction;
		}
	}
	
	public static void setInstruction(int instruction) {
		synchronized(locker) {
			DRSPrivateCommsRegion.instruction = instruction;
		}
	}
	
	public static int getRenderDocumentTasks() {
		synchronized(locker) {
			return renderDocumentTasks;
		}
	}
	
	public static void setRenderDocumentTasks(int renderDocumentTasks) {
		synchronized(locker) {
			DRSPrivateCommsRegion.renderDocumentTasks = renderDocumentTasks;
		}
	}

	public static Date getStartTime() {
		synchronized(locker) {
			return startTime;
		}
	}

	public static void setStartTime(Date startTime) {
		synchronized(locker) {
			DRSPrivateCommsRegion.startTime = startTime;
		}
	}

	public static Boolean getDiscardRenderRequests() {
		synchronized(locker) {
			return discardRenderRequests;
		}
	}

	public static void setDiscardRenderRequests(Boolean discardRenderRequests) {
		synchronized(locker) {
			DRSPrivateCommsRegion.discardRenderRequests = discardRenderRequests;
		}
	}

	public static int getFulfillment() {
		synchronized(locker) {
			return fulfillment;
		}
	}
	
	public static void setFulfillment(int fulfillment) {
		synchronized(locker) {
			DRSPrivateCommsRegion.fulfillment = fulfillment;
		}
	}
	
}
