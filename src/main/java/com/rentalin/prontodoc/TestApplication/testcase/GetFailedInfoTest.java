/*
 * Console harness that starts the service once in init, then reads integer commands and runs one
 * of six failed-info queries per command. Each case builds a PdxpGetFailedInfo from a fixed search
 * value and one template ID and calls pdx_GetFailedInfo on a fresh PdxService without starting it
 * again. It then prints either the recordset rows through getRecordset or the XML through getXml.
 * Cases 01, 04, 05 and 06 print the recordset; 02 and 03 print the XML.
 */
package com.rentalin.prontodoc.TestApplication.testcase;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxResultSet;
import com.rentalin.prontodoc.sx.param.PdxpGetFailedInfo;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;
import java.util.UUID;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class GetFailedInfoTest {

	public static void main(String[] args) throws Exception {
		
		init();
		Scanner sc =new Scanner(System.in);
		
		while(true) {
			System.out.print("TestSearchTemplete Command: ");
			// A non-integer token must be consumed, otherwise hasNextInt would see it again and
			// the prompt would loop on the same error.
			if(sc.hasNextInt() == false) {
				sc.next(); // skip read in scanner buffer
				System.out.println("Invalid command.\n\n");
				continue;
			} else {
				Integer intInput = sc.nextInt();
				switch(intInput.intValue()) {
					case 0:
						return;
					case 1:
						testCase_01();
						break;
					case 2:
						testCase_02();
						break;
					case 3: 
						testCase_03();
						break;
					case 4:
						testCase_04();
						break;
					case 5:
						testCase_05();
						break;
					case 6: 
						testCase_06();
						break;
					default:
						System.out.println("Invalid command\n\n");
						// continue skips the DONE line, so that message appears only after one of
						// the six cases has run.
						continue;
				}
				System.out.println("Test case DONE.\n\n");
			}
		}
	}
	
	private static void init() throws Exception {

		// Index 1 of the stack trace is the running method, so testCaseName resolves to init.
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");
			PdxService pdxService = new PdxService();
			PdxpStart startParam = new PdxpStart();
			startParam.setConnectToAppDB(Constant.CONNSTR);
			startParam.setConnectionPoolSize(3);
			startParam.setRenderDocumentTasks(2);
			startParam.setTemplateRepository(true);
			startParam.setDiscardRenderRequests(false);
			// Both outcomes are printed, but neither stops the method; after a failed start it
			// still enters the wait loop below.
			if (pdxService.pdx_Start(startParam)) {
				System.out.println("Connect To DB Successful");
			} else {
				System.out.println("Connect To DB Failed");
			}
			// Polls every 500 ms with no timeout, so the menu appears only after the state reaches
			// 2.
			while (ServiceWKL.getPdxState() != 2)
				Thread.sleep(500);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			ex.printStackTrace();
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}

	/**
	 * Fetches failed info for search value 549755959304 and prints each returned row.
	 */
	public static void testCase_01() {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		System.out.println(String.format("Testing: %s", testCaseName));
        SxLogger.getLogger().debug(testCaseName + " started.");
		UUID templateID = UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8");
		PdxService pdxService = new PdxService();
		long searchResult = 549755959304L;
		PdxpGetFailedInfo params = new PdxpGetFailedInfo(searchResult, templateID);
		try {
			PdxResultSet pdxResultSet = pdxService.pdx_GetFailedInfo(params);
			getRecordset(pdxResultSet.getRecordset());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Logged whether or not the query threw, because the catch above only prints the trace.
		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}

	/**
	 * Same query pattern as case 01 with search value 549755959305, but prints the XML document
	 * instead of the rows.
	 */
	public static void testCase_02() {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		System.out.println(String.format("Testing: %s", testCaseName));
        SxLogger.getLogger().debug(testCaseName + " started.");
		UUID templateID = UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8");
		PdxService pdxService = new PdxService();
		long searchResult = 549755959305L;
		PdxpGetFailedInfo params = new PdxpGetFailedInfo(searchResult, templateID);
		try {
			PdxResultSet pdxResultSet = pdxService.pdx_GetFailedInfo(params);
			getXml(pdxResultSet.getXml());
		} catch(Exception e) {
			e.printStackTrace();
		}
		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}

	/**
	 * Prints the XML result for search value 14345.
	 */
	public static void testCase_03() {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		System.out.println(String.format("Testing: %s", testCaseName));
        SxLogger.getLogger().debug(testCaseName + " started.");
		UUID templateID = UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8");
		PdxService pdxService = new PdxService();
		long searchResult = 14345;
		PdxpGetFailedInfo params = new PdxpGetFailedInfo(searchResult, templateID);
		try {
			PdxResultSet pdxResultSet = pdxService.pdx_GetFailedInfo(params);
			getXml(pdxResultSet.getXml());
		} catch(Exception e) {
			e.printStackTrace();
		}
		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}

	/**
	 * Cases 04, 05 and 06 differ only in search value (2056, 10248 and 141320), and each prints
	 * the recordset rows.
	 */
	public static void testCase_04() {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		System.out.println(String.format("Testing: %s", testCaseName));
        SxLogger.getLogger().debug(testCaseName + " started.");
		UUID templateID = UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8");
		PdxService pdxService = new PdxService();
		long searchResult = 2056;
		PdxpGetFailedInfo params = new PdxpGetFailedInfo(searchResult, templateID);
		try {
			PdxResultSet pdxResultSet = pdxService.pdx_GetFailedInfo(params);
			getRecordset(pdxResultSet.getRecordset());
		} catch (Exception e) {
			e.printStackTrace();
		}
		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}
	
	public static void testCase_05() {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		System.out.println(String.format("Testing: %s", testCaseName));
        SxLogger.getLogger().debug(testCaseName + " started.");
		UUID templateID = UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8");
		PdxService pdxService = new PdxService();
		long searchResult = 10248;
		PdxpGetFailedInfo params = new PdxpGetFailedInfo(searchResult, templateID);
		try {
			PdxResultSet pdxResultSet = pdxService.pdx_GetFailedInfo(params);
			getRecordset(pdxResultSet.getRecordset());
		} catch (Exception e) {
			e.printStackTrace();
		}
		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}
	
	public static void testCase_06() {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		System.out.println(String.format("Testing: %s", testCaseName));
        SxLogger.getLogger().debug(testCaseName + " started.");
		UUID templateID = UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8");
		PdxService pdxService = new PdxService();
		long searchResult = 141320;
		PdxpGetFailedInfo params = new PdxpGetFailedInfo(searchResult, templateID);
		try {
			PdxResultSet pdxResultSet = pdxService.pdx_GetFailedInfo(params);
			getRecordset(pdxResultSet.getRecordset());
		} catch (Exception e) {
			e.printStackTrace();
		}
		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}
	
	/**
	 * Prints each row map on its own line in HashMap.toString form, {key=value, ...}, whose key
	 * order is not guaranteed. An empty list prints nothing, and a null list throws
	 * NullPointerException into the caller's catch.
	 */
	public static void getRecordset(ArrayList<HashMap<String, Object>> array) {
		for(int i = 0; i < array.size(); i++) {
			System.out.println(array.get(i));
		}
	}
	
	/**
	 * Copies the DOM document unchanged into an in-memory buffer through a Transformer created
	 * without a stylesheet, then prints the text; any error is printed as the exception's toString
	 * instead of being thrown.
	 */
	public static void getXml(Document document) {
		try {
			TransformerFactory tf = TransformerFactory.newInstance();  
	        Transformer t = tf.newTransformer();  
	        ByteArrayOutputStream bos = new ByteArrayOutputStream();  
	          
	        t.transform(new DOMSource(document), new StreamResult(bos));  
	        // toString() decodes the bytes with the platform default charset, so non-ASCII text
	        // can print differently from the encoding the transformer wrote.
	        String xmlStr = bos.toString();  
	        System.out.println(xmlStr);  
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}
