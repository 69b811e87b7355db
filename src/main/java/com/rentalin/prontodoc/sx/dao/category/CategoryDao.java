/*
 * Declares a DBX category update keyed by UUID and a sub-category lookup returning strings.
 */
package com.rentalin.prontodoc.sx.dao.category;

import com.rentalin.prontodoc.sx.dao.BaseDao;

import java.util.List;
import java.util.UUID;

public interface CategoryDao extends BaseDao {

    public void updateCategoryOnDBX(UUID key);

    public List<String> getInfoOfSubCategory(Integer categoryID, Integer subCategoryID);
}
