package com.rentalin.prontodoc.sx.business.pdx;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.pdx.PdxDao;

/**
 * Both checks return the DAO's string unchanged; a failed version lookup is thrown as a BusinessException.
 */
public class PdxBizValidator extends BaseBiz {

    @Override
    protected void setDao() {
        dao = daoFactory.getPdxDao();
    }

    public String validateAppVersion() {
        return ((PdxDao)dao).validateAppVersion();
    }

    public String getDbxSupportedVersion() {
        try {
            return ((PdxDao)dao).getDbxSupportedVersion();
        } catch (DaoException daoEx) {
            throw new BusinessException(daoEx);
        }
    }
}
