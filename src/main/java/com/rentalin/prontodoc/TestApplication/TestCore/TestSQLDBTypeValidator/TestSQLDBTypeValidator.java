package com.rentalin.prontodoc.TestApplication.TestCore.TestSQLDBTypeValidator;

public class TestSQLDBTypeValidator {
	
	/**
	 * Runs the approximate suite, then the decimal suite.
	 */
	public void testAll () throws Exception {
		//test approximate length
		new TestApproximateType().test();
		
		//test decimal length
		TestNumberType t_numberType = new TestNumberType();
		t_numberType.test();
	}

}
