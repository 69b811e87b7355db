/*
 * Runs one render request per execute call: execute stores the key and calls baseExecute. doWork
 * looks up the DRSData under that key in DrsWKL and passes the key to RenderRequestService. doWork
 * stamps startWorkingTime, which DRSService checks against a 60 second limit, and clears it when
 * done. The key stays set afterwards until DRSService clears it.
 */
package com.rentalin.prontodoc.sx.service.drs;

import com.rentalin.prontodoc.sx.business.drs.RenderRequestService;
import com.rentalin.prontodoc.sx.service.BaseWorker;
import com.rentalin.prontodoc.sx.wkl.drs.DRSCommsRegion;
import com.rentalin.prontodoc.sx.wkl.drs.DRSData;
import com.rentalin.prontodoc.sx.wkl.drs.DrsWKL;

import java.util.Date;
import java.util.UUID;

public class DRSWorker extends BaseWorker{

		
	private RenderRequestService _renderRequestService = new RenderRequestService();
	private UUID key;
	
    public UUID getKey() {
		return key;
	}

	public void setKey(UUID key) {
		this.key = key;
	}

	@Override
	protected void doWork()  {
		
		startWorkingTime = new Date();
		
		DRSData drsData = DrsWKL.getInstance().getCurrentWorkingData(key);
		// After more than 3 retries the request is skipped; its task is counted off either way.
		if(drsData.getNumOfRetry() <= 3){
			// A retried request has its reason cleared before it is processed again.
			if(drsData.getNumOfRetry() > 0)
			{
				drsData.getRender().setReason("");
			}
			_renderRequestService.processRenderRequest(key);        	        	
		}
		DRSCommsRegion.decrementCurrentNoOfTask();
 
		startWorkingTime = null;
	}
	
	@Override
	protected void doTerminate(){
		super.baseTerminate();
	}

    public void execute(UUID key){
        this.key = key;
        super.baseExecute();
    }

    public void terminate(){
        super.baseTerminate();
    }

    @Override
    public Date getStartWorkingTime(){
        return startWorkingTime;
    }
}
