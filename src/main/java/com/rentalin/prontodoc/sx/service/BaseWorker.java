/*
 * Worker thread that sleeps until signalled and runs one unit of work per execute signal.
 * baseExecute and baseTerminate set the command under locker, then notify on the thread object.
 * run reads the command, waits while it is -1, and runs doWork for 1 or doTerminate for 8. Any
 * exception ends the thread with busy cleared and the error kept in exception.
 */
package com.rentalin.prontodoc.sx.service;

import java.util.Date;

public abstract class BaseWorker extends Thread {

	protected boolean busyWorker = false;
	protected Object locker = new Object();
	protected int threadPriority = Thread.NORM_PRIORITY;
	protected int command = -1;
	protected ServiceException exception;
	protected Date startWorkingTime = null;
	
	public ServiceException getException() {
		return this.exception;
	}
	
	public Date getStartWorkingTime() {
		return this.startWorkingTime;
	}
	
	public void setStartWorkingTime(Date date) {
		this.startWorkingTime = date;
	}
	
	public boolean isBusy() {
		synchronized (this.locker) {
			return this.busyWorker;
		}
	}
	
	public void setBusy(boolean isBusy) {
		synchronized (this.locker) {
			this.busyWorker = isBusy;
		}		
	}
	
	protected void baseExecute() {		
		synchronized (this.locker) {
			this.command = 1;
		}
		synchronized (this) {
			this.notify();
		}
	}

	protected void baseTerminate() {
		synchronized (this.locker) {
			this.command = 8;
		}
		synchronized (this) {
			this.notify();
		}
	}
	
	protected abstract void doWork();
	protected abstract void doTerminate();
	
	@Override
	public void run() {
		do {
			try {						
				// Reads command under locker; it is reset to minus one only if no other command
				// was set while this one ran.
				int current;
				synchronized (this.locker) {
					current = this.command;
				}
				switch (current) {
				case -1:
					// idle until a new command is signalled
					synchronized (this) {
						// The command is rechecked under this monitor, which the notifying methods
						// also hold. A command set before the check skips the wait, and a later
						// notify can only arrive after wait has released the monitor, so no signal
						// is lost.
						boolean idle;
						synchronized (this.locker) {
							idle = this.command == -1;
						}
						if (idle) {
							this.wait();
						}
					}
					continue;
				case 1:
					doWork();
					this.setBusy(false);
					break;
				case 8:
					doTerminate();
					return;
				default:
					// An unknown code is recorded but the thread keeps running; the block below
					// then resets the command to -1.
					this.exception = new ServiceException("0x0F00000000000005", "Invalid Worker command!");
					break;
				}
				// For example, if baseTerminate sets 8 while doWork runs command 1, the values
				// differ, so 8 is kept and the next pass terminates without waiting.
				synchronized (this.locker) {
					if (this.command == current) {
						this.command = -1;
					}
				}
			} catch (Exception ex) {
				this.setBusy(false);
				this.exception = new ServiceException("0x0F00000000000004", ex.getMessage());
				return;
			}
		} while (true);
	}

	
}
