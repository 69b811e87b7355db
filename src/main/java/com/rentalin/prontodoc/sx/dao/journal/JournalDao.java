/*
 * Declares one journal-adding operation keyed by a UUID and returning nothing.
 */
package com.rentalin.prontodoc.sx.dao.journal;

import com.rentalin.prontodoc.sx.dao.BaseDao;

import java.util.UUID;

public interface JournalDao extends BaseDao {
    public void addJournal(UUID key);
}
