/*
 * Holds two console test cases that drive PdxService. testCase_11 exports a template under a
 * freshly generated random UUID. testCase_12 starts the service against a database, polls
 * ServiceWKL until the state is 2, then sends a search-render request and prints the result. Both
 * methods log started, succeeded or failed through SxLogger and catch every Exception, so control
 * returns normally to the menu even when a test fails.
 */
package com.rentalin.prontodoc.TestApplication;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpExportTemplate;
import com.rentalin.prontodoc.sx.param.PdxpSearchRender;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

import java.util.UUID;

public class TestApi {	

	public static void testCase_11()	throws Exception {
		// Index 0 of the stack trace is getStackTrace itself, so index 1 is the current method,
		// which yields the text "testCase_11".
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			
			SxLogger.getLogger().debug(testCaseName + " started.");

			PdxService pdxService = new PdxService();
			// A new random UUID on each run means repeated exports never reuse the same
			// identifier.
			PdxpExportTemplate pdxpExportTemplate = new PdxpExportTemplate(UUID.randomUUID(), "Test UserRequesting", "Test OnComputer");
			
			pdxService.pdx_ExportTemplate(pdxpExportTemplate);
			
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}

	public static void testCase_12()	throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			
			SxLogger.getLogger().debug(testCaseName + " started.");

			PdxService pdxService = new PdxService();
			
			PdxpStart startParam = new PdxpStart();
			
			// Reads the connection string from the system property prontodoc.connectToAppDB,
			// falling back to the built-in default when the property is unset.
			startParam.setConnectToAppDB(System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://db-test.example;DatabaseName=DBx_20110720;user=sa;password=PASSWORD_PLACEHOLDER"));
			startParam.setConnectionPoolSize(3);
			startParam.setRenderDocumentTasks(2);
			startParam.setTemplateRepository(true);
			startParam.setDiscardRenderRequests(false);
			
			// The returned flag only decides whether the success message is printed; the test goes
			// on to wait for state 2 either way.
			boolean state = pdxService.pdx_Start(startParam);
			if(state){
				System.out.println("CONNECT TO DB SUCCESS");
			}
			// wait until the service reports the running state
			while (ServiceWKL.getPdxState().intValue() != 2) {
				// Polls every 200 ms with no upper bound on the wait, so the test blocks until the
				// service reaches state 2.
				Thread.sleep(200);
			}
			
			long SearchResult = 7421569269724L;
			// Ampersand-separated field names, passed together with the numeric value to build the
			// search-render parameter.
			String sCollation = "TemplateName&Category&SubCategory&RequestDTG&RenderMode&RenderAction&UseLatest&Channel&RenderOption";
			PdxpSearchRender pdxpSearchRender = new PdxpSearchRender(SearchResult, sCollation);
			Object result = pdxService.pdx_SearchRender(pdxpSearchRender);
			// Printed through the result's toString(); a null result prints "null".
			System.out.println(result);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
}
