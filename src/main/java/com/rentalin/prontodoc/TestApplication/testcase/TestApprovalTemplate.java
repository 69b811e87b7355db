/*
 * Drives template-approval calls from a console menu. main reprints the menu, reads an integer and
 * runs one of six cases; each case first calls init and then sends one PdxpApproveTemplate through
 * pdx_ApproveTemplate on the static PdxService. init builds the start parameters and calls
 * pdx_Start, then polls ServiceWKL until the state value is 2. If init throws on the way, it logs
 * the exception and returns early, and the approval is still sent. Exceptions thrown by a case
 * itself are not caught in main and end the program.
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

public class TestApprovalTemplate {
    /**
     * Every approval call goes through this instance; init builds its own local instance for the
     * start call.
     */
    static PdxService pdxService = new PdxService();

    public static void main(String[] args) throws Exception {

        Scanner sc = new Scanner(System.in);

        // The menu is printed again on every pass, including after an invalid command.
        while (true) {
            System.out.println("Press 0 to exit program");
            System.out.println("Press 1 to execute Test case 01");
            System.out.println("Press 2 to execute Test case 02");
            System.out.println("Press 3 to execute Test case 03");
            System.out.println("Press 4 to execute Test case 04");
            System.out.println("Press 5 to execute Test case 05");
            System.out.println("Press 6 to execute Test case 06");
            System.out.println("........");
            System.out.print("Command: ");
            if (sc.hasNextInt()) {
                Integer intInput = sc.nextInt();
                switch (intInput) {
                    case 0:
                        return;
                    case 1:
                        testCase_01();
                        // Each case continues straight to the next menu, so no completion message
                        // is printed after a case.
                        continue;
                    case 2:
                        testCase_02();
                        continue;
                    case 3:
                        testCase_03();
                        continue;
                    case 4:
                        testCase_04();
                        continue;
                    case 5:
                        testCase_05();
                        continue;
                    case 6:
                        testCase_06();
                        continue;
                    default:
                        System.out.println("Invalid command\n\n");
                        continue;
                }
            } else {
                // Consumes the rejected token; otherwise hasNextInt would keep seeing it and the
                // loop would never advance. At end of input, next throws NoSuchElementException,
                // which leaves main.
                sc.next();
                System.out.println("Invalid command.\n\n");
            }
        }
    }

    /**
     * Starts the service and waits until it reports state 2.
     **/
    public static void init() throws FileNotFoundException, IOException {
        // Frame 1 of the stack trace is normally the running method, so this yields "init" for the
        // log messages.
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();

        try {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");

            PdxService pdxService = new PdxService();
            PdxpStart startParam = new PdxpStart();
            // The system property prontodoc.connectToAppDB, when set, replaces the literal JDBC
            // URL.
            startParam.setConnectToAppDB(System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=pdx;password=<password>"));
            startParam.setConnectionPoolSize(3);
            startParam.setRenderDocumentTasks(2);
            startParam.setTemplateRepository(true);
            startParam.setDiscardRenderRequests(false);

            boolean state = pdxService.pdx_Start(startParam);
            // A false result is neither printed nor handled, so init goes on to the polling loop
            // either way.
            if (state) System.out.println("CONNECT TO DB SUCCESS");

            // Polls every 200 ms with no time limit, so if the state never becomes 2, init and the
            // case that called it block indefinitely. A null state would throw
            // NullPointerException at intValue, which the catch below handles.
            while (ServiceWKL.getPdxState().intValue() != 2) {
                Thread.sleep(200); // throws InterruptedException
            }

            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        } catch (Exception ex) {
            // The exception is logged at debug level and swallowed, so the calling test case still
            // builds and sends its approval.
            SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
        }
    }

    public static void testCase_01() throws Exception {
        init();

        // The constructor takes the template UUID, two strings and two int flags. The setters then
        // fill the optional fields before the single approval call.
        PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"), "BB", "BB-PC", 0x20, 0x06);
        pdxpApproveTemplate.setTemplateName("Tem-001");
        pdxpApproveTemplate.setChannel(2);
        pdxpApproveTemplate.setRejectedReason("ceshi");
        pdxpApproveTemplate.setUseLatest(0x02);
        pdxpApproveTemplate.setRenderOption(0x04);
        pdxpApproveTemplate.setCategory(0x09);
        pdxpApproveTemplate.setSubCategory(0x02);
        pdxpApproveTemplate.setDTGGuard(0);
        pdxpApproveTemplate.setClassifier("AB.CD");
        pdxpApproveTemplate.setMedia(2);

        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }

    public static void testCase_02() throws Exception {
        init();

        // Differs from testCase_01 in the UUID, both strings, the last constructor value,
        // SubCategory 1 and an empty rejected reason.
        PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("20000000-0000-0000-0000-000000000000"), "tester", "pc", 0x20, 0x08);
        pdxpApproveTemplate.setTemplateName("Tem-002");
        pdxpApproveTemplate.setChannel(2);
        pdxpApproveTemplate.setRejectedReason("");
        pdxpApproveTemplate.setUseLatest(0x02);
        pdxpApproveTemplate.setRenderOption(0x04);
        pdxpApproveTemplate.setCategory(0x09);
        pdxpApproveTemplate.setSubCategory(1);
        pdxpApproveTemplate.setDTGGuard(0);
        pdxpApproveTemplate.setClassifier("AB.CD");
        pdxpApproveTemplate.setMedia(2);

        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }

    public static void testCase_03() throws Exception {
        init();

        PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("095B156A-1C8B-4062-B7F2-6AABCF713580"), "tester", "pc", 0x20, 0x02);
        pdxpApproveTemplate.setTemplateName("Tem-004");
        pdxpApproveTemplate.setChannel(2);
        pdxpApproveTemplate.setRejectedReason("");
        pdxpApproveTemplate.setUseLatest(0x02);
        pdxpApproveTemplate.setRenderOption(0x04);
        pdxpApproveTemplate.setCategory(1);
        pdxpApproveTemplate.setSubCategory(0x02);
        // DTGGuard is 0x80 here, while every other case that sets it passes 0.
        pdxpApproveTemplate.setDTGGuard(0x80);
        pdxpApproveTemplate.setClassifier("AB.CD");
        pdxpApproveTemplate.setMedia(2);

        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }

    public static void testCase_04() throws Exception {
        init();

        // Reuses testCase_01's template UUID with testCase_03's constructor flags, and also sets
        // the expiry and embargo values.
        PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"), "tester", "pc", 0x20, 0x02);
        pdxpApproveTemplate.setTemplateName("Tem-002");
        pdxpApproveTemplate.setChannel(2);
        pdxpApproveTemplate.setRejectedReason("");
        pdxpApproveTemplate.setUseLatest(0x02);
        pdxpApproveTemplate.setRenderOption(0x04);
        pdxpApproveTemplate.setCategory(1);
        pdxpApproveTemplate.setSubCategory(0x02);
        pdxpApproveTemplate.setDTGGuard(0x0000);
        String originalString = "2011-09-03";
        // Date.valueOf accepts only the yyyy-[m]m-[d]d form and throws IllegalArgumentException
        // otherwise. The expiry set here is one day after the embargo value set next.
        pdxpApproveTemplate.setExpiryDTG(Date.valueOf(originalString)); // set expiry
        String originalString1 = "2011-09-02";
        pdxpApproveTemplate.setOnEmbargoDTG(Date.valueOf(originalString1));
        pdxpApproveTemplate.setClassifier("AB.CD");
        pdxpApproveTemplate.setMedia(2);

        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }

    public static void testCase_05() throws Exception {
        init();

        // Passes 0x40 as the fourth constructor value, where cases 1 to 4 pass 0x20, and sets only
        // the rejected reason. Every other field keeps whatever PdxpApproveTemplate starts with.
        PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"), "tester", "pc", 0x40, 0x08);
        pdxpApproveTemplate.setRejectedReason("ceshi");

        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }

    public static void testCase_06() throws Exception {
        init();

        // Same shape as testCase_05, with a different UUID and a final constructor value of 0x03.
        PdxpApproveTemplate pdxpApproveTemplate = new PdxpApproveTemplate(UUID.fromString("40000000-0000-0000-0000-000000000000"), "tester", "pc", 0x40, 0x03);
        pdxpApproveTemplate.setRejectedReason("ceshi");

        pdxService.pdx_ApproveTemplate(pdxpApproveTemplate);
    }
}
