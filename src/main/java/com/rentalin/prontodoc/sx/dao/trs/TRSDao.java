/*
 * Declares two void operations keyed by template UUIDs. Only addFailedTemplate declares a checked
 * Exception, so its callers must catch or rethrow it.
 */
package com.rentalin.prontodoc.sx.dao.trs;

import com.rentalin.prontodoc.sx.dao.BaseDao;

import java.util.UUID;

public interface TRSDao extends BaseDao {
    void addTemplateToDBX(UUID templateId);
    void addFailedTemplate(UUID failedTemplateID) throws Exception;

}
