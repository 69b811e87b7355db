/*
 * Journal record holding a root id, journal id, integer status, a method string and a
 * JournalDescription. The description is created lazily on first read, so callers can fill it in
 * without constructing one.
 */
package com.rentalin.prontodoc.sx.entity;

import java.util.UUID;

public class Journal {
    /**
     * Explicitly null until set; an unset root reads as null, not as a generated UUID.
     */
    private UUID rootID = null;
    private UUID journalID;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int status;
    private JournalDescription journalDesc;
    private String method;

    public UUID getRootID() {
        return rootID;
    }

    public void setRootID(UUID rootID) {
        this.rootID = rootID;
    }

    public UUID getJournalID() {
        return journalID;
    }

    public void setJournalID(UUID journalID) {
        this.journalID = journalID;
    }

    public  int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Never returns null: a missing description is replaced with a new empty one, which is then
     * kept. After setJournalDesc(null), the next call creates a fresh object, and the earlier one
     * is not restored.
     */
    public JournalDescription getJournalDesc() {
        if (journalDesc == null) {
            journalDesc = new JournalDescription();
        }
        return journalDesc;
    }

    public void setJournalDesc(JournalDescription journalDesc) {
        this.journalDesc = journalDesc;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
