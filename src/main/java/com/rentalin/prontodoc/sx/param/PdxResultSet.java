package com.rentalin.prontodoc.sx.param;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;

import com.rentalin.prontodoc.sx.utils.ConvertHelper;

public class PdxResultSet {
	/**
	 * Both fields start as null until they are set.
	 */
	private ArrayList<HashMap<String, Object>> recordset = null;
	private Document xml = null;
	
	public PdxResultSet() {
		
	}
	
	public ArrayList<HashMap<String, Object>> getRecordset() {
		return this.recordset;
	}
	
	public void setRecordset(ArrayList<HashMap<String, Object>> recordset) {
		this.recordset = recordset;
	}
	
	public Document getXml() {
		return this.xml;
	}
	
	public void setXml(Document xml) {
		this.xml = xml;
	}

	/**
	 * The rows, or the XML text when the result is XML, as the test programs print them.
	 */
	@Override
	public String toString() {
		return (this.xml == null) ? String.valueOf(this.recordset) : ConvertHelper.document2String(this.xml);
	}
}
