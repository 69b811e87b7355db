/*
 * Runs a standalone console program that starts a shared PdxService once and then lets the user
 * run six template-info queries. All six queries use the fixed TEMPLATEID and differ only in the
 * numeric search-result value. main calls myClassInitialize first, which starts the service with
 * CONNSTR and blocks until ServiceWKL reports state 2; after that the menu loop dispatches choices
 * 1 to 6. The query methods use the static pdxService field and do not catch exceptions, so a
 * failing query ends the program.
 */
package com.rentalin.prontodoc.TestApplication;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpGetTemplateInfo;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Scanner;
import java.util.UUID;

public class TestGetTemplateInfo {

	/**
	 * The same template identifier is used by all six query methods.
	 */
	private static final UUID TEMPLATEID = UUID.fromString("63A32A23-B681-47B6-90C9-63A7572A6D7F");	

	/**
	 * Evaluated once when the class is initialised, so setting the system property after the class
	 * has loaded has no effect.
	 */
	public static final String CONNSTR = System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=sa;password=PASSWORD_PLACEHOLDER");

	/**
	 * Created on the first getInstance call and shared by every later call and by the query
	 * methods.
	 */
	private static PdxService pdxService = null;

	/**
	 * Returns the existing instance when one is set; otherwise it creates one, so repeated calls
	 * yield the same object.
	 */
	public static PdxService getInstance() {
		if (pdxService == null) {
			pdxService = new PdxService();
		}
		return pdxService;
	}
	
	/**
	 * Catches every Exception raised while starting or waiting and only logs it, so main reaches
	 * the menu even when the start failed.
	 */
	public void myClassInitialize() throws FileNotFoundException, IOException {

		try {
				
			pdxService = getInstance();
			
			PdxpStart startPdxpStart = new PdxpStart();

			startPdxpStart
					.setConnectToAppDB(CONNSTR);
			startPdxpStart.setConnectionPoolSize(3);
			startPdxpStart.setRenderDocumentTasks(2);
			startPdxpStart.setTemplateRepository(true);
			startPdxpStart.setDiscardRenderRequests(false);

			// The boolean result only controls the console message; the wait loop below runs
			// regardless.
			boolean state = pdxService.pdx_Start(startPdxpStart);

			if (state) {
				System.out.println("CONNECT TO DB SUCCESS");
			}

			// wait until the service reports the running state
			while (ServiceWKL.getPdxState().intValue() != 2) {
				// Polls every 200 ms with no time limit, so initialisation blocks until state 2 is
				// reached.
				Thread.sleep(200);
			}
		} catch (Exception e) {
			SxLogger.getLogger().debug(
					" service started failed. Exception: " + e.toString());
		}
	}

	/**
	 * The query runs before the "started" log line is written, so both log lines appear only after
	 * pdx_GetTemplateInfo returns, and neither appears if it throws.
	 */
	private void testGetTemplateInfo01() throws Exception {
		long searchResult = 140737488355321L;
		// Uses print without a newline, so the output reads, for example, "140737488355321Testing:
		// testGetTemplateInfo01".
		System.out.print(searchResult);
		PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID); 
		// The returned value is ignored; the test only checks that the call completes without
		// throwing.
		pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
		
		// Index 1 is this method's own frame, which yields "testGetTemplateInfo01".
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		System.out.println(String.format("Testing: %s", testCaseName));
		
		SxLogger.getLogger().debug(testCaseName + " started.");

   		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}
	
	/**
	 * Follows the same steps as testGetTemplateInfo01 and differs only in the search-result value.
	 */
	private void testGetTemplateInfo02() throws Exception {
		long searchResult = 1099511627769L;
		System.out.print(searchResult);
		PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID);
		pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		System.out.println(String.format("Testing: %s", testCaseName));
		
		SxLogger.getLogger().debug(testCaseName + " started.");

   		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}
	
	/**
	 * Follows the same steps as testGetTemplateInfo01 and differs only in the search-result value.
	 */
	private void testGetTemplateInfo03() throws Exception {
		long searchResult = 34359738361L;
		System.out.print(searchResult);
		PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID);
		pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		System.out.println(String.format("Testing: %s", testCaseName));
		
		SxLogger.getLogger().debug(testCaseName + " started.");

   		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}
	
	/**
	 * Follows the same steps as testGetTemplateInfo01 and differs only in the search-result value.
	 */
	private void testGetTemplateInfo04() throws Exception {
		long searchResult = 268435449L;
		System.out.print(searchResult);
		PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID);
		pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		System.out.println(String.format("Testing: %s", testCaseName));
		
		SxLogger.getLogger().debug(testCaseName + " started.");

   		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}
	
	/**
	 * Follows the same steps as testGetTemplateInfo01 and differs only in the search-result value.
	 */
	private void testGetTemplateInfo05() throws Exception {
		long searchResult = 35184372088825L;
		System.out.print(searchResult);
		PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID);
		pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		System.out.println(String.format("Testing: %s", testCaseName));
		
		SxLogger.getLogger().debug(testCaseName + " started.");

   		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}
	
	/**
	 * Follows the same steps as testGetTemplateInfo01 and differs only in the search-result value.
	 */
	private void testGetTemplateInfo06() throws Exception {
		long searchResult = 140737484423161L;
		System.out.print(searchResult);
		PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID);
		pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		System.out.println(String.format("Testing: %s", testCaseName));
		
		SxLogger.getLogger().debug(testCaseName + " started.");
   		
   		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}
	
	public static void main(String[] args) throws Exception {
		TestGetTemplateInfo testGetTemplateInfo = new TestGetTemplateInfo();
		try {
			// Must run before the menu so that pdxService is set and the service is running when a
			// query is chosen.
			testGetTemplateInfo.myClassInitialize();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Integer intInput;
		Scanner sc = new Scanner(System.in);
		
		while (true) {
		
			System.out.println("Press 0 to exit program");
			System.out.println("Press 1 to execute Test case 01");
			System.out.println("Press 2 to execute Test case 02");
			System.out.println("Press 3 to execute Test case 03");
			System.out.println("Press 4 to execute Test case 04");
			System.out.println("Press 5 to execute Test case 05");
			System.out.println("Press 6 to execute Test case 06");
			System.out.println("........");
			System.out.print("Command: ");
		
			// Consumes the non-integer token so that the next hasNextInt() check looks at fresh
			// input instead of looping on the same token.
			if(!sc.hasNextInt()) {
				sc.next();
		    	System.out.println("Invalid command.\n\n"); 
		    	continue;
		    }
			
			intInput = sc.nextInt();
			
			switch (intInput) {
		        case 1:
		        	testGetTemplateInfo.testGetTemplateInfo01();
		        	// Valid choices use continue so they skip the "Invalid command" line after the
		        	// switch.
		        	continue;
		        case 2:
		        	testGetTemplateInfo.testGetTemplateInfo02();
		        	continue;
		        case 3:
		        	testGetTemplateInfo.testGetTemplateInfo03();
		        	continue;
		        case 4:
		        	testGetTemplateInfo.testGetTemplateInfo04();
		        	continue;
		        case 5:
		        	testGetTemplateInfo.testGetTemplateInfo05();
		        	continue;
		        case 6:
		        	testGetTemplateInfo.testGetTemplateInfo06();
		        	continue;
		        case 0:
		        	return;
		        default:
		        	// An unknown number, for example 9, breaks out of the switch and falls through
		        	// to the "Invalid command" message.
		        	break;
		    }
			System.out.println("Invalid command\n\n"); 
		}
	}
}
