package com.rentalin.prontodoc.TestApplication.TestCore;

import com.rentalin.prontodoc.TestApplication.TestCore.TestSQLDBTypeValidator.TestSQLDBTypeValidator;
import com.rentalin.prontodoc.TestApplication.TestCore.TestXmlSerialize.TestDataAgrument;
import com.rentalin.prontodoc.TestApplication.TestCore.TestXmlSerialize.TestRenderSettings;

public class MainTestCore {
	/**
	 * Runs each suite in turn.
	 */
	public static void main (String[] args) throws Exception {
		//1.test SQLDB Validator
		new TestSQLDBTypeValidator().testAll();
		
		//3.test data arguments
		new TestDataAgrument().test();
		
		//4.test render settings
		TestRenderSettings t = new TestRenderSettings();
		t.test();
		
	}
}
