/*
 * Work item built on BaseParamWrapper that carries one render request, a finish flag and a retry
 * count. The count starts at 0 and the flag starts false.
 */
package com.rentalin.prontodoc.sx.wkl.drs;

import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.wkl.BaseParamWrapper;

public class DRSData extends BaseParamWrapper{

	private RenderRequestInfo render = null;
	private boolean finish = false;
	private int numOfRetry = 0;

	public RenderRequestInfo getRender() {
		return render;
	}
	
	public void setRender(RenderRequestInfo render) {
		this.render = render;
	}	
	
	/**
	 * Boxes the primitive flag into a Boolean on return, and setFinish unboxes its argument, so
	 * passing null throws NullPointerException.
	 */
	public Boolean isFinish() {
		return finish;
	}
	
	public void setFinish(Boolean finish) {
		this.finish = finish;
	}
	
	public int getNumOfRetry() {
		return numOfRetry;
	}
	
	public void setNumOfRetry(int numOfRetry) {
		this.numOfRetry = numOfRetry;
	}
	
}
