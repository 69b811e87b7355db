/*
 * Checks a category request before processing. The constructor fetches the key's parameter wrapper
 * through ApiWKL, and isValidPreRequest throws a BusinessException for a negative category and
 * otherwise returns true.
 */
package com.rentalin.prontodoc.sx.business.category;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;

import java.util.UUID;

public class CategoryValidator extends BaseBiz {

    public CategoryValidator(UUID key) {
        this.key = key;
        baseParamWrapper = ApiWKL.getInstance().getInstance(key);
    }


    /**
     * Validate Information Before Process
     * @return
     */
    public boolean isValidPreRequest() {
        boolean isValid = true;
        //validate Category
        if (baseParamWrapper.getParamCategory().getCategory() < 0) {
            throw new BusinessException("0x0202000100000001");
        }
        return isValid;
    }

    /**
     * Validation needs no DAO, so nothing is assigned.
     */
    @Override
    protected void setDao() {

    }
}
