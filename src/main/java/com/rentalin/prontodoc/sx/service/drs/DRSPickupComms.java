/*
 * Runs a background thread that carries commands from the shared DRSCommsRegion to a DRSService.
 * For each command it waits for the public fulfillment flag to become 1 and for any earlier
 * command still marked 1 in the private region. It then copies the command fields into the private
 * region, acts on them, waits again and clears the public flag. After a stop (2 or 4) the thread
 * parks on threadWait until resume is called, and instruction 8 ends it.
 */
package com.rentalin.prontodoc.sx.service.drs;

import com.rentalin.prontodoc.sx.wkl.drs.DRSCommsRegion;
import com.rentalin.prontodoc.sx.wkl.drs.DRSPrivateCommsRegion;

public class DRSPickupComms {

	/**
	 * Monitor guarding resumeRequested; the pickup thread waits on it and resume notifies it.
	 */
	private Object threadWait = new Object();
	private Thread pickupThread = null;
	private DRSService drsService = null;
	/**
	 * Read and written only from the pickup thread; a stop sets it back so the next start is acted
	 * on rather than ignored.
	 */
	private boolean isFirstStart = true;
	private boolean resumeRequested = false;
	
	
	/**
	 * Requires start to have been called first, since pickupThread stays null until then.
	 */
	public boolean getIsAlive(){
		return pickupThread.isAlive();
	}
	
	public void start(){
		pickupThread = new Thread(new DRSPickupCommsThread());
		pickupThread.setName("DrsPickupComms");
		pickupThread.start();
	}
	

	public void resume() {
		synchronized (threadWait){
		    // Wakes the pickup thread parked after a stop command (2 or 4); a resume sent before
		    // it waits is kept until it does.
		    resumeRequested = true;
		    threadWait.notify();
		}
	}
	
	private class DRSPickupCommsThread implements Runnable {
		@Override
		public void run() {
			try{
				while(true)
				{
					waitCommandFromPDX();
					
					// wait until last command completed
					if(DRSPrivateCommsRegion.getFulfillment() == 1)
					{
						waitDRSManagerTaskCompleted();
					}
					
					DRSPrivateCommsRegion.setInstruction(DRSCommsRegion.getInstruction());
					DRSPrivateCommsRegion.setRenderDocumentTasks(DRSCommsRegion.getRenderDocumentTasks());
					DRSPrivateCommsRegion.setDiscardRenderRequests(DRSCommsRegion.getDiscardRenderRequests());
					switch (DRSCommsRegion.getInstruction())
					{
					case 1:
						DRSPrivateCommsRegion.setFulfillment(1);
						doStartCmd();
						break;
					case 2:
					case 4:
						DRSPrivateCommsRegion.setFulfillment(1);
						doStopCmd();
						break;
					case 8:
						DRSPrivateCommsRegion.setFulfillment(1);
						drsService.doResume();
						break;
					default:
						// An unknown instruction ends the thread: the exception is caught below
						// and only its stack trace is printed.
						throw new InterruptedException();
					}

					// wait until this command completed
					waitDRSManagerTaskCompleted();
					int executedInstruction = DRSCommsRegion.getInstruction();
					// Clearing the public flag marks the command done, so waitCommandFromPDX
					// blocks until the next command sets it back to 1.
					DRSCommsRegion.setFulfillment(0);
					switch (executedInstruction)
					{
					case 1:
						continue;
					case 2:
					case 4:
						synchronized (threadWait) {
							while (!resumeRequested) {
								threadWait.wait();
							}
							resumeRequested = false;
						}
						continue;
					case 8:
						return;
					default:
						throw new InterruptedException();
					}
				}
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Polls every 100 ms while the private flag stays 1, giving up after 3601 polls (about 360 s)
	 * whether or not the command finished.
	 */
	private void waitDRSManagerTaskCompleted() throws InterruptedException {
		int halfTick = 0;  

		while ((DRSPrivateCommsRegion.getFulfillment() == 1) && (halfTick <= 3600)) {
			Thread.sleep(100);
			halfTick++;
		}
	}
	
	private void waitCommandFromPDX() throws InterruptedException {
		while (DRSCommsRegion.getFulfillment() != 1) {
			Thread.sleep(100);
		}
	}

	private void doStartCmd() throws Exception {
		
		// Repeated start commands without a stop in between do nothing; after a stop, the existing
		// service is resumed rather than recreated.
		if(isFirstStart()){
			if(drsService==null){
				drsService = new DRSService();
				drsService.doStart();

				// First port connect? better to discard old render requests (temp files)
				drsService.discardRenderRequest();
			}else{
				drsService.doResume();
			}
			
			markToFirtStartState(false);	// next start is no longer the first one
		}
	}
	
	private void doStopCmd() {
		markToFirtStartState(true);	// means that ready for next start
		synchronized (threadWait) {
			resumeRequested = false;
		}
	}
	
	private boolean isFirstStart() {
		return isFirstStart;
	}

	private void markToFirtStartState(boolean isFirstStartCmd) {
		this.isFirstStart = isFirstStartCmd;
	}
}
