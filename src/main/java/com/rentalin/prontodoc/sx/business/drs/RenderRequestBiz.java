/*
 * Passes keyed render-request operations to the DRS DAO, set in setDao, converting each
 * DaoException into BusinessException. Finishing a request or marking its connection full also
 * lowers the API render count. Deleting a rendered request removes its output file, then the
 * outcome of that deletion decides how the DAO records the request.
 */
package com.rentalin.prontodoc.sx.business.drs;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.drs.DRSDao;
import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.utils.FileUtils;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.api.ApiCallCount;
import com.rentalin.prontodoc.sx.wkl.drs.DRSProfile;
import com.rentalin.prontodoc.sx.wkl.drs.DrsWKL;

import java.util.UUID;

public class RenderRequestBiz extends BaseBiz {

    @Override
    protected void setDao() {
        dao = daoFactory.getDrsDao();
    }

    public void getInprogressTasks(UUID key) {
        try {
            ((DRSDao) dao).getInprogressTasks(key);
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }
    }

    public void getExportTemplate(UUID key) {
        try {
            ((DRSDao) dao).getExportTemplate(key);
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }
    }

    public void getTasks(UUID key) {
        try {
            ((DRSDao) dao).getTasks(key);
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }
    }

    public void getTotalNoOfTask(UUID key) {
        try {
            ((DRSDao) dao).getTotalNoOfTask(key);
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }
    }

    public void updateFinishRenderRequest(UUID key) {
        try {
            // The count is decremented before the DAO call, so it drops even when the update
            // throws.
            ApiCallCount.DecrementApiRenderCount();
            ((DRSDao) dao).updateFinishRenderRequest(key);
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }
    }

    public void updateStartRenderRequest(UUID key) {
        try {
            ((DRSDao) dao).updateStartRenderRequest(key);
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }
    }

    public void updateFullConnectionRenderRequest(UUID key) {
        try {
            // As in updateFinishRenderRequest, the count is lowered first and stays lowered if the
            // DAO call fails.
            ApiCallCount.DecrementApiRenderCount();
            ((DRSDao) dao).updateFullConnectionRenderRequest(key);
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }
    }

    public void getDiscardRenderFiles(UUID key) {
        try {
            ((DRSDao) dao).getDiscardRenderFiles(key);
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }
    }

    public void deleteRenderedFile(UUID key) {
        try {
            // The profile registered under this key supplies the render request and the key used
            // for the DAO calls below.
            DRSProfile pro = DrsWKL.getInstance().getInstance(key);
            RenderRequestInfo renderedRequest = pro.getRenderRequest();
            // There is nothing to delete when there is no request or its rendered document path is
            // null or whitespace, so the method returns without touching the DAO.
            if (renderedRequest == null || StringUtils.isNullOrWhiteSpace(renderedRequest.getDocumentRendered())) {
                return;
            }
            // Copies the request's render id onto the profile before the file is touched.
            pro.setRenderRequestId(renderedRequest.getRenderId());
            boolean isDeleteSuccess = FileUtils.deleteFile(renderedRequest.getDocumentRendered());
            // A successful delete discards the request by the profile's key; a failed delete marks
            // it as failed instead.
            if (isDeleteSuccess) {
                ((DRSDao) dao).discardRenderRequestByID(pro.getKey());
            } else {
                ((DRSDao) dao).updateRenderRequestToFailState(pro.getKey());
            }
        } catch (DaoException ex) {
            throw new BusinessException(ex);
        }
    }


}
