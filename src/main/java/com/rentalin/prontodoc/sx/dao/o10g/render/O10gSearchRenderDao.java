/*
 * Implements SearchRenderDao with a search that ignores its key and does nothing.
 */
package com.rentalin.prontodoc.sx.dao.o10g.render;

import com.rentalin.prontodoc.sx.dao.render.SearchRenderDao;

import java.util.UUID;

public class O10gSearchRenderDao implements SearchRenderDao {

    @Override
    public void search(UUID requestKey) {

    }

}
