/*
 * Keeps three stores of DRS work state: a schedule pool list, a table of working DRSData items,
 * and a template content cache keyed by UUID. The two tables are guarded by one instance lock.
 * insertCurrentWorkingData registers an item under a fresh UUID and returns it, and that key is
 * what getCurrentWorkingData and removeCurrentWorkingData need later. Removal also releases the
 * UUID through GuidUtils. createInstance builds DRSProfile objects and registers them with the
 * base class under their own new keys.
 */
package com.rentalin.prontodoc.sx.wkl.drs;

import com.rentalin.prontodoc.sx.utils.GuidUtils;
import com.rentalin.prontodoc.sx.wkl.BaseWKL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.UUID;

public class DrsWKL extends BaseWKL {
	
	/**
	 * The lock does not guard this list, and its getter returns the list itself rather than a
	 * copy.
	 */
	private ArrayList<DRSData> scheduleDataPool;
	private Hashtable<UUID, DRSData> currentWorkings;
	private Hashtable<UUID, DRSContentCache> templateContentCaches;
	private static DrsWKL instance;
	private Object locker = new Object();
	
	public DrsWKL() {
		this.scheduleDataPool = new ArrayList<DRSData>();
		this.currentWorkings = new Hashtable<UUID, DRSData>();	
		this.templateContentCaches = new Hashtable<UUID, DRSContentCache>();
	}
	
	public DRSData createDRSDataInstance() {
		return new DRSData();
	}
	
	public UUID insertCurrentWorkingData(DRSData data) {
		synchronized (locker) {
			final UUID key = GuidUtils.getInstance().newGuid();
			this.currentWorkings.put(key, data);
			return key;
		}
	}
	
	/**
	 * Unknown keys are ignored, and the UUID is released only when the key was present. A null key
	 * makes Hashtable throw NullPointerException.
	 */
	public void removeCurrentWorkingData(UUID key) throws Exception {
		synchronized (locker) {
			if (this.currentWorkings.containsKey(key)) {
				this.currentWorkings.remove(key);
				GuidUtils.getInstance().removeGuid(key);
			}
		}
	}
	
	public DRSData getCurrentWorkingData(UUID key) {
		synchronized (locker) {
			return this.currentWorkings.get(key);
		}
	}
	
	public int getCurrentWorkingDataCount() {
		synchronized (locker) {
			return this.currentWorkings.size();
		}
	}
	
	/**
	 * Builds a new list holding one render ID per working item, in the Hashtable's enumeration
	 * order. An item whose render was never set yields a NullPointerException here.
	 */
	public ArrayList<UUID> getCurrentWorkingRenderId(){
		synchronized (locker) {			
			final ArrayList<UUID> Ids = new ArrayList<UUID>();
			ArrayList<DRSData> drsDatas = Collections.list(this.currentWorkings.elements());
			for (DRSData data : drsDatas) {
				 Ids.add(data.getRender().getRenderId());
			}
			return Ids;
		}
	}
	
	/**
	 * The first cache stored for a key wins, and later inserts with the same key are dropped
	 * rather than replacing it.
	 */
	public synchronized void insertTemplateContentCache(DRSContentCache contentCache, UUID key) {
		synchronized (locker) {
			if(!this.templateContentCaches.containsKey(key)) {
				this.templateContentCaches.put(key, contentCache);
			}
		}
	}
	
	public synchronized DRSContentCache getTemplateContentCache(UUID key) {
		synchronized (locker) {
			return this.templateContentCaches.get(key);
		}
	}
	
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static DrsWKL getInstance() {
		if (instance == null) {
			instance = new DrsWKL();
		}
		return instance;
	}
	
	
	
	public ArrayList<DRSData> getScheduleDataPool() {
		return scheduleDataPool;
	}

	public void setScheduleDataPool(ArrayList<DRSData> scheduleDataPool) {
		this.scheduleDataPool = scheduleDataPool;
	}

	/**
	 * Generates the key, stamps it on the new profile and registers the profile with the base
	 * class, so a later getInstance(key) returns this object.
	 */
	@Override
	public DRSProfile createInstance() {
		final DRSProfile value = new DRSProfile();
		final UUID key = GuidUtils.getInstance().newGuid();
		value.setKey(key);
		super.setInstance(key, value);
		return value;
	}

	@Override
	public DRSProfile getInstance(UUID key) {
		return (DRSProfile) super.getInstance(key);
	}

	

}
