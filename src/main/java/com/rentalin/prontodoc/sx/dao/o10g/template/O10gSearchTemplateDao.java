/*
 * Implements SearchTemplateDao with a search that ignores its key and has no effect.
 */
package com.rentalin.prontodoc.sx.dao.o10g.template;

import com.rentalin.prontodoc.sx.dao.template.SearchTemplateDao;

import java.util.UUID;

public class O10gSearchTemplateDao implements SearchTemplateDao {

    @Override
    public void search(UUID requestKey) {

    }

}
