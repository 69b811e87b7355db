/*
 * Declares render-request operations keyed by a UUID: fetching template info, tasks and export
 * data, and moving requests to the start, finish, full-connection, discard or failed state. Every
 * method returns void, and only the data-argument lookup declares ConnectionFullException.
 */
package com.rentalin.prontodoc.sx.dao.drs;

import com.rentalin.prontodoc.sx.dao.BaseDao;
import com.rentalin.prontodoc.sx.entity.ConnectionFullException;

import java.util.UUID;

public interface DRSDao extends BaseDao {

    public void getTemplateInfoObject(UUID key);

    public void getInprogressTasks(UUID key);

    public void getTasks(UUID key);

    public void getTotalNoOfTask(UUID key);

    public void updateFinishRenderRequest(UUID key);

    public void updateStartRenderRequest(UUID key);

    public void updateFullConnectionRenderRequest(UUID key);

    public void getDataAgrumentValueFromAppDB(UUID key) throws ConnectionFullException;

    public void getExportTemplate(UUID key);

    public void getDiscardRenderFiles(UUID key);

    public void discardRenderRequestByID(UUID key);

    public void updateRenderRequestToFailState(UUID key);
}
