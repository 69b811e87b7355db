/*
 * Eagerly created single repository for ApiParamWrapper objects: createInstance stores an
 * ApiParamWrapper under a new GuidUtils key, and getInstance casts the stored wrapper back.
 */
package com.rentalin.prontodoc.sx.wkl.api;

import com.rentalin.prontodoc.sx.utils.GuidUtils;
import com.rentalin.prontodoc.sx.wkl.BaseWKL;

import java.util.UUID;

public class ApiWKL extends BaseWKL {
    private static ApiWKL instance = new ApiWKL();

    public static ApiWKL getInstance() {
        return instance;
    }

    @Override
    public ApiParamWrapper createInstance() {
        ApiParamWrapper value=new ApiParamWrapper();
        UUID key = GuidUtils.getInstance().newGuid();
        value.setKey(key);
        super.setInstance(key,value);
        return value;
    }

    @Override
    public ApiParamWrapper getInstance(UUID key) {
        // The cast throws ClassCastException if a plain BaseParamWrapper was stored under this key
        // through setInstance.
        return (ApiParamWrapper) super.getInstance(key);
    }
}
