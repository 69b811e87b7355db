/*
 * Static scenario methods drive a PdxService through start, stop and terminate sequences, printing
 * and logging each scenario's name as it begins and ends. Each method builds its own PdxService
 * and request objects, and most of them poll the static ServiceWKL.getPdxState() every 200 ms,
 * waiting for 2 after a start and 1 after a stop before going on. Every method catches its
 * exceptions and logs them at debug level, so a caller never sees a failure even though the
 * signatures declare throws Exception.
 */
package com.rentalin.prontodoc.TestApplication;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.param.PdxpStop;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

public class TestPdxSystem {

	/**
	 * The value is read from the system property prontodoc.connectToAppDB, falling back to the
	 * built-in JDBC string. Only testCase_01 uses it; the other start scenarios pass an empty
	 * connection string.
	 */
	public static final String CONNSTR = System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://db-test.example;DatabaseName=DBx_20110720;user=sa;password=<password>");

	public static void testCase_01() throws Exception {
		// On usual JVMs, stack element 0 is getStackTrace itself and element 1 is the running
		// method, so testCaseName becomes "testCase_01" without repeating the name by hand.
		String testCaseName = Thread.currentThread().getStackTrace()[1]
				.getMethodName();
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");
			PdxService pds = new PdxService();
			PdxpStart strRequ = new PdxpStart();
			strRequ.setConnectToAppDB(CONNSTR);
			strRequ.setConnectionPoolSize(3);
			strRequ.setRenderDocumentTasks(2);
			strRequ.setTemplateRepository(true);
			strRequ.setDiscardRenderRequests(false);
			// The boolean result only chooses which message is printed. The "succeeded" debug line
			// is logged whether it is true or false.
			boolean res = pds.pdx_Start(strRequ);
			if(res){
				System.out.println("Connect To DB Successful");
			}else {
				System.out.println("Connect To DB Failed");
			}
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(
					testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	public static void testCase_02() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1]
				.getMethodName();
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");
			PdxService  pds = new PdxService();
			// This method stops the service without starting it first, so the outcome depends on
			// whatever state earlier calls left behind.
			PdxpStop strRequ = new PdxpStop(2,2);
			pds.pdx_Stop(strRequ);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(
					testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	public static void testCase_03() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1]
				.getMethodName();
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");
			PdxService  pds = new PdxService();
			PdxpStart strRequ = new PdxpStart();
			// An empty connection string is passed here, unlike the property-based CONNSTR used in
			// testCase_01.
			strRequ.setConnectToAppDB("");
			strRequ.setConnectionPoolSize(3);
			strRequ.setRenderDocumentTasks(2);
			strRequ.setTemplateRepository(true);
			strRequ.setDiscardRenderRequests(false);
			
			pds.pdx_Start(strRequ);
			// This polls with no timeout or attempt limit. If the state never reads 2, the method
			// sleeps in 200 ms steps forever and never reaches the catch block.
			while(ServiceWKL.getPdxState().intValue() != 2 ){
				Thread.sleep(200);
			}
			
			PdxpStop strRequ2 = new PdxpStop(2,2);
			pds.pdx_Stop(strRequ2);
			
			// After the stop, the loop waits the same unbounded way until the state reads 1.
			while(ServiceWKL.getPdxState().intValue() != 1 ){
				Thread.sleep(200);
			}
			
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(
					testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	public static void testCase_06() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1]
				.getMethodName();
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");
			PdxService  pds = new PdxService();
			// Terminate is called on a fresh instance, with no start or stop in this method.
			pds.pdx_Terminate();
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(
					testCaseName + " failed. Exception: " + ex.toString());
		}
	}

	public static void testCase_07() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1]
				.getMethodName();
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");
			PdxService  pds = new PdxService();
			PdxpStart strRequ = new PdxpStart();
			strRequ.setConnectToAppDB("");
			strRequ.setConnectionPoolSize(3);
			strRequ.setRenderDocumentTasks(2);
			strRequ.setTemplateRepository(true);
			strRequ.setDiscardRenderRequests(false);
			
			// Same start and wait as testCase_03. The difference is what follows the wait.
			pds.pdx_Start(strRequ);
			while(ServiceWKL.getPdxState().intValue() != 2 ){
				Thread.sleep(200);
			}
			
			
			// Terminate follows the start directly, skipping the stop and the wait for state 1
			// that testCase_08 performs.
			pds.pdx_Terminate();
			
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(
					testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	
	public static void testCase_08() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1]
				.getMethodName();
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");
			PdxService pds = new PdxService();
			PdxpStart strRequ = new PdxpStart();
			strRequ.setConnectToAppDB("");
			strRequ.setConnectionPoolSize(3);
			strRequ.setRenderDocumentTasks(2);
			strRequ.setTemplateRepository(true);
			strRequ.setDiscardRenderRequests(false);
			
			pds.pdx_Start(strRequ);
			while(ServiceWKL.getPdxState().intValue() != 2 ){
				Thread.sleep(200);
			}
			
			PdxpStop strRequ2 = new PdxpStop(2,2);
			pds.pdx_Stop(strRequ2);
			
			while(ServiceWKL.getPdxState().intValue() != 1 ){
				Thread.sleep(200);
			}
			
			// This runs the full sequence: start, wait for 2, stop, wait for 1, then terminate.
			pds.pdx_Terminate();
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(
					testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	public static void testCase_09() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1]
				.getMethodName();
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");
			PdxService pds = new PdxService();
			PdxpStart strRequ = new PdxpStart();
			strRequ.setConnectToAppDB("");
			strRequ.setConnectionPoolSize(3);
			strRequ.setRenderDocumentTasks(2);
			strRequ.setTemplateRepository(true);
			strRequ.setDiscardRenderRequests(false);
			
			pds.pdx_Start(strRequ);
			while(ServiceWKL.getPdxState().intValue() != 2 ){
				Thread.sleep(200);
			}
			
			PdxpStop strRequ2 = new PdxpStop(2,2);
			pds.pdx_Stop(strRequ2);
			
			while(ServiceWKL.getPdxState().intValue() != 1 ){
				Thread.sleep(200);
			}
			
			pds.pdx_Terminate();
			// The same PdxpStart object is reused for a second start after terminate. Its result
			// is ignored, and there is no wait on the state, so the method returns without seeing
			// the outcome.
			pds.pdx_Start(strRequ);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(
					testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	
	public static void testCase_10() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1]
				.getMethodName();
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");
			PdxService pds = new PdxService();
			PdxpStart strRequ = new PdxpStart();
			strRequ.setConnectToAppDB("");
			strRequ.setConnectionPoolSize(3);
			strRequ.setRenderDocumentTasks(2);
			strRequ.setTemplateRepository(true);
			strRequ.setDiscardRenderRequests(false);
			
			pds.pdx_Start(strRequ);
			while(ServiceWKL.getPdxState().intValue() != 2 ){
				Thread.sleep(200);
			}
			
			// strRequ2 is kept in scope because the same stop request is sent again after
			// terminate below.
			PdxpStop strRequ2 = new PdxpStop(2,2);
			pds.pdx_Stop(strRequ2);
			
			while(ServiceWKL.getPdxState().intValue() != 1 ){
				Thread.sleep(200);
			}
			
			pds.pdx_Terminate();
			// A second stop is sent after terminate with the same request object. Its effect is
			// not checked beyond whether it throws.
			pds.pdx_Stop(strRequ2);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(
					testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	
	
	

}
