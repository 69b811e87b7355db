/*
 * Declares template operations keyed by template, plugin or failed-template UUIDs. Only
 * getTemplateInfoObject returns data, a TemplateInfo, and it also takes a needPdw flag. Every
 * other method is void.
 */
package com.rentalin.prontodoc.sx.dao.template;

import com.rentalin.prontodoc.sx.dao.BaseDao;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;

import java.util.UUID;

public interface TemplateDao extends BaseDao{
    void updateTemplateOnDBX(UUID templateID);
    void getTemplateInfoOnDBX(UUID pluginID);
    void deleteTemplateOnDBx(UUID templateID);
    void getFailedTemplateInfoOnDBx(UUID failedTemplateID);
    /**
     * The only method here with a result; the boolean is passed through to the implementation as
     * needPdw.
     */
    TemplateInfo getTemplateInfoObject(UUID pluginID, boolean needPdw);
    void ApprovelTemplateOnDBX(UUID failedTemplateID);
}
