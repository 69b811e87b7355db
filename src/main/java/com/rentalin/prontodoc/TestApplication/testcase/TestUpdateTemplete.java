/*
 * Interactive console harness that starts the document service and then sends template-update
 * requests picked by number from standard input. main creates one instance, calls init to build a
 * PdxpStart configuration and call pdx_Start, then loops reading integers: 1 to 5 run a test case
 * and 0 returns. Every test case builds a PdxpUpdateTemplate with the same fixed template UUID and
 * constructor arguments. The cases differ only in which optional fields they set before calling
 * pdx_UpdateTemplate on a new PdxService. Errors are caught and written to the debug log, so the
 * prompt returns after a failed case.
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

public class TestUpdateTemplete {

	public static void main(String[] args) throws Exception {
		// The test cases are instance methods, so main needs an object even though the class holds
		// no fields.
		TestUpdateTemplete testUpdateTemplete = new TestUpdateTemplete();
		testUpdateTemplete.init();

		Scanner sc = new Scanner(System.in);

		while (true) 
		{
			System.out.print("TestUpdateTemplete Command: ");
			// A non-numeric token is not consumed by hasNextInt, so next() throws it away before
			// re-prompting; at end of input next throws NoSuchElementException and main ends.
			if (!sc.hasNextInt())
			{
				sc.next();
				System.out.println("Invalid command.\n\n");
				continue;
			}

			Integer intInput = sc.nextInt();
			switch(intInput) 
			{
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
			// Unknown numbers continue the loop, skipping the DONE line printed after cases 1 to
			// 5.
			default:
				System.out.println("Invalid command\n\n");
				continue;
			}

			System.out.println("Test case DONE.\n\n");
		}
	}

	private void init() throws Exception
	{
		// Frame 1 of the current stack is the running method, so on a JVM that keeps all frames
		// this reads "init" and needs no hard-coded name.
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();

		try 
		{    
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");

			PdxService pdxService = new PdxService();

			PdxpStart startParam = new PdxpStart();
			// The prontodoc.connectToAppDB system property, when set, replaces the default
			// connection string.
			startParam.setConnectToAppDB(System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=pdx;password=<password>"));
			startParam.setConnectionPoolSize(3);
			startParam.setRenderDocumentTasks(2);
			startParam.setTemplateRepository(true);
			startParam.setDiscardRenderRequests(false);

			// A false return from pdx_Start is only printed; the test cases can still be chosen
			// afterwards.
			if (pdxService.pdx_Start(startParam))
			{
				System.out.println("Connect To DB Successful");
			}
			else
			{
				System.out.println("Connect To DB Failed");
			}

			SxLogger.getLogger().debug(testCaseName + " succeeded.");
		} 
		catch (Exception ex)
		{
			// Startup exceptions are logged at debug level and not rethrown, so main proceeds to
			// the menu.
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	/**
	 * 用模板id进行更新模板
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	private void testCase_01() throws FileNotFoundException, IOException
	{	
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try
		{
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");

			PdxService pdxService = new PdxService();            		
			// UUID.fromString accepts these upper-case hex digits; a malformed string would throw
			// IllegalArgumentException, which the catch below logs.
			PdxpUpdateTemplate pram=new PdxpUpdateTemplate
					(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"),"tester22","pc22",22);
			// Only constructor fields are set, making this the baseline request that the later
			// cases add fields to.
			pdxService.pdx_UpdateTemplate(pram);
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		}
		catch(Exception e) 
		{
			// The catch covers every exception, so a failed update returns control to the menu
			// loop.
			SxLogger.getLogger().debug(testCaseName + "failed. Exception:" + e.toString());
		}
	}

	/**
	 * 更新classifier属性
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	private void testCase_02() throws FileNotFoundException, IOException   
	{
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try
		{
			System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");
         
           PdxService pdxService = new PdxService();            		
			PdxpUpdateTemplate pram=new PdxpUpdateTemplate
					(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"),"tester22","pc22",22);
			// Same request as testCase_01 with only a classifier added.
			pram.setClassifier("TEST.USER");
			pdxService.pdx_UpdateTemplate(pram);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
        } 
        catch (Exception e) 
        {
			SxLogger.getLogger().debug(testCaseName + "failed. Exception:" + e.toString());
		} 
	}
	
	private void testCase_03() throws FileNotFoundException, IOException
	{
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try
		{
			System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");
            
           PdxService pdxService = new PdxService();            		
			PdxpUpdateTemplate pram=new PdxpUpdateTemplate
					(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"),"tester22","pc22",22);
			// Sets channel and use-latest without a classifier.
			pram.setChannel(1);
			pram.setUseLatest(2);
			pdxService.pdx_UpdateTemplate(pram);
			
            SxLogger.getLogger().debug(testCaseName + "Succeed.");
         
        } 
		catch (Exception e) 
        {
			SxLogger.getLogger().debug(testCaseName + "failed. Exception:" + e.toString());
		} 
	}
	private void testCase_04()  throws FileNotFoundException, IOException
	{	
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try
		{
			System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");
         
           PdxService pdxService = new PdxService();            		
			PdxpUpdateTemplate pram=new PdxpUpdateTemplate
					(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"),"tester22","pc22",22);
			// Combines the classifier with media and channel values.
			pram.setClassifier("TEST.USER");
			pram.setMedia(2);
			pram.setChannel(2);
			pdxService.pdx_UpdateTemplate(pram);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
        }
		catch(Exception e) 
		{
			SxLogger.getLogger().debug(testCaseName + "failed. Exception:" + e.toString());
		}
	}
	
	private void testCase_05() throws FileNotFoundException, IOException{	
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try
		{
			System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");
         
         
			PdxService pdxService = new PdxService();            		
			PdxpUpdateTemplate pram=new PdxpUpdateTemplate
					(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"),"tester22","pc22",22);
			// This case sets the most optional fields in this class: classifier, media, channel,
			// use-latest and render option, all before the update call reads them.
			pram.setClassifier("TEST.USER");
			pram.setMedia(4);
			pram.setChannel(1);
			pram.setUseLatest(1);
			pram.setRenderOption(2);
			pdxService.pdx_UpdateTemplate(pram);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
        } 
        catch (Exception e)
        {
			SxLogger.getLogger().debug(testCaseName + "failed. Exception:" + e.toString());
		} 
	}
}
