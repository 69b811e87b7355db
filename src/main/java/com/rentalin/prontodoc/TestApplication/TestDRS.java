/*
 * Exercises the start and stop cycle of PdxService. pdx_Start is called three times in a row with
 * 5, 3 and then 7 render tasks on the same parameter object. The test then waits for state 2,
 * stops with PdxpStop(2, 2), waits for state 1, restarts with no task count, and waits for state 2
 * again. Finally it stops with PdxpStop(4, 2), waits for state 1 and calls pdx_Terminate. Every
 * wait polls ServiceWKL every 200 ms with no time limit, and any exception is logged and
 * swallowed.
 */
package com.rentalin.prontodoc.TestApplication;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.param.PdxpStop;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

public class TestDRS {	
	
	public static void testCase_14()	throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {
			System.out.println(String.format("Testing: %s", testCaseName));
			
			SxLogger.getLogger().debug(testCaseName + " started.");

			PdxService pdxService = new PdxService();
			
			PdxpStart startParam = new PdxpStart();
			
			startParam.setConnectToAppDB("");
			startParam.setConnectionPoolSize(3);
			startParam.setRenderDocumentTasks(5);
			startParam.setTemplateRepository(true);
			startParam.setDiscardRenderRequests(false);
			
			pdxService.pdx_Start(startParam);
			
			// The same PdxpStart object is reused; only its render-task count changes before each
			// further start call.
			startParam.setRenderDocumentTasks(3);
			pdxService.pdx_Start(startParam);
			
			startParam.setRenderDocumentTasks(7);
			pdxService.pdx_Start(startParam);
		
			// wait until running
			while (ServiceWKL.getPdxState().intValue() != 2) {
				Thread.sleep(200);
			}
			
			// The test must wait for state 2 before this point so that the stop request is issued
			// against a running service.
			PdxpStop stopParam = new PdxpStop(2, 2);
			
			pdxService.pdx_Stop(stopParam);

			// wait until stopped
			while (ServiceWKL.getPdxState().intValue() != 1) {
				Thread.sleep(200);
			}
			
			// Restarts with the render-task count set to null; what the service does with null is
			// decided inside pdx_Start.
			startParam.setRenderDocumentTasks(null);
			pdxService.pdx_Start(startParam);
			
			while (ServiceWKL.getPdxState().intValue() != 2) {
				Thread.sleep(200);
			}
			
			stopParam = new PdxpStop(4, 2);
			
			pdxService.pdx_Stop(stopParam);

			while (ServiceWKL.getPdxState().intValue() != 1) {
				Thread.sleep(200);
			}
			
			// Called only after state 1 is observed, so termination follows a completed stop.
			pdxService.pdx_Terminate();
			
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
}
