package com.rentalin.prontodoc.sx.business.pdx;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.dao.pdx.PdxDao;

/**
 * Both checks return the DAO's string unchanged, with no exception handling at this layer.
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
        return ((PdxDao)dao).getDbxSupportedVersion();
    }
}
