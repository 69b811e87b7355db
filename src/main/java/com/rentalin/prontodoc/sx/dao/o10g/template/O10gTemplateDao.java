/*
 * Implements TemplateDao with bodies that do no work: the five void operations return at once, and
 * getTemplateInfoObject returns null for any key or worker flag, so a caller using this class gets
 * no TemplateInfo.
 */
package com.rentalin.prontodoc.sx.dao.o10g.template;

import com.rentalin.prontodoc.sx.dao.template.TemplateDao;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;

import java.util.UUID;

public class O10gTemplateDao implements TemplateDao {

    @Override
    public void updateTemplateOnDBX(UUID key) {
    }

    @Override
    public void deleteTemplateOnDBx(UUID key) {
    }

    @Override
    public void getTemplateInfoOnDBX(UUID key) {
    }

    @Override
    public void getFailedTemplateInfoOnDBx(UUID key) {
    }

    @Override
    public TemplateInfo getTemplateInfoObject(UUID key, boolean worker) {
        return null;
    }

    @Override
    public void ApprovelTemplateOnDBX(UUID key) {
    }

}
