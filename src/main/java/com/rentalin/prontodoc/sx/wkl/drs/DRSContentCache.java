/*
 * Mutable holder for two raw byte arrays, OSQL and XSL content, kept by reference, so neither the
 * getters nor the setters copy them.
 */
package com.rentalin.prontodoc.sx.wkl.drs;

public class DRSContentCache {
	
	private byte[] osqlContent;
	private byte[] xslContent;
	
	public byte[] getOsqlContent() {
		return osqlContent;
	}
	
	public void setOsqlContent(byte[] osqlContent) {
		this.osqlContent = osqlContent;
	}
	
	public byte[] getXslContent() {
		return xslContent;
	}
	
	public void setXslContent(byte[] xslContent) {
		this.xslContent = xslContent;
	}

}
