/*
 * Wraps PdwProcessBiz in a BaseWorker. execute and terminate forward to the base class, and doWork
 * runs one processing pass. doTerminate drops the business object, so later doWork calls do
 * nothing.
 */
package com.rentalin.prontodoc.sx.service.trs;

import com.rentalin.prontodoc.sx.business.trs.PdwProcessBiz;
import com.rentalin.prontodoc.sx.service.BaseWorker;

public class PdwProcessor extends BaseWorker {
    PdwProcessBiz pdwProcessBiz = null;
    public PdwProcessor(){
        pdwProcessBiz = new PdwProcessBiz();
    }
    public void terminate(){
        super.baseTerminate();
    }
    public void execute(){
        super.baseExecute();
    }
    @Override
    protected void doWork() {
        if(pdwProcessBiz != null) {
            pdwProcessBiz.doWork();
        }
    }

    @Override
    protected void doTerminate() {
        pdwProcessBiz = null;
    }
}
