/*
 * Declares one render search keyed by a request UUID that returns nothing.
 */
package com.rentalin.prontodoc.sx.dao.render;

import com.rentalin.prontodoc.sx.dao.BaseDao;

import java.util.UUID;

public interface SearchRenderDao extends BaseDao {

    public void search(UUID requestKey);
}
