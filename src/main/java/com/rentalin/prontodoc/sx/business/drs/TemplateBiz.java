/*
 * Forwards template lookups to the DRS DAO and converts a DaoException into a BusinessException.
 */
package com.rentalin.prontodoc.sx.business.drs;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.drs.DRSDao;

import java.util.UUID;

public class TemplateBiz extends BaseBiz {
	@Override
	protected void setDao() {
		dao = daoFactory.getDrsDao();
	}
	/**
	 * Nothing is returned. The DAO leaves its result on the profile named by the key, and the
	 * caller reads it from there.
	 */
	public void getTemplateInfoObject(UUID key) throws Exception {
		try {
			((DRSDao) dao).getTemplateInfoObject(key);
		} catch (DaoException ex) {
			throw new BusinessException(ex);
		}
	}
}
