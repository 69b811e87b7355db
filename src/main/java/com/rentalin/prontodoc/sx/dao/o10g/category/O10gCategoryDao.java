/*
 * Implements CategoryDao without database work: the update does nothing and the sub-category
 * lookup returns null, so callers must handle a null list.
 */
package com.rentalin.prontodoc.sx.dao.o10g.category;

import com.rentalin.prontodoc.sx.dao.category.CategoryDao;

import java.util.List;
import java.util.UUID;

public class O10gCategoryDao implements CategoryDao {

    @Override
    public void updateCategoryOnDBX(UUID requestKey) {

    }

    @Override
    public List<String> getInfoOfSubCategory(Integer subCatId, Integer versionId) {
        return null;
    }

}
