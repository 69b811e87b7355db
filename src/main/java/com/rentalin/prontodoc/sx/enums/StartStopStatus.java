package com.rentalin.prontodoc.sx.enums;

/**
 * Description It identifies the status of start or stop task.
 * @Class StartStopStatus 
 */
public enum StartStopStatus {

	/**
	 * The order gives the ordinals, Open = 0 and Inprogress = 1.
	 */
	Open, 
	Inprogress

}
