/*
 * Declares one embargo run that takes no input and may throw DaoException.
 */
package com.rentalin.prontodoc.sx.dao.embargo;

import com.rentalin.prontodoc.sx.dao.BaseDao;
import com.rentalin.prontodoc.sx.dao.DaoException;

public interface EmbargoDao extends BaseDao {
    public void runOnEmbargo() throws DaoException;
}
