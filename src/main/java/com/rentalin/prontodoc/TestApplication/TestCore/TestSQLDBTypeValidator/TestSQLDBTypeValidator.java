package com.rentalin.prontodoc.TestApplication.TestCore.TestSQLDBTypeValidator;

public class TestSQLDBTypeValidator {
	
	/**
	 * Only the decimal suite runs; the approximate suite is built without calling test().
	 */
	public void testAll () throws Exception {
		// approximate length: created only, not run
		new TestApproximateType();
		
		//test decimal length
		TestNumberType t_numberType = new TestNumberType();
		t_numberType.test();
	}

}
