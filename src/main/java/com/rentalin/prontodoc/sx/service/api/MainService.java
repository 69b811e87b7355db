/*
 * Routes an API request, identified by a UUID key, to the business class that handles its ApiType.
 * processApi looks up the request's parameter wrapper in ApiWKL, switches on its type and calls a
 * private handler. Each handler creates a fresh business object, passes it the key and turns every
 * failure into ServiceException. processApi stores any RuntimeException as the wrapper's result
 * instead of throwing it. Whatever the outcome, an open batch on the thread's connection-manager
 * data is executed before returning.
 */
package com.rentalin.prontodoc.sx.service.api;

import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.business.category.CategoryBiz;
import com.rentalin.prontodoc.sx.business.render.RenderBiz;
import com.rentalin.prontodoc.sx.business.template.TemplateBiz;
import com.rentalin.prontodoc.sx.enums.ApiType;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.service.ServiceException;
import com.rentalin.prontodoc.sx.service.conman.ConnectionManagerService;
import com.rentalin.prontodoc.sx.wkl.api.ApiParamWrapper;
import com.rentalin.prontodoc.sx.wkl.api.ApiWKL;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;

import java.util.UUID;

public class MainService
{
	private static MainService instance = null;
	
	/**
	 * The single instance is created on the first call and returned on each later one.
	 */
	public static MainService getInstance()
	{
		if (instance == null)
		{
			instance = new MainService();
		}
		return instance;
	}
		
	public void processApi(UUID key)
	{
		// These lines run before the try, so a failure here propagates to the caller instead of
		// being stored as the result.
		ApiParamWrapper baseParamWrapper = ApiWKL.getInstance().getInstance(key);
		ApiType apiType = baseParamWrapper.getApiType();
		SxLogger.getLogger().info("Api Worker start processing....");
		SxLogger.getLogger().info(String.format("Api Worker checking ApiType : %s" , apiType.toString()));
		// A failure is stored as the result, which PdxService rethrows after lowering its counters.
		try {
		switch (apiType)
		{
			case GetTemplate:
				this.getTemplate(key);
				break;
			case SearchTemplate:
				this.searchTemplate(key);
				break;
			case UpdateTemplate:
				this.updateTemplate(key);
				break;
			case ApproveTemplate:
				this.approveTemplate(key);
				break;
			case DeleteTemplate:
				this.deleteTemplate(key);
				break;
			case ExportTemplate:
				this.exportTemplate(key);
				break;
			case SearchCategory:
				this.searchCategory(key);
				break;
			case AddRenderRequest:
				this.addRenderRequest(key);
				break;
			case Category:
				this.processCategory(key);
				break;
			case SearchFailedTemplate:
				this.searchFailedTemplate(key);
				break;
			case GetFailedInfo:
				this.getFailedInfo(key);
				break;
			// SearchRender has no break and falls into default, which only breaks.
			case SearchRender:
				this.searchRenderRequest(key);
			default:
				break;
		}
		} catch (RuntimeException ex) {
			baseParamWrapper.setResult(ex);
		} finally {
			// A call refused or failed inside a batch (a render or category add whose insert added no
			// row) leaves the batch open on this thread: the thread's later statements would all run
			// on the batch worker in a transaction never committed, lost when the process ends.
			if (CMCommsRegion.getConnManagerData().isBatch()) {
				// An error from executing the batch is swallowed here, so it does not escape
				// processApi or replace the stored result.
				try {
					ConnectionManagerService.getInstance().executeBatch();
				} catch (Exception ex) {
				}
			}
		}
	}
	
	/**
	 * Each handler follows this pattern. A BusinessException becomes a ServiceException carrying
	 * its error map. Any other exception, runtime ones included, becomes a ServiceException
	 * holding only one fixed code, which drops the original message.
	 */
	private void addRenderRequest(UUID key) {
		try
		{
			new RenderBiz().addRenderRequest(key);
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}
		
	}
	
	private void searchRenderRequest(UUID key) {
		try
		{
			new RenderBiz().searchRender(key);
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}
	}	
	
	private void processCategory(UUID key)
	{
		try
		{
			// The Category type goes to CategoryBiz.doWork with the key, unlike SearchCategory,
			// which calls search.
			new CategoryBiz().doWork(key);
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}
	}
	
	private void searchCategory(UUID key) {
		try
		{
			new CategoryBiz().search(key);
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}	
	}
			 
	private void getTemplate(UUID key)
	{
		try
		{
			new TemplateBiz().getTemplateInfo(key);
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}
	}
	
	private void searchTemplate(UUID key)
	{
		try
		{
			new TemplateBiz().searchTemplate(key);
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}
	}
	
	private void updateTemplate(UUID key)
	{
		try
		{
			new TemplateBiz().updateTemplate(key);
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}
	}
	
	private void deleteTemplate(UUID key)
	{
		try
		{
			new TemplateBiz().deleteTemplate(key);
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}
	}
	
	private void approveTemplate(UUID key)
	{
		try
		{
			new TemplateBiz().approvalTemplate(key);
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}
	}	
	
	private void exportTemplate(UUID key)
	{
		try
		{
			// ExportTemplate is handled by RenderBiz as an export request, not by TemplateBiz.
			new RenderBiz().addExportTemplateRequest(key); 
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}
	}	
		
	
	private void searchFailedTemplate(UUID key)
	{
		try
		{
			new TemplateBiz().searchFailedTemplate(key);
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}
	}	
	
	private void getFailedInfo(UUID key)
	{
		try
		{
			new TemplateBiz().getFailedTemplateInfo(key);
		}
		catch (BusinessException ex)
		{
			throw new ServiceException(ex);
		}
		catch (Exception ex)
		{
			throw new ServiceException("0x0F00000000000001");
		}
	}	
}
