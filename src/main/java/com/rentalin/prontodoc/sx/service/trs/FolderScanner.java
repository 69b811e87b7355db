/*
 * Wraps FolderScanBiz in a BaseWorker. execute and terminate forward to the base class, and doWork
 * runs one folder scan. doTerminate drops the business object, so later doWork calls do nothing.
 */
package com.rentalin.prontodoc.sx.service.trs;

import com.rentalin.prontodoc.sx.business.trs.FolderScanBiz;
import com.rentalin.prontodoc.sx.service.BaseWorker;

public class FolderScanner extends BaseWorker {

    FolderScanBiz folderScanBiz = null;
    public FolderScanner(){
        folderScanBiz = new FolderScanBiz();
    }
    public void terminate(){
        super.baseTerminate();
    }
    public void execute(){
        super.baseExecute();
    }
    @Override
    protected void doWork() {
        if(folderScanBiz != null)
            folderScanBiz.doWork();
    }

    @Override
    protected void doTerminate() {
        folderScanBiz = null;
    }
}
