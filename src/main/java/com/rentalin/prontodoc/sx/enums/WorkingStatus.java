/*
 * Three plain work states with no attached values; their ordinals follow declaration order.
 */
package com.rentalin.prontodoc.sx.enums;

public enum WorkingStatus
{
	Processing,
	Finish,
	Idle
	;
}
