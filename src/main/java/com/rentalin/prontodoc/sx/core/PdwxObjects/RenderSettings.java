/*
 * JAXB root holding how a render is output: media type, channel type, and channel-specific details
 * whose concrete subclass is recorded with xsi:type.
 */
package com.rentalin.prontodoc.sx.core.PdwxObjects;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement(name = "RenderSettings")
@XmlSeeAlso({EmailInfo.class, FaxInfo.class})
public class RenderSettings 
{
	
	// With no annotation, JAXB binds this getter and setter pair to an element named media holding
	// the enum constant name; channel below is mapped the same way.
	private MediaType media;	
	public MediaType getMedia() {
		return media;
	}
	public void setMedia(MediaType media) {
		this.media = media;
	}
	
	private ChannelType channel;	
	public ChannelType getChannel() {
		return channel;
	}
	public void setChannel(ChannelType channel) {
		this.channel = channel;
	}
	
	
	private ChannelInfo channelSpecificInfo;		
	/**
	 * All three types share the element name ChannelInfo; its xsi:type names the class.
	 */
	@XmlElement(name="ChannelInfo")
	public ChannelInfo getChannelSpecificInfo() {
		return channelSpecificInfo;
	}
	public void setChannelSpecificInfo(ChannelInfo channelSpecificInfo) {
		this.channelSpecificInfo = channelSpecificInfo;
	}
	
	
	
}
