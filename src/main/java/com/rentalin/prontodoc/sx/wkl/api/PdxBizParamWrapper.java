/*
 * Carries the start and stop data of one Pdx business call, alongside the key kept by
 * BaseParamWrapper.
 */
package com.rentalin.prontodoc.sx.wkl.api;

import com.rentalin.prontodoc.sx.entity.SxStartData;
import com.rentalin.prontodoc.sx.entity.SxStopData;
import com.rentalin.prontodoc.sx.wkl.BaseParamWrapper;

public class PdxBizParamWrapper extends BaseParamWrapper {
	private SxStartData sxStartData = null;
	private SxStopData sxStopData = null;
	
	public SxStartData getSxStartData() {
		// Both objects are created empty on their first read when unset, independently of each
		// other, so callers never receive null.
		if (sxStartData == null) {
			sxStartData = new SxStartData();
		}
		return sxStartData;
	}
	public void setSxStartData(SxStartData sxStartData) {
		this.sxStartData = sxStartData;
	}
	
	public SxStopData getSxStopData() {
		if (sxStopData == null) {
			sxStopData = new SxStopData();
		}
		return sxStopData;
	}
	public void setSxStopData(SxStopData sxStopData) {
		this.sxStopData = sxStopData;
	}
}
