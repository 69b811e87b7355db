/*
 * Handles render requests identified by a UUID key. Each add builds a new RenderValidator,
 * validates, inserts through the render DAO and reads the stored parameters back from the ApiWKL
 * registry. It then sets the call's result: an output file path for a render, or for an export a
 * file name built from the render ID and the template type. DAO failures are rethrown as
 * BusinessException, and searches are handed to SearchRenderBiz.
 */
package com.rentalin.prontodoc.sx.business.render;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.render.RenderDao;
import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;
import com.rentalin.prontodoc.sx.wkl.drs.DRSCommsRegion;

import java.util.UUID;

public class RenderBiz extends BaseBiz {
    /**
     * Created once in the constructor and reused for every search.
     */
    private SearchRenderBiz searchRenderBiz = null;
    /**
     * Replaced on each add call by a validator bound to that call's key.
     */
    private RenderValidator renderValidator  = null;

    public RenderBiz() {
        searchRenderBiz = new SearchRenderBiz();
    }

    @Override
    protected void setDao() {
        dao = daoFactory.getRenderDao();
    }

    public void addRenderRequest(UUID key) throws Exception {
        renderValidator = new RenderValidator(key);
        // If validation throws, the insert below is never reached.
        renderValidator.validateAddRender();

        try {
            ((RenderDao)dao).add(key);
        } catch (DaoException e) {
            throw new BusinessException(e);
        }

        baseParamWrapper = ApiWKL.getInstance().getInstance(key);
        RenderRequestInfo render = baseParamWrapper.getRenderInfo();

        // The null check has to come first because the channel is a boxed value, and comparing
        // null with 2 would throw on unboxing. For example, mode 4 with channel 2 gives true,
        // while mode 4 with channel 3 or with no channel gives false.
        boolean isEmail = (render.getRenderMode() == 4 && render.getChannelR() != null &&
                (render.getChannelR() == 2 || render.getChannelR() == 4));

        String outputFilePath = Utility.generateOutputFilePath(render, true, isEmail);

        baseParamWrapper.setResult(outputFilePath);

        SxLogger.getLogger().info(String.format("Start processing %s business...", "Add Render Request"));
    }

    public void searchRender(UUID key) throws Exception {
        try {
            // Only DaoException is wrapped, and the log line is written only after the search
            // returns normally.
            searchRenderBiz.search(key);
            SxLogger.getLogger().info(String.format("Start processing %s business...", "Search Render"));
        } catch (DaoException e) {
            throw new BusinessException(e);
        }
    }

    public void addExportTemplateRequest(UUID key) throws Exception {
        renderValidator = new RenderValidator(key);
        renderValidator.addExportValidator();

        try {
            ((RenderDao)dao).add(key);
        } catch (DaoException e) {
            throw new BusinessException(e);
        }
        // The file name is made from the render id the insert gave the request.
        baseParamWrapper = ApiWKL.getInstance().getInstance(key);
        baseParamWrapper.setResult(Utility.getFileNameByTemplateType(baseParamWrapper.getRenderInfo().getRenderId(), baseParamWrapper.getRenderInfo().getTemplateType()));

        SxLogger.getLogger().info(String.format("Start processing %s business...", "Add Export Template Request"));
    }


    public void discardRenderRequestByID(UUID key){

    }

    public void updateRenderRequestToFailState(UUID key){

    }

    public void deleteRenderedFile(UUID key){

    }

    public void parserRenderInfoObject(UUID key){

    }

    public void retrieveDiscardRenderFile(UUID key){
        DRSCommsRegion.getDiscardRenderRequests();
    }

}
