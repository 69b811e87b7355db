/*
 * Runs category business operations for a request identified by a UUID key. doWork looks up the
 * request's parameter wrapper through ApiWKL, sets its result to -1, stops when no category
 * parameter is present, validates with a CategoryValidator built for the same key, then asks the
 * CategoryDao to update the category for that key. search hands the key to a SearchCategoryBiz,
 * and getInfoOfSubCategory queries the DAO directly. In each case a DaoException is rewrapped as a
 * BusinessException that keeps the DAO's error map.
 */
package com.rentalin.prontodoc.sx.business.category;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.category.CategoryDao;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpCategory;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;

import java.util.List;
import java.util.UUID;

public class CategoryBiz extends BaseBiz {

    private CategoryValidator categoryValidator;
    private SearchCategoryBiz searchCategoryBiz;

    {
        // Each CategoryBiz owns its own SearchCategoryBiz for search calls.
        searchCategoryBiz = new SearchCategoryBiz();
    }

    public CategoryBiz() {

    }

    private void updateCategory(UUID key) throws Exception {
        try {
            ((CategoryDao) dao).updateCategoryOnDBX(key);
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }

        String method = "Search Category";
        SxLogger.getLogger().info(String.format("Start processing %s business...", method));
    }

    @Override
    protected void setDao() {
        // The casts to CategoryDao in this class depend on this assignment.
        dao = daoFactory.getCategoryDao();
    }

    public void doWork(UUID value) throws Exception {
        this.key = value;
        this.categoryValidator = new CategoryValidator(this.key);
        baseParamWrapper = ApiWKL.getInstance().getInstance(key);
        // The result is set to -1 before the early return, so a request without category
        // parameters is left at -1.
        baseParamWrapper.setResult(-1);
        PdxpCategory data = baseParamWrapper.getParamCategory();
        if (data == null) {
            return;
        }

        //validate param
        categoryValidator.isValidPreRequest();

        try {
            updateCategory(this.key);
        } catch (DaoException e) {
            throw new BusinessException(e);
        }
    }

    public void search(UUID key) throws Exception {
        try {
            searchCategoryBiz.search(key);

            String method = "Search Category";
            SxLogger.getLogger().info(String.format("Start processing %s business...", method));

        } catch (DaoException e) {
            throw new BusinessException(e);
        }
    }

    public List<String> getInfoOfSubCategory(Integer category, Integer subCategory) {
        try {
            return ((CategoryDao) dao).getInfoOfSubCategory(category, subCategory);
        } catch (DaoException e) {
            throw new BusinessException(e);
        }
    }

}
