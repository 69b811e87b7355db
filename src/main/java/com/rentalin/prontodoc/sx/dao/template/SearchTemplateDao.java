/*
 * Declares one search operation keyed by a process UUID; it returns nothing to the caller.
 */
package com.rentalin.prontodoc.sx.dao.template;

import com.rentalin.prontodoc.sx.dao.BaseDao;

import java.util.UUID;

public interface SearchTemplateDao extends BaseDao {
    void search(UUID processID);
}
