package com.rentalin.prontodoc.sx.param;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;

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
}
