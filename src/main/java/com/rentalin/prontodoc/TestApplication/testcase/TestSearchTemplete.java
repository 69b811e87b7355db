/*
 * Runs an interactive console harness for template searching: the service is started once, then
 * integer commands typed on standard input pick one of 27 search cases until 0 is entered. Each
 * case builds a PdxpSearchTemplate from a long value and a collation string, sometimes adds filter
 * text through setters, and hands it to PdxService.pdx_SearchTemplate. Progress goes to the
 * console and to SxLogger at debug level, and every case catches its own exceptions, so one
 * failing case never ends the loop. The class holds no fields, so all shared setup happens inside
 * the service that init starts before the first command is read.
 */
package com.rentalin.prontodoc.TestApplication.testcase;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpSearchTemplate;
import com.rentalin.prontodoc.sx.param.PdxpStart;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Scanner;

/**
 * Every case keeps its inputs in local variables, so cases can be run in any order and any number
 * of times without affecting one another through this class.
 */
public class TestSearchTemplete { 
	
	/**
	 * Reads one token per prompt: a number from 1 to 27 runs the matching case, 0 returns, and
	 * anything else prints a message and prompts again.
	 */
	public static void main(String[] args) throws Exception { 
		
		TestSearchTemplete testSearchTemplete = new TestSearchTemplete();
		// Startup has to happen before the loop, because every case assumes the service has
		// already been started; a failed start is only reported and the prompt still appears.
		testSearchTemplete.init();
		Scanner sc = new Scanner(System.in);
		while(true){
			System.out.print("TestSearchTemplete Command: ");
			// A token such as "abc" fails hasNextInt; when standard input is exhausted, the next
			// call throws NoSuchElementException, which ends main.
			if (!sc.hasNextInt()) {
				// The bad token must be consumed here, otherwise hasNextInt would keep seeing the
				// same token and the loop would print "Invalid command." forever.
				sc.next();
				System.out.println("Invalid command.\n\n");
				continue;
			}
			Integer intInput = sc.nextInt();
			switch (intInput) {
			case 1:
				testSearchTemplete.testCase_01();
				break;
			case 2:
				testSearchTemplete.testCase_02();		
				break;
			case 3:
				testSearchTemplete.testCase_03();				
				break;
			case 4:
				testSearchTemplete.testCase_04();		
				break;
			case 5:
				testSearchTemplete.testCase_05();		
				break;
			case 6:
				testSearchTemplete.testCase_06();			
				break;
			case 7:
				testSearchTemplete.testCase_07();		
				break;
			case 8:
				testSearchTemplete.testCase_08();	
				break;
			case 9:
				testSearchTemplete.testCase_09();	
				break;
			case 10:
				testSearchTemplete.testCase_10();	
				break;
							
			case 11:
				testSearchTemplete.testCase_11();	
				break;
			case 12:
				testSearchTemplete.testCase_12();	
				break;
			case 13:
				testSearchTemplete.testCase_13();	
				break;
			case 14:
				testSearchTemplete.testCase_14();	
				break;
			case 15:
				testSearchTemplete.testCase_15();	
				break;	
			case 16:
				testSearchTemplete.testCase_16();	
				break;
			case 17:
				testSearchTemplete.testCase_17();	
				break;
			case 18:
				testSearchTemplete.testCase_18();	
				break;	
			case 19:
				testSearchTemplete.testCase_19();	
				break;		
			case 20:
				testSearchTemplete.testCase_20();	
				break;
							
			case 21:
				testSearchTemplete.testCase_21();	
				break;
			case 22:
				testSearchTemplete.testCase_22();	
				break;
			case 23:
				testSearchTemplete.testCase_23();	
				break;
			case 24:
				testSearchTemplete.testCase_24();	
				break;
			case 25:
				testSearchTemplete.testCase_25();	
				break;	
			case 26:
				testSearchTemplete.testCase_26();	
				break;
			case 27:
				testSearchTemplete.testCase_27();	
				break;
			// Entering 0 is the only normal way out; it returns without stopping the started
			// service in this code.
			case 0:
				return;
			// Numbers outside 0 to 27, for example 28 or -1, land here; continue skips the "Test
			// case DONE." line so it is printed only after a case has actually run.
			default:
				System.out.println("Invalid command\n\n");
				continue;
			}
			// Printed even when the case failed, because each case catches its exceptions and only
			// logs them; check the debug log to tell success from failure.
			System.out.println("Test case DONE.\n\n");
		}
	}
	
	/**
	 * Starts the service with fixed pool and task settings; exceptions are caught, so main
	 * continues even when startup throws.
	 */
	private  void init() throws Exception{		
		// Frame 1 of the current thread's stack trace is the method running this line, so the
		// label is "init" here and the case's own name in each testCase method.
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName+" started.");			
			
		 	// StartUp
		 	PdxService pdxService = new PdxService(); 
		 	
		 	PdxpStart startParam = new PdxpStart();
		 	// The system property prontodoc.connectToAppDB, set with -D on the command line,
		 	// replaces the default JDBC URL; it is the only setting here that can be changed
		 	// without editing the code.
		 	startParam.setConnectToAppDB(System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=pdx;password=<password>"));
		 	// Pool size, render task count and the two flags below are fixed values; change them
		 	// here if a run needs different startup behaviour.
		 	startParam.setConnectionPoolSize(3);
		 	startParam.setRenderDocumentTasks(2);
		 	startParam.setTemplateRepository(true);
		 	startParam.setDiscardRenderRequests(false);
		 	
		 	// pdx_Start reports success as a boolean; either way only a console line is printed,
		 	// and the test cases remain available.
		 	if (pdxService.pdx_Start(startParam)) {
		 		System.out.println("Connect To DB Successful");
		 	} else {
		 		System.out.println("Connect To DB Failed");
		 	}
			
			SxLogger.getLogger().debug(testCaseName+" succeeded.");	
			
		} catch(Exception ex) {
			// Exceptions go only to the debug log, so the console shows "Testing: init" with no
			// success or failure line after it.
			SxLogger.getLogger().debug(testCaseName+" failed. Exception: "+ex.toString());			
		}
	}
		
	/**
	 * Searches with the value 20 and collation "Category" and no extra filters; every later case
	 * follows the same shape of label, log, build parameter, call, log.
	 */
	public void testCase_01() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        // Each case creates its own PdxService instead of reusing the one from init, so any
	        // state the search relies on must come from the service itself.
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 20;
			String sCollation      = "Category";
			
			// The constructor takes the long value first and the collation string second; both are
			// passed exactly as written here.
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			// Any value returned by the search is not read; a case counts as succeeded in the log
			// whenever this call returns without throwing.
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			// Catching Exception means the FileNotFoundException and IOException in the signature
			// never actually leave this method, and neither does any runtime exception.
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Same pattern as testCase_01 but with the value 68 and a single-name collation "SubCategory".
	 */
	public void testCase_02() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 68;
			String sCollation      = "SubCategory";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Uses a compound collation: two names joined by " & ", with the value 4.
	 */
	public void testCase_03() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 4;
			String sCollation      = "SubCategory & Category";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Orders by three names; testCase_05 uses the same three names in a different order with the
	 * same value, so comparing their output shows whether name order matters.
	 */
	public void testCase_04() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 4;
			String sCollation      = "Category & SubCategory & OnEmbargo";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Same names and value as testCase_04, with "OnEmbargo" moved to the middle of the collation
	 * string.
	 */
	public void testCase_05() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 4;
			String sCollation      = "Category & OnEmbargo & SubCategory";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Collation mixes TemplateName, Category and Active with the value 4; testCase_11 uses the
	 * same collation with 536.
	 */
	public void testCase_06() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 4;
			String sCollation      = "TemplateName & Category & Active";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Uses the names CategoryName and ActiveDescription instead of Category and Active;
	 * testCase_26 repeats this collation with the value 1064.
	 */
	public void testCase_07() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 4;
			String sCollation      = "TemplateName & CategoryName & ActiveDescription";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}	
	
	/**
	 * Single-name collation "Category" as in testCase_01, but with the value 16 instead of 20.
	 */
	public void testCase_08() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 16;
			String sCollation      = "Category";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Single-name collation "SubCategory" with 64; compare with testCase_02, which uses 68.
	 */
	public void testCase_09() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 64;
			String sCollation      = "SubCategory";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Two-name collation with the value 80; the same names as testCase_03 in reverse order.
	 */
	public void testCase_10() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 80;
			String sCollation      = "Category & SubCategory";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Same collation as testCase_06; only the long value differs (536 instead of 4).
	 */
	public void testCase_11() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 536;
			String sCollation      = "TemplateName & Category & Active";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Uses the largest value in the file, 4194384, with the same three-name collation as
	 * testCase_04.
	 */
	public void testCase_12() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 4194384;
			String sCollation      = "Category & SubCategory & OnEmbargo";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);		
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * First case that narrows the search: after construction it sets filter text for Category and
	 * Subset before the call, with a two-name collation.
	 */
	public void testCase_13() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 20;
			String sCollation      = "Category & TemplateName";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			// Filter values are plain strings that include a leading operator, here ">1", rather
			// than typed numbers.
			param.setCategory(">1");
			// Subset is given as the text "2-5"; the setters must run before pdx_SearchTemplate
			// for the filters to be part of the parameter.
			param.setSubset("2-5");				
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}

	/**
	 * Same category filter as testCase_13 but with the subset text ";0" and the single collation
	 * "Category".
	 */
	public void testCase_14() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 20;
			String sCollation      = "Category";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setCategory(">1");
			param.setSubset(";0");				
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	
	/**
	 * Subset text ";x0" and the value 4 with collation "Category & Active"; compare with
	 * testCase_14, which uses ";0".
	 */
	public void testCase_15() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 4;
			String sCollation      = "Category & Active";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setCategory(">1");
			param.setSubset(";x0");				
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Combines the two subset forms already used, "2-5" and ";x0", into one string separated by a
	 * semicolon.
	 */
	public void testCase_16() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 20;
			String sCollation      = "Category";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setCategory(">1");
			param.setSubset("2-5;x0");				
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Same filters and value as testCase_16, with a three-name collation instead of "Category"
	 * alone.
	 */
	public void testCase_17() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 20;
			String sCollation      = "Category & Active & OnEmbargo";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setCategory(">1");
			param.setSubset("2-5;x0");				
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Subset "2-5;0" with a collation that ends in OnEmbargoDTG; testCase_27 sends the same
	 * filters with collation "Category" only.
	 */
	public void testCase_18() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 20;
			String sCollation      = "Category & Active & OnEmbargoDTG";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setCategory(">1");
			param.setSubset("2-5;0");				
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * From here to testCase_25 every case passes the value 2 with a collation of a single space,
	 * not an empty string, and relies on the setters for filtering.
	 */
	public void testCase_19() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 2;
			String sCollation      = " ";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			// Only the category filter is set; testCase_20 swaps it for a subcategory filter with
			// the same text.
			param.setCategory(">1");			
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Mirrors testCase_19 but filters on SubCategory instead of Category.
	 */
	public void testCase_20() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 2;
			String sCollation      = " ";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setSubCategory(">1");			
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Sets three filters together: category, subcategory and the name of whoever last updated the
	 * template.
	 */
	public void testCase_21() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 2;
			String sCollation      = " ";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setCategory(">2");
			// Thresholds differ from the other cases (">2" and ">3"), so fewer rows should match
			// than in testCase_19.
			param.setSubCategory(">3");
			param.setUpdatedBy("Admin");
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Subcategory is given as a bare "0" without an operator, and the updated-date filter is an
	 * expression text.
	 */
	public void testCase_22() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 2;
			String sCollation      = " ";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setCategory(">1");
			param.setSubCategory("0");
			// The filter compares against the database function GetDate() instead of a literal
			// date, so the result depends on the clock at the moment the search runs.
			param.setUpdatedDTG("< GetDate()");
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Adds a created-on filter given as a host name, alongside exact subcategory "3".
	 */
	public void testCase_23() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 2;
			String sCollation      = " ";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setCategory(">1");
			param.setSubCategory("3");
			param.setCreatedOn("host-a.example");
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Category is an exact "2" instead of a comparison; the extra filter is the host the template
	 * was updated on.
	 */
	public void testCase_24() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 2;
			String sCollation      = " ";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setCategory("2");
			param.setSubCategory("3");
			param.setUpdatedOn("host-b.example");
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Same category and subcategory as testCase_24, with a created-by user name as the third
	 * filter.
	 */
	public void testCase_25() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 2;
			String sCollation      = " ";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setCategory("2");
			param.setSubCategory("3");
			param.setCreatedBy("sampleuser");
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * No filters; the same collation as testCase_07 with the value 1064.
	 */
	public void testCase_26() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 1064;
			String sCollation      = "TemplateName & CategoryName & ActiveDescription";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
	
	/**
	 * Repeats testCase_01's value and collation, then adds the category filter and subset "2-5;0"
	 * used by testCase_18.
	 */
	public void testCase_27() throws FileNotFoundException, IOException{
		
		String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
		
		try {			
			System.out.println(String.format("Testing: %s",testCaseName));
			SxLogger.getLogger().debug(testCaseName + "Started.");
	        PdxService pdxService = new PdxService();

	        long SearchResult            = 20;
			String sCollation      = "Category";
			
			PdxpSearchTemplate param = new PdxpSearchTemplate(SearchResult ,sCollation);	
			param.setCategory(">1");
			param.setSubset("2-5;0");				
			pdxService.pdx_SearchTemplate(param);
			
			SxLogger.getLogger().debug(testCaseName + "Succeed.");
		} catch (Exception ex) {
			SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
		}
	}
}
