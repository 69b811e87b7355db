/*
 * Checks SQLDBTypeValidator.validateValue on TEXT values limited by an ApproximateDataTypeLength,
 * for single strings and for string arrays. The test method runs fourteen cases in order. Each
 * case builds a length limit, a value and an array flag, calls the validator, and passes the
 * expected and actual results to compareResult. compareResult prints the calling method's name
 * with Success or Failed. No state is shared between cases, so their order only changes the
 * printed sequence.
 */
package com.rentalin.prontodoc.TestApplication.TestCore.TestSQLDBTypeValidator;

import com.rentalin.prontodoc.sx.core.ApproximateDataTypeLength;
import com.rentalin.prontodoc.sx.core.DataTypeLength;
import com.rentalin.prontodoc.sx.core.SQLDBTypeValidator;
import com.rentalin.prontodoc.sx.core.SQLTypeName;

public class TestApproximateType {
	/**
	 * A mismatch is printed, not thrown, so every case runs unless the validator itself throws.
	 */
	public void test() throws Exception {
		testApproximateType_01 ();
		testApproximateType_02 ();
		testApproximateType_03 ();
		testApproximateType_04 ();
		testApproximateType_05 ();
		testApproximateType_06 ();
		testApproximateType_07 ();
		testApproximateType_08 ();
		testApproximateType_09 ();
		testApproximateType_10 ();
		testApproximateType_11 ();
		testApproximateType_12 ();
		testApproximateType_13 ();
		testApproximateType_14 ();
	}
	// check string type (10:length)
	//	valish = 123
	//  expect = true
	private void testApproximateType_01 () throws Exception{
		Object expect = true;
		DataTypeLength dataType = new ApproximateDataTypeLength(10);
		Object value = "123";
		// The false flag makes the validator treat the value as one item; "123" has 3 characters,
		// within the limit of 10.
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	// check string type (10:length)
	//	valish = null
	//  expect = false
	private void testApproximateType_02 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new ApproximateDataTypeLength(10);
		Object value = null;
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	// check string type (0:length)
	//	valish = 123
	//  expect = false
	private void testApproximateType_03 () throws Exception{
		Object expect = false;
		// A limit of zero is expected to reject even a short three-character string.
		DataTypeLength dataType = new ApproximateDataTypeLength(0);
		Object value = "123";
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	// check string type (10:length)
	//	valish = 1234567890
	//  expect = true
	private void testApproximateType_04 () throws Exception{
		Object expect = true;
		DataTypeLength dataType = new ApproximateDataTypeLength(10);
		// Boundary case: exactly 10 characters against a limit of 10 is expected to pass, so the
		// limit is inclusive.
		Object value = "1234567890";
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	// check string type (10:length)
	//	valish = 12345678901
	//  expect = false
	private void testApproximateType_05 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new ApproximateDataTypeLength(10);
		// One character over the limit: 11 characters against 10 is expected to fail.
		Object value = "12345678901";
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check int type 
	//	valish = 123
	//  expect = false
	private void testApproximateType_06 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new ApproximateDataTypeLength(10);
		// An Integer is expected to fail against TEXT even though its three digits fit, so the
		// value's type decides here, not its length.
		Object value = 123;
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	// check string type (-1:length)
	//	valish = 123
	//  expect = false
	private void testApproximateType_07 () throws Exception{
		Object expect = false;
		// A negative limit is expected to reject the value, just as a zero limit does.
		DataTypeLength dataType = new ApproximateDataTypeLength(-1);
		Object value = "123";
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	// check array of string type (5:length)
	//	valish = {"123" , "1", "12345"}
	//  expect = true
	private void testApproximateType_08 () throws Exception{
		Object expect = true;
		DataTypeLength dataType = new ApproximateDataTypeLength(5);
		Object value = new String[] {"123" , "1", "12345"};
		// The true flag makes the validator check each element; the longest element, "12345",
		// equals the limit of 5.
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	// check array of string type (5:length)
	//	valish = {"123" , "1", "123456"}
	//  expect = false
	private void testApproximateType_09 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new ApproximateDataTypeLength(5);
		// One six-character element is enough to fail the whole array, even though the other two
		// fit.
		Object value = new String[] {"123" , "1", "123456"};
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	// check array of string type (5:length)
	//	valish = {"123" , "   ", "12345"}
	//  expect = true
	private void testApproximateType_10 () throws Exception{
		Object expect = true;
		DataTypeLength dataType = new ApproximateDataTypeLength(5);
		// A whitespace-only element counts as three characters and is expected to pass, so blanks
		// are not treated as missing.
		Object value = new String[] {"123" , "   ", "12345"};
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	// check array of string type (5:length)
	//	valish = {"123" , null, "12345"}
	//  expect = false
	private void testApproximateType_11 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new ApproximateDataTypeLength(5);
		// A single null element is expected to reject the whole array.
		Object value = new String[] {"123" , null, "12345"};
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	// check array of string type (5:length)
	//	valish = null array
	//  expect = false
	private void testApproximateType_12 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new ApproximateDataTypeLength(5);
		// The cast only types the expression; at runtime this is the same null reference that case
		// 13 passes.
		Object value = (String[])null;
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	// check array of string type (5:length)
	//	valish = null
	//  expect = false
	private void testApproximateType_13 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new ApproximateDataTypeLength(5);
		Object value =  null;
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	// check array of string type (5:length)
	//	valish = integer
	//  expect = false
	private void testApproximateType_14 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new ApproximateDataTypeLength(5);
		// A plain Integer with the array flag set is expected to fail rather than be treated as a
		// one-element array.
		Object value =  123;
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.TEXT, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	/**
	 * == compares references. It matches here because autoboxed true and false are the cached
	 * Boolean instances. A result of any other type, for example the String "true", prints Failed.
	 */
	private void compareResult (Object expect, Object result){
		// Frame 0 is compareResult itself and frame 1 is its direct caller, so the printed name is
		// the test method, such as testApproximateType_05.
		String testCase = new Throwable().fillInStackTrace().getStackTrace()[1].getMethodName();
		System.out.println(String.format("%s is %s", testCase, expect==result?"Success":"Failed"));
	}
}
