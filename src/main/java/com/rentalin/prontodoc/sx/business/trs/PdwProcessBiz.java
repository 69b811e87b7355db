/*
 * Imports at most one queued .pdw file per doWork call. It takes the next worker from
 * FileProcessingQ, creates a fresh TemplateImportingParam in TrsWKL for the file path, and runs
 * TemplateImporting on that param's key. The param is then removed. The current and total document
 * counters in TRSCommsRegion are adjusted around the work, and FileProcessingQ.setFinish closes
 * the item.
 */
package com.rentalin.prontodoc.sx.business.trs;

import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.utils.FileHelper;
import com.rentalin.prontodoc.sx.wkl.trs.FileProcessingQ;
import com.rentalin.prontodoc.sx.wkl.trs.TRSCommsRegion;
import com.rentalin.prontodoc.sx.wkl.trs.TemplateImportingParam;
import com.rentalin.prontodoc.sx.wkl.trs.TrsWKL;
import com.rentalin.prontodoc.sx.wkl.trs.TrsWorkData;

public class PdwProcessBiz {
	private TemplateImporting templateImporting;
	
	public PdwProcessBiz()
	{
		this.templateImporting = new TemplateImporting();
	}
	
	
    public void doWork()
    {
    	if (FileProcessingQ.isQEmpty())
    	{
    	    return;
    	}
       
    	TrsWorkData oWorker = FileProcessingQ.setProcessing();
    	if (oWorker != null)
    	{
    		TRSCommsRegion.increaseCurrentNumOfDoc();
    		
    	    // When the file is still in use, the import is skipped, but the log line, counter
    	    // decrements and setFinish below still run.
    	    if(!FileHelper.fileIsUsing(oWorker.getFilePath()))
    	    {
    	    	
    	    	TemplateImportingParam pro = TrsWKL.getInstance().createTemplateImportingParamInstance();
    	    	pro.setPdwFileName(oWorker.getFilePath());
    	    	// processPDWFile reads the file name from the param found by this key, so the name
    	    	// must be set first.
    	    	templateImporting.processPDWFile(pro.getKey());
    	    	
    	    	try {
					// Removing the param frees the shared entry once the import and any failure
					// recording are done; a failure here is only printed.
					TrsWKL.getInstance().removeDataObject(pro.getKey());
				} catch (Exception e) {
					e.printStackTrace();
				}

    	    }
    	    SxLogger.getLogger().info("Imported template: " + oWorker.getFilePath());
    	    
    		TRSCommsRegion.decreaseCurrentNumOfDoc();
    		TRSCommsRegion.decreaseTotalNumOfDoc();
    		FileProcessingQ.setFinish();
    	}
    }
}
