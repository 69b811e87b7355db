/*
 * Implements RenderDao; add ignores its key and always returns false.
 */
package com.rentalin.prontodoc.sx.dao.o10g.render;

import com.rentalin.prontodoc.sx.dao.render.RenderDao;

import java.util.UUID;

public class O10gRenderDao implements RenderDao {

    @Override
    public boolean add(UUID requestKey) {
        return false;
    }

}
