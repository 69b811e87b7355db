/*
 * Console menu that reads integers from standard input and runs one of six template-approval cases
 * per command. Each case first calls init, which starts the service against Constant.CONNSTR and
 * blocks until ServiceWKL reports state 2. The case then fills a PdxpApproveTemplate with fixed
 * values and submits it through the shared static pdxService. init starts the service on its own
 * local PdxService, not on that static field. Because init runs inside every case, choosing
 * several cases repeats the start-up each time.
 */
package com.rentalin.prontodoc.TestApplication.testcase;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpApproveTemplate;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Date;
import java.util.Scanner;
import java.util.UUID;

public class ApprovalTemplateTest {
    static PdxService pdxService = new PdxService();
    public static void main(String[] args) throws Exception {
		Scanner sc =new Scanner(System.in);
		while(true) {
			System.out.println("Press 0 to exit program");
			System.out.println("Press 1 to execute Test case 01");
			System.out.println("Press 2 to execute Test case 02");
			System.out.println("Press 3 to execute Test case 03");
			System.out.println("Press 4 to execute Test case 04");
			System.out.println("Press 5 to execute Test case 05");
			System.out.println("Press 6 to execute Test case 06");
			System.out.println("........");
			System.out.print("Command: ");
			// A non-integer token has to be consumed, otherwise hasNextInt would keep seeing the
			// same token and the menu would repeat the error without end.
			if (sc.hasNextInt()==false) {
				sc.next(); // skip read in scanner buffer
				System.out.println("Invalid command.\n\n");
				continue;
			} else {
				Integer intInput = sc.nextInt();
				// 0 returns from main and ends the program, 1 to 6 run the matching case, and any
				// other integer prints an error before the menu is shown again.
				switch (intInput.intValue()) {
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
					case 6:
						testCase_06();
						break;
					default:
						System.out.println("Invalid command\n\n");
				}
			}
		}
	}

    public static void init() throws FileNotFoundException, IOException {
    	// Index 0 of the trace is getStackTrace itself and index 1 is the running method, so
    	// testCaseName resolves to init.
    	String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        try {
        	System.out.println(String.format("Testing: %s", testCaseName));
        	SxLogger.getLogger().debug(testCaseName + "Started.");
            PdxService pdxService = new PdxService();
            PdxpStart startParam = new PdxpStart();
            startParam.setConnectToAppDB(Constant.CONNSTR);
            startParam.setConnectionPoolSize(3);
            startParam.setRenderDocumentTasks(2);
            startParam.setTemplateRepository(true);
            startParam.setDiscardRenderRequests(false);
            // The result only decides whether the success line prints; a false result prints
            // nothing and execution still moves on to the wait loop.
            boolean state = pdxService.pdx_Start(startParam);
            if (state) {
                System.out.println("CONNECT TO DB SUCCESS");
            }
            // Polls every 200 ms with no timeout, so init returns only after the state reaches 2.
            while (ServiceWKL.getPdxState() != 2) {
                Thread.sleep(200);
            }
            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        } catch (Exception ex) {
            ex.printStackTrace();            
        }
    }

    public static void testCase_01() throws Exception {
    	init();
      	// The last two constructor arguments here are 32 and 6; cases 02 to 04 keep 32 and vary
      	// the last value, while 05 and 06 pass 64.
      	PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"), "BB", "BB-PC", 32, 6);
       	pdxpApproveTemplate.setTemplateName("Tem-001");
     	pdxpApproveTemplate.setChannel(2);
   		pdxpApproveTemplate.setRejectedReason("ceshi");
      	pdxpApproveTemplate.setUseLatest(2);
     	pdxpApproveTemplate.setRenderOption(4);
    	pdxpApproveTemplate.setCategory(12);
    	pdxpApproveTemplate.setSubCategory(2);
    	pdxpApproveTemplate.setDTGGuard(0);
    	pdxpApproveTemplate.setClassifier("AB.CD");
    	pdxpApproveTemplate.setMedia(2);
        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }
    
    public static void testCase_02() throws Exception {
    	init();

       	// Differs from case 01 in template ID, user, computer, last constructor argument 8, and
       	// category 9 with subcategory 1.
       	PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("20000000-0000-0000-0000-000000000000"), "testuser", "pc", 32, 8);
       	pdxpApproveTemplate.setTemplateName("Tem-002");
     	pdxpApproveTemplate.setChannel(2);
    	pdxpApproveTemplate.setRejectedReason("ddddddd");
       	pdxpApproveTemplate.setUseLatest(2);
     	pdxpApproveTemplate.setRenderOption(4);
    	pdxpApproveTemplate.setCategory(9);
    	pdxpApproveTemplate.setSubCategory(1);
    	pdxpApproveTemplate.setDTGGuard(0);
    	pdxpApproveTemplate.setClassifier("AB.CD");
    	pdxpApproveTemplate.setMedia(2);
        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }
    public static void testCase_03() throws Exception {
    	init();

       	// Uses an empty rejected reason and a DTGGuard of 128, where the first two cases pass 0.
       	PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("095B156A-1C8B-4062-B7F2-6AABCF713580"), "testuser", "pc", 32, 2);
       	pdxpApproveTemplate.setTemplateName("Tem-004");
     	pdxpApproveTemplate.setChannel(2);
    	pdxpApproveTemplate.setRejectedReason("");
       	pdxpApproveTemplate.setUseLatest(2);
     	pdxpApproveTemplate.setRenderOption(4);
    	pdxpApproveTemplate.setCategory(1);
    	pdxpApproveTemplate.setSubCategory(2);
    	pdxpApproveTemplate.setDTGGuard(128);
    	pdxpApproveTemplate.setClassifier("AB.CD");
    	pdxpApproveTemplate.setMedia(2);
        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }
    public static void testCase_04() throws Exception {
    	init();

       	// Reuses case 01's template ID and adds expiry and on-embargo values, with the expiry set
       	// one day after the on-embargo date.
       	PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"), "testuser", "pc", 32, 2);
       	pdxpApproveTemplate.setTemplateName("Tem-002");
     	pdxpApproveTemplate.setChannel(2);
    	pdxpApproveTemplate.setRejectedReason("");
       	pdxpApproveTemplate.setUseLatest(2);
     	pdxpApproveTemplate.setRenderOption(4);
    	pdxpApproveTemplate.setCategory(1);
    	pdxpApproveTemplate.setSubCategory(2);
    	pdxpApproveTemplate.setDTGGuard(0);
       	String originalString = "2011-09-03";
		// Date.valueOf accepts only the yyyy-[m]m-[d]d form and throws IllegalArgumentException
		// for anything else.
		pdxpApproveTemplate.setExpiryDTG(Date.valueOf(originalString));
		String originalString1 = "2011-09-02";
      	pdxpApproveTemplate.setOnEmbargoDTG(Date.valueOf(originalString1));
       	pdxpApproveTemplate.setClassifier("AB.CD");
    	pdxpApproveTemplate.setMedia(2);
        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }
    
    public static void testCase_05() throws Exception {
    	init();

       	// Sets only the rejected reason, so every other field keeps whatever the constructor
       	// leaves in it.
       	PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"), "testuser", "pc", 64, 8);
       	pdxpApproveTemplate.setRejectedReason("ceshi");
        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }
    
    public static void testCase_06() throws Exception {
    	init();

       	// Same shape as case 05 but with another template ID and 3 as the last constructor
       	// argument.
       	PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("40000000-0000-0000-0000-000000000000"), "testuser", "pc", 64, 3);
       	pdxpApproveTemplate.setRejectedReason("ceshi");
        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }
}
