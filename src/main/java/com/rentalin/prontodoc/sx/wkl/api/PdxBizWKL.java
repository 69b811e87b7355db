package com.rentalin.prontodoc.sx.wkl.api;

import com.rentalin.prontodoc.sx.utils.GuidUtils;
import com.rentalin.prontodoc.sx.wkl.BaseWKL;

import java.util.UUID;

/**
 * Process-wide registry of PdxBizParamWrapper objects, each stored under a new UUID that is also
 * set on the wrapper.
 */
public class PdxBizWKL extends BaseWKL {
	private static PdxBizWKL instance = null;
	
	public static PdxBizWKL getInstance() {
		if (instance == null) {
			instance = new PdxBizWKL();
		}		
		
		return instance;
	}
	
	@Override
	public PdxBizParamWrapper createInstance() {
		PdxBizParamWrapper value = new PdxBizParamWrapper();
		UUID key = GuidUtils.getInstance().newGuid();
		value.setKey(key);
		super.setInstance(key, value);
		return value;
	}
	
	@Override
	public PdxBizParamWrapper getInstance(UUID key) {
		return (PdxBizParamWrapper)super.getInstance(key);
	}
	
}
