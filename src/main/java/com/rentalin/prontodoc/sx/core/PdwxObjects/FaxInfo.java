/*
 * ChannelInfo subclass carrying a fax destination station string, bound by JAXB as element
 * destinationStation.
 */
package com.rentalin.prontodoc.sx.core.PdwxObjects;

public class FaxInfo extends ChannelInfo {
	private String destinationStation;

	public String getDestinationStation() {
		return destinationStation;
	}

	public void setDestinationStation(String destinationStation) {
		this.destinationStation = destinationStation;
	}
}
