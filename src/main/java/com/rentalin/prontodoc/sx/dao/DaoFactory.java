/*
 * Declares how callers get each data-access object, with one getter per DAO interface and one for
 * ConnectionManagerDao. A database-specific class such as Sql08Factory implements it and decides
 * which implementations come back and whether instances are reused.
 */
package com.rentalin.prontodoc.sx.dao;

import com.rentalin.prontodoc.sx.dao.category.CategoryDao;
import com.rentalin.prontodoc.sx.dao.category.SearchCategoryDao;
import com.rentalin.prontodoc.sx.dao.conman.ConnectionManagerDao;
import com.rentalin.prontodoc.sx.dao.drs.DRSDao;
import com.rentalin.prontodoc.sx.dao.embargo.EmbargoDao;
import com.rentalin.prontodoc.sx.dao.journal.JournalDao;
import com.rentalin.prontodoc.sx.dao.pdx.PdxDao;
import com.rentalin.prontodoc.sx.dao.render.RenderDao;
import com.rentalin.prontodoc.sx.dao.render.SearchRenderDao;
import com.rentalin.prontodoc.sx.dao.template.GetFailedTemplateDao;
import com.rentalin.prontodoc.sx.dao.template.SearchTemplateDao;
import com.rentalin.prontodoc.sx.dao.template.TemplateDao;
import com.rentalin.prontodoc.sx.dao.trs.TRSDao;

public interface DaoFactory {
    public CategoryDao getCategoryDao();

    public SearchRenderDao getSearchRenderDao();

    public RenderDao getRenderDao();

    public SearchCategoryDao getSearchCategoryDao();

    public DRSDao getDrsDao();

    public EmbargoDao getEmbargoDao();

    /**
     * The method name leaves out the leading Get of its return type, GetFailedTemplateDao.
     */
    public GetFailedTemplateDao getFailedTemplateDao();

    public SearchTemplateDao getSearchTemplateDao();

    public TemplateDao getTemplateDao();

    public TRSDao getTrsDao();

    public PdxDao getPdxDao();

    public JournalDao getJournalDao();

    /**
     * This is the only getter whose return type is an abstract class rather than a BaseDao
     * interface.
     */
    public ConnectionManagerDao getConnectionManagerDao();
}
