/*
 * Declares one category search, keyed by a UUID, that returns nothing.
 */
package com.rentalin.prontodoc.sx.dao.category;

import com.rentalin.prontodoc.sx.dao.BaseDao;

import java.util.UUID;

public interface SearchCategoryDao extends BaseDao {
    public void search(UUID key);
}
