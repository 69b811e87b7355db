/*
 * Coordinates two background workers, a folder scanner and a PDW file processor, from the
 * BaseService command loop. preProcessing reads the shared TRSCommsRegion under TRSSemaphore to
 * pick the next command. doStart creates and kicks off the workers once per start cycle, guarded
 * by firstStartCall. doWork then re-triggers the scanner after a half-hour idle period, and the
 * processor whenever FileProcessingQ has entries. The stop and terminate hooks set fulfillment to
 * 0, which makes preProcessing use the service's own command again.
 */
package com.rentalin.prontodoc.sx.service.trs;

import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.service.BaseService;
import com.rentalin.prontodoc.sx.service.BaseWorker;
import com.rentalin.prontodoc.sx.service.ServiceException;
import com.rentalin.prontodoc.sx.utils.DateTimeUtils;
import com.rentalin.prontodoc.sx.utils.TRSSemaphore;
import com.rentalin.prontodoc.sx.wkl.trs.FileProcessingQ;
import com.rentalin.prontodoc.sx.wkl.trs.TRSCommsRegion;

import java.util.Date;

public class TRSService extends BaseService {

	/**
	 * Start of the scanner's idle period; null means the next idle pass starts timing.
	 */
	private Date startCycleTime = null;
	private FolderScanner folderScanWorker = null;
    private PdwProcessor pdwProcessWorker = null;
	
	public void start(){
		super.setThreadName ("TRS Service");
		super.initialize();
	}
	
	@Override
	protected void doStart(){
		// stop sets firstStartCall back to true, so each stop and start pair runs this block
		// again. If a BusinessException escapes, the flag stays true and the next doStart retries,
		// reusing any worker already created.
		if(firstStartCall){
			try
            {	            
	            if(folderScanWorker == null){	
	            	folderScanWorker = new FolderScanner();
	            	folderScanWorker.setName("Folder Scan Woker");
	            	folderScanWorker.start();
	            }

	            // A worker still busy from an earlier cycle is not given a second execute.
	            if(!folderScanWorker.isBusy()){
	            	folderScanWorker.setStartWorkingTime(new Date());
	            	folderScanWorker.execute();
	            }

	            if(pdwProcessWorker == null){
	            	pdwProcessWorker = new PdwProcessor();
	            	pdwProcessWorker.setName("PDW Process Worker");
	            	pdwProcessWorker.start();
	            }

	            if(!pdwProcessWorker.isBusy()){
	            	pdwProcessWorker.setStartWorkingTime(new Date());
	            	pdwProcessWorker.execute();
	            }
	            
	    		firstStartCall = false;
	    		// Resetting fulfillment makes preProcessing keep this service's own command
	    		// instead of copying the shared one.
	    		TRSCommsRegion.setFulfillment(0);
	    		
            }catch (BusinessException ex){
				exception = new ServiceException(ex);
			}
		}
	}

	@Override
	protected void doStopAll() {
        try{
			// false: stop-all leaves FileProcessingQ intact, unlike doStopCurrent.
			stop(false);
			TRSCommsRegion.setFulfillment(0);
        } catch(InterruptedException ex){
        	exception = new ServiceException("0x0F00000000000006",ex.getMessage());
		} catch(BusinessException ex){
			exception = new ServiceException(ex);
		}
	}
	
	@Override
	protected void doStopCurrent() {
        try{
        	stop(true);
			TRSCommsRegion.setFulfillment(0);
        } catch(InterruptedException ex){
        	exception = new ServiceException("0x0F00000000000006",ex.getMessage());
        } catch(BusinessException ex){
			exception = new ServiceException(ex);
		}
	}

	@Override
	protected void doWork() {
		try{
			triggerFolderScanner();	            	          
			triggerPdwFileProcessing();
		} catch(BusinessException ex){
			exception = new ServiceException(ex);
		}
	}

	@Override
	protected void doResume() {
	}

	@Override
	protected void doTerminate() {
		try{
			// The workers exist only once doStart has run (repository flag true).
			if (folderScanWorker != null) folderScanWorker.terminate();
			if (pdwProcessWorker != null) pdwProcessWorker.terminate();
			
			TRSCommsRegion.setFulfillment(0);
		} catch(BusinessException ex){
			exception = new ServiceException(ex);
		}
	}
	
	@Override
    protected void preProcessing(){
		TRSSemaphore.grab();
		
		int	fulFillment = TRSCommsRegion.getFulfillment();

        int command = -1;

        // With fulfillment 0 the service drives itself: command 1 or 16 becomes 16, and anything
        // else becomes -1.
        if (fulFillment == 0) {
        	command = super.getCommand ();

        	if (1 == command || 16 == command) { //Continue running
        		super.setCommand (16);
            } else {
            	super.setCommand(-1);
            }

        	// The semaphore is released before sleeping, so other users of TRSCommsRegion are not
        	// held up for the 100 ms pause.
        	TRSSemaphore.release();
        	
            try{
                Thread.sleep(100L);
            } catch (InterruptedException e) {
            	exception = new ServiceException("0x...",e.getMessage());
            }
        } else {
            // Otherwise the command posted in TRSCommsRegion is adopted as is.
            command = TRSCommsRegion.getCommand();
            super.setCommand (command);

            TRSSemaphore.release();
        }
	}
	
	private void triggerFolderScanner() throws BusinessException {
		if(folderScanWorker == null)
			return;

		long duration = 0;
		// Idle worker: the first pass only starts the clock. A later pass runs the scan once
		// 1800000 ms (30 minutes) have passed, then clears the clock so the next idle period is
		// timed afresh.
		if(!folderScanWorker.isBusy()) {
			if(startCycleTime==null)
				startCycleTime = new Date();
			else {
				Date currentTime = new Date();
			    duration = DateTimeUtils.getMillisecond(startCycleTime, currentTime);
			    if( duration < 1800000L )
	        		return;
			    
			    startCycleTime = null;
			    folderScanWorker.setStartWorkingTime(currentTime);
			    folderScanWorker.execute();
			}
		} else {
			Date currentTime = new Date();
		    // Busy worker: time is measured from the start time set at its last execute.
		    duration = DateTimeUtils.getMillisecond(folderScanWorker.getStartWorkingTime(), currentTime);

		    //Current folder scan thread is running in less than 60 minutes, but thread is still alive then
		    if( duration < 3600000L && folderScanWorker.isAlive()) 
	        		return;
		    
		    resetWorker(folderScanWorker);

		    //Restart the cycle timer an hour ahead
		    startCycleTime = DateTimeUtils.AddTimeToDate(new Date(), 3600000L);
		} 
	}

	private void triggerPdwFileProcessing() throws BusinessException {
        // Nothing is done while the queue is empty. An idle processor is started again with a
        // fresh start time on each check that finds entries.
        if (FileProcessingQ.isQEmpty() || pdwProcessWorker == null)
            return;

        //Get document process worker to do work
        if(!pdwProcessWorker.isBusy()) {		        
	        pdwProcessWorker.setStartWorkingTime(new Date());
	        pdwProcessWorker.execute();
        } else {
            Date currentTime = new Date();

        	long workTime = DateTimeUtils.getMillisecond(pdwProcessWorker.getStartWorkingTime(), currentTime);
        	// The same one-hour and liveness rule as the folder scanner.
        	if( workTime < 3600000L && pdwProcessWorker.isAlive())
        		return;
            resetWorker(pdwProcessWorker);
        }
    }

    private void stop(boolean isStopCurrent) throws InterruptedException
    {
    	// Re-arms doStart. Stop-current also empties FileProcessingQ and records the count
    	// returned by clear as the total document number.
    	firstStartCall = true;
        if (isStopCurrent) {
			TRSCommsRegion.setTotalNumOfDoc(FileProcessingQ.clear());
        }
    }
    
	private void resetWorker(BaseWorker worker){
		if(worker == null)
			return;
	}

}
