/*
 * Lists the API operations, from template lookup through render search, as constants.
 */
package com.rentalin.prontodoc.sx.enums;

public enum ApiType {
	GetTemplate,
	SearchTemplate,
	UpdateTemplate,
	ApproveTemplate,
	DeleteTemplate,
	ExportTemplate,
	SearchCategory,
	AddRenderRequest,
	Category,
	SearchFailedTemplate,
	GetFailedInfo,
	SearchRender;
}
