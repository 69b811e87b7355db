/*
 * Keeps a pool of DRSWorker threads sized to the render task count in DRSCommsRegion and feeds
 * them render requests fetched through RenderRequestBiz. A start or resume resizes the pool. Each
 * doWork cycle then trims surplus idle workers and, at most every 5 seconds, fetches up to twice
 * the worker count of requests into the DrsWKL schedule pool. It hands pool entries to idle
 * workers under UUID keys held in the current working data, and releases the keys of workers that
 * finished. Workers move between drsWorkers (active) and freeDRSWorkers (parked for reuse) until
 * terminate. Failures are stored in the inherited exception field rather than thrown.
 */
package com.rentalin.prontodoc.sx.service.drs;

import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.business.drs.RenderRequestBiz;
import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.enums.PdxErrorCode;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.service.BaseService;
import com.rentalin.prontodoc.sx.service.ServiceException;
import com.rentalin.prontodoc.sx.wkl.api.ApiCallCount;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;
import com.rentalin.prontodoc.sx.wkl.drs.DRSCommsRegion;
import com.rentalin.prontodoc.sx.wkl.drs.DRSData;
import com.rentalin.prontodoc.sx.wkl.drs.DRSProfile;
import com.rentalin.prontodoc.sx.wkl.drs.DrsWKL;
import com.rentalin.prontodoc.sx.wkl.render.RenderWKL;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class DRSService extends BaseService {

	private ArrayList<DRSWorker> drsWorkers = new ArrayList<DRSWorker>();
	/**
	 * Started workers taken out of the active list; increaseWorker takes them back before starting
	 * new threads.
	 */
	private ArrayList<DRSWorker> freeDRSWorkers = new ArrayList<DRSWorker>();
	private RenderRequestBiz renderBiz = new RenderRequestBiz();
	/**
	 * Time of the last database fetch attempt, set even when the fetch fails; null until the first
	 * one.
	 */
	private Date lastAccess;
	/**
	 * Target pool size from the last start; work cycles keep trimming idle workers while the pool
	 * is larger than this.
	 */
	private int documentRenderTask = 0;

		
	@Override
	protected void doStart() {
		try {
        	startInstruction();
	        // Clears the public fulfillment flag once the pool has been resized.
	        DRSCommsRegion.setFulfillment(0);
	        SxLogger.getLogger().info("DrsService has started.");
		} catch (BusinessException ex) {
			exception = new ServiceException();
			exception.getErrors().putAll(ex.getErrors());
		}
        catch (Exception ex) {
			// Any other failure is recorded under one fixed error code looked up in PdxErrorCode.
			exception = new ServiceException("0x0F00000000000002", PdxErrorCode.errors.get("0x0F00000000000002"));
        }
	}
	
	@Override
	protected void doStopAll() {
		try {
	            // finishAll runs only while connections remain, so pending work is fetched and
	            // handed out until none is left before the workers are parked.
	            if(CMCommsRegion.getCurrentAppConnectionPoolSize() != 0)
	            {
	                finishAll();
	            }
	            DRSCommsRegion.setRenderDocumentTasks(0);
	            DRSCommsRegion.setFulfillment(0);
	            SxLogger.getLogger().info("DrsService has stoped.");
		} catch (BusinessException ex) {
			exception = new ServiceException();
			exception.getErrors().putAll(ex.getErrors());
		}
		catch (Exception ex) {
			exception = new ServiceException("0x0F00000000000002", PdxErrorCode.errors.get("0x0F00000000000002"));
		}
	}
	
	@Override
	protected void doStopCurrent() {
		try {
	            // Workers are drained here only when the current connection pool size is 0; either
	            // way the task count and fulfillment flag are reset.
	            if(CMCommsRegion.getCurrentAppConnectionPoolSize() == 0)
	            {
	                finishCurrent();
	            }
	            DRSCommsRegion.setRenderDocumentTasks(0);
	            DRSCommsRegion.setFulfillment(0);
	            SxLogger.getLogger().info("DrsService has stoped.");
		} catch (BusinessException ex) {
			exception = new ServiceException();
			exception.getErrors().putAll(ex.getErrors());
		}
		catch (Exception ex) {
			exception = new ServiceException("0x0F00000000000002", PdxErrorCode.errors.get("0x0F00000000000002"));
		}
	}
	
	// A restart resizes the pool to the task count the start set, as a first start does.
	@Override
	protected void doResume() {
		doStart();
	}
	
	@Override
	protected void doTerminate() {
		try {
            terminateInstruction();
            DRSCommsRegion.setFulfillment(0);
            SxLogger.getLogger().info("DrsService has terminated.");
		} catch (BusinessException ex) {
			exception = new ServiceException();
			exception.getErrors().putAll(ex.getErrors());
		}
		catch (Exception ex) {
			exception = new ServiceException("0x0F00000000000002", PdxErrorCode.errors.get("0x0F00000000000002"));
		}
	}
	
	@Override
    protected void doWork(){
        try
        {
            continueProcessing();
             
            // One cycle per call, followed by a 100 ms pause.
            Thread.sleep(100);
        } catch (BusinessException ex) {
			exception = new ServiceException();
			exception.getErrors().putAll(ex.getErrors());
		}
		catch (Exception ex) {
			exception = new ServiceException("0x0F00000000000002", PdxErrorCode.errors.get("0x0F00000000000002"));
		}
    }

    @Override
    protected void preProcessing()
    {
        // A fulfillment of 0 maps to command 16 and 1 to the pending instruction; any other value
        // records an error.
        switch (DRSCommsRegion.getFulfillment())
        {
            case 0:
                setCommand(16);
                break;
            case 1:
                setCommand(DRSCommsRegion.getInstruction());
                break;
            default:
    			exception = new ServiceException("0x0F00000000000002", PdxErrorCode.errors.get("0x0F00000000000002"));
                break;
        }
    }

private void startInstruction() throws Exception
{
    int targetNoOfWorker = DRSCommsRegion.getRenderDocumentTasks();
    // Example: a pool of 3 with target 5 adds 2 workers; target 1 asks decreaseWorker to remove 2,
    // but busy workers stay, so the pool may remain above target until later cycles trim it.
    if (targetNoOfWorker == this.drsWorkers.size()) {
        documentRenderTask = targetNoOfWorker; // keep no of document render tasks
        return;
    }

    SxLogger.getLogger().info(String.format("Free worker: %d/%d", freeDRSWorkers.size(), drsWorkers.size()));
    documentRenderTask = targetNoOfWorker; // keep no of document render tasks
    if (documentRenderTask > drsWorkers.size()) // to check is need to increase workers
    {
        increaseWorker();
    }
    else
    {
        decreaseWorker();
    }
    
    SxLogger.getLogger().info(String.format("Free worker: %d/%d", freeDRSWorkers.size(), drsWorkers.size()));
}

private void decreaseWorker() throws Exception{
	        
    int index = 0;
    int numOfRemovedWorker = drsWorkers.size() - documentRenderTask;
    // index advances only past busy workers, because removing an idle one shifts the next into the
    // same slot. Example: [busy A, idle B, idle C] with target 1 removes B and then C at index 1,
    // leaving [A]. The loop also stops once every remaining worker is busy.
    while(numOfRemovedWorker > 0 && index < drsWorkers.size()) // decrease workers if needed
    {
        DRSWorker worker = drsWorkers.get(index);
        if(!worker.isBusy()){
            // remove worker from working queue when is not busy
            removeFreeWorker(worker);
            numOfRemovedWorker -= 1;
        }else{
        	index = index + 1;
        }
    }
}

private void removeFreeWorker(DRSWorker worker) throws Exception{
    // Releases the worker's working data entry if it still holds a key, then parks it in
    // freeDRSWorkers.
    if(worker.getKey() != null)
    {
      DrsWKL.getInstance().removeCurrentWorkingData(worker.getKey());
    }
    freeDRSWorkers.add(worker);
    drsWorkers.remove(worker);
}


// reuse free workers first, start new ones for the rest
private void increaseWorker(){
    // Example: target 4 with 1 active and 2 free gives 3 iterations: both free workers are reused
    // and one new thread is started.
    int numOfWorkerToInc = documentRenderTask - drsWorkers.size();
    for (int i = 0; i < numOfWorkerToInc; ++i){

        if (freeDRSWorkers.size() > 0){
            DRSWorker freeWorker = freeDRSWorkers.get(0);
            drsWorkers.add(freeWorker);
            freeDRSWorkers.remove(freeWorker);
        }
        else{
            DRSWorker worker = new DRSWorker();
            worker.setName("DrsWorker");
            worker.start();
            drsWorkers.add(worker);
        }
    }
}

private void finishCurrent() throws  Exception{
    // Drops queued requests, then sweeps every 100 ms, parking idle workers and skipping busy
    // ones, and blocks until the active list is empty.
    DrsWKL.getInstance().getScheduleDataPool().clear();
    int index;
    while(drsWorkers.size() > 0){
        index = 0;
        while(index < drsWorkers.size()){
            DRSWorker worker = drsWorkers.get(index);
            if(worker.isBusy()){
            	index=index + 1;
            }else{
                removeFreeWorker(worker);
            }
        }
        Thread.sleep(100);
    }
}

private void finishAll() throws Exception{
    int totalNumOfTask = 0;
    // Keeps fetching, assigning and releasing work until the schedule pool is empty, no render API
    // calls are counted and the database reports no pending tasks, then parks every worker. It
    // returns at once when there is neither a task count nor a worker, and it has no pause between
    // passes.
    do{
        if(DRSCommsRegion.getRenderDocumentTasks() == 0 && drsWorkers.size() == 0){
            return;
        }
        if(documentRenderTask < drsWorkers.size()){
            decreaseWorker();
        }        
        manageWorkerAndTask();
        if(DrsWKL.getInstance().getScheduleDataPool().size() != 0){
            continue;
        }
        if(totalNumOfTask != 0){
            continue;
        }
        if(ApiCallCount.getPdx_Api_Render_Count() != 0){
            continue;
        }
        if(getTotalNoOfTask() != 0){
            continue;
        }
        freeDRSWorkers.addAll(drsWorkers);
        drsWorkers.clear();
        break;
    }while(true);
}

private int getTotalNoOfTask(){
	// A DRSProfile in DrsWKL carries the query by key: the biz call fills its task count, and the
	// profile is removed afterwards with any removal error ignored.
	DRSProfile pro = DrsWKL.getInstance().createInstance();
	try{
	    renderBiz.getTotalNoOfTask(pro.getKey());
	    return pro.getNumOfTask();
	}
	finally{
		try{
			DrsWKL.getInstance().removeDataObject(pro.getKey());
		}catch(Exception ex){}
	}
}

private void terminateInstruction() {
	
    // Both active and parked workers are terminated, leaving both lists empty.
    for (DRSWorker worker : drsWorkers) {
        worker.terminate(); 
    }
    drsWorkers.clear();

    for (DRSWorker worker : freeDRSWorkers) {
        worker.terminate();  
    }
    freeDRSWorkers.clear();
}

private void continueProcessing() throws Exception {

    if(DRSCommsRegion.getRenderDocumentTasks() == 0 && drsWorkers.size() == 0){
        return;
    }
        
    if(documentRenderTask < drsWorkers.size()){
        decreaseWorker();
    }

    // With no application connections nothing new is fetched or assigned, but finished workers
    // still have their keys released.
    if(CMCommsRegion.getAppConnectionPoolSize() != 0){
        manageWorkerAndTask();
    }else{
    	updateFinishedWorkers();
    }
}

private void manageWorkerAndTask() throws Exception{

    Date now = new Date();
    boolean recoveryOrRawMockupModeInQ = isAnyRecoveryOrRawMockupModeInWorkQ();
    boolean dbCycle = isDatabaseCycle(now);
    // The fetch is skipped while the schedule pool still holds a request whose render action is
    // not 1 or whose mode is 1 or 2, since prepareDataPool would replace those entries.
    if(!recoveryOrRawMockupModeInQ && dbCycle){
        ArrayList<UUID> processingRequestIds = DrsWKL.getInstance().getCurrentWorkingRenderId();
        // Asks for twice the worker count, e.g. 6 for 3 workers, along with the IDs of requests
        // workers already hold.
        int numOfTask = drsWorkers.size()*2;
        DRSProfile pro = DrsWKL.getInstance().createInstance();
        try{
	        pro.setNumOfTask(numOfTask);
	        pro.setProcessingReqIds(processingRequestIds);
	        renderBiz.getTasks(pro.getKey());
	        DRSCommsRegion.exchangeTotalNoOfTask(pro.getNumOfTask());
	        prepareDataPool(pro.getRenderRequests());
	        SxLogger.getLogger().info(String.format("DrsService has received %d task(s).", pro.getNumOfTask()));
        }
        catch(Exception ex){
        }
        finally{
        	RenderWKL.getInstance().removeDataObject(pro.getKey());
        }
        
        // Fetch failures are swallowed above, but the timestamp still advances, so the next
        // attempt waits another 5 seconds.
        lastAccess = now;
        
    }

    assignTasks();
    updateFinishedWorkers();

}

private void prepareDataPool(ArrayList<RenderRequestInfo> requestInfos){
    ArrayList<DRSData> newDataPools = new ArrayList<DRSData>();
    // The schedule pool is replaced wholesale, so entries not yet assigned are dropped.
    DrsWKL.getInstance().getScheduleDataPool().clear();
    
    for (int i = 0; i < requestInfos.size(); i++) {
        DRSData drsData = DrsWKL.getInstance().createDRSDataInstance();
        drsData.setRender(requestInfos.get(i));
        newDataPools.add(drsData);
    }
    DrsWKL.getInstance().setScheduleDataPool(newDataPools);
}

private void assignTasks() throws FileNotFoundException, IOException{
    for(int i=0; i<drsWorkers.size(); i++){
    	// Returns as soon as the pool is empty, so workers after that point are not checked for
    	// timeouts in this cycle.
    	if(DrsWKL.getInstance().getScheduleDataPool().isEmpty()) return;
        
        DRSWorker worker = drsWorkers.get(i);
        if(worker.isBusy()){
            // A busy worker counts as stuck once 60000 ms have passed since it stamped its start
            // time, or when its thread is no longer alive.
            boolean timeOut = ((new Date()).getTime() - worker.getStartWorkingTime().getTime()) > 60*1000;
            if(!worker.isAlive() || timeOut){
                UUID key = worker.getKey();
                DRSData renderData = DrsWKL.getInstance().getCurrentWorkingData(key);
                int numOfRetry = renderData.getNumOfRetry() + 1;
                renderData.setNumOfRetry(numOfRetry);
                // The replacement worker takes the old one's place in drsWorkers and runs the same
                // key again with a higher retry count.
                worker.terminate();
                worker = new DRSWorker();
                worker.setName("DrsWorker");
                worker.start();
                drsWorkers.set(i, worker);
                worker.setBusy(true);
                worker.execute(key);
            }
        }
        // A worker that finished but still holds a key is skipped until updateFinishedWorkers
        // clears it; a just-restarted worker is busy and is skipped too.
        if(!worker.isBusy() && worker.getKey() == null){
            DRSData data = DrsWKL.getInstance().getScheduleDataPool().get(0);
            // Inserting the entry into the current working data yields the key the worker uses to
            // look it up.
            UUID key = DrsWKL.getInstance().insertCurrentWorkingData(data);
            DrsWKL.getInstance().getScheduleDataPool().remove(data);
            worker.setBusy(true);
            worker.execute(key);
            DRSCommsRegion.incrementCurrentNoOfTask();
        }
    }
}

private void updateFinishedWorkers() throws Exception{
    for(DRSWorker worker : drsWorkers){
        UUID key = worker.getKey();
        if(!worker.isBusy() && key != null){
            DrsWKL.getInstance().removeCurrentWorkingData(key);
            // Clearing the key makes the worker eligible for a new request in the next assignTasks
            // pass.
            worker.setKey(null);
        }
    }
}

// the database is polled at most once every 5 seconds
private boolean isDatabaseCycle(Date currentTime){
    // Example: with the last access at t, a call at t+4999 ms returns false and one at t+5000 ms
    // returns true; before any access it returns true.
    if(lastAccess == null){
        return true;
    }
    
    if(5000L <= currentTime.getTime() - lastAccess.getTime() ){
    	return true;
    }else{
    	return false;
    }
}

private boolean isAnyRecoveryOrRawMockupModeInWorkQ(){
    for(DRSData data : DrsWKL.getInstance().getScheduleDataPool())
    {
        RenderRequestInfo render = data.getRender();
        if((1 != render.getRenderAction()) || (1 == render.getRenderMode()) || (2 == render.getRenderMode()))
        {
            return true;
        }
    }

    // An empty schedule pool yields false, which allows a fetch.
    return false;
}

public void discardRenderRequest(){
	try
	{	
	    DRSProfile pro = DrsWKL.getInstance().createInstance();
	    // The biz layer fills the profile with the requests whose files are to be discarded; each
	    // non-null one is set on the profile and deleted by key.
	    renderBiz.getDiscardRenderFiles(pro.getKey());
	
	    ArrayList<RenderRequestInfo> discardFiles = pro.getRenderRequests();
	    if(discardFiles != null){
	        	        	
	        for(RenderRequestInfo renderInfo : discardFiles){
	            if(renderInfo != null){
	            	pro.setRenderRequest(renderInfo);
	            	renderBiz.deleteRenderedFile(pro.getKey());
	            }
	        }

	        // The profile is removed only when a list came back.
	        RenderWKL.getInstance().removeDataObject(pro.getKey());
	    }
	}
	catch (BusinessException ex) {
		exception = new ServiceException();
		exception.getErrors().putAll(ex.getErrors());
	}
	catch (Exception ex) {
		exception = new ServiceException("0x0F00000000000002", PdxErrorCode.errors.get("0x0F00000000000002"));
	}
}

}
