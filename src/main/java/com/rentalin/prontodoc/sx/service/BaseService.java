/*
 * Abstract base for a service whose control loop runs on its own thread, which initialize starts.
 * On every pass the loop calls preProcessing and then the hook matching the current command code.
 * The code is not cleared after dispatch, so the same hook runs again on each pass until
 * setCommand changes it. Code 8 runs doTerminate and ends the thread.
 */
package com.rentalin.prontodoc.sx.service;

public abstract class BaseService {

	
	protected Object locker = new Object();
	protected Thread threadService;
	protected String threadName = "BaseService";
	private int command = -1;
	protected boolean firstStartCall = true;
	protected ServiceException exception;	
	
	public ServiceException getException() {
		return this.exception;
	}	
	
	/**
	 * Renames the running thread as well, once initialize has created it.
	 */
	public void setThreadName(String threadName) {
		this.threadName = threadName;
		if (this.threadService != null) {
			this.threadService.setName(threadName);
		}
	}
	
	public boolean isAlive() {
		return (this.threadService != null)? this.threadService.isAlive() : false;
	}		
	
	protected void setCommand(final int command) {
		this.command = command;
	}
	
	protected int getCommand() {
		return this.command;
	}
	
	public void initialize() {	
		this.threadService = new Thread(new MainProcess());
		this.threadService.setName(this.threadName);
		this.threadService.start();		
	}
	
	protected abstract void doStart();
	protected abstract void doStopAll();
	protected abstract void doStopCurrent();
	protected abstract void doWork();
	protected abstract void doResume();
	protected abstract void doTerminate();
	protected abstract void preProcessing();
	
	private class MainProcess implements Runnable{

		@Override
		public void run() {
			do {			
				try {							
					// Locks the MainProcess instance, not the service object or locker.
					synchronized (this) {
						preProcessing();
						
						// With command -1 the continue jumps straight to the next pass, so the
						// loop repeats without waiting until a command is set.
						switch (command) {
						case -1:
							// no command set yet
							continue;
						case 1:
							doStart();													
							break;
						case 2:
						case 3:
							doStopCurrent();
							break;
						case 4:
							doStopAll();
							break;
						case 8:
							doTerminate();
							return;
						case 16:
							doWork();
							break;
						case 32:
							doResume();
							break;
						default:
							exception.addError("0x0B01000000000001", "Invalid Service command!");
							break;
						}
					}				
				} catch (Exception ex) {
					exception.addError("0x0F00000000000003", ex.getMessage());
				}
			} while (true);
			
		}
		
	}
	
}
