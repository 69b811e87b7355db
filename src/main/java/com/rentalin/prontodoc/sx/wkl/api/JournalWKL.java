/*
 * Process-wide registry of JournalParamWrapper objects, each stored under a freshly generated UUID
 * that is also written onto the wrapper.
 */
package com.rentalin.prontodoc.sx.wkl.api;

import com.rentalin.prontodoc.sx.utils.GuidUtils;
import com.rentalin.prontodoc.sx.wkl.BaseWKL;

import java.util.UUID;

public class JournalWKL extends BaseWKL {
	private static JournalWKL instance = null;
	
	/**
	 * Builds the shared registry on the first call and returns that same object afterwards.
	 */
	public static JournalWKL getInstance() {
		if (instance == null) {
			instance = new JournalWKL();
		}
		
		return instance;
	}
	
	@Override
	public JournalParamWrapper createInstance() {
		JournalParamWrapper value = new JournalParamWrapper();
		UUID key = GuidUtils.getInstance().newGuid();
		// The key goes on the wrapper before registration, so holders of the wrapper can look it
		// up again.
		value.setKey(key);
		super.setInstance(key, value);
		return value;
	}
	
	@Override
	public JournalParamWrapper getInstance(UUID key) {
		return (JournalParamWrapper)super.getInstance(key);
	}
}
