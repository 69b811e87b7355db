/*
 * Declares a single lookup that takes a template UUID and answers with a boolean.
 */
package com.rentalin.prontodoc.sx.dao.template;

import com.rentalin.prontodoc.sx.dao.BaseDao;

import java.util.UUID;

public interface GetFailedTemplateDao extends BaseDao {
    boolean search(UUID templateID);
}
