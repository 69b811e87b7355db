/*
 * Runs the embargo routine through the DAO that the factory supplies, returns without doing
 * anything when no DAO was set, and rethrows DAO failures as BusinessException.
 */
package com.rentalin.prontodoc.sx.business.embargo;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.embargo.EmbargoDao;

public class EmbargoBiz extends BaseBiz {

    @Override
    protected void setDao() {
        dao = daoFactory.getEmbargoDao();
    }

    public void onEmbargo() throws BusinessException {
        try {
            if (dao == null)
                return;
            ((EmbargoDao)dao).runOnEmbargo();
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }
    }
}
