/*
 * Mutable JAXB bean for a Checksum root element. Each property is bound through its annotated
 * getter to a PascalCase child element, so the private fields themselves are not mapped. The
 * six-argument constructor fills the identity, checksum and args values, while internal bookmark,
 * osql and DomainLL start null and need their own setters.
 */
package com.rentalin.prontodoc.sx.core.PdwxObjects;

import com.rentalin.prontodoc.sx.core.DataAgrument;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Checksum")
public class ChecksumInfo {
	
	private String domainName;
	@XmlElement(name="DomainName")
	public String getDomainName() {
		return domainName;
	}
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	
	
	


	private String pluginId;
	@XmlElement(name="PluginId")
	public String getPluginId() {
		return pluginId;
	}
	public void setPluginId(String pluginId) {
		this.pluginId = pluginId;
	}

	
	private String pluginName;
	@XmlElement(name="PluginName")
	public String getPluginName() {
		return pluginName;
	}
	public void setPluginName(String pluginName) {
		this.pluginName = pluginName;
	}	
	
	
	
	private String userName;
	@XmlElement(name="UserName")
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
	private String internalBookmark;
	@XmlElement(name="InternalBookmark")
	public String getInternalBookmark() {
		return internalBookmark;
	}
	public void setInternalBookmark(String internalBookmark) {
		this.internalBookmark = internalBookmark;
	}
	
	
	private String osql;
	@XmlElement(name="Osql")
	public String getOsql() {
		return osql;
	}
	public void setOsql(String osql) {
		this.osql = osql;
	}
	
	
	private String checksumString;
	@XmlElement(name="ChecksumString")
	public String getChecksumString() {
		return checksumString;
	}
	public void setChecksumString(String checksumString) {
		this.checksumString = checksumString;
	}
	
	
	private DataAgrument args;
	@XmlElement(name="Args",type=DataAgrument.class)
	public DataAgrument getArgs() {
		return args;
	}
	public void setArgs(DataAgrument args) {
		this.args = args;
	}
	
	
	/**
	 * The field is capitalized, but the bound property taken from getDomainLL and setDomainLL is
	 * domainLL, written as element DomainLL.
	 */
	private String DomainLL;
	@XmlElement(name="DomainLL")
	public String getDomainLL() {
		return DomainLL;
	}
	public void setDomainLL(String domainLL) {
		DomainLL = domainLL;
	}
	
	
	/**
	 * JAXB needs this no-argument constructor to create instances while unmarshalling; every
	 * property starts null.
	 */
	public ChecksumInfo() 
	{}
	
	/**
	 * Parameter checkSumString fills the checksumString property; the three string properties not
	 * listed here stay null.
	 */
	public ChecksumInfo(String domainName,String pluginId,String pluginName, String userName,String checkSumString,DataAgrument args)
	{
		this.domainName=domainName;
		this.pluginId=pluginId;
		this.pluginName=pluginName;
		this.userName=userName;
		this.checksumString=checkSumString;
		this.args=args;
	}
	
}
