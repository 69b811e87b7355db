/*
 * Runs one background thread that takes start and stop instructions off the shared service queue,
 * one at a time, and drives the template repository, document rendering, connection manager and
 * embargo workers through their static comms regions. Each worker gets a command or instruction
 * code plus a fulfillment flag of 1, and this class then polls every 100 ms until the worker no
 * longer shows 1. A start initializes the services on the first start after launch or after a
 * stop. A stop parks the thread until resume() or terminate() wakes it, and each outcome is
 * written to the journal.
 */
package com.rentalin.prontodoc.sx;

import com.rentalin.prontodoc.sx.business.journal.JournalBiz;
import com.rentalin.prontodoc.sx.entity.Journal;
import com.rentalin.prontodoc.sx.entity.StartStopBase;
import com.rentalin.prontodoc.sx.entity.SxStartData;
import com.rentalin.prontodoc.sx.entity.SxStopData;
import com.rentalin.prontodoc.sx.enums.MethodType;
import com.rentalin.prontodoc.sx.enums.StartStopStatus;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.service.conman.ConnectionManagerService;
import com.rentalin.prontodoc.sx.service.drs.DRSService;
import com.rentalin.prontodoc.sx.service.embargo.EmbargoService;
import com.rentalin.prontodoc.sx.service.trs.TRSService;
import com.rentalin.prontodoc.sx.utils.ApiSemaphore;
import com.rentalin.prontodoc.sx.utils.FileUtils;
import com.rentalin.prontodoc.sx.utils.SvcActionSemaphore;
import com.rentalin.prontodoc.sx.utils.TRSSemaphore;
import com.rentalin.prontodoc.sx.wkl.api.ApiCallCount;
import com.rentalin.prontodoc.sx.wkl.api.JournalParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.JournalWKL;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;
import com.rentalin.prontodoc.sx.wkl.drs.DRSCommsRegion;
import com.rentalin.prontodoc.sx.wkl.trs.TRSCommsRegion;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class PdxBizImp {

	/**
	 * Control word for the main thread: it stays 1 while running, and terminate() sets it to 8,
	 * which the loop checks at the top of each pass and in the wait after a stop.
	 */
	private  AtomicInteger command = new AtomicInteger(1);
	/**
	 * Monitor shared by resume(), terminate() and the main thread's wait; it is created in
	 * start(), so start() must run before either of the others.
	 */
	private  Object threadWait = null;
	/**
	 * True until initializeSystem finishes, and set back by each stop that gets past its early
	 * return, so the next start rebuilds the folders and restarts or resumes the services.
	 */
	private boolean firstStartCall = true;
	private DRSService drsService;
	private TRSService trsService;
	private EmbargoService onembargoService;
	private Thread threadPdxBizImp;
	/**
	 * Guarded by threadWait; the main thread clears it each time it leaves the wait.
	 */
	private boolean resumeSignalled = false;

	public PdxBizImp() {
	}

	public void start() {
		threadWait = new Object();
		threadPdxBizImp = new Thread(new MainThread());
		threadPdxBizImp.setName("PdxStartStop");
		threadPdxBizImp.start();
	}

	/**
	 * Wakes the main thread parked after a stop instruction; a resume sent before it starts waiting
	 * is remembered.
	 */
	public void resume() {
		synchronized (threadWait) {
			resumeSignalled = true;
			threadWait.notify();
		}
	}

	/**
	 * Each worker that exists is sent code 8. The method then blocks, polling every 100 ms, until
	 * the DRS, TRS and CM flags are no longer 1, and only after that releases the main thread.
	 */
	public void terminate() throws InterruptedException , FileNotFoundException , IOException {

		// Signal the sub workers to terminate themselves (8 = terminate, 1 = called)
		if (trsService != null) {
			TRSSemaphore.grab();
			TRSCommsRegion.setCommand(8);
			TRSCommsRegion.setFulfillment(1);
			TRSSemaphore.release();
		}

		if (drsService != null) {
			DRSCommsRegion.setInstruction(8);
			DRSCommsRegion.setFulfillment(1);
		}

		if (onembargoService != null) {
			onembargoService.terminate();
		}

		if (ConnectionManagerService.getInstance().isStarted()) {
			CMCommsRegion.setCommand(8);
			CMCommsRegion.setFulfillment(1);
			ConnectionManagerService.getInstance().resume();
		} else {
			// When the connection manager was never started, no terminate command is written, but
			// the flag is still set to 1 and the manager resumed, so the wait below also depends
			// on its reply.
			CMCommsRegion.setFulfillment(1);
			ConnectionManagerService.getInstance().resume();
		}

		// wait for all the threads fulfillment before terminating self
		while (DRSCommsRegion.getFulfillment() == 1
				|| TRSCommsRegion.getFulfillment() == 1
				|| CMCommsRegion.getFulfillment() == 1) {
			Thread.sleep(100);
		}

		// tell main thread to terminate too
		command.set(8);
		synchronized (threadWait) {
			threadWait.notify();
		}
	}
	
	private class MainThread implements Runnable {
		
		@Override
		public void run() {
			// Each pass either exits on 8, sleeps 100 ms when the queue is empty, or handles
			// exactly the head instruction.
			while (true) {

				try {
					SxLogger.getLogger().info("PdxBizImp started.");

					if (command.get() == 8) {
						SxLogger.getLogger().info("PdxBizImp terminated.");
						break;
					}

					StartStopBase instruction = null;
					
					SvcActionSemaphore.grab();
					if (ServiceWKL.instQueues.size() > 0) {
						// The head is only read here, not removed, so it stays queued with status
						// Inprogress while it runs; it is removed after its journal entry.
						instruction = ServiceWKL.instQueues.get(0);
						instruction.setStatus(StartStopStatus.Inprogress);
						SvcActionSemaphore.release();
					} else {
						SvcActionSemaphore.release();
						Thread.sleep(100);
						continue;
					}

					// Records whether the start or stop returned without throwing; a failed start
					// then skips setting the state to 2.
					boolean succeeded = false;
					try {

			                          if(instruction instanceof SxStartData)
			                          {
			                        	  PdxBizImp.this.startSX((SxStartData)instruction);
			                              // Status 1 is written on success and 2 in the catch
			                              // below; the instruction's own journal ID is passed as
			                              // the root ID.
			                              PdxBizImp.this.addInfoToJournal(MethodType.Start,1, instruction.getJournalInfo(), "", instruction.getJournalInfo().getJournalID());
			                              
			                          }
			                          else if(instruction instanceof SxStopData)
			                          {
			                              PdxBizImp.this.stopSX((SxStopData)instruction);
			                              PdxBizImp.this.addInfoToJournal(MethodType.Stop1,1, instruction.getJournalInfo(), "", instruction.getJournalInfo().getJournalID());
			                          }
			                          succeeded = true;

					} catch (Exception ex) {
						// The full exception text goes into the journal description's error
						// reason, while only the message goes into the entry's error message.
						instruction.getJournalInfo().getJournalDesc().setErrorReason(ex.toString()); 
			              	  if(instruction instanceof SxStartData)
			                  {
			        		 PdxBizImp.this.addInfoToJournal(MethodType.Start,2, instruction.getJournalInfo(), ex.getMessage(), instruction.getJournalInfo().getJournalID());
			                  }
			              	  else if(instruction instanceof SxStopData)
			                  {
			                      PdxBizImp.this.addInfoToJournal(MethodType.Stop1,2, instruction.getJournalInfo(), ex.getMessage(), instruction.getJournalInfo().getJournalID());
			                  }
						   SxLogger.getLogger().info(String.format("PdxBizImp process %s command failed. Exception: %s","" + instruction.getClass().getName() + "", ex.toString()));
						
					}
					// remove head from queue.
					SvcActionSemaphore.grab();
					ServiceWKL.instQueues.remove(0);
					SvcActionSemaphore.release();
					
					if (instruction instanceof SxStopData) {
						// State 1 marks the finished stop; stopSX sets 4 when it begins.
						ServiceWKL.setPdxState(1);

						SxLogger.getLogger().info("PdxBizImp stopped.");
						synchronized (threadWait) {
							// The loop guards against spurious wakeups and returns at once when a
							// resume already arrived or terminate already set 8.
							while (!resumeSignalled && command.get() != 8) {
								threadWait.wait();
							}
							resumeSignalled = false;
						}
						SxLogger.getLogger().info("PdxBizImp resumed.");
					}
					else {
						// This branch also runs for instructions that are neither start nor stop,
						// and the cast in the debug line would then throw into the outer catch.
						// A failed start leaves the state as it was.
						if (succeeded)
							ServiceWKL.setPdxState(2);
						ApiSemaphore.grab();
						// Every instruction reaching this branch lowers the start count, failed
						// starts included.
						ServiceWKL.decreaseStartCount();
						ApiSemaphore.release();

						SxLogger.getLogger().debug(String.format("PdxBizImp finished pickup and process Start command. ConnectToAppDB: %s. ConnectionPoolSize: %s. RenderDocumentTasks: %s. TemplateRepository: %s. DiscardRenderRequests: %s", ((SxStartData)instruction).getConnectToAppDB(), ((SxStartData)instruction).getConnectionPoolSize(), ((SxStartData)instruction).getRenderDocumentTasks(), ((SxStartData)instruction).getTemplateRepository(), ((SxStartData)instruction).isDiscardRenderRequests()));
					}

				} catch (Exception ex) {
					// Errors here are logged and the loop goes on with its next pass, so one bad
					// pass does not end the thread.
					ex.printStackTrace();
					SxLogger.getLogger().error("TRSManager error. " + ex.toString());
				}
			}
		}
		
	};


	/**
	 * Posts each change the instruction carries to its worker, runs the one-time initialization
	 * when due, then waits with no time limit until no worker shows fulfillment 1. Example: a
	 * start carrying only a pool size of 10 sets CM command 1 with size 10 and waits on the
	 * connection manager alone, unless initialization also runs.
	 */
	private void startSX(SxStartData instruction  ) throws InterruptedException , FileNotFoundException , IOException {

		// Change the template repository
		if (instruction.getTemplateRepository() != null) {
			TRSSemaphore.grab();
			// True asks TRS for command 1 and false for command 3; null leaves TRS untouched.
			TRSCommsRegion.setCommand(instruction.getTemplateRepository() ? 1 : 3);
			TRSCommsRegion.setFulfillment(1);
			TRSSemaphore.release();
		}

		if (instruction.getRenderDocumentTasks() != null) {
			DRSCommsRegion.setInstruction(1);
			DRSCommsRegion.setRenderDocumentTasks(instruction.getRenderDocumentTasks());
			DRSCommsRegion.setFulfillment(1);
		}

		// The discard setting is taken only from the first start that finds it unset; later starts
		// do not change it.
		if (DRSCommsRegion.getDiscardRenderRequests() == null) {
			DRSCommsRegion.setDiscardRenderRequests(instruction.isDiscardRenderRequests());
		}

		if(instruction.getConnectionPoolSize() != null)
		{
			CMCommsRegion.setCommand(1);
			CMCommsRegion.setNewAppConnectionPoolSize(instruction.getConnectionPoolSize());
			CMCommsRegion.setFulfillment(1);
		}

		// Initialize the services on the first start after launch or stop
		if (firstStartCall) {
			// Runs after the commands above are posted, so initialization can clear the pending
			// flag of a worker that should not be waited for.
			initializeSystem(instruction );
		}

		// wait for DRS, TRS and CM to finish
		while (DRSCommsRegion.getFulfillment() == 1
				|| TRSCommsRegion.getFulfillment() == 1
				|| CMCommsRegion.getFulfillment() == 1) {
			Thread.sleep(100);
		}
	}

	/**
	 * Order matters: the connection manager is started or resumed and waited on before TRS and DRS
	 * are brought up, and the embargo service comes last.
	 */
	private void initializeSystem(SxStartData instruction ) throws InterruptedException {

		cleanupTemporaryFolder();
		FileUtils.getComputerFolders(true); // create all folders

		//--- Do the ConnectionManager first
		if (!ConnectionManagerService.getInstance().isStarted()) {
			ConnectionManagerService.getInstance().initialize();
		} else {
			ConnectionManagerService.getInstance().resume();
		}

		while (CMCommsRegion.getFulfillment() == 1) {
			Thread.sleep(100);
		}
		
		//--- TRS next
		if (instruction.getTemplateRepository() == null || instruction.getTemplateRepository() == false) {
			TRSSemaphore.grab();
			TRSCommsRegion.setFulfillment(0);
			TRSSemaphore.release();
		}
		TRSCommsRegion.setRepositoryFolder(ServiceWKL.getRepositoryFolder());
		if (trsService == null) {
			trsService = new TRSService();
			trsService.start();
		}

		// Without a task count, DRS is given instruction 1 with zero tasks and no pending flag.
		if (instruction.getRenderDocumentTasks() == null) {
			DRSCommsRegion.setInstruction(1);
			DRSCommsRegion.setRenderDocumentTasks(0);
			DRSCommsRegion.setFulfillment(0);
		}

		DRSCommsRegion.setRepositoryFolder(ServiceWKL.getRepositoryFolder());
		if (drsService == null) {
			drsService = new DRSService();
			drsService.discardRenderRequest();
			drsService.setThreadName("DrsManager");
			drsService.initialize();
		} else {
			// A DRS created by an earlier start gets instruction 32 instead of a new instance.
			DRSCommsRegion.setInstruction(32);
		}

		// wait for DRS for at most 180 seconds
		int timeOut = 0;
		while (1 == DRSCommsRegion.getFulfillment() && timeOut < 180000) {
			Thread.sleep(100);

			timeOut += 100;
		}

		if (onembargoService == null) {
			onembargoService = new EmbargoService();
			onembargoService.start();
		} else {
			onembargoService.resume();
		}

		this.firstStartCall = false;
	}


	/**
	 * Deletes the direct entries of the Temporary folder under the repository folder. A missing
	 * folder makes listFiles return null, and the resulting exception is swallowed like any other;
	 * File.delete does not remove a non-empty subfolder.
	 */
	private void cleanupTemporaryFolder() {
		try {
			String temporaryFolder = FileUtils.pathCombine(ServiceWKL.getRepositoryFolder(),"Temporary");
			File dir = new File(temporaryFolder);
			File [] files = dir.listFiles();
			for( int ix = 0; ix < files.length; ix ++  )
			{
				 files[ix].delete();
			}
		

		} catch (Exception ex) {
		}
	}
	
	/**
	 * Order: embargo stops first, TRS is signalled, DRS is told to end, and the connection manager
	 * is stopped last. The method then waits for all three flags and for the API call count to
	 * reach zero.
	 */
	private void stopSX(SxStopData instruction  ) throws InterruptedException , FileNotFoundException , IOException {

		ServiceWKL.setPdxState(4);
		

		// onembargoService is null until a start has run; then no service was started, and only the
		// connection string is cleared, as at the end of a stop.
		if (onembargoService == null) {
			CMCommsRegion.setAppDBStringConnection(null);
			return;
		}
		onembargoService.stop();

		// Signal the TRS and DRS to stop
		TRSSemaphore.grab();
		TRSCommsRegion.setCommand(instruction.getTRSEndsUpon());
		TRSCommsRegion.setFulfillment(1);
		TRSSemaphore.release();

		// With DRS code 4, the instruction is held back until no render API call is in progress,
		// and DRS is then waited on before CM is stopped; with any other code, the new pool size
		// is set to 0 instead.
		if(instruction.getDRSEndsUpon() == 4 )
                {
                    while( ApiCallCount.getPdx_Api_Render_Count() !=0)
                    {
                    	Thread.sleep(100);
                    }
                }
		
		DRSCommsRegion.setInstruction(instruction.getDRSEndsUpon());
		DRSCommsRegion.setFulfillment(1);

		if(instruction.getDRSEndsUpon() == 4 )
		{
			while( DRSCommsRegion.getFulfillment() == 1)
			{
				Thread.sleep(100);
			}
		}
		else
		{
		    CMCommsRegion.setNewAppConnectionPoolSize(0);	
		}

		// stop CM last
		CMCommsRegion.setCommand(2);
		CMCommsRegion.setFulfillment(1);

		// wait 
		while (DRSCommsRegion.getFulfillment() == 1
				|| TRSCommsRegion.getFulfillment() == 1
				|| CMCommsRegion.getFulfillment() == 1 || ApiCallCount.getPdx_Api_Count() != 0) {
			Thread.sleep(100);
		}

		CMCommsRegion.setAppDBStringConnection(null);

		// Makes the next start run initializeSystem again.
		this.firstStartCall = true;
	}

	/**
	 * Sets the root ID on the passed journal, builds a parameter wrapper in JournalWKL, hands its
	 * key to JournalBiz and reads the result back before removing the wrapper; a failed removal is
	 * printed and does not change the returned Journal.
	 */
	private Journal addInfoToJournal(MethodType methodType, int status, Journal journalInfo, String errMsg, UUID rootID)
	    {
	        journalInfo.setRootID(rootID);
	        JournalParamWrapper journalParam = JournalWKL.getInstance().createInstance();
	        journalParam.setMethod(methodType);
	        journalParam.setStatus(status);
	        journalParam.setJournalInfo(journalInfo);
	        journalParam.setErrMsg(errMsg);
	        JournalBiz.getInstance().addJournal(journalParam.getKey());

	        Journal result = (Journal)journalParam.getResult();
	        try
	        {
	            JournalWKL.getInstance().removeDataObject(journalParam.getKey());
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        }
	        return result;
	    }

}
