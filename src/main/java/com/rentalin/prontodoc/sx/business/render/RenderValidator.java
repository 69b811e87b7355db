/*
 * Validates render and export requests for a key, checking them against the stored template, and
 * fills the key's RenderRequestInfo from that template. validateAddRender calls
 * validateInputParams first. That method loads the template, cross-checks version, name and
 * category, resolves mode-4 options against template defaults, and keeps the resulting render and
 * template in fields. validateAddRender then copies template details into the render and checks
 * field lengths. addExportValidator is a separate path for exports that fills the same wrapper's
 * render info with render mode 8. The static checkers add error codes to a shared
 * BusinessException so several faults are reported together, while lookups that cannot continue
 * throw at once.
 */
package com.rentalin.prontodoc.sx.business.render;

import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.business.category.CategoryBiz;
import com.rentalin.prontodoc.sx.business.template.TemplateBiz;
import com.rentalin.prontodoc.sx.core.DataTypeLength;
import com.rentalin.prontodoc.sx.core.PdwxObjects.EmailInfo;
import com.rentalin.prontodoc.sx.core.SQLConvertTypeHelper;
import com.rentalin.prontodoc.sx.core.SQLDBTypeValidator;
import com.rentalin.prontodoc.sx.core.SQLTypeName;
import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.entity.SXParameter;
import com.rentalin.prontodoc.sx.entity.SXParameterBase;
import com.rentalin.prontodoc.sx.entity.SXRenderArgument;
import com.rentalin.prontodoc.sx.entity.SXRenderArgumentValue;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;
import com.rentalin.prontodoc.sx.enums.PDTemplateConstants;
import com.rentalin.prontodoc.sx.param.PdxpRenderDocument;
import com.rentalin.prontodoc.sx.utils.FileUtils;
import com.rentalin.prontodoc.sx.utils.SerializeHelper;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.utils.SxValidator;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.api.ApiParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RenderValidator
{
    /**
     * Key used to fetch this request's ApiParamWrapper from the ApiWKL singleton;
     * addExportValidator fetches it again through this key.
     */
    private UUID key;
    private ApiParamWrapper baseParamWrapper = null;
    /**
     * Filled by validateInputParams with the wrapper's render info once the template checks pass,
     * so validateAddRender can read it afterwards.
     */
    private RenderRequestInfo render = null;
    /** The template. */
    private TemplateInfo template = null;

    /**
     * Each validator creates its own business helpers; they are used only for the template and
     * category lookups.
     */
    private TemplateBiz templateBiz = new TemplateBiz();
    private CategoryBiz categoryBiz = new CategoryBiz();

    /**
     * The wrapper is looked up once here, and validateAddRender reads its render parameters from
     * it later.
     */
    public RenderValidator(UUID key) {
        baseParamWrapper = ApiWKL.getInstance().getInstance(key);
        this.key = key;
    }

    /**
     * Java reassigns parameters only locally, so the null template and render fields passed here
     * are not filled by the call itself. The steps after it work because validateInputParams
     * stores its results in this.render and this.template before returning. The length checks run
     * last, after the classifier and domain name are copied from the template.
     */
    public void validateAddRender() throws Exception {
        validateInputParams(baseParamWrapper,template,render);
        render.setRenderAction(1);
        render.setClassifier(template.getClassifier());
        render.setDomainName(template.getDomainName());

        validateInputDataBeforeAddRenderRequest(render);
    }

    /**
     * Missing template ID and missing user are collected into one exception and thrown together
     * before any lookup, so a caller sees both faults at once.
     */
    public void addExportValidator(){
        ApiParamWrapper baseParamWrapper = ApiWKL.getInstance().getInstance(this.key);
        BusinessException bizEx = new BusinessException();
        if(baseParamWrapper.getParamExportTemplate().getTemplateID() == null){
            bizEx.addError("0x0203000100000005");
        }

        if(StringUtils.isNullOrWhiteSpace(baseParamWrapper.getParamExportTemplate().getUserRequesting())){
            bizEx.addError("0x020300010000000D");
        }

        if(bizEx.getErrors() != null){
            throw bizEx;
        }

        TemplateInfo template = null;
        try{
            // Any failure while loading is turned into a single business error code, and the
            // original exception is dropped.
            template = templateBiz.getTemplateInfoObject(baseParamWrapper.getParamExportTemplate().getTemplateID(), true);
        }catch(Exception ex){
            throw new BusinessException("0x0203000100000001");
        }
        if(template == null){
            throw new BusinessException("0x0203000100000007");
        }
        if (template.getTemplateType() == null)
            throw new BusinessException("0x020300010000000A");

        RenderRequestInfo renderInfo = baseParamWrapper.getRenderInfo();

        // Checks the template type; the file name waits for the render id the insert gives (RenderBiz).
        this.getFileNameByTemplateType(renderInfo.getRenderId(), template.getTemplateType());

        // The render info is filled only after every check above has passed: action 1, mode 8, and
        // the template's type.
        renderInfo.setTemplateId(baseParamWrapper.getParamExportTemplate().getTemplateID());
        renderInfo.setCreatedBy(baseParamWrapper.getParamExportTemplate().getUserRequesting().trim().toString());
        renderInfo.setCreatedOn(baseParamWrapper.getParamExportTemplate().getOnComputer());
        renderInfo.setRenderAction(1);
        renderInfo.setRenderMode(8);
        renderInfo.setTemplateType(template.getTemplateType());
    }


    /**
     * Builds the output file name from the render id and the template type. For type 2 and a
     * render id such as 1b4e...-...-9f, the result is that UUID text followed by ".pdw". A null
     * type throws one error code and any other type throws another, so only type 2 gets through.
     */
    private String getFileNameByTemplateType(UUID renderId, Integer templateType){
        if (templateType == null)
            throw new BusinessException("0x0901000500000009");

        String fileExtention = null;
        switch (templateType) {
            case 2:
                fileExtention = ".pdw";
                break;
            default:
                throw new BusinessException("0x090100050000000A");
        }

        // String concatenation calls the UUID's toString, and a null renderId would give the text
        // "null" before the extension.
        return renderId + fileExtention;
    }


    /**
     * This method validates the input parameters sent by the client.
     * @param apiParamWrapper the arguments which send from client.
     * @param templateInfo template information; replaced by the template loaded for the request.
     * @param renderInfo corresponding render information; replaced by the wrapper's render information.
     */
    public void validateInputParams(ApiParamWrapper apiParamWrapper, TemplateInfo templateInfo, RenderRequestInfo renderInfo) {

        BusinessException bizEx = new BusinessException();
        PdxpRenderDocument inputRenderData = apiParamWrapper.getParamRender();
        SXRenderArgumentValue argValue = null;

        // The render info always comes from the wrapper, and whatever was passed in is ignored.
        renderInfo = apiParamWrapper.getRenderInfo();
        if(inputRenderData.getTemplateID()==null){
            throw new BusinessException("0x0203000100000008");
        }
        try{
            // The second argument is true only when the request mode is 1.
            templateInfo = templateBiz.getTemplateInfoObject(inputRenderData.getTemplateID(), inputRenderData.getMode() == 1);
        }catch(Exception ex){
            throw new BusinessException("0x0203000100000001");
        }
        if(templateInfo == null){
            throw new BusinessException("0x0203000100000007");
        }
        // Only templates of type 2 can be rendered, which matches the ".pdw" case in
        // getFileNameByTemplateType.
        if(templateInfo.getTemplateType() != 2)
            throw new BusinessException("0x0203000100000003");

        renderInfo.setTemplateId(inputRenderData.getTemplateID());

        //category may be null.
        if(templateInfo.getCategoryId() == null)
            throw new BusinessException("0x0203000100000004");
        if(templateInfo.getSubCategoryId() == null)
            throw new BusinessException("0x0203000100000006");

        // A nonzero record version from the client takes over the identity check, and it must
        // equal the template's version. Only when it is 0 are the template name, category and
        // subcategory compared, and each of them only when the client sent a non-default value.
        if(inputRenderData.getRecordVersion() != 0)
        {
            if(templateInfo.getRecordVersion() != inputRenderData.getRecordVersion())
                throw new BusinessException("0x0203000100000012");
        }
        else
        {
            if(inputRenderData.getTemplateName() != PDTemplateConstants.DefaultValue.STRING && inputRenderData.getTemplateName().compareToIgnoreCase(templateInfo.getTemplateName())!=0)
                throw new BusinessException("0x0203000100000009");

            if(inputRenderData.getCategory() != 0 && inputRenderData.getCategory() != templateInfo.getCategoryId()){
                throw new BusinessException("0x0203000100000010");
            }

            if(inputRenderData.getSubCategory() != 0 && inputRenderData.getSubCategory() != templateInfo.getSubCategoryId()){
                throw new BusinessException("0x0203000100000011");
            }
        }

        renderInfo.setTemplateName(templateInfo.getTemplateName());
        renderInfo.setCategoryId(templateInfo.getCategoryId());
        renderInfo.setSubCategoryId(templateInfo.getSubCategoryId());
        renderInfo.setTemplateVersion(templateInfo.getTemplateVersion());
        // The type is fixed to 2 here, which is safe because any other template type was rejected
        // above.
        renderInfo.setTemplateType(2);
        String subCategoryName = null;
        String categoryName = null;
        List<String> list = null;
        //get subCategoryName and categoryName
        list = categoryBiz.getInfoOfSubCategory(renderInfo.getCategoryId(),renderInfo.getSubCategoryId());
        subCategoryName = list.get(0);
        categoryName = list.get(1);
        renderInfo.setSubCategoryName(subCategoryName);
        renderInfo.setCategoryName(categoryName);

        //Validates mode.
        validateMode(inputRenderData.getMode(), templateInfo.getActive(), templateInfo.getStatus());

        renderInfo.setRenderMode(inputRenderData.getMode());
        String errMsg = "";
        // Mode 1 never carries render arguments. Other modes deserialize and validate them only
        // when the template defines at least one parameter.
        if (inputRenderData.getMode() == 1) {
            renderInfo.setRenderArgument(null);
        } else {
            if (templateInfo.getRenderArgument() == null || templateInfo.getRenderArgument().getParameters() == null || templateInfo.getRenderArgument().getParameters().size() <= 0){
                //nothing to do.
            }
            else {
                try {
                    // The client's argument document is serialized to text and parsed into
                    // SXRenderArgumentValue, and a parse failure becomes an immediate business
                    // error.
                    argValue = Utility.deserializeRenderArgValue(SerializeHelper.docToString(inputRenderData.getRenderArgument()));
                } catch (Exception ex) {
                    throw new BusinessException("0x0203000200000010");
                }
                //validate render argument
                //Validate all argument, even one is wrong, all errors are added to bizEx.
                validateRenderArgValue(templateInfo.getRenderArgument(), argValue, bizEx);
                renderInfo.setRenderArgumentValue(argValue);
            }
        }

        // Only mode 4 uses media, render option, channel, channel-specific info and use-latest.
        // Each raw value is checked, then resolved: 0 or 1 falls back to the template's value. The
        // resolved value is checked against the narrower set that validateMediaR and the other R
        // checks allow. Example: media 1 resolves to the template media, and media 4 stays 4.
        if (inputRenderData.getMode() == 4) {
            validateMedia(inputRenderData.getMedia(), bizEx);
            renderInfo.setMedia(inputRenderData.getMedia());
            renderInfo.setMediaR(isDefaultOrOmitted(inputRenderData.getMedia()) ? templateInfo.getMedia() : inputRenderData.getMedia());
            validateMediaR(renderInfo.getMediaR(), bizEx);

            validateRenderOption(inputRenderData.getRenderOption(), bizEx);
            renderInfo.setRenderOption(inputRenderData.getRenderOption());
            renderInfo.setRenderOptionR(isDefaultOrOmitted(inputRenderData.getRenderOption()) ? templateInfo.getRenderOption() : inputRenderData.getRenderOption());
            validateRenderOptionR(renderInfo.getRenderOptionR(), bizEx);

            validateChannel(inputRenderData.getChannel(), bizEx);
            renderInfo.setChannel(inputRenderData.getChannel());
            renderInfo.setChannelR(isDefaultOrOmitted(inputRenderData.getChannel()) ? templateInfo.getChannel() : inputRenderData.getChannel());
            validateChannelR(renderInfo.getChannelR(), bizEx);


            // Channel-specific info is checked against the resolved channel, not the raw one.
            // Channel 16 needs no channel-specific info, so it skips the check.
            if (renderInfo.getChannelR() != null) {
                if (renderInfo.getChannelR() == 16) {
                    renderInfo.setChannelSpecificInfo(null);
                } else {
                    validateChannelSpecificInfo(renderInfo.getChannelR(), inputRenderData.getChannelSpecificInfo(), bizEx);
                }
            }
            renderInfo.setChannelSpecificInfo(inputRenderData.getChannelSpecificInfo());

            validateUseLatest(inputRenderData.getUseLatest(), bizEx);
            renderInfo.setUseLatest(inputRenderData.getUseLatest());
            renderInfo.setUseLatestR(isDefaultOrOmitted(inputRenderData.getUseLatest()) ? templateInfo.getUseLatest() : inputRenderData.getUseLatest());
            validateUseLatestR(renderInfo.getUseLatestR(), bizEx);
        } else {
            renderInfo.setMedia(null);
            renderInfo.setRenderOption(null);
            renderInfo.setChannel(null);
            renderInfo.setChannelSpecificInfo(null);
            renderInfo.setUseLatest(null);
        }

        if (!StringUtils.isNullOrWhiteSpace(inputRenderData.getUserRequesting())) {
            renderInfo.setCreatedBy(inputRenderData.getUserRequesting().trim());
        } else {
            bizEx.addError("0x020300010000000D");
        }

        // The raw onComputer value is stored as sent; the trimming inside validateOnComputer
        // applies only to its own checks.
        validateOnComputer(inputRenderData.getOnComputer(), bizEx);
        renderInfo.setCreatedOn(inputRenderData.getOnComputer());

        // The fields are set before the collected errors are thrown, so they hold the render and
        // template even when validation fails.
        this.render = renderInfo;
        this.template = templateInfo;


        // All errors collected since template loading are thrown together, but only when at least
        // one was added.
        if(bizEx.getErrors() != null && bizEx.getErrors().size() > 0){
            throw bizEx;
        }
    }

    /**
     * Validates the input data before add render request.
     *
     * @param requestInfo the request info
     */
    private void validateInputDataBeforeAddRenderRequest(RenderRequestInfo requestInfo){

        // Each field's length check returns a message, and the messages are joined into errMsg.
        // The exception is thrown only when the joined text is non-empty.
        BusinessException bizEx = new BusinessException();
        //render is null, a business error is thrown.
        if (requestInfo == null) {
            bizEx.addError("0x0203000100000002");
            throw bizEx;
        }

        String errMsg ="";
        // The render argument and channel-specific info are checked against an explicit limit of
        // 1073741822. The other fields use the default limit of the shorter overload.
        errMsg = errMsg + (Utility.validateNVarCharField("RenderArgument",Utility.serializeRenderArgvalue(requestInfo.getRenderArgumentValue()),false,1073741822));
        errMsg = errMsg + (Utility.validateNVarCharField("CreatedOn",requestInfo.getCreatedOn()));
        errMsg = errMsg + (Utility.validateNVarCharField("CreatedBy",requestInfo.getCreatedBy()));
        errMsg = errMsg + (Utility.validateNVarCharField("ChannelSpecificInfo",requestInfo.getChannelSpecificInfo(),false,1073741822));
        errMsg = errMsg + (Utility.validateNVarCharField("TemplateName",requestInfo.getTemplateName()));

        // The error is added every time, but it only matters when errMsg is non-empty and the
        // exception is thrown.
        bizEx.addError("0x0101000200000001", errMsg);
        if(!errMsg.equalsIgnoreCase(""))
            throw bizEx;

    }

    /**
     * Validate mode.
     *
     * @param mode the mode
     * @param templateActive the template active
     * @param status the status
     * @throws BusinessException the business exception
     */
    public static void validateMode(int mode, Integer templateActive ,Integer status) throws BusinessException
    {
        // Mode 1 always passes. Mode 2 throws only when both the active flag and the status differ
        // from 1. Mode 4 needs the active flag equal to 1. Any other mode throws with the mode
        // number appended to the error code.
        switch (mode) {
            case 1:
                break;
            case 2:
                if(templateActive != 1 && status != 1)
                    throw new BusinessException("0x0203000200000001");
                break;
            case 4:
                if(templateActive != 1){
                    throw new BusinessException("0x0203000200000001");
                }
                break;
            default:
                throw new BusinessException("0x0203000200000016" +mode);
        }
    }

    /**
     * Validate media.
     *
     * @param media the media
     * @param bizEx the biz ex
     */
    private static void validateMedia(int media, BusinessException bizEx){
        // The raw media value may be 0, 1, 2, 4 or 8. Here 0 and 1 mean the template value should
        // be used, which validateMediaR then checks.
        switch(media){
            case 0:
            case 1:
            case 2:
            case 4:
            case 8:
                break;
            default:
                bizEx.addError("0x0203000200000004");
        }
    }

    /**
     * Validate render option.
     *
     * @param renderOption the render option
     * @param bizEx the biz ex
     */
    private static void validateRenderOption(int renderOption, BusinessException bizEx){
        // The raw render option may be 0, 1, 2 or 4, and 0 and 1 later resolve to the template's
        // option.
        switch(renderOption){
            case 0:
            case 1:
            case 2:
            case 4:
                break;
            default:
                bizEx.addError("0x0203000200000005");
        }
    }

    /**
     * Validate channel.
     *
     * @param channel the channel
     * @param bizEx the biz ex
     */
    private static void validateChannel(int channel, BusinessException bizEx){
        // The raw channel may be 0, 1, 2, 4, 8 or 16, and 0 and 1 later resolve to the template's
        // channel.
        switch(channel){
            case 0:
            case 1:
            case 2:
            case 4:
            case 8:
            case 16:
                break;
            default:
                bizEx.addError("0x020300020000000A");
        }
    }

    /**
     * Validate channel specific info.
     *
     * @param channelR the channel r
     * @param channelInfo the channel info
     * @param bizEx the biz ex
     */
    public static void validateChannelSpecificInfo(int channelR,String channelInfo, BusinessException bizEx){
        // Channels 2 and 4 need non-blank text that deserializes as EmailInfo with PressSend set.
        // Channel 8 only needs non-blank text, and every other channel needs nothing.
        switch(channelR){
            case 2:
            case 4:
                if (StringUtils.isNullOrWhiteSpace(channelInfo))
                    bizEx.addError("0x0203000200000002");
                else {
                    EmailInfo emailInfo = null;
                    try{
                        emailInfo = Utility.deserializeEmailInfo(channelInfo);
                    }catch(Exception ex){
                        bizEx.addError("0x0203000200000012", String.format("0x0203000200000012", ex.toString()));
                        // When deserialization fails, the method returns early, so PressSend is
                        // not checked on a null object.
                        return;
                    }

                    if (emailInfo.getPressSend() == null)
                        bizEx.addError("The field PressSend in Email can't be null");

                }
                break;

            case 8:
                if (StringUtils.isNullOrWhiteSpace(channelInfo))
                    bizEx.addError("0x0203000200000002");
                break;
            default:
                break;
        }
    }

    /**
     * Validate UseLatest.
     *
     * @param useLatest the use latest
     * @param bizEx the biz ex
     */
    public static void validateUseLatest(int useLatest, BusinessException bizEx){
        // The raw use-latest value may be 0, 1, 2 or 4, and 0 and 1 later resolve to the
        // template's setting.
        switch(useLatest){
            case 0:
            case 1:
            case 2:
            case 4:
                break;
            default:
                bizEx.addError("0x0203000200000003");
        }
    }

    /**
     * Validate MediaR.
     *
     * @param mediaR the media r
     * @param bizEx the biz ex
     */
    public static void validateMediaR(Integer mediaR, BusinessException bizEx){

        // A null resolved media means the template supplied no default, which gets its own error
        // code. The resolved value must be 2, 4 or 8, because 0 and 1 are only placeholders for
        // the default.
        if (mediaR == null) {
            bizEx.addError("0x0203000200000006");
            return;
        }
        switch(mediaR){
            case 2:
            case 4:
            case 8:
                break;
            default:
                bizEx.addError("0x0203000200000004");
        }
    }

    /**
     * Validate RenderOptionR.
     *
     * @param renderOptionR the render option r
     * @param bizEx the biz ex
     */
    public static void validateRenderOptionR(Integer renderOptionR, BusinessException bizEx){
        // A null resolved render option means no template default existed. The resolved value must
        // be 2 or 4.
        if (renderOptionR == null) {
            bizEx.addError("0x0203000200000007");
            return;
        }
        switch(renderOptionR){
            case 2:
            case 4:
                break;
            default:
                bizEx.addError("0x0203000200000005");
        }
    }

    /**
     * Validate ChannelR.
     *
     * @param channelR the channel r
     * @param bizEx the biz ex
     */
    public static void validateChannelR(Integer channelR, BusinessException bizEx){

        // A null resolved channel means no template default existed. The resolved value must be 2,
        // 4, 8 or 16.
        if (channelR == null){
            bizEx.addError("0x0203000200000008");
            return;
        }
        switch(channelR){
            case 2:
            case 4:
            case 8:
            case 16:
                break;
            default:
                bizEx.addError("0x020300020000000A");
        }
    }

    /**
     * Validate UseLatestR.
     *
     * @param useLatestR the use latest r
     * @param bizEx the biz ex
     */
    public static void validateUseLatestR(Integer useLatestR, BusinessException bizEx){
        // A null resolved use-latest means no template default existed. The resolved value must be
        // 2 or 4.
        if (useLatestR == null){
            bizEx.addError("0x020300020000000B");
            return;
        }
        switch(useLatestR){
            case 2:
            case 4:
                break;
            default:
                bizEx.addError("0x020300020000000C");
        }
    }

    /**
     * Validate OnComputer.
     *
     * @param onComputer the on computer
     * @param bizEx the biz ex
     */
    public static void validateOnComputer(String onComputer,BusinessException bizEx){
        // The checks stop at the first failure in order: blank value, a backslash or a missing
        // computer folder, then a ProntoDoc folder, then a location that is not configured. So at
        // most one error is added.
        if(StringUtils.isNullOrWhiteSpace(onComputer)){
            bizEx.addError("0x020300020000000D");
            return;
        }
        onComputer = onComputer.trim();
        String checkInput = onComputer;

        if (checkInput.contains("\\") || !FileUtils.isExists(FileUtils.getComputerFolder(onComputer))) {
            bizEx.addError("0x020300020000000E");
            return;
        }
        boolean isProntoFolder = FileUtils.isProntoDocFolder(new File(onComputer));
        if(isProntoFolder){
            bizEx.addError("0x0203000200000009");
            return;
        }
        boolean isOnComputerConfigure = FileUtils.isOnComputerConfigured(onComputer);
        if(!isOnComputerConfigure){
            bizEx.addError("0x020300020000000F");
        }
    }


    /**
     * Gets the render.
     *
     * @return the render
     */
    public RenderRequestInfo getRender() {
        return render;
    }


    /**
     * Sets the render.
     *
     * @param render the new render
     */
    public void setRender(RenderRequestInfo render) {
        this.render = render;
    }


    /**
     * Gets the template.
     *
     * @return the template
     */
    public TemplateInfo getTemplate() {
        return template;
    }


    /**
     * Sets the template.
     *
     * @param template the new template
     */
    public void setTemplate(TemplateInfo template) {
        this.template = template;
    }

    /**
     * Returns without errors for a null or empty list. Each entry that does not fully match the
     * pattern adds its own error, so two bad addresses give two errors.
     */
    public static void ValidateEmailAddresses(List<String> lstEmailAddress,BusinessException bizEx){
        if(lstEmailAddress == null || lstEmailAddress.isEmpty())
            return;
        String patternStr = "^((([\\w-]+\\.)+[\\w-]+|([a-zA-Z]{1}|[\\w-]{2,}))" +
                "@((([0-1]?[0-9]{1,2}|25[0-5]|2[0-4][0-9])\\.([0-1]?" +
                "[0-9]{1,2})|25[0-5]|2[0-4][0-9])\\.([0-1]?" +
                "[0-9]{1,2}|25[0-5]|2[0-4][0-9])){1}|([a-zA-Z]+[\\w-]+\\.)+[a-zA-Z]{2,4})$";
        for(String emailAddress: lstEmailAddress){
            if(emailAddress.matches(patternStr)){
                continue;
            }
            else{
                bizEx.addError("0x0203000200000013", String.format("0x0203000200000013", emailAddress));
            }
        }
    }


    /**
     * Validate render argument and argument value.
     *
     * @param renderArg Render argument defined by template. <see cref="SXRenderArgument"/>.
     * @param argValues Value of render argument which is sent by user.
     * @param bizEx the business exception
     */
    public static void validateRenderArgValue(SXRenderArgument renderArg, SXRenderArgumentValue argValues, BusinessException bizEx) {
        // A template without parameters accepts anything. When the template has parameters, an
        // empty value list adds one error and skips the per-parameter checks.
        if (renderArg == null || renderArg.getParameters() == null || renderArg.getParameters().size() == 0) {
            // the template defines no arguments, nothing to validate.
        } else {
            if (argValues == null || argValues.getParameters() == null || argValues.getParameters().size() == 0) {
                bizEx.addError("0x0203000200000011");
            }
            else {
                //if count of specified render argument is less than the template render argument, add an error
                if (renderArg.getParameters().size() > argValues.getParameters().size())
                    bizEx.addError("0x0203000200000017", String.format("Argument missing. This template needs value for %d parameters.", renderArg.getParameters().size()));

                //check the name and type
                String errMsg = SxValidator.validateRenderArgType(renderArg);
                // When the template's own parameter definitions fail the name and type check, only
                // that message is added and the values are not checked.
                if (!"".equals(errMsg))
                    bizEx.addError(errMsg);
                else {
                    for (int i = 0; i < renderArg.getParameters().size(); i++) {
                        SXParameter paramInfo = renderArg.getParameters().get(i);
                        // Values are matched to template parameters by name, ignoring case, not by
                        // position. Extra values whose names are not in the template are ignored.
                        SXParameterBase paramValueInfo = findParamByName(argValues.getParameters(), paramInfo.getName());
                        if (paramValueInfo != null && paramValueInfo.getValue() != null && paramValueInfo.getValue().length != 0) {
                            // Array parameters are validated with the whole value array, and
                            // scalar parameters with only the first element.
                            Object paramValue = paramInfo.getDataType().isArray() ? paramValueInfo.getValue() : paramValueInfo.getValue()[0];
                            SQLTypeName dataType = SQLConvertTypeHelper.getSqlTypeFromString(paramInfo.getDataType().getName());

                            DataTypeLength length = Utility.getDataTypeLengthFromSXLength(paramInfo.getDataType().getLength());
                            try {
                                //validate the parameter value v.s. parameter type.
                                if (!SQLDBTypeValidator.validateValue(dataType, length, paramValue, paramInfo.getDataType().isArray()))
                                    bizEx.addError("0x0203000200000019", String.format("Type of parameter value is invalid: %s.", paramInfo.getName()));
                            } catch (Exception ex) {
                                // When the validator throws, its message is recorded under the
                                // same type error code, so the loop continues with the next
                                // parameter.
                                bizEx.addError("0x0203000200000019", ex.getMessage());
                            }
                        } else //the paramter value can't be found.
                            bizEx.addError("0x0203000200000018", String.format("Parameter value is not found: %s.", paramInfo.getName()));
                    }
                }
            }
        }
    }

    /**
     * Find param by name.
     *
     * @param params the params
     * @param name the name
     * @return the first parameter whose name matches ignoring case, or null if none
     */
    private static SXParameterBase findParamByName(ArrayList<SXParameterBase> params, String name) {
        // Entries with a null name are skipped. When two entries have the same name, the first one
        // wins.
        for (SXParameterBase param : params) {
            if (param.getName() != null && param.getName().equalsIgnoreCase(name))
                return param;
        }
        return null;
    }

    /**
     * Checks if is default or omitted.
     *
     * @param param the object
     * @return true, if is default or omitted
     */
    private boolean isDefaultOrOmitted(int param){
        // Returns true for 0 or 1, the request values that mean the template default should be
        // used.
        if(param == 0 || param == 1){
            return true;
        }
        return false;
    }



}
