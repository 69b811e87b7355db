/*
 * Supplies the Sql08 DAO implementations behind DaoFactory. Each getter builds its implementation
 * on the first call and keeps it in a static field. Later calls from this or any other
 * Sql08Factory instance in the same class loader therefore return that same object. If a
 * constructor throws, the field stays null and the next call tries again.
 */
package com.rentalin.prontodoc.sx.dao.sql08;

import com.rentalin.prontodoc.sx.dao.DaoFactory;
import com.rentalin.prontodoc.sx.dao.category.CategoryDao;
import com.rentalin.prontodoc.sx.dao.category.SearchCategoryDao;
import com.rentalin.prontodoc.sx.dao.conman.ConnectionManagerDao;
import com.rentalin.prontodoc.sx.dao.drs.DRSDao;
import com.rentalin.prontodoc.sx.dao.embargo.EmbargoDao;
import com.rentalin.prontodoc.sx.dao.journal.JournalDao;
import com.rentalin.prontodoc.sx.dao.pdx.PdxDao;
import com.rentalin.prontodoc.sx.dao.render.RenderDao;
import com.rentalin.prontodoc.sx.dao.render.SearchRenderDao;
import com.rentalin.prontodoc.sx.dao.sql08.Pdx.Sql08PdxDao;
import com.rentalin.prontodoc.sx.dao.sql08.category.Sql08CategoryDao;
import com.rentalin.prontodoc.sx.dao.sql08.category.Sql08SearchCategoryDao;
import com.rentalin.prontodoc.sx.dao.sql08.connman.Sql08ConnectionManagerDao;
import com.rentalin.prontodoc.sx.dao.sql08.drs.Sql08DRSDao;
import com.rentalin.prontodoc.sx.dao.sql08.embargo.Sql08EmbargoDao;
import com.rentalin.prontodoc.sx.dao.sql08.journal.Sql08JournalDao;
import com.rentalin.prontodoc.sx.dao.sql08.render.Sql08RenderDao;
import com.rentalin.prontodoc.sx.dao.sql08.render.Sql08SearchRenderDao;
import com.rentalin.prontodoc.sx.dao.sql08.template.Sql08GetFailedTemplateDao;
import com.rentalin.prontodoc.sx.dao.sql08.template.Sql08SearchTemplateDao;
import com.rentalin.prontodoc.sx.dao.sql08.template.Sql08TemplateDao;
import com.rentalin.prontodoc.sx.dao.sql08.trs.Sql08TRSDao;
import com.rentalin.prontodoc.sx.dao.template.GetFailedTemplateDao;
import com.rentalin.prontodoc.sx.dao.template.SearchTemplateDao;
import com.rentalin.prontodoc.sx.dao.template.TemplateDao;
import com.rentalin.prontodoc.sx.dao.trs.TRSDao;

public class Sql08Factory implements DaoFactory {
    /**
     * These fields are static, not per instance, so each cached DAO is shared by every factory
     * object, and nothing in this class ever resets them to null.
     */
    private static CategoryDao categoryDao;
    private static SearchRenderDao searchRenderDao;
    private static RenderDao renderDao;
    private static SearchCategoryDao searchCategoryDao;
    private static DRSDao drsDao;
    private static EmbargoDao embargoDao;
    private static GetFailedTemplateDao getFailedTemplateDao;
    private static SearchTemplateDao searchTemplateDao;
    private static TemplateDao templateDao;
    private static TRSDao trsDao;
    private static PdxDao pdxDao;
    private static JournalDao journalDao;
    private static ConnectionManagerDao connDao;

    @Override
    public CategoryDao getCategoryDao() {
        // The null check is the only guard on creation; after the first success, this getter only
        // returns the stored object.
        if (categoryDao == null) {
            categoryDao = new Sql08CategoryDao();
        }

        return categoryDao;
    }

    @Override
    public SearchRenderDao getSearchRenderDao() {
        if (searchRenderDao == null) {
            searchRenderDao = new Sql08SearchRenderDao();
        }

        return searchRenderDao;
    }

    @Override
    public RenderDao getRenderDao() {
        // One Sql08RenderDao serves every caller, so any state it holds is seen by all of them.
        if (renderDao == null) {
            renderDao = new Sql08RenderDao();
        }

        return renderDao;
    }

    @Override
    public SearchCategoryDao getSearchCategoryDao() {
        if (searchCategoryDao == null) {
            searchCategoryDao = new Sql08SearchCategoryDao();
        }

        return searchCategoryDao;
    }

    @Override
    public DRSDao getDrsDao() {
        // The DRS DAO is created on first request like the others, not when the factory is
        // constructed.
        if (drsDao == null) {
            drsDao = new Sql08DRSDao();
        }

        return drsDao;
    }

    @Override
    public EmbargoDao getEmbargoDao() {
        if (embargoDao == null) {
            embargoDao = new Sql08EmbargoDao();
        }

        return embargoDao;
    }

    @Override
    public GetFailedTemplateDao getFailedTemplateDao() {
        // The field shares the getter's name and differs from its type name GetFailedTemplateDao.
        if (getFailedTemplateDao == null) {
            getFailedTemplateDao = new Sql08GetFailedTemplateDao();
        }

        return getFailedTemplateDao;
    }

    @Override
    public SearchTemplateDao getSearchTemplateDao() {
        if (searchTemplateDao == null) {
            searchTemplateDao = new Sql08SearchTemplateDao();
        }

        return searchTemplateDao;
    }

    @Override
    public TemplateDao getTemplateDao() {
        // A single Sql08TemplateDao is built and then reused for all template operations.
        if (templateDao == null) {
            templateDao = new Sql08TemplateDao();
        }

        return templateDao;
    }

    @Override
    public TRSDao getTrsDao() {
        if (trsDao == null) {
            trsDao = new Sql08TRSDao();
        }

        return trsDao;
    }

    @Override
    public PdxDao getPdxDao() {
        // The Pdx DAO is built lazily here, so an unused version check costs nothing.
        if (pdxDao == null) {
            pdxDao = new Sql08PdxDao();
        }

        return pdxDao;
    }

    @Override
    public JournalDao getJournalDao() {
        if (journalDao == null) {
            journalDao = new Sql08JournalDao();
        }

        return journalDao;
    }

	@Override
	public ConnectionManagerDao getConnectionManagerDao() {
		if (connDao == null) {
			// Building this object runs the ConnectionManagerDao constructor, which calls
			// loadClass(). If the class cannot be found, ConnException escapes from this getter,
			// connDao stays null, and the next call tries again.
			connDao = new Sql08ConnectionManagerDao();
		}
		return connDao;
	}
}
