/*
 * Holds the data for one template import: a TemplateInfo, a pdw file name string and a
 * FailedTemplateInfo. Each is a plain field with a getter and setter and stays null until it is
 * set. The class extends BaseParamWrapper, whose setKey lets TrsWKL register each instance under a
 * generated UUID.
 */
package com.rentalin.prontodoc.sx.wkl.trs;

import com.rentalin.prontodoc.sx.entity.FailedTemplateInfo;
import com.rentalin.prontodoc.sx.entity.TemplateInfo;
import com.rentalin.prontodoc.sx.wkl.BaseParamWrapper;

public class TemplateImportingParam extends BaseParamWrapper {
	private TemplateInfo template;
	private String pdwFileName;
	private FailedTemplateInfo failedTemplate;

	public TemplateImportingParam() {
		super();
	}

	public TemplateInfo getTemplate() {
		return template;
	}

	public void setTemplate(TemplateInfo template) {
		this.template = template;
	}

	public String getPdwFileName() {
		return pdwFileName;
	}

	public void setPdwFileName(String pdwFileName) {
		this.pdwFileName = pdwFileName;
	}

	public FailedTemplateInfo getFailedTemplate() {
		return failedTemplate;
	}

	public void setFailedTemplate(FailedTemplateInfo failedTemplate) {
		this.failedTemplate = failedTemplate;
	}

}
