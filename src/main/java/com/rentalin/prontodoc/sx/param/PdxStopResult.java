/*
 * Plain holder for three int counters, DrsCount, TrsCount and state; each is 0 until its setter is
 * called, and no values are checked.
 */
package com.rentalin.prontodoc.sx.param;

public class PdxStopResult {
	private int DrsCount;
	private int TrsCount;
	private int state;
	
	public PdxStopResult() {}
	
	public int getDrsCount() {
		return this.DrsCount;
	}
	
	public void setDrsCount(int drsCount) {
		this.DrsCount = drsCount;
	}
	
	public int getTrsCount() {
		return this.TrsCount;
	}
	
	public void setTrsCount(int trsCount) {
		this.TrsCount = trsCount;
	}
	
	public int getState() {
		return this.state;
	}
	
	public void setState(int state) {
		this.state = state;
	}
}
