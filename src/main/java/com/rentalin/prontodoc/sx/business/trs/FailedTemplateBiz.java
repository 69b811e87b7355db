/*
 * Records a failed template import. It looks up the import's TemplateImportingParam by key in
 * TrsWKL and takes its FailedTemplateInfo. The text fields are trimmed and cut to 128 characters,
 * and a non-blank reason is required. The key is then passed to the TRS data access object, and
 * any DaoException is rethrown as a BusinessException.
 */
package com.rentalin.prontodoc.sx.business.trs;

import com.rentalin.prontodoc.sx.business.BaseBiz;
import com.rentalin.prontodoc.sx.business.BusinessException;
import com.rentalin.prontodoc.sx.dao.DaoException;
import com.rentalin.prontodoc.sx.dao.trs.TRSDao;
import com.rentalin.prontodoc.sx.entity.FailedTemplateInfo;
import com.rentalin.prontodoc.sx.utils.StringUtils;
import com.rentalin.prontodoc.sx.wkl.trs.TemplateImportingParam;
import com.rentalin.prontodoc.sx.wkl.trs.TrsWKL;

import java.util.UUID;

public class FailedTemplateBiz extends BaseBiz {
	protected void setDao()
	{
		dao = daoFactory.getTrsDao();
	}
	
	/**
	 * The failure info must already be set on the stored param; if it is null, normalizeData skips
	 * it and validateDataObject throws a BusinessException.
	 */
	public void addFailedTemplate(UUID key) throws Exception
	{
		try {
			TemplateImportingParam failedTParam = TrsWKL.getInstance().getTemplateImportingParamInstance(key);
			FailedTemplateInfo failedT = failedTParam.getFailedTemplate();
			normalizeData(failedT);
			validateDataObject(failedT);
			
			((TRSDao)dao).addFailedTemplate(key);
			
		} catch (DaoException ex) {
			throw new BusinessException(ex);
		}	
	}
	
	private static void normalizeData(FailedTemplateInfo data){
		if (data == null)
		{
		   return;
		}
		
		data.setDomainName(normalizeData(data.getDomainName()));
		data.setPluginName(normalizeData(data.getPluginName()));
		data.setDomainAlias(normalizeData(data.getDomainAlias()));
		data.setCreatedBy(normalizeData(data.getCreatedBy()));
		data.setCreatedOn(normalizeData(data.getCreatedOn()));
		data.setTemplateName(normalizeData(data.getTemplateName()));		
	}
	
	/**
	 * Trims first, then cuts the result to 128 characters. "  abc  " becomes "abc", and a
	 * 200-character value keeps its first 128 characters; null is returned as null.
	 */
	private static String normalizeData(String data)
	{
		if (data != null)
		{
			data = data.trim();
			if (data.length() > 128)
			{
				data = data.substring(0, 128);
			}
		}
		return data;
	}

	private static void validateDataObject(FailedTemplateInfo data) throws Exception 
	{
		// Only the reason is required here; the other fields may stay null.
		if(data == null || StringUtils.isNullOrWhiteSpace(data.getReason()))
		{
			throw new BusinessException("0x0801000100000002");
		}
	}
}
