/*
 * Implements SearchCategoryDao with a search that returns at once and has no effect.
 */
package com.rentalin.prontodoc.sx.dao.o10g.category;

import com.rentalin.prontodoc.sx.dao.category.SearchCategoryDao;

import java.util.UUID;

public class O10gSearchCategoryDao implements SearchCategoryDao {

    @Override
    public void search(UUID requestKey) {

    }

}
