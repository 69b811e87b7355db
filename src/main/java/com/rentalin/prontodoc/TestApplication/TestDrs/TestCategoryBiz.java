/*
 * Exercises CategoryBiz.getInfoOfSubCategory with fixed ids and prints a pass or fail line for
 * each case to standard output. Each case reads the subcategory name from index 0 and the category
 * name from index 1 of the returned list, then passes both pairs to compareResult, which takes the
 * case name from the call stack.
 */
package com.rentalin.prontodoc.TestApplication.TestDrs;

import com.rentalin.prontodoc.sx.business.category.CategoryBiz;

import java.text.MessageFormat;
import java.util.List;

public class TestCategoryBiz {
	private CategoryBiz _categoryBiz = new CategoryBiz();

	/**
	 * Expected names for category id 2 and subcategory id 2.
	 */
	private String cat2Name = "Category2";
	private String sub2Name = "SubCategory22";
	private int cat2Id = 2;
	private int sub2Id = 2;

	public void test() {
		//valid
		this.testCase01();
		//invalid with null sub-cate id.
		this.testCase02();
		//invalid with null category and subcategory
		this.testCase03();
	}

	private void testCase01() {
		String expectCatName = this.cat2Name;
		String expectSubName = this.sub2Name;
		List<String> result = this._categoryBiz.getInfoOfSubCategory(
				cat2Id, sub2Id);
		String acutalCatName = result.get(1);
		String actualSubName = result.get(0);
		this.compareResult(expectCatName, acutalCatName, expectSubName,
				actualSubName);

	}

	private void testCase02() {
		String expectCatName = this.cat2Name;
		// When the subcategory id is 0, the lookup is expected to return the category name in both
		// slots.
		String expectSubName = this.cat2Name;
		List<String> result = this._categoryBiz.getInfoOfSubCategory(
				cat2Id, 0);
		String acutalCatName = result.get(1);
		String actualSubName = result.get(0);
		this.compareResult(expectCatName, acutalCatName, expectSubName,
				actualSubName);

	}

	private void testCase03() {
		try {
			// Only a thrown exception reaches compareResult, and its empty strings always match;
			// if the call returns normally, nothing is printed.
			this._categoryBiz.getInfoOfSubCategory(200, 100);

		} catch (Exception ex) {
			this.compareResult("", "", "", "");
		}
	}

	private void compareResult(String expectCatName, String actualCatName,
			String expectSubName, String actualSubName) {
		boolean isSucces = true;
		// Names are compared without regard to case, and each mismatch prints as "expected :
		// actual".
		if (!expectCatName.equalsIgnoreCase(actualCatName)) {
			isSucces = false;
			System.out.println(MessageFormat.format("{0} : {1}", expectCatName,
					actualCatName));
		}
		if (!expectSubName.equalsIgnoreCase(actualSubName)) {
			isSucces = false;
			System.out.println(MessageFormat.format("{0} : {1}", expectSubName,
					actualSubName));
		}

		// Element 1 of a fresh stack trace is the method that called compareResult, for example
		// testCase01.
		String testCase = new Throwable().fillInStackTrace().getStackTrace()[1]
				.getMethodName();
		System.out.println(String.format("%s is %s", testCase,
				isSucces ? "Success" : "Failed"));
	}

}
