/*
 * Console harness that starts the PdxService with fixed start-up settings and then lets an
 * operator send render requests one at a time from a numbered menu. main calls myClassInitialize
 * first; it fills the shared static pdxService through getInstance and blocks until ServiceWKL
 * reports state 2. Each testAddRenderNN method then reads that field directly, so running one
 * before start-up would dereference null. All eight test methods parse the same RENDERSTRING into
 * a DOM and attach it to a PdxpRenderDocument for TEMPLATEID. They differ only in the mode, media,
 * channel, use-latest and channel-info values set before pdx_RenderDocument is called.
 */
package com.rentalin.prontodoc.TestApplication;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpRenderDocument;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.utils.SerializeHelper;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Scanner;
import java.util.UUID;

import org.w3c.dom.Document;

public class TestRenderDocument {

	/**
	 * Template used by every render request; each test case passes it with USERREQUESTING and
	 * ONCOMPUTER to the PdxpRenderDocument constructor.
	 */
	private static final UUID TEMPLATEID = UUID.fromString("63A32A23-B681-47B6-90C9-63A7572A6D7F");
	private static final String USERREQUESTING = "demo_user";
	private static final String ONCOMPUTER = "DEMO-PC";
	private static final String RENDERSTRING = "<?xml version=\"1.0\" encoding=\"utf-16\" ?><RenderArgument xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><Parameters><Parameter Name=\"@1\"><Value xsi:type=\"xsd:long\">123</Value></Parameter></Parameters></RenderArgument>";
	/**
	 * Passed through setChannelSpecificInfo by test cases 03 to 08; cases 01 and 02 leave it
	 * unset.
	 */
	private static final String CHANNELSPECIFICINFO = "Channel Specific Info";

	/**
	 * The system property prontodoc.connectToAppDB overrides this JDBC string, so another database
	 * can be used without editing the code; the fallback applies only when the property is absent.
	 */
	public static final String CONNSTR = System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=sa;password=<password>");

	/**
	 * Shared by getInstance, myClassInitialize and all test methods; it stays null until
	 * getInstance runs.
	 */
	private static PdxService pdxService = null;
	/**
	 * Lazily creates the service on the first call and returns that same instance on later calls,
	 * so start-up and the test cases act on one object.
	 */
	public static PdxService getInstance() {
		if (pdxService == null) {
			pdxService = new PdxService();
		}
		return pdxService;
	}

	/**
	 * Use this method to connect to application database
	 * 
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public void myClassInitialize() throws FileNotFoundException, IOException {
		// Any exception during start-up or the wait is logged at debug level and swallowed, so
		// main goes on to show the menu even if the service failed to start.
		try {
			pdxService = TestRenderDocument.getInstance();			
			PdxpStart startParam = new PdxpStart();
			startParam.setConnectToAppDB(CONNSTR);
			startParam.setConnectionPoolSize(3);
			startParam.setRenderDocumentTasks(2);
			startParam.setTemplateRepository(true);
			startParam.setDiscardRenderRequests(false);
			// The success message is printed only when pdx_Start returns true; a false result
			// produces no output, and the code still enters the wait loop.
			boolean state = pdxService.pdx_Start(startParam);
			if (state) {
				System.out.println("CONNECT TO DB SUCCESS");
			}

			// Wait for service to be ready
			while (ServiceWKL.getPdxState().intValue() != 2) {
				// Polls every 200 ms with no timeout, so this method returns only once the state
				// reaches 2 or an exception is thrown.
				Thread.sleep(200);
			}

		} catch (Exception e) {
			// Logged at debug level only, so a failed start may show nothing on the console.
			SxLogger.getLogger().debug(" service started failed. Exception: " + e.toString());
		}
	}


	/**
	 * Baseline case: mode 4, media 4, render option 4, channel 16, use-latest 2, and no
	 * channel-specific info.
	 */
	private void testAddRender01() throws Exception {
		// Index 0 of the stack trace is getStackTrace itself, so index 1 is the running method,
		// giving "testAddRender01" here.
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();		
		PdxpRenderDocument pdxpRenderDocument = new PdxpRenderDocument(TEMPLATEID, USERREQUESTING, ONCOMPUTER);

		// Re-parsed on every run, so each request gets its own Document, which is echoed to the
		// console to show what was sent.
		Document document = SerializeHelper.convertStringToDocument(RENDERSTRING);
		System.out.println(SerializeHelper.docToString(document));
		pdxpRenderDocument.setRenderArgument(document);
		pdxpRenderDocument.setMode(4);
		pdxpRenderDocument.setMedia(4);

		pdxpRenderDocument.setRenderOption(4);
		pdxpRenderDocument.setChannel(16);
		pdxpRenderDocument.setUseLatest(2);
		// The started and succeeded log lines are written only after this call returns, so
		// "succeeded" means only that it threw no exception.
		pdxService.pdx_RenderDocument(pdxpRenderDocument);
		
		System.out.println(String.format("Testing: %s", testCaseName));
		SxLogger.getLogger().debug(testCaseName + " started.");

		SxLogger.getLogger().debug(testCaseName + " succeeded.");

	}

	/**
	 * Any exception thrown by a test case propagates out of main and ends the program, because the
	 * menu loop catches nothing.
	 */
	public static void main(String[] args) throws Exception {
		TestRenderDocument testRenderDocument = new TestRenderDocument();
		try {
			testRenderDocument.myClassInitialize();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Scanner sc = new Scanner(System.in);
		while (true) {
			System.out.println("Press 0 to exit program");
			System.out.println("Press 1 to execute Test case 01");
			System.out.println("Press 2 to execute Test case 02");
			System.out.println("Press 3 to execute Test case 03");
			System.out.println("Press 4 to execute Test case 04");
			System.out.println("Press 5 to execute Test case 05");
			System.out.println("Press 6 to execute Test case 06");
			System.out.println("Press 7 to execute Test case 07");
			System.out.println("Press 8 to execute Test case 08");
			System.out.println("........");
			System.out.print("Command: ");
			// hasNextInt does not consume its token, so sc.next() discards the bad token; without
			// it the loop would read the same input forever.
			if (!sc.hasNextInt()) {
				sc.next();
				System.out.println("Invalid command.\n\n");
				continue;
			}
			Integer intInput = sc.nextInt();
			
			// Unboxed from Integer; input 0 returns from main, 1 to 8 run the matching test case,
			// and any other integer falls to the default branch.
			switch (intInput) {
			case 0:
				return;
			case 1:
				testRenderDocument.testAddRender01();
				break;
			case 2:
				testRenderDocument.testAddRender02();
				break;
			case 3:
				testRenderDocument.testAddRender03();
				break;
			case 4:
				testRenderDocument.testAddRender04();
				break;
			case 5:
				testRenderDocument.testAddRender05();
				break;
			case 6:
				testRenderDocument.testAddRender06();
				break;
			case 7:
				testRenderDocument.testAddRender07();
				break;
			case 8:
				testRenderDocument.testAddRender08();
				break;
			default:
				System.out.println("Invalid command\n\n");
				continue;
			}
		}
	}

	/**
	 * Same as test case 07 except for media 8 in place of 2.
	 */
	private void testAddRender08() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		// Test case 08
		PdxpRenderDocument pdxpRenderDocument = new PdxpRenderDocument(TEMPLATEID, USERREQUESTING, ONCOMPUTER);

		Document document = SerializeHelper.convertStringToDocument(RENDERSTRING);
		System.out.println(SerializeHelper.docToString(document));
		pdxpRenderDocument.setRenderArgument(document);
		pdxpRenderDocument.setMode(4);
		pdxpRenderDocument.setMedia(8);
		pdxpRenderDocument.setRenderOption(4);
		pdxpRenderDocument.setChannel(16);
		pdxpRenderDocument.setUseLatest(2);
		pdxpRenderDocument.setChannelSpecificInfo(CHANNELSPECIFICINFO);
		pdxService.pdx_RenderDocument(pdxpRenderDocument);
		System.out.println(String.format("Testing: %s", testCaseName));
		SxLogger.getLogger().debug(testCaseName + " started.");

		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}

	/**
	 * Differs from the baseline by media 2 with channel 16, and it adds the channel-specific info.
	 */
	private void testAddRender07() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		// Test case 07
		PdxpRenderDocument pdxpRenderDocument = new PdxpRenderDocument(TEMPLATEID, USERREQUESTING, ONCOMPUTER);

		Document document = SerializeHelper.convertStringToDocument(RENDERSTRING);
		System.out.println(SerializeHelper.docToString(document));
		pdxpRenderDocument.setRenderArgument(document);
		pdxpRenderDocument.setMode(4);
		pdxpRenderDocument.setMedia(2);
		pdxpRenderDocument.setRenderOption(4);
		pdxpRenderDocument.setChannel(16);
		pdxpRenderDocument.setUseLatest(2);
		pdxpRenderDocument.setChannelSpecificInfo(CHANNELSPECIFICINFO);
		pdxService.pdx_RenderDocument(pdxpRenderDocument);
		System.out.println(String.format("Testing: %s", testCaseName));
		SxLogger.getLogger().debug(testCaseName + " started.");

		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}

	/**
	 * The only case with mode 2; it otherwise matches test case 05, with channel 8 and
	 * channel-specific info.
	 */
	private void testAddRender06() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		// Test case 06
		PdxpRenderDocument pdxpRenderDocument = new PdxpRenderDocument(TEMPLATEID, USERREQUESTING, ONCOMPUTER);

		Document document = SerializeHelper.convertStringToDocument(RENDERSTRING);
		System.out.println(SerializeHelper.docToString(document));
		pdxpRenderDocument.setRenderArgument(document);
		pdxpRenderDocument.setMode(2);
		pdxpRenderDocument.setMedia(4);
		pdxpRenderDocument.setRenderOption(4);
		pdxpRenderDocument.setChannel(8);
		pdxpRenderDocument.setUseLatest(2);
		pdxpRenderDocument.setChannelSpecificInfo(CHANNELSPECIFICINFO);
		pdxService.pdx_RenderDocument(pdxpRenderDocument);
		System.out.println(String.format("Testing: %s", testCaseName));
		SxLogger.getLogger().debug(testCaseName + " started.");

		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}

	/**
	 * Baseline settings with channel 8 plus channel-specific info.
	 */
	private void testAddRender05() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		// Test case 05
		PdxpRenderDocument pdxpRenderDocument = new PdxpRenderDocument(TEMPLATEID, USERREQUESTING, ONCOMPUTER);

		Document document = SerializeHelper.convertStringToDocument(RENDERSTRING);
		System.out.println(SerializeHelper.docToString(document));
		pdxpRenderDocument.setRenderArgument(document);
		pdxpRenderDocument.setMode(4);
		pdxpRenderDocument.setMedia(4);

		pdxpRenderDocument.setRenderOption(4);
		pdxpRenderDocument.setChannel(8);
		pdxpRenderDocument.setUseLatest(2);
		pdxpRenderDocument.setChannelSpecificInfo(CHANNELSPECIFICINFO);

		pdxService.pdx_RenderDocument(pdxpRenderDocument);
		System.out.println(String.format("Testing: %s", testCaseName));
		SxLogger.getLogger().debug(testCaseName + " started.");

		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}

	/**
	 * Baseline settings with channel 4 plus channel-specific info.
	 */
	private void testAddRender04() throws Exception {
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		PdxpRenderDocument pdxpRenderDocument = new PdxpRenderDocument(TEMPLATEID, USERREQUESTING, ONCOMPUTER);

		Document document = SerializeHelper.convertStringToDocument(RENDERSTRING);
		System.out.println(SerializeHelper.docToString(document));
		pdxpRenderDocument.setRenderArgument(document);
		pdxpRenderDocument.setMode(4);
		pdxpRenderDocument.setMedia(4);
		pdxpRenderDocument.setRenderOption(4);
		pdxpRenderDocument.setChannel(4);
		pdxpRenderDocument.setUseLatest(2);
		pdxpRenderDocument.setChannelSpecificInfo(CHANNELSPECIFICINFO);

		pdxService.pdx_RenderDocument(pdxpRenderDocument);
		System.out.println(String.format("Testing: %s", testCaseName));
		SxLogger.getLogger().debug(testCaseName + " started.");

		SxLogger.getLogger().debug(testCaseName + " succeeded.");

	}

	/**
	 * testcase AddRender03
	 * 
	 * @throws Exception
	 */
	private void testAddRender03() throws Exception {
		// Baseline settings with channel 2 plus channel-specific info.
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		PdxpRenderDocument pdxpRenderDocument = new PdxpRenderDocument(TEMPLATEID, USERREQUESTING, ONCOMPUTER);

		Document document = SerializeHelper.convertStringToDocument(RENDERSTRING);
		System.out.println(SerializeHelper.docToString(document));
		pdxpRenderDocument.setRenderArgument(document);
		pdxpRenderDocument.setMode(4);
		pdxpRenderDocument.setMedia(4);
		pdxpRenderDocument.setRenderOption(4);
		pdxpRenderDocument.setChannel(2);
		pdxpRenderDocument.setUseLatest(2);
		pdxpRenderDocument.setChannelSpecificInfo(CHANNELSPECIFICINFO);

		pdxService.pdx_RenderDocument(pdxpRenderDocument);
		System.out.println(String.format("Testing: %s", testCaseName));
		SxLogger.getLogger().debug(testCaseName + " started.");

		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}

	/**
	 * testcase AddRender02
	 * 
	 * @throws Exception
	 */
	private void testAddRender02() throws Exception {
		// Only use-latest changes from the baseline, 4 instead of 2, and no channel-specific info
		// is set.
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		PdxpRenderDocument pdxpRenderDocument = new PdxpRenderDocument(TEMPLATEID, USERREQUESTING, ONCOMPUTER);

		Document document = SerializeHelper.convertStringToDocument(RENDERSTRING);
		System.out.println(SerializeHelper.docToString(document));
		pdxpRenderDocument.setRenderArgument(document);
		pdxpRenderDocument.setMode(4);
		pdxpRenderDocument.setMedia(4);

		pdxpRenderDocument.setRenderOption(4);
		pdxpRenderDocument.setChannel(16);
		pdxpRenderDocument.setUseLatest(4);

		pdxService.pdx_RenderDocument(pdxpRenderDocument);
		System.out.println(String.format("Testing: %s", testCaseName));
		SxLogger.getLogger().debug(testCaseName + " started.");

		SxLogger.getLogger().debug(testCaseName + " succeeded.");
	}

}
