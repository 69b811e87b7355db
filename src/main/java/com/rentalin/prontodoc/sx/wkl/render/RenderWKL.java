/*
 * A singleton registry that hands out RenderParam objects, each stored under a fresh GUID key and
 * fetched by that key later.
 */
package com.rentalin.prontodoc.sx.wkl.render;

import com.rentalin.prontodoc.sx.utils.GuidUtils;
import com.rentalin.prontodoc.sx.wkl.BaseWKL;

import java.util.UUID;

public class RenderWKL extends BaseWKL {

    private static RenderWKL instance;

    @Override
    public RenderParam createInstance() {
        RenderParam param = new RenderParam();
        UUID key = GuidUtils.getInstance().newGuid();
        param.setKey(key);
        // The param is registered under the same key it carries, which lets getInstance(key) find
        // it again.
        setInstance(key, param);
        return param;
    }

    @Override
    public RenderParam getInstance(UUID key) {
        return (RenderParam) super.getInstance(key);
    }

    public static RenderWKL getInstance() {
        if (instance == null) {
            instance = new RenderWKL();
        }
        return instance;
    }

}
