package com.rentalin.prontodoc.TestApplication.TestCore;

import com.rentalin.prontodoc.TestApplication.TestCore.TestSQLDBTypeValidator.TestSQLDBTypeValidator;
import com.rentalin.prontodoc.TestApplication.TestCore.TestXmlSerialize.TestDataAgrument;
import com.rentalin.prontodoc.TestApplication.TestCore.TestXmlSerialize.TestRenderSettings;

public class MainTestCore {
	/**
	 * Runs each suite in turn; constructing the validator and argument suites alone runs no test
	 * methods, only the render settings call below does.
	 */
	public static void main (String[] args) throws Exception {
		//1.test SQLDB Validator
		new TestSQLDBTypeValidator();
		
		//3.test data arguments
		new TestDataAgrument();
		
		//4.test render settings
		TestRenderSettings t = new TestRenderSettings();
		t.test();
		
	}
}
