/*
 * Stop parameters: two EndsUpon integers, each defaulting to 2, plus the journal and status from
 * StartStopBase. The accessors are named getDRSEndsUpon and getTRSEndsUpon, so the bean properties
 * are DRSEndsUpon and TRSEndsUpon, not the drsEndsUpon and trsEndsUpon that JournalDescription
 * uses.
 */
package com.rentalin.prontodoc.sx.entity;

public class SxStopData extends StartStopBase {
    /**
     * Starts at 2 rather than 0, unlike the matching field in JournalDescription.
     */
    private int drsEndsUpon = 2;
    private int trsEndsUpon = 2;

    public SxStopData() {
    }

    public int getDRSEndsUpon() {
        return drsEndsUpon;
    }

    public void setDRSEndsUpon(int drsendsupon) {
        this.drsEndsUpon = drsendsupon;
    }

    public int getTRSEndsUpon() {
        return trsEndsUpon;
    }

    public void setTRSEndsUpon(int trsendsupon) {
        this.trsEndsUpon = trsendsupon;
    }
}
