/*
 * Creates TemplateImportingParam objects keyed by a fresh UUID from GuidUtils and stores them
 * through the inherited setInstance. getTemplateImportingParamInstance later fetches one by that
 * key.
 */
package com.rentalin.prontodoc.sx.wkl.trs;

import com.rentalin.prontodoc.sx.utils.GuidUtils;
import com.rentalin.prontodoc.sx.wkl.BaseWKL;

import java.util.UUID;

/**
 * this class for TRS Component to store the TRS template import parameters
 */
public class TrsWKL extends BaseWKL {

	private static TrsWKL instance;

	public TemplateImportingParam createTemplateImportingParamInstance() {
		TemplateImportingParam value = new TemplateImportingParam();
		UUID key = GuidUtils.getInstance().newGuid();
		// The same UUID goes on the object and into the store, so the param carries its own lookup
		// key.
		value.setKey(key);
		this.setInstance(key, value);

		return value;
	}

	public TemplateImportingParam getTemplateImportingParamInstance(UUID key) {
		// A non-null value of another type under this key makes the cast throw ClassCastException.
		return (TemplateImportingParam) super.getInstance(key);
	}

	public static TrsWKL getInstance() {
		if (instance == null) {
			instance = new TrsWKL();
		}
		return instance;
	}
}
