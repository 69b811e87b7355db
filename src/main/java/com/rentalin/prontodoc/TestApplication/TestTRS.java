/*
 * Runs a scripted start, restart and stop sequence against a fresh PdxService rather than a shared
 * one. The same PdxpStart object is passed to pdx_Start three times: first with the template
 * repository on, then off, then on again. The code then waits for state 2 and pauses five seconds
 * before pdx_Stop.
 */
package com.rentalin.prontodoc.TestApplication;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.param.PdxpStop;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

public class TestTRS {

	public static void testCase_15() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");
			PdxService pdxService = new PdxService();
			PdxpStart startParam = new PdxpStart();
			// The system property prontodoc.connectToAppDB overrides this fallback connection
			// string.
			startParam.setConnectToAppDB(System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://dbserver.example;DatabaseName=DBx_20110720;user=sa;password=<password>"));
			startParam.setConnectionPoolSize(3);
			startParam.setRenderDocumentTasks(2);
			startParam.setTemplateRepository(true);
			startParam.setDiscardRenderRequests(false);
			pdxService.pdx_Start(startParam);
			// disable template repository
			startParam.setTemplateRepository(false);
			pdxService.pdx_Start(startParam);
			// enable template repository
			startParam.setTemplateRepository(true);
			pdxService.pdx_Start(startParam);
			// Wait for service to be ready
			while (ServiceWKL.getPdxState().intValue() != 2) {
				Thread.sleep(200);
			}
			Thread.sleep(5000);
			PdxpStop stopParam = new PdxpStop(4, 2);
			pdxService.pdx_Stop(stopParam);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
}
