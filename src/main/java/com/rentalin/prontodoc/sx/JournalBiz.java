/*
 * Gives the journal stored in JournalWKL under the given key a new random ID, and sets that same
 * journal object as the wrapper's result; updateJournal currently has no body.
 */
package com.rentalin.prontodoc.sx;

import com.rentalin.prontodoc.sx.wkl.api.JournalParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.JournalWKL;

import java.util.UUID;

public class JournalBiz {
    private static JournalBiz instance=null;

    public static JournalBiz getInstance(){
        if (instance == null)
            instance = new JournalBiz();
        return instance;
    }

    public void addJournal(UUID key) {
        // The wrapper must already be registered under this key; the shown code does not check for
        // null before use.
        JournalParamWrapper journalParam = JournalWKL.getInstance().getInstance(key);
        journalParam.getJournalInfo().setJournalID(UUID.randomUUID());
        journalParam.setResult(journalParam.getJournalInfo());
    }

    public void updateJournal(UUID key){
    }

}
