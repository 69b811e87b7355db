/*
 * Interactive console harness that starts the document service and then sends template-update
 * requests picked by number from standard input. main creates one instance, calls init to fill a
 * PdxpStart and call pdx_Start, then reads integers in a loop: 1 to 5 run a test case, 0 returns,
 * anything else is rejected. The test cases send a PdxpUpdateTemplate for one fixed template UUID
 * through a new PdxService, varying only the optional fields set after construction. Failures are
 * printed as stack traces on standard error, while starts and successes go to the debug log.
 */
package com.rentalin.prontodoc.TestApplication.testcase;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.param.PdxpUpdateTemplate;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Scanner;
import java.util.UUID;

public class UpdateTempleteTest {

    public static void main(String[] args) throws Exception {
	// main needs an instance because init and the test cases are instance methods; the class has
	// no fields, so one object serves every command.
	UpdateTempleteTest testUpdateTemplete = new UpdateTempleteTest();
	testUpdateTemplete.init();

	Scanner sc = new Scanner(System.in);

	while (true) {
	    System.out.print("TestUpdateTemplete Command: ");
	    // Because hasNextInt leaves the token in place, next() must discard it or the loop would
	    // reject it forever; at end of input next throws NoSuchElementException and main ends.
	    if (!sc.hasNextInt()) {
		sc.next();
		System.out.println("Invalid command.\n\n");
		continue;
	    }

	    Integer intInput = sc.nextInt();
	    switch (intInput) {
	    case 0:
		return;
	    case 1:
		testUpdateTemplete.testCase_01();
		break;
	    case 2:
		testUpdateTemplete.testCase_02();
		break;
	    case 3:
		testUpdateTemplete.testCase_03();
		break;
	    case 4:
		testUpdateTemplete.testCase_04();
		break;
	    case 5:
		testUpdateTemplete.testCase_05();
		break;
	    // continue bypasses the DONE message for numbers outside 0 to 5.
	    default:
		System.out.println("Invalid command\n\n");
		continue;
	    }

	    System.out.println("Test case DONE.\n\n");
	}
    }

    private void init() throws Exception {
	// Frame 1 of the stack trace is the running method, so on a JVM that keeps all frames this
	// reads "init".
	String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();

	try {
	    System.out.println(String.format("Testing: %s", testCaseName));
	    SxLogger.getLogger().debug(testCaseName + " started.");

	    PdxService pdxService = new PdxService();

	    PdxpStart startParam = new PdxpStart();
	    // Passing -Dprontodoc.connectToAppDB on the command line overrides the default connection
	    // string.
	    startParam.setConnectToAppDB(System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=pdx;password=<password>"));
	    startParam.setConnectionPoolSize(3);
	    startParam.setRenderDocumentTasks(2);
	    startParam.setTemplateRepository(true);
	    startParam.setDiscardRenderRequests(false);

	    // pdx_Start signals failure with false; that outcome is only printed and does not stop the
	    // menu.
	    if (pdxService.pdx_Start(startParam)) {
		System.out.println("Connect To DB Successful");
	    } else {
		System.out.println("Connect To DB Failed");
	    }

	    SxLogger.getLogger().debug(testCaseName + " succeeded.");
	} catch (Exception ex) {
	    // Unlike the success path, failures bypass the debug logger and print the stack trace on
	    // standard error, and main still goes on to the menu.
	    ex.printStackTrace();
	}
    }

    /**
     * 用模板id进行更新模板
     * 
     * @throws IOException
     * @throws FileNotFoundException
     */
    private void testCase_01() throws FileNotFoundException, IOException {
	String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
	try {
	    System.out.println(String.format("Testing: %s", testCaseName));
	    SxLogger.getLogger().debug(testCaseName + "Started.");

	    PdxService pdxService = new PdxService();
	    // UUID.fromString accepts these upper-case hex digits; a malformed string would throw
	    // IllegalArgumentException, which the catch prints.
	    PdxpUpdateTemplate pram = new PdxpUpdateTemplate(
		    UUID.fromString("BD3766D3-EDEB-4F4F-AD1F-5A2C50E46AF4"), "tester22", "pc22", 22);
	    // Only constructor fields are set here, so later cases differ from this one by the setters
	    // they call.
	    pdxService.pdx_UpdateTemplate(pram);
	    SxLogger.getLogger().debug(testCaseName + "Succeed.");
	} catch (Exception ex) {
	    // Catching every exception lets the menu loop continue after a failed update.
	    ex.printStackTrace();
	}
    }

    /**
     * 更新classifier属性
     * 
     * @throws IOException
     * @throws FileNotFoundException
     */
    private void testCase_02() throws FileNotFoundException, IOException {
	String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
	try {
	    System.out.println(String.format("Testing: %s", testCaseName));
	    SxLogger.getLogger().debug(testCaseName + "Started.");

	    PdxService pdxService = new PdxService();
	    PdxpUpdateTemplate pram = new PdxpUpdateTemplate(
		    UUID.fromString("BD3766D3-EDEB-4F4F-AD1F-5A2C50E46AF4"), "tester22", "pc22", 22);
	    // Adds only a classifier to the baseline request.
	    pram.setClassifier("TEST.USER");
	    pdxService.pdx_UpdateTemplate(pram);
	    SxLogger.getLogger().debug(testCaseName + "Succeed.");

	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * @throws IOException
     * @throws FileNotFoundException
     */
    private void testCase_03() throws FileNotFoundException, IOException {
	String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
	try {
	    System.out.println(String.format("Testing: %s", testCaseName));
	    SxLogger.getLogger().debug(testCaseName + "Started.");

	    PdxService pdxService = new PdxService();
	    PdxpUpdateTemplate pram = new PdxpUpdateTemplate(
		    UUID.fromString("BD3766D3-EDEB-4F4F-AD1F-5A2C50E46AF4"), "tester22", "pc22", 22);
	    // Channel and use-latest are set without a classifier.
	    pram.setChannel(1);
	    pram.setUseLatest(2);
	    pdxService.pdx_UpdateTemplate(pram);
	    SxLogger.getLogger().debug(testCaseName + "Succeed.");

	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    private void testCase_04() throws FileNotFoundException, IOException {
	String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
	try {
	    System.out.println(String.format("Testing: %s", testCaseName));
	    SxLogger.getLogger().debug(testCaseName + "Started.");

	    PdxService pdxService = new PdxService();
	    PdxpUpdateTemplate pram = new PdxpUpdateTemplate(
		    UUID.fromString("BD3766D3-EDEB-4F4F-AD1F-5A2C50E46AF4"), "tester22", "pc22", 22);
	    // Classifier, media and channel are set together.
	    pram.setClassifier("TEST.USER");
	    pram.setMedia(2);
	    pram.setChannel(2);
	    pdxService.pdx_UpdateTemplate(pram);
	    SxLogger.getLogger().debug(testCaseName + "Succeed.");

	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

    /**
     * @throws IOException
     * @throws FileNotFoundException
     */
    private void testCase_05() throws FileNotFoundException, IOException {
	String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
	try {
	    System.out.println(String.format("Testing: %s", testCaseName));
	    SxLogger.getLogger().debug(testCaseName + "Started.");

	    PdxService pdxService = new PdxService();
	    PdxpUpdateTemplate pram = new PdxpUpdateTemplate(
		    UUID.fromString("BD3766D3-EDEB-4F4F-AD1F-5A2C50E46AF4"), "tester22", "pc22", 22);
	    // Sets the widest combination in this class, adding use-latest and render option to
	    // classifier, media and channel.
	    pram.setClassifier("TEST.USER");
	    pram.setMedia(4);
	    pram.setChannel(1);
	    pram.setUseLatest(1);
	    pram.setRenderOption(2);
	    pdxService.pdx_UpdateTemplate(pram);
	    SxLogger.getLogger().debug(testCaseName + "Succeed.");

	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }

}
