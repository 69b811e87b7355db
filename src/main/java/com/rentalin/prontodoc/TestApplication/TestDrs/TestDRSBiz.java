/*
 * Runs DRSBiz.getDataAgrumentValueFromAppDB against a profile created in the DrsWKL singleton and
 * inspects the DOM Document that the call leaves on that profile. The query is set on the profile
 * first, only the profile's key goes to the business call, and the result is read back with
 * getArgValueAppDB.
 */
package com.rentalin.prontodoc.TestApplication.TestDrs;

import com.rentalin.prontodoc.sx.business.drs.DRSBiz;
import com.rentalin.prontodoc.sx.wkl.drs.DRSProfile;
import com.rentalin.prontodoc.sx.wkl.drs.DrsWKL;

import org.w3c.dom.Document;

public class TestDRSBiz {
	DRSBiz _drsBiz = new DRSBiz();

	public void test() {
		
		//With Have Query XML, 1 record.
		this.testCase02();
	}
	private void testCase01()
	{
		try
		{
			DRSProfile pro = DrsWKL.getInstance().createInstance();
			// WHERE 1=2 returns no rows, so only the PdwData root named by the FOR XML ROOT clause
			// is checked.
			pro.setOsqlQuery("SELECT TOP 1 * FROM [TestImage].[dbo].[Images] where 1=2 For xml auto , root('PdwData')");
			this._drsBiz.getDataAgrumentValueFromAppDB(pro.getKey());
			Document doc = (Document)pro.getArgValueAppDB();
			
			if(doc.getLastChild().getNodeName().equalsIgnoreCase("PdwData"))
			{
				System.out.println("Success Case 1");
			}
			else
			{
				System.out.println("Failed Case 1");
			}
			
		}
		catch(Exception ex)
		{
			System.out.println(ex.toString());
		}
	}
	private void testCase02() {
		try {
			DRSProfile pro = DrsWKL.getInstance().createInstance();
			pro.setOsqlQuery("SELECT TOP 1 * FROM [TestImage].[dbo].[Images] For xml auto , root('PdwData')");
			this._drsBiz.getDataAgrumentValueFromAppDB(pro.getKey());
			Document doc = (Document) pro.getArgValueAppDB();
			// Prints how many top-level nodes the returned document has.
			System.out.println(doc.getChildNodes().getLength());
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}

	}
}
