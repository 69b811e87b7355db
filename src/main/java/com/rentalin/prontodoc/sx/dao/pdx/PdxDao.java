/*
 * Declares two version queries, each returning its answer as a String.
 */
package com.rentalin.prontodoc.sx.dao.pdx;

import com.rentalin.prontodoc.sx.dao.BaseDao;

public interface PdxDao extends BaseDao {
    public String validateAppVersion();

    public String getDbxSupportedVersion();
}
