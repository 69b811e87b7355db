/*
 * Implements GetFailedTemplateDao; search ignores its key and always returns false for any
 * request.
 */
package com.rentalin.prontodoc.sx.dao.o10g.template;

import com.rentalin.prontodoc.sx.dao.template.GetFailedTemplateDao;

import java.util.UUID;

public class O10gGetFailedTemplateDao implements GetFailedTemplateDao {

    @Override
    public boolean search(UUID requestKey) {
        return false;
    }

}
