/*
 * Declares one add operation keyed by a UUID that reports success as a boolean.
 */
package com.rentalin.prontodoc.sx.dao.render;

import com.rentalin.prontodoc.sx.dao.BaseDao;

import java.util.UUID;

public interface RenderDao extends BaseDao {
    public boolean add(UUID key);
}
