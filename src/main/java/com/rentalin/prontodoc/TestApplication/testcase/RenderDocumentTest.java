/*
 * A console harness that starts a PdxService once and then sends render-document requests chosen
 * from a numbered menu. main first calls myClassInitialize, which starts the service through
 * pdx_Start and polls ServiceWKL until the service state reads 2, then loops reading integers from
 * standard input and dispatching to one of eight test methods. Each test builds a
 * PdxpRenderDocument for the same template, user and computer, attaches the shared render argument
 * parsed into a DOM Document, sets numeric mode, media, render option, channel and use-latest
 * codes, and prints the string that pdx_RenderDocument returns. The static pdxService field is
 * shared state that every test reads.
 */
package com.rentalin.prontodoc.TestApplication.testcase;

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

public class RenderDocumentTest {
	/**
	 * Template identifier passed to every render request; all eight tests target this one
	 * template.
	 */
	private static final UUID TEMPLATEID = UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8");
	private static final String USERREQUESTING = "testuser";
	private static final String ONCOMPUTER = "testpc.example";
	private static final String RENDERSTRING = "<?xml version=\"1.0\" encoding=\"utf-16\" ?>" +
												"<RenderArgument xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" + 
													"<Parameters><Parameter Name=\"@1\"><Value xsi:type=\"xsd:long\">123</Value></Parameter></Parameters>" +
												"</RenderArgument>";
	/**
	 * Email-style channel information sent as a raw string; tests 03 to 08 attach it, while 01 and
	 * 02 send none.
	 */
	private static final String CHANNELSPECIFICINFO = 	"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
													  	 	"<EmailInfo>"+
												    			"    <attachmentName>Attachment test file name</attachmentName>"+
												    			"    <body1>Test body 1 string</body1>"+
															    "    <folder>folder</folder>"+
															    "    <formatOption>RichText</formatOption>"+
															    "    <pressSend>Auto</pressSend>"+
															    "    <subject>Subject test string</subject>"+ 
															    "    <to>recipient@mail.example</to>"+
												    		"</EmailInfo>";
	/**
	 * Shared service instance, null until getInstance runs; the test methods use it directly, so
	 * they depend on initialization having set it.
	 */
	private static PdxService pdxService = null;
	
	
	/**
	 * Creates the PdxService on the first call and returns that same instance on every later call.
	 */
	public static PdxService getInstance()
	{
		if(pdxService == null)
		{
			pdxService = new PdxService();
		}
		
		return pdxService;
	}
	
	
	/**
	 * Starts the service with 3 pooled connections and 2 render tasks, then blocks until it
	 * reports state 2. Every exception, including an interrupt during the wait, is caught and
	 * printed here, so main goes on to the menu even if startup failed.
	 */
	public void myClassInitialize() throws FileNotFoundException, IOException {
		try {
			
			pdxService = getInstance();
			//config start properties
			PdxpStart startParam = new PdxpStart();
			// The database URL comes from the system property prontodoc.connectToAppDB when it is
			// set, otherwise from the default given here.
			startParam.setConnectToAppDB(System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=pdx;password=PASSWORD_PLACEHOLDER"));
			startParam.setConnectionPoolSize(3);
			startParam.setRenderDocumentTasks(2);
			startParam.setTemplateRepository(true);
			startParam.setDiscardRenderRequests(false);
			
			// Only a true result is reported; on false the method still goes on to the
			// state-polling loop below.
			boolean state = pdxService.pdx_Start(startParam);
			if(state == true)
			{
				System.out.println("CONNECT TO DB SUCCESS");
			}
			
			// wait until the service reports state 2
			while((ServiceWKL.getPdxState()).intValue() != 2) {
				// Polls every 200 ms with no upper limit, so if the state never becomes 2 this
				// method, and therefore main, never reaches the menu.
				Thread.sleep(200);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Runs initialization once, then serves menu commands until 0 is entered.
	 */
	public static void main(String[] args) {

		RenderDocumentTest testRenderDocument = new RenderDocumentTest();
		
		try {
			// Must come before the menu loop, because the test methods call pdxService without
			// creating it themselves.
			testRenderDocument.myClassInitialize();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Scanner sc = new Scanner(System.in);
		while(true)
		{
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
			// A non-integer token is consumed with next() so the loop does not see it again; for
			// example input abc is discarded, the message prints and the menu repeats. If standard
			// input ends, next() throws and main exits with that exception.
			if(!sc.hasNextInt()){
				sc.next();
				System.out.println("Invalid command.\n\n");
				continue;
			}
			
			// Any integer outside 0 to 8, such as 9 or -1, falls to the default branch and the
			// menu is shown again.
			Integer intInput =  sc.nextInt();
			switch (intInput) {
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
					
				case 0:
					// Leaves main at once; nothing further is called on the service here.
					return;
	
				default:
					System.out.println("Invalid command\n\n");
					break;
			}
		}
	}

	
	/**
	 * Baseline request: mode 4, media 4, render option 4, channel 16, use-latest 2, and no
	 * channel-specific info. The other tests each change one or two of these codes.
	 */
	private void testAddRender01() {
		
		try
		{

			PdxpRenderDocument pdxpRenderDocument = new PdxpRenderDocument(TEMPLATEID, USERREQUESTING, ONCOMPUTER);
			// The argument is parsed afresh for each test, and the serialized form is printed so
			// the console shows what is sent.
			Document document = SerializeHelper.convertStringToDocument(RENDERSTRING);
			System.out.println(SerializeHelper.docToString(document));
			pdxpRenderDocument.setRenderArgument(document);
			pdxpRenderDocument.setMode(4);
			pdxpRenderDocument.setMedia(4);
			pdxpRenderDocument.setRenderOption(4);
			pdxpRenderDocument.setChannel(16);
			pdxpRenderDocument.setUseLatest(2);

	
			// Element 0 of the trace is the getStackTrace call itself, so on typical JVMs element
			// 1 is this method and the name logged is testAddRender01.
			String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
			System.out.println(String.format("Testing: %s",testCaseName));
	        SxLogger.getLogger().debug(testCaseName + " started.");
	        
			
			String result = pdxService.pdx_RenderDocument(pdxpRenderDocument);
			System.out.println("result:" + result);
			// Logged only when pdx_RenderDocument returns normally; a thrown exception skips this
			// line and is printed by the catch block.
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same as test 01 except use-latest is 4 instead of 2.
	 */
	private void testAddRender02() {
		
		try
		{

			PdxpRenderDocument pdxpRenderDocument = new PdxpRenderDocument(TEMPLATEID, USERREQUESTING, ONCOMPUTER);
			Document document = SerializeHelper.convertStringToDocument(RENDERSTRING);
			System.out.println(SerializeHelper.docToString(document));
			pdxpRenderDocument.setRenderArgument(document);
			pdxpRenderDocument.setMode(4);
			pdxpRenderDocument.setMedia(4);
			pdxpRenderDocument.setRenderOption(4);
			pdxpRenderDocument.setChannel(16);
			pdxpRenderDocument.setUseLatest(4);

	
			String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
			System.out.println(String.format("Testing: %s",testCaseName));
	        SxLogger.getLogger().debug(testCaseName + " started.");
	        
			
			String result = pdxService.pdx_RenderDocument(pdxpRenderDocument);
			System.out.println("result:" + result);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Channel 2 with the email channel info attached; mode, media, render option and use-latest
	 * match test 01.
	 */
	private void testAddRender03() {
		
		try
		{

			PdxpRenderDocument pdxpRenderDocument = new PdxpRenderDocument(TEMPLATEID, USERREQUESTING, ONCOMPUTER);
			Document document = SerializeHelper.convertStringToDocument(RENDERSTRING);
			System.out.println(SerializeHelper.docToString(document));
			pdxpRenderDocument.setRenderArgument(document);
			pdxpRenderDocument.setMode(4);
			pdxpRenderDocument.setMedia(4);
			pdxpRenderDocument.setRenderOption(4);
			pdxpRenderDocument.setChannel(2);
			pdxpRenderDocument.setUseLatest(2);
			
			// Attached after the numeric codes; tests that set channel 16 without this call, such
			// as 01 and 02, send no channel info.
			pdxpRenderDocument.setChannelSpecificInfo(CHANNELSPECIFICINFO);

	
			String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
			System.out.println(String.format("Testing: %s",testCaseName));
	        SxLogger.getLogger().debug(testCaseName + " started.");
	        
			
			String result = pdxService.pdx_RenderDocument(pdxpRenderDocument);
			System.out.println("result:" + result);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Channel 4 with the email channel info; all other codes match test 01.
	 */
	private void testAddRender04() {
		
		try
		{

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

	
			String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
			System.out.println(String.format("Testing: %s",testCaseName));
	        SxLogger.getLogger().debug(testCaseName + " started.");
	        
			
			String result = pdxService.pdx_RenderDocument(pdxpRenderDocument);
			System.out.println("result:" + result);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Channel 8 with the email channel info; all other codes match test 01.
	 */
	private void testAddRender05() {
		
		try
		{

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

	
			String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
			System.out.println(String.format("Testing: %s",testCaseName));
	        SxLogger.getLogger().debug(testCaseName + " started.");
	        
			
			String result = pdxService.pdx_RenderDocument(pdxpRenderDocument);
			System.out.println("result:" + result);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same as test 05 (channel 8 with email info) except mode is 2 instead of 4.
	 */
	private void testAddRender06() {
		
		try
		{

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

	
			String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
			System.out.println(String.format("Testing: %s",testCaseName));
	        SxLogger.getLogger().debug(testCaseName + " started.");
	        
			
			String result = pdxService.pdx_RenderDocument(pdxpRenderDocument);
			System.out.println("result:" + result);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Channel 16 as in test 01 but with media 2 and the email channel info attached.
	 */
	private void testAddRender07() {
		
		try
		{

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

	
			String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
			System.out.println(String.format("Testing: %s",testCaseName));
	        SxLogger.getLogger().debug(testCaseName + " started.");
	        
			
			String result = pdxService.pdx_RenderDocument(pdxpRenderDocument);
			System.out.println("result:" + result);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Channel 16 as in test 01 but with media 8 and the email channel info attached.
	 */
	private void testAddRender08() {
		
		try
		{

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

	
			String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
			System.out.println(String.format("Testing: %s",testCaseName));
	        SxLogger.getLogger().debug(testCaseName + " started.");
	        
			
			// As in every test, the returned string is only printed; nothing here checks it, so a
			// run passes or fails by reading the console and log.
			String result = pdxService.pdx_RenderDocument(pdxpRenderDocument);
			System.out.println("result:" + result);
			SxLogger.getLogger().debug(testCaseName + " succeeded.");
	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
