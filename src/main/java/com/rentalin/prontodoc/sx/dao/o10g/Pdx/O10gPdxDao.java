/*
 * Implements PdxDao by answering both version queries with an empty string, without database work.
 */
package com.rentalin.prontodoc.sx.dao.o10g.Pdx;

import com.rentalin.prontodoc.sx.dao.pdx.PdxDao;

public class O10gPdxDao implements PdxDao {

    @Override
    public String validateAppVersion() {
        return "";
    }

    @Override
    public String getDbxSupportedVersion() {
        return "";
    }

}
