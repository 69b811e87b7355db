/*
 * JAXB carrier for a content string tagged with a ContentType, exchanged as Content and
 * ContentType elements.
 */
package com.rentalin.prontodoc.sx.core.PdwxObjects;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "XmlObject")
public class XmlObject 
{
	private String content;
	@XmlElement(name = "Content")
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	
	private ContentType contentType;
	@XmlElement(name = "ContentType")
	public ContentType getContentType() {
		return contentType;
	}
	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}
	
    /**
     * Used by JAXB; both properties stay null until set or unmarshalled.
     */
    public XmlObject() 
    {
    	
    }
	
	/**
	 * Untagged content defaults to ContentType.None rather than null.
	 */
	public XmlObject(String content)
	{
		this.content=content;
		this.contentType=ContentType.None;
	}
	
	public  XmlObject(String content,ContentType contentType)
	{
		this.content=content;
		this.contentType=contentType;
	}

}
