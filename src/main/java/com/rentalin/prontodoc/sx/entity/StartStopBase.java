/*
 * Abstract base shared by SxStartData and SxStopData. It holds a Journal and a StartStopStatus
 * that starts as Open. The journal is created lazily, so subclasses and callers can record journal
 * details without setting one first.
 */
package com.rentalin.prontodoc.sx.entity;

import com.rentalin.prontodoc.sx.enums.StartStopStatus;

public abstract class StartStopBase {
    private Journal journalInfo;
    /**
     * Every new instance begins Open until setStatus changes it.
     */
    private StartStopStatus status = StartStopStatus.Open;

    public StartStopBase() { }


    /**
     * Never returns null: a missing journal is replaced with a new one, which is kept for later
     * calls.
     */
    public Journal getJournalInfo() {
        if (journalInfo == null) {
            journalInfo = new Journal();
        }
        return journalInfo;
    }


    /**
     * Passing null only defers creation; the next getJournalInfo call builds a fresh empty
     * Journal.
     */
    public void setJournalInfo(Journal journalInfo) {
        this.journalInfo = journalInfo;
    }

    public StartStopStatus getStatus() {
        return status;
    }

    public void setStatus(StartStopStatus status) {
        this.status = status;
    }
}
