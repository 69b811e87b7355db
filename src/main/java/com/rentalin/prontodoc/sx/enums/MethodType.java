package com.rentalin.prontodoc.sx.enums;

/**
 * Determine the stored procedure method type
 *
 */
public enum MethodType
{
	/**
	 * Each constant matches a stored procedure call template in PDX_CHR: Start uses
	 * chr_Pdx_Start1, Stop1 uses chr_Pdx_Stop1, Stop2 uses chr_Pdx_Stop2, and Terminate uses
	 * chr_Pdx_Terminate.
	 */
	Start,
	Stop1,
	Stop2,
	Terminate
};
