/*
 * Implements EmbargoDao with an embargo run that does nothing and never throws.
 */
package com.rentalin.prontodoc.sx.dao.o10g.embargo;

import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.embargo.EmbargoDao;

public class O10gEmbargoDao implements EmbargoDao {

    @Override
    public void runOnEmbargo() throws DaoException {

    }

}
