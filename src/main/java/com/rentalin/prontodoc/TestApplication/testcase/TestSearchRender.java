/*
 * Interactive console harness that starts the document service once and then runs
 * search-and-render requests picked by number from standard input. main calls init, which builds a
 * PdxpStart configuration and passes it to pdx_Start, then loops reading integers: 1 to 5 run a
 * test case, 0 returns, and anything else is rejected. Each test case builds a PdxpSearchRender
 * from a search-result value and a collation string, may set further fields, and sends it through
 * a new PdxService. Errors in init and in the test cases are caught and written to the debug log,
 * so the prompt keeps coming back after a failure.
 */
package com.rentalin.prontodoc.TestApplication.testcase;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpSearchRender;
import com.rentalin.prontodoc.sx.param.PdxpStart;

import java.util.Scanner;
import java.util.UUID;

public class TestSearchRender {

	/**
	 * init runs once before the first prompt, so every test case is sent after pdx_Start has been
	 * tried, whether or not it succeeded.
	 */
	public static void main(String[] args) throws Exception {
		init();

		Scanner sc = new Scanner(System.in);

		while (true) 
		{
			System.out.print("TestSearchTemplete Command: ");
			// hasNextInt does not consume input, so a non-numeric token must be discarded with
			// next(); otherwise the same token would be rejected on every pass. At end of input
			// hasNextInt is false and next throws NoSuchElementException, which ends main.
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
			// continue skips the DONE message, so it is printed only after cases 1 to 5.
			default:
				System.out.println("Invalid command\n\n");
				continue;
			}

			System.out.println("Test case DONE.\n\n");
		}
	}

	private static void init() throws Exception
	{
		// Element 0 of the trace is getStackTrace itself and element 1 is the calling method, so
		// on a JVM that keeps all frames this yields "init". The test cases use the same idiom to
		// name themselves in output and logs.
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();

		try 
		{    
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + " started.");

			PdxService pdxService = new PdxService();

			PdxpStart startParam = new PdxpStart();
			// Setting the prontodoc.connectToAppDB system property, for example with -D on the
			// command line, replaces the built-in connection string.
			startParam.setConnectToAppDB(System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=pdx;password=<password>"));
			startParam.setConnectionPoolSize(3);
			startParam.setRenderDocumentTasks(2);
			startParam.setTemplateRepository(true);
			startParam.setDiscardRenderRequests(false);

			// pdx_Start reports failure by returning false, which is only printed here; the menu
			// loop still starts.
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
			// Only the debug log gets the exception, so on the console nothing follows the Testing
			// line when startup throws.
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}

	private static void testCase_01()  throws Exception
	{
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try 
		{    
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
			// The PdxService from init is not kept, so every test case works through a new
			// instance.
			PdxService pdxService = new PdxService();

			long searchResult = 4L;
			String collation = "Category";

			// Here the collation names a single field.
			PdxpSearchRender param = new PdxpSearchRender(searchResult, collation);
			pdxService.pdx_SearchRender(param);
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} 
		catch (Exception ex) 
		{
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}

	}

	private static void testCase_02()  throws Exception
	{
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try 
		{    
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
			PdxService pdxService = new PdxService();

			long searchResult = 137438953492L;
			// Several collation fields are joined with '&' in one string.
			String collation = "category&categoryname&subcategory&subcategoryname&activetemplate";

			PdxpSearchRender param = new PdxpSearchRender(searchResult, collation);
			pdxService.pdx_SearchRender(param);
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} 
		catch (Exception ex) 
		{
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}

	}

	/**
	 * Search with a subset and a render action.
	 */
	private static void testCase_03()  throws Exception
	{
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try 
		{    
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName +"Started.");
			PdxService pdxService = new PdxService();


			long searchResult = 137438953492L;
			String collation = "Category&TemplateID";

			PdxpSearchRender param = new PdxpSearchRender(searchResult, collation);

			// Subset and render action are set after construction and before pdx_SearchRender
			// receives the parameter; the strings are passed through as written.
			param.setSubset("2-5;x0");
			param.setRenderAction(4);  
			pdxService.pdx_SearchRender(param);
			SxLogger.getLogger().debug(testCaseName+"Succeed.");
		} 
		catch (Exception ex)
		{
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}


	/**
	 * Search with a classifier and a random template id.
	 */
	private static void testCase_04()  throws Exception
	{
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try 
		{    
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
			PdxService pdxService = new PdxService();
			// randomUUID gives a different template id on every run, so no two runs send the same
			// id.
			UUID TemplateID=UUID.randomUUID();

			long searchResult = 137438953748L;
			String collation = "Category&TemplateID&Classifier";
					

			PdxpSearchRender param = new PdxpSearchRender(searchResult, collation);
			
			param.setClassifier("AB.CD");
			param.setTemplateID(TemplateID);
			pdxService.pdx_SearchRender(param);
			SxLogger.getLogger().debug(testCaseName+"Succeed." );
		} 
		catch (Exception ex) 
		{
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}



	private static void testCase_05()  throws Exception
	{
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		try 
		{    
			System.out.println(String.format("Testing: %s", testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
			PdxService pdxService = new PdxService();
			
			UUID TemplateID=UUID.randomUUID();
			
			long searchResult = 2L;
			// This case passes an empty collation while still setting a classifier and template
			// id.
			String collation = "";
		

			PdxpSearchRender param = new PdxpSearchRender(searchResult, collation);
			param.setClassifier("AB.CD");
			param.setTemplateID(TemplateID);
			pdxService.pdx_SearchRender(param);
			SxLogger.getLogger().debug(testCaseName+"Succeed." );
		} 
		catch (Exception ex) 
		{
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
}
