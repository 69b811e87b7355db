/*
 * Processes one queued render request. It loads the request by key and either exports the stored
 * template file (mode 8) or validates the request, loads the template with its OSQL and XSL
 * contents, fetches application data as XML and passes everything to RenderService. Each call into
 * the business layer goes through a short-lived DRSProfile: values are set on it, its key is
 * passed to a biz method, results are read back from it, and the profile is removed in a finally
 * block. The fields _renderInfo, _template and _outputFilePath carry state between the steps of
 * one processRenderRequest call, so an instance serves one request at a time.
 */
package com.rentalin.prontodoc.sx.business.drs;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.business.category.CategoryBiz;
import com.rentalin.prontodoc.sx.business.render.RenderValidator;
import com.rentalin.prontodoc.sx.core.PdwxObjects.ChannelType;
import com.rentalin.prontodoc.sx.core.PdwxObjects.FaxInfo;
import com.rentalin.prontodoc.sx.core.PdwxObjects.MediaType;
import com.rentalin.prontodoc.sx.core.PdwxObjects.RenderSettings;
import com.rentalin.prontodoc.sx.entity.ConnectionFullException;
import com.rentalin.prontodoc.sx.entity.RenderRequestInfo;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.RenderInfo;
import com.rentalin.prontodoc.sx.pdxx.dataobjects.RenderMode;
import com.rentalin.prontodoc.sx.pdxx.services.RenderService;
import com.rentalin.prontodoc.sx.utils.FileHelper;
import com.rentalin.prontodoc.sx.utils.FileUtils;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.utils.Utility;
import com.rentalin.prontodoc.sx.wkl.drs.DRSCommsRegion;
import com.rentalin.prontodoc.sx.wkl.drs.DRSContentCache;
import com.rentalin.prontodoc.sx.wkl.drs.DRSData;
import com.rentalin.prontodoc.sx.wkl.drs.DRSProfile;
import com.rentalin.prontodoc.sx.wkl.drs.DrsWKL;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.naming.OperationNotSupportedException;

import org.w3c.dom.Document;

public class RenderRequestService extends BaseBiz {

	@Override
	protected void setDao() {
		dao = daoFactory.getDrsDao();
	}

	private TemplateBiz _templateBiz = new TemplateBiz();
	private RenderRequestBiz _renderRequestBiz = new RenderRequestBiz();
	private DRSBiz _drsBiz = new DRSBiz();
	private CategoryBiz _categoryBiz = new CategoryBiz();
	/**
	 * Set by validateBeforeRender or exportFile. It stays null when a request fails before either
	 * sets it, and processFailedCase checks for that.
	 */
	private String _outputFilePath;
	/**
	 * Filled by loadTemplate or exportFile and read by every render step that follows.
	 */
	private TemplateInfo _template;
	private RenderRequestInfo _renderInfo;

	/**
	 * The key must identify working data already held by DrsWKL. The request is marked started
	 * first, then rendered, then marked finished. A full connection and any other failure each
	 * take their own path.
	 */
	public void processRenderRequest(UUID key) {
		DRSData drsData = DrsWKL.getInstance().getCurrentWorkingData(key);
		_renderInfo = drsData.getRender();
		// Reset so that a path left over from an earlier request is never reported, deleted or
		// reused for this one.
		_outputFilePath = null;
		DRSProfile pro = DrsWKL.getInstance().createInstance();
		try {
			pro.setRenderRequestId(this._renderInfo.getRenderId());
			_renderRequestBiz.updateStartRenderRequest(pro.getKey());

			// Render mode 8 exports the template file itself
			if ((_renderInfo.getRenderMode()).intValue() == 8) {
				exportFile(_renderInfo.getTemplateType());
			} else {
				// 2. Validate Render request, collect render objects
				validateBeforeRender();

				// 3. Render
				switch (_template.getTemplateType()) {
				// Only template type 2 is rendered. Any other type ends in the generic failure
				// handling below.
				case 2:
					renderPdwFile(_renderInfo);
					break;
				default:
					String sMessage = MessageFormat.format("{0} ({1})", "This TemplateType currently isn't supported.",
							"0x0401000200000001");
					throw new OperationNotSupportedException(sMessage);
				}
			}
			// 4. Update status of request
			_renderInfo.setDocumentRendered(_outputFilePath);
			pro.setRenderRequest(_renderInfo);
			pro.setNumOfRetry(drsData.getNumOfRetry());
			_renderRequestBiz.updateFinishRenderRequest(pro.getKey());
		} catch (ConnectionFullException ex) {
			// A full connection is recorded as its own state rather than as a failure, so no
			// reason is stored, no output is deleted and no error file is written.
			pro.setRenderRequestId(this._renderInfo.getRenderId());
			pro.setRenderAction(this._renderInfo.getRenderAction());
			_renderRequestBiz.updateFullConnectionRenderRequest(pro.getKey());
		} catch (Exception ex) {
			// 5. Process failed cases
			String reason = this._renderInfo.getReason() == null ? ex.toString() : new StringBuilder(String.valueOf(this._renderInfo.getReason())).append(ex.toString())
					.toString();
			this._renderInfo.setReason(reason);
			processFailedCase(this._renderInfo, drsData.getNumOfRetry());
		} finally {
			try {
				// A failure during cleanup is ignored so that it cannot replace the outcome
				// already recorded.
				DrsWKL.getInstance().removeDataObject(pro.getKey());
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * The parameter hides the field, but the mode methods read the field. Both refer to the same
	 * object when called from processRenderRequest.
	 */
	private void renderPdwFile(RenderRequestInfo _renderInfo) throws Exception {
		switch (_renderInfo.getRenderMode().intValue()) {
		case 1:
			this.renderPdwRawModeFile();
			break;
		case 2:
			this.renderPdwApprovalMockupModeFile();
			break;
		case 4:
			this.renderPdwNormalModeFile();
			break;
		default:
			String sMessage = MessageFormat.format("{0} ({1})", "This Mode isn't supported.",
					"0x0401000200000002");
			throw new OperationNotSupportedException(sMessage);
		}
		this.openPdwrFileAtServer();
	}

	private void openPdwrFileAtServer() throws Exception {
		boolean isOpenFile = false;
		if (_renderInfo.getRenderMode().intValue() == 1 || _renderInfo.getRenderMode().intValue() == 2) {
			isOpenFile = true;
		} else if (_renderInfo.getRenderOptionR().intValue() == 4 || _renderInfo.getChannelR().intValue() == 16) {
			isOpenFile = true;
		}
		if (isOpenFile) {
			// Opening the rendered file at the server is not implemented
		}
	}

	/**
	 * Mode 8 path. It fetches the template by its template id, checks that the template has pdw
	 * content and the expected type, copies the name and category onto the request, then writes
	 * the raw pdw bytes to the output path.
	 */
	private void exportFile(Integer templateType) throws Exception {
		if (templateType == null) {
			String sMessage = MessageFormat.format("{0} ({1})", "Template type is null", "0x040100020000000D");
			throw new IllegalArgumentException(sMessage);
		}
		DRSProfile pro = DrsWKL.getInstance().createInstance();
		try {
			// The template id is passed through the render-request-id slot of the profile, which
			// getExportTemplate reads.
			pro.setRenderRequestId(this._renderInfo.getTemplateId());
			_renderRequestBiz.getExportTemplate(pro.getKey());
			_template = pro.getTemplateInfo();
		} finally {
			DrsWKL.getInstance().removeDataObject(pro.getKey());
		}
		if (_template.getPdw() == null) {
			String sMessage = MessageFormat.format("{0} ({1})", "Content of pdw file is null", "0x040100020000000B");
			throw new IllegalArgumentException(sMessage);
		}
		if (_template.getTemplateType() != templateType) {
			String sMessage = MessageFormat.format("{0} ({1})", "Template type of template and render request are not match.", "0x040100020000000C");
			throw new IllegalArgumentException(sMessage);
		}
		this._renderInfo.setTemplateName(_template.getTemplateName());
		this._renderInfo.setCategoryId(_template.getCategoryId());
		this._renderInfo.setSubCategoryId(_template.getSubCategoryId());
		// Export output is never treated as email, so the path is built with isEmail false.
		_outputFilePath = Utility.generateOutputFilePath(_renderInfo, true, false);
		FileUtils.writeFile(_outputFilePath, _template.getPdw());
	}

	private void renderPdwRawModeFile() throws Exception {
		// The temporary file name comes from the substituted template id when one is set,
		// otherwise from the requested id. For example, repository folder "repo" and template id
		// 42 give repo/Temporary/42.pdw, using the platform separator.
		String pdwTempFilePath = String.format("%s" + File.separator + "%s" + File.separator + "%s%s", DRSCommsRegion.getRepositoryFolder(), "Temporary",
				_renderInfo.getTemplateIdr() == null ? _renderInfo.getTemplateId() : _renderInfo.getTemplateIdr(), ".pdw");
		if (_template.getPdw() == null) {
			String sMessage = MessageFormat.format("{0} ({1})", "Content of pdw file is null", "0x040100020000000B");
			throw new Exception(sMessage);
		}
		// using template id to generate the name of file
		FileUtils.writeFile(pdwTempFilePath, _template.getPdw());
		_renderInfo.setTemplateVersionR(0);

		// Raw mode renders the pdw file alone: no XSL, no application data and no settings.
		RenderInfo renderInfo = new RenderInfo(_outputFilePath, RenderMode.ApprovalRaw, null, null, pdwTempFilePath, null);
		RenderService renderService = new RenderService();
		renderService.render(renderInfo);
	}

	private void renderPdwApprovalMockupModeFile() throws Exception {
		// 1. Transform OSQL to XML Document
		String osqlQuery = FileHelper.ConvertByteArrayToString(_template.getOsql());
		Document xDocAppData = getDataAgrumentValueFromAppDB(osqlQuery);
		_renderInfo.setTemplateVersionR(0);

		// Mockup mode uses the template XSL with application data but no channel or media
		// settings.
		RenderInfo renderInfo = new RenderInfo(_outputFilePath, RenderMode.ApprovalMockup, _template.getXsl(), xDocAppData, "", null);
		RenderService renderService = new RenderService();
		renderService.render(renderInfo);
	}

	private void renderPdwNormalModeFile() throws Exception {
		// 1. Transform OSQL to XML Document
		String osqlQuery = FileHelper.ConvertByteArrayToString(_template.getOsql());
		Document xDocAppData = getDataAgrumentValueFromAppDB(osqlQuery);
		// 2. Prepare RenderSetting
		RenderSettings renderSettings = new RenderSettings();
		// Media code 2 maps to Xps and 8 to MsXml. Any other code, such as 1, falls back to Pdf.
		switch (_renderInfo.getMediaR().intValue()) {
		case 2:
			renderSettings.setMedia(MediaType.Xps);
			break;
		case 8:
			renderSettings.setMedia(MediaType.MsXml);
			break;
		default:
			renderSettings.setMedia(MediaType.Pdf);
			break;
		}

		// Channels 2 and 4 both carry serialized email info, and 16 carries nothing. Every other
		// value is treated as fax, with the raw channel-specific string used as the destination
		// station. A null channel throws NullPointerException on unboxing, which
		// processRenderRequest records as a failure.
		switch (_renderInfo.getChannelR()) {
		case 2:
			renderSettings.setChannel(ChannelType.Email);
			renderSettings.setChannelSpecificInfo(Utility.deserializeEmailInfo(_renderInfo.getChannelSpecificInfo()));
			break;
		case 4:
			renderSettings.setChannel(ChannelType.Attachment);
			renderSettings.setChannelSpecificInfo(Utility.deserializeEmailInfo(_renderInfo.getChannelSpecificInfo()));
			break;
		case 16:
			renderSettings.setChannel(ChannelType.Display);
			break;
		default:
			renderSettings.setChannel(ChannelType.Fax);
			FaxInfo faxInfo = new FaxInfo();
			faxInfo.setDestinationStation(_renderInfo.getChannelSpecificInfo());
			renderSettings.setChannelSpecificInfo(faxInfo);
			break;
		}

		// When the loaded template is the requested one, version 0 is recorded. Otherwise the
		// substituted template id and its version are stored on the request.
		if (_renderInfo.getTemplateId() == _template.getTemplateId()) {
			_renderInfo.setTemplateVersionR(0);
		} else {
			_renderInfo.setTemplateIdr(_template.getTemplateId());
			_renderInfo.setTemplateVersionR(_template.getTemplateVersion());
		}
		_renderInfo.setDomainNameR(_template.getDomainName());
		_renderInfo.setClassifierR(_template.getClassifier());
		// The list is expected to hold the sub-category name at index 0 and the category name at
		// index 1.
		List<String> list = _categoryBiz.getInfoOfSubCategory(_renderInfo.getCategoryId(), _renderInfo.getSubCategoryId());
		String subCategoryName = list.get(0);
		String categoryName = list.get(1);
		_renderInfo.setSubCategoryNameR(subCategoryName);
		_renderInfo.setCategoryNameR(categoryName);
		// 3. Render
		RenderInfo renderInfo = new RenderInfo(_outputFilePath, RenderMode.Normal, _template.getXsl(), xDocAppData, "", renderSettings);
		RenderService renderService = new RenderService();
		renderService.render(renderInfo);
	}

	/**
	 * The profile carries the request, the OSQL text and the template. The DRS biz stores the
	 * query result on the profile, and it is cast to a DOM Document before the profile is removed.
	 */
	private Document getDataAgrumentValueFromAppDB(String osqlQuery) throws Exception {
		DRSProfile pro = DrsWKL.getInstance().createInstance();
		Document xDocAppData = null;
		try {
			pro.setRenderRequest(_renderInfo);
			pro.setOsqlQuery(osqlQuery);
			pro.setTemplateInfo(_template);
			_drsBiz.getDataAgrumentValueFromAppDB(pro.getKey());
			xDocAppData = (Document)pro.getArgValueAppDB();
		} finally {
			DrsWKL.getInstance().removeDataObject(pro.getKey());
		}
		return xDocAppData;
	}

	/**
	 * Loads the template for the current request into _template, with its OSQL and XSL contents
	 * only when asked.
	 */
	private void loadTemplate(boolean getOsqlXslContent) throws Exception {
		DRSProfile pro = DrsWKL.getInstance().createInstance();
		try {
			pro.setRenderRequest(this._renderInfo);
			pro.setGetOsqlXslContent(getOsqlXslContent);
			// The lookup reads the request from the profile and leaves the template on it, so it
			// must be read before the profile is removed.
			_templateBiz.getTemplateInfoObject(pro.getKey());
			_template = pro.getTemplateInfo();
		} finally {
			DrsWKL.getInstance().removeDataObject(pro.getKey());
		}
	}

	/**
	 * Loads and checks everything a render needs. All property errors are collected into one
	 * BusinessException, so a caller sees every problem at once. On success it leaves _template
	 * and _outputFilePath set.
	 */
	private void validateBeforeRender() throws Exception {
		if (_renderInfo == null) {
			String sMessage = MessageFormat.format("{0} ({1})", "RenderRequest is null.", "0x0401000200000004");
			throw new IllegalArgumentException(sMessage);
		}

		DRSContentCache cacheOsqlXsl = null;
		boolean isNeedOsqlSxl = false;
		// Only modes 2 and 4 use OSQL and XSL. Contents are fetched from storage only when the
		// cache has no entry for the requested template id.
		if (_renderInfo.getRenderMode().intValue() == 2 || _renderInfo.getRenderMode().intValue() == 4) {
			cacheOsqlXsl = DrsWKL.getInstance().getTemplateContentCache(_renderInfo.getTemplateId());
			isNeedOsqlSxl = cacheOsqlXsl == null;
		}

		// 1. Get template
		loadTemplate(isNeedOsqlSxl);
		if (_renderInfo.getRenderMode().intValue() == 2 || _renderInfo.getRenderMode().intValue() == 4) {
			// The cache is checked again by the loaded template's id, because it can differ from
			// the requested id. A cache hit there means contents were skipped, so they are copied
			// from the cache.
			cacheOsqlXsl = DrsWKL.getInstance().getTemplateContentCache(_template.getTemplateId());
			if (cacheOsqlXsl == null) {
				if (!isNeedOsqlSxl) {
					// Contents were not fetched for the loaded template, so load them now.
					loadTemplate(true);
				}
				cacheOsqlXsl = new DRSContentCache();
				cacheOsqlXsl.setXslContent(_template.getXsl());
				cacheOsqlXsl.setOsqlContent(_template.getOsql());
				// The cache is keyed by the loaded template's id.
				DrsWKL.getInstance().insertTemplateContentCache(cacheOsqlXsl, _template.getTemplateId());
			} else {
				_template.setXsl(cacheOsqlXsl.getXslContent());
				_template.setOsql(cacheOsqlXsl.getOsqlContent());
			}
		}

		// 2. Check mode
		if (_renderInfo.getRenderMode() == null) {
			String sMessage = MessageFormat.format("{0} ({1})", "RenderMode is null", "0x0401000200000009");
			throw new IllegalArgumentException(sMessage);
		}
		RenderValidator.validateMode(_renderInfo.getRenderMode(), _template.getActive(), _template.getStatus());
		// 3. Validate other props
		BusinessException bizEx = new BusinessException();
		// 3.1 Validate template Type
		if (_template.getTemplateType().intValue() != this._renderInfo.getTemplateType().intValue()) {
			bizEx.addError("Template type of template and render request are not match.");
		}
		// 3.2 Validate RenderArgs (mode 1 renders without arguments)
		if (_renderInfo.getRenderMode().intValue() != 1)
			RenderValidator.validateRenderArgValue(_template.getRenderArgument(), _renderInfo.getRenderArgumentValue(), bizEx);

		boolean isEmail = false;
		if (_renderInfo.getRenderMode().intValue() == 4) {
			// 3.4 Validate Media
			RenderValidator.validateMediaR(_renderInfo.getMediaR(), bizEx);
			// 3.5 Validate RenderOption
			RenderValidator.validateRenderOptionR(_renderInfo.getRenderOptionR(), bizEx);
			// 3.6 Validate Channel
			RenderValidator.validateChannelR(_renderInfo.getChannelR(), bizEx);
			if (_renderInfo.getChannelR() != null) {
				// 3.7 Validate channel specific info
				RenderValidator.validateChannelSpecificInfo(_renderInfo.getChannelR(), _renderInfo.getChannelSpecificInfo(), bizEx);
				// 3.8 Check email info
				if (_renderInfo.getChannelR().intValue() == 2 || _renderInfo.getChannelR().intValue() == 4) {
					isEmail = true;
					// Create email folder
					try {
						// The email folder is derived from createdOn. mkdir creates only the last
						// directory level, and a failure is collected as an error instead of being
						// thrown.
						final String eMailFolder = Utility.generateEmailFolder(this._renderInfo.getCreatedOn());
						File file = new File(eMailFolder);
						if (!file.exists()) {
							file.mkdir();
						}
					} catch (Exception ex) {
						bizEx.addError("0x0101000200000001", "Creating eMail folder failed");
					}
				}
			}
			// 3.9 Validate User latest resource
			RenderValidator.validateUseLatestR(this._renderInfo.getUseLatestR(), bizEx);
		}
		// 3.10 Validate created on
		if (StringUtils.isNullOrWhiteSpace(_renderInfo.getCreatedOn())) {
			bizEx.addError("CreatedOn is null or empty.");
		} else {
			try {
				// The email flag changes the generated path, which is why it is computed before
				// this call.
				_outputFilePath = Utility.generateOutputFilePath(_renderInfo, true, isEmail);
				File file = new File(_outputFilePath);
				String desFolderPath = file.getParent();
				File folder = new File(desFolderPath);
				// The destination folder is not created here. A missing folder is reported as an
				// error.
				if (!folder.exists()) {
					bizEx.addError("0x0401000200000005", MessageFormat.format("Folder not found: {0}.", desFolderPath));
				}
			} catch (Exception ex) {
				bizEx.addError("0x0101000200000001", ex.toString());
			}
		}
		// Throw business exception error if has
		if (bizEx.getErrors() != null && bizEx.getErrors().size() > 0) {
			throw bizEx;
		}
	}

	/**
	 * Deletes any partial output, records the finished (failed) state with the retry count, then
	 * writes the reason to an .Xml file beside the output path. Errors at each stage are swallowed
	 * so that failure handling itself never throws.
	 */
	private void processFailedCase(RenderRequestInfo renderInfo, int numOfRetry) {
		FileUtils.deleteFile(_outputFilePath);
		DRSProfile pro = null;
		try {
			pro = DrsWKL.getInstance().createInstance();
			pro.setRenderRequest(renderInfo);
			pro.setNumOfRetry(numOfRetry);
			_renderRequestBiz.updateFinishRenderRequest(pro.getKey());
		} catch (Exception ex) {
			// If recording the state fails, that exception text is appended to the reason so it
			// still reaches the error file written below.
			renderInfo.setReason(renderInfo.getReason() == null ? ex.toString() : new StringBuilder(String.valueOf(renderInfo.getReason())).append(ex.toString()).toString());
		} finally {
			if (pro != null) {
				try {
					DrsWKL.getInstance().removeDataObject(pro.getKey());
				} catch (Exception ex) {
				}
			}
		}

		try {
			if (_outputFilePath == null) {
				// This covers failures that happened before validateBeforeRender set a path. This
				// path never includes the email flag.
				_outputFilePath = Utility.generateOutputFilePath(this._renderInfo, true, false);
			}
			final String xmlErrorFilePath = generateXmlErrorFilePath(_outputFilePath);
			FileUtils.saveRenderFailedInfoToFile(xmlErrorFilePath, renderInfo.getReason());
		} catch (Exception ex1) {
		}
	}

	/**
	 * For each in-progress request, rebuilds the output path with the same email rule as
	 * validateBeforeRender and deletes that file. The matching .Xml error file is deleted only
	 * when deleting the render file returns false.
	 */
	public void deleteFailedRenderFiles() throws Exception {
		DRSProfile pro = DrsWKL.getInstance().createInstance();
		try {
			// 1.Get in-progress RenderRequest
			_renderRequestBiz.getInprogressTasks(pro.getKey());

			// 2.Delete failed files
			ArrayList<RenderRequestInfo> lstInProgressTasks = pro.getRenderRequests();
			for (RenderRequestInfo task : lstInProgressTasks) {
				boolean isEmail = task.getRenderMode().intValue() == 4
						&& task.getChannelR() != null
						&& (task.getChannelR().intValue() == 2 || task.getChannelR().intValue() == 4);
				String renderFilePath = Utility.generateOutputFilePath(task, true, isEmail);
				if (!FileUtils.deleteFile(renderFilePath)) {
					final String errorFilePath = generateXmlErrorFilePath(renderFilePath);
					FileUtils.deleteFile(errorFilePath);
				}
			}
		} finally {
			DrsWKL.getInstance().removeDataObject(pro.getKey());
		}
	}

	/**
	 * Replaces everything from the last dot onward with ".Xml". For example, out/doc.pdf gives
	 * out/doc.Xml. A path with no dot makes substring throw StringIndexOutOfBoundsException. A dot
	 * in a folder name is also cut there if the file name has none.
	 */
	public static String generateXmlErrorFilePath(String outputFilePath) {
		int indexOfDot = outputFilePath.lastIndexOf(".");
		return new StringBuilder(String.valueOf(outputFilePath.substring(0, indexOfDot))).append(".Xml").toString();
	}
}
