package com.rentalin.prontodoc.sx.pdxx.dataobjects;

/**
 * Render mode for pdw.
 * 
 * 
 */
public enum RenderMode {
	/**
	 * Normal render.
	 * 
	 */
	Normal,

	/**
	 * Approval Raw render.
	 * 
	 */
	ApprovalRaw,

	/**
	 * Approval Mockup render.
	 * 
	 */
	ApprovalMockup;
}
