/*
 * Writes a journal entry for a call whose parameters are stored under a UUID key. addJournal reads
 * those parameters from the JournalWKL registry and returns the journal object as the call's
 * result. It then fills in a fresh random ID, any error reason, a call-style method string and a
 * status, and the DAO stores the entry under the same key. One instance is created on first use
 * and shared through getInstance.
 */
package com.rentalin.prontodoc.sx.business.journal;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.dao.journal.JournalDao;
import com.rentalin.prontodoc.sx.entity.Journal;
import com.rentalin.prontodoc.sx.entity.JournalDescription;
import com.rentalin.prontodoc.sx.enums.MethodType;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.api.JournalParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.JournalWKL;

import java.text.MessageFormat;
import java.util.UUID;

public class JournalBiz extends BaseBiz {

    private static JournalBiz instance = null;
    public static JournalBiz getInstance(){
        if(instance == null) instance = new JournalBiz();
        return instance;
    }

    @Override
    protected void setDao() {
        dao = daoFactory.getJournalDao();
    }

    public void addJournal(UUID key){
        JournalParamWrapper journalParam = JournalWKL.getInstance().getInstance(key);
        Journal journalInfo = journalParam.getJournalInfo();
        journalParam.setResult(journalInfo);

        journalParam.getJournalInfo().setJournalID(UUID.randomUUID());
        // A null, empty or whitespace-only error message leaves the description's error reason as
        // it was.
        if(!StringUtils.isNullOrWhiteSpace(journalParam.getErrMsg()))
            journalInfo.getJournalDesc().setErrorReason(journalParam.getErrMsg());

        journalInfo.setMethod(buildMethod(journalParam.getMethod(), journalInfo.getJournalDesc()));
        journalInfo.setStatus(journalParam.getStatus());
        ((JournalDao)dao).addJournal(key);
    }

    /**
     * Get Method Info to print to journal
     */
    public static String buildMethod(MethodType method, JournalDescription jDesc){
        // The method type must not be null, because a switch on null throws NullPointerException.
        // Any type other than Start, Stop1 and Stop2 prints pdx_Terminate().
        switch (method){
            case Start:
                // Null settings print as the word null. MessageFormat formats Number arguments
                // with locale grouping, so a pool size of 1000 prints as 1,000 in an English
                // locale.
                return MessageFormat.format("pdx_Start(\"{0}\", {1}, {2}, {3}, {4})",
                        (jDesc.getConnectToAppDB() == null ? "null" : jDesc.getConnectToAppDB()),
                        (jDesc.getConnectionPoolSize() == null ? "null" : jDesc.getConnectionPoolSize()),
                        (jDesc.getRenderDocumentTasks() == null ? "null" : jDesc.getRenderDocumentTasks()),
                        (jDesc.getTemplateRepository() == null ? "null" : jDesc.getTemplateRepository()),
                        jDesc.isDiscardRenderRequests());
            case Stop1:
                return MessageFormat.format("pdx_Stop({0}, {1})", jDesc.getDrsEndsUpon(), jDesc.getTrsEndsUpon());
            case Stop2:
                return "pdx_Stop()";
            default:
                return "pdx_Terminate()";
        }
    }
}
