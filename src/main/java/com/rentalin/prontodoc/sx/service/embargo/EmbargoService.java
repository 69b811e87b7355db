/*
 * Runs the embargo business job once at start and then hourly, from the command loop inherited
 * from BaseService. doStart runs the job and sets startTime and the wait until the next full hour.
 * preProcessing checks elapsed time on each pass; when the wait is over it issues command 16 and
 * restarts the clock with a one-hour wait. doWork runs the same job.
 */
package com.rentalin.prontodoc.sx.service.embargo;

import com.rentalin.prontodoc.sx.PdxServiceException;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.business.embargo.EmbargoBiz;
import com.rentalin.prontodoc.sx.service.BaseService;
import com.rentalin.prontodoc.sx.service.ServiceException;
import com.rentalin.prontodoc.sx.utils.DateTimeUtils;

import java.util.Date;

public class EmbargoService extends BaseService {

	private Date startTime = null;
	private long interval = 0;
	
	public void resume(){
		super.setCommand(1);
		startTime = null;
	}
	
	public void start(){
		super.setThreadName ("OnEmbargo Service");
		super.initialize();
		super.setCommand(1);
	}
	
	public void terminate(){
		// Cleared first, so preProcessing does not overwrite the command.
		startTime = null;
		super.setCommand(8);
	}
	
	public void stop() {
		// No next run is due until resume, so preProcessing only waits.
		interval = Long.MAX_VALUE;
		super.setCommand(4);
	}
	
	@Override
    protected void preProcessing(){
		// A null startTime means no schedule is active, so the command set by resume or terminate
		// passes through unchanged.
		if(startTime==null)
			return;
		Date currentTime = new Date();
	    long duration = DateTimeUtils.getMillisecond(startTime, currentTime);
	    if(duration >= interval) {
	    	super.setCommand(16);
	    	//Update for next running cycle (1hour)
	    	startTime = new Date();
	    	interval = 3600000L;
	    } else {
	    	// Not due yet: command -1 plus a 100 ms sleep keeps the loop polling without spinning.
	    	super.setCommand(-1);
	    	try
            {
                Thread.sleep(100L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
	    }
	}
	
	@Override
	protected void doStart(){
		RunOnEmbargo();
		// The clock starts after the job returns, so the first wait runs to the full hour after
		// the job ends.
		startTime = new Date();
	    interval = CalcNextTimeToRun(startTime);
	}

	@Override
	protected void doStopAll() {
		super.setCommand(-1);	
	}
	
	@Override
	protected void doStopCurrent() {
		throw new PdxServiceException("Command not supported.");
	}

	@Override
	protected void doWork() {
		RunOnEmbargo();
	}

	@Override
	protected void doResume() {
		throw new PdxServiceException("Method not supported.");
	}

	@Override
	protected void doTerminate() {
		startTime = null;
	}
    
	private void RunOnEmbargo(){
		try{
			EmbargoBiz embargoBiz = new EmbargoBiz();
            embargoBiz.onEmbargo();
		}catch(BusinessException ex){
			// Failures are kept in the inherited exception field instead of being thrown out of
			// the loop.
			exception = new ServiceException(ex);
		}
	}
	
	// Milliseconds left until the next full hour
	private long CalcNextTimeToRun(Date dt){
		if(dt==null)
			return 3600000L;
		
		// Only minutes and seconds count, in local time. For 10:45:30 the result is 3600000 -
		// (2700000 + 30000) = 870000 ms. The field interval is also assigned here.
		interval = 3600000 - ((dt.getMinutes() * 60 * 1000) + (dt.getSeconds() * 1000));
		return interval;
	} 
	
}
