package com.rentalin.prontodoc.sx.core.PdwxObjects;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "RenderSettings")
public class RenderSettings 
{
	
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
	 * All three types share the element name ChannelInfo, so the XML alone may not tell them apart
	 * on reading; writing picks the entry by the runtime class.
	 */
	@XmlElements({
		@XmlElement(name="ChannelInfo",type=ChannelInfo.class),
		@XmlElement(name="ChannelInfo",type=EmailInfo.class),
		@XmlElement(name="ChannelInfo",type=FaxInfo.class)
	})
	public ChannelInfo getChannelSpecificInfo() {
		return channelSpecificInfo;
	}
	public void setChannelSpecificInfo(ChannelInfo channelSpecificInfo) {
		this.channelSpecificInfo = channelSpecificInfo;
	}
	
	
	
}
