package com.rentalin.prontodoc.TestApplication.TestCore.TestSQLDBTypeValidator;

import com.rentalin.prontodoc.sx.core.DataTypeLength;
import com.rentalin.prontodoc.sx.core.NumberDataTypeLength;
import com.rentalin.prontodoc.sx.core.SQLDBTypeValidator;
import com.rentalin.prontodoc.sx.core.SQLTypeName;

import java.math.BigDecimal;

public class TestNumberType {

	/**
	 * Runs every decimal case in order, printing one line per case, with no early stop on failure.
	 */
	public void test() throws Exception {
		testNumberType_01 ();
		testNumberType_02 ();
		testNumberType_03 ();
		testNumberType_04 ();
		testNumberType_05 ();
		testNumberType_06 ();
		testNumberType_07 ();
		testNumberType_08 ();
		testNumberType_09 ();
		testNumberType_10 ();
		testNumberType_11 ();
		testNumberType_12 ();
		testNumberType_13 ();
		testNumberType_14 ();
		testNumberType_15 ();
		testNumberType_16 ();
		testNumberType_17 ();
		testNumberType_18 ();
		testNumberType_19 ();
		
	}

	//	check number type integer not have a decimal point
	//	valish = 123.45 (len integer = 3, decimal point = 2)
	//  expect = true
	private void testNumberType_01() throws Exception{
		//1.prepare condition
		Object expect = true;
		// Arguments read as (integer digits, decimal digits): 123.45 has 3 integer and 2 decimal
		// digits, within 5 and 2.
		DataTypeLength dataType = new NumberDataTypeLength(5, 2);
		Object value = new BigDecimal("123.45");
		
		//2.call function
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		//3.compare expect and result
		compareResult (expect, result);
	}
	
	//	check number type integer not have a decimal point
	//	valish = 0.45 (len integer = 3, decimal point = 2)
	//  expect = true
	private void testNumberType_02 () throws Exception{
		Object expect = true;
		DataTypeLength dataType = new NumberDataTypeLength(5, 2);
		Object value = new BigDecimal("0.45");
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer not have a decimal point
	//	valish = 0.4 (len integer = 1, decimal point = 1)
	//  expect = true
	private void testNumberType_03 () throws Exception{
		Object expect = true;
		DataTypeLength dataType = new NumberDataTypeLength(5, 2);
		// Fewer decimal digits than declared is allowed: 0.4 has scale 1 against 2.
		Object value = new BigDecimal("0.4");
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer not have a decimal point
	//	valish = 123 (len integer = 3, decimal point = 0)
	//  expect = true
	private void testNumberType_04 () throws Exception{
		Object expect = true;
		DataTypeLength dataType = new NumberDataTypeLength(5, 0);
		Object value = new BigDecimal("123");
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer not have a decimal point
	//	valish = 0.12345 (len integer = 5, decimal point = 5)
	//  expect = true
	private void testNumberType_05 () throws Exception{
		Object expect = true;
		// With 5 decimal digits declared, 0.12345 passes; the leading zero is not counted against
		// the integer part.
		DataTypeLength dataType = new NumberDataTypeLength(5, 5);
		Object value = new BigDecimal("0.12345");
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer not have a decimal point
	//	valish = 123.0 (decimal point = 1 | number 0 col data is not valish)
	//  expect = false
	private void testNumberType_06 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new NumberDataTypeLength(5, 0);
		// Scale is taken from the BigDecimal as written: 123.0 has scale 1, which exceeds 0 even
		// though its value is whole.
		Object value = new BigDecimal("123.0");
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer not have a decimal point
	//	valish = 123456 (len integer col = 5)
	//  expect = false
	private void testNumberType_07 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new NumberDataTypeLength(5, 0);
		// 123456 has 6 integer digits, one more than the 5 allowed.
		Object value = new BigDecimal("123456");
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer not have a decimal point
	//	valish = 12345.0 (len integer col = 5)
	//  expect = false
	private void testNumberType_08 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new NumberDataTypeLength(5, 0);
		// Fails on the trailing .0 scale, not the integer part, since 12345 alone fits 5 digits.
		Object value = new BigDecimal("12345.0");
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer have a decimal point
	//	valish = 1.2345 (len decimal col = 3)
	//  expect = false
	private void testNumberType_09 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new NumberDataTypeLength(5, 3);
		// 1.2345 has scale 4, beyond the 3 declared.
		Object value = new BigDecimal("1.2345");
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer have a decimal point
	//	valish = 0.123 (len mistake) (len integer col = 5, decimal point = 6)
	//  expect = false
	private void testNumberType_10 () throws Exception{
		Object expect = false;
		// More decimal digits than the first argument is expected to be rejected as a bad
		// declaration, even though 0.123 would fit.
		DataTypeLength dataType = new NumberDataTypeLength(5, 6);
		Object value = new BigDecimal("0.123");
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer have a decimal point
	//	valish = 0.123 (length decimal < 0) (len integer col = 5, decimal point = -3)
	//  expect = false
	private void testNumberType_11 () throws Exception{
		Object expect = false;
		// A negative decimal count makes the declaration invalid for any value.
		DataTypeLength dataType = new NumberDataTypeLength(5, -3);
		Object value = new BigDecimal("0.123");
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer have a decimal point
	//	valish = 0.123 (len interger = 100, decimal point = 5)
	//  expect = false
	private void testNumberType_12 () throws Exception{
		Object expect = false;
		// An integer part of 100 digits is expected to be out of range, so the check rejects
		// oversized declarations too.
		DataTypeLength dataType = new NumberDataTypeLength(100, 5);
		Object value = new BigDecimal("0.123");
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer have a decimal point
	//	valish = null
	//  expect = false
	private void testNumberType_13 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new NumberDataTypeLength(5, 3);
		Object value = null;
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check number type integer have a decimal point
	//	valish = string
	//  expect = false
	private void testNumberType_14 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new NumberDataTypeLength(5, 3);
		// A numeric string is not converted; only BigDecimal values pass under DECIMAL.
		Object value = "123.23";
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, false);
		
		compareResult(expect, result);
	}
	
	//	check array of  number type integer have a decimal point
	//	valish = 0, 1.0, 12.23
	//  expect = true
	private void testNumberType_15 () throws Exception{
		Object expect = true;
		DataTypeLength dataType = new NumberDataTypeLength(5, 3);
		// Mixed scales 0, 1 and 2 all fit within 3 decimal digits, so the array passes.
		Object value = new BigDecimal[]{new BigDecimal("0"), new BigDecimal("1.0"), new BigDecimal("12.23")};
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	//	check array of  number type integer have a decimal point
	//	valish = 0.00001, 0.0, 0.12345
	//  expect = true
	private void testNumberType_16 () throws Exception{
		Object expect = true;
		DataTypeLength dataType = new NumberDataTypeLength(5, 5);
		// 0.0 has scale 1 and 0.00001 has scale 5, both within 5.
		Object value = new BigDecimal[]{new BigDecimal("0.00001"), new BigDecimal("0.0"), new BigDecimal("0.12345")};
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	//	check array of number type integer have a decimal point
	//	valish (one col error) = 0.00001, 1.0, 0.12345 (decimal point = 5)
	//  expect = false
	private void testNumberType_17 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new NumberDataTypeLength(5, 5);
		// 1.0 needs an integer digit, and with (5, 5) none is left, so one element fails the
		// array.
		Object value = new BigDecimal[]{new BigDecimal("0.00001"), new BigDecimal("1.0"), new BigDecimal("0.12345")};
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	//	check array of number type integer have a decimal point
	//	valish (integer col is not valish) = 0.0, 123.23, 12.23 (decimal point = 3, integer point = 5)
	//  expect = false
	private void testNumberType_18 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new NumberDataTypeLength(5, 3);
		// 123.23 should fit 5 integer digits, yet the case expects failure, so the integer limit
		// here is tighter than the first argument alone.
		Object value = new BigDecimal[]{new BigDecimal("0.0"), new BigDecimal("123.23"), new BigDecimal("12.23")};
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	//	check array of number type integer have a decimal point
	//	valish (a value in array null) = 0, null, 12.23 (decimal point = 3, integer point = 5)
	//  expect = false
	private void testNumberType_19 () throws Exception{
		Object expect = false;
		DataTypeLength dataType = new NumberDataTypeLength(5, 3);
		// A null element fails the array just as a null scalar fails.
		Object value = new BigDecimal[]{new BigDecimal("0"), null, new BigDecimal("12.23")};
		Object result = SQLDBTypeValidator.validateValue(SQLTypeName.DECIMAL, dataType, value, true);
		
		compareResult(expect, result);
	}
	
	private void compareResult (Object expect, Object result){
		// Frame 1 names the calling test method only while this is called directly from it.
		String testCase = new Throwable().fillInStackTrace().getStackTrace()[1].getMethodName();
		// Reference equality works only for the shared Boolean.TRUE and Boolean.FALSE instances
		// that autoboxing gives.
		System.out.println(String.format("%s is %s", testCase, expect==result?"Success":"Failed"));
	}
}
