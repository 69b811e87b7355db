/*
 * Passes a key to the DRS DAO to load data argument values from the application database,
 * converting DaoException into BusinessException.
 */
package com.rentalin.prontodoc.sx.business.drs;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.drs.DRSDao;
import com.rentalin.prontodoc.sx.entity.ConnectionFullException;

import java.util.UUID;

public class DRSBiz extends BaseBiz {

    @Override
    protected void setDao() {
        // The inherited dao field holds the DRS DAO, which the methods below cast to DRSDao.
        dao = daoFactory.getDrsDao();
    }

    public void getDataAgrumentValueFromAppDB(UUID key) throws ConnectionFullException {
        try {
            ((DRSDao) dao).getDataAgrumentValueFromAppDB(key);
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }
    }

}
