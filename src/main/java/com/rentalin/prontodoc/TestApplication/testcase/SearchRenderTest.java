/*
 * Runs an interactive console harness for the search-render call. main calls init once to start
 * the service, then reads integer commands and dispatches each to one of six testCase methods.
 * Each case builds a fresh PdxService and packs a long search value and a collation string into a
 * PdxpSearchRender; some cases also add a subset, classifier or template ID. It then calls
 * pdx_SearchRender and passes the returned recordset to getRecordset, which prints it row by row.
 * Every step catches its own exceptions and prints them, so the command loop keeps running after a
 * failed case.
 */
package com.rentalin.prontodoc.TestApplication.testcase;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxResultSet;
import com.rentalin.prontodoc.sx.param.PdxpSearchRender;
import com.rentalin.prontodoc.sx.param.PdxpStart;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;
import java.util.UUID;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class SearchRenderTest {
    public static void main(String[] args) throws Exception {

        // Runs once, before any command is read; a failed or throwing start is only reported, and
        // the command loop still begins.
        init();

        Scanner sc = new Scanner(System.in);
        // The loop ends only when command 0 returns from main.
        while (true) {
            System.out.print("TestSearchTemplete Command: ");

            // hasNextInt only peeks and does not consume the token, so the else branch below must
            // consume it.
            if (sc.hasNextInt()) {
                Integer intInput = sc.nextInt();

                switch (intInput) {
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
                    // continue skips the "Test case DONE" line, so only dispatched cases report
                    // completion.
                    default:
                        System.out.println("Invalid command\n\n");
                        continue;
                }
                System.out.println("Test case DONE.\n\n");
            } else {
                // Discards the rejected token; without this, hasNextInt would see the same token
                // again and the loop would print the error forever. At end of input, next throws
                // NoSuchElementException, which leaves main.
                sc.next();
                System.out.println("Invalid command.\n\n");
            }
        }
    }

    private static void init() throws Exception {
        // Frame 0 of the stack trace is getStackTrace itself, so frame 1 is normally the running
        // method, giving "init" as the name used in the console and log messages.
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();

        try {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + " started.");

            PdxService pdxService = new PdxService();
            PdxpStart startParam = new PdxpStart();
            // A value from the system property prontodoc.connectToAppDB replaces the literal JDBC
            // URL, which is used only when the property is unset.
            startParam.setConnectToAppDB(System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=pdx;password=<password>"));
            startParam.setConnectionPoolSize(3);
            startParam.setRenderDocumentTasks(2);
            startParam.setTemplateRepository(true);
            startParam.setDiscardRenderRequests(false);
            // pdx_Start reports its result as a boolean; false is printed but not treated as an
            // error, so the "succeeded" debug line below is still logged.
            if (pdxService.pdx_Start(startParam)) {
                System.out.println("Connect To DB Successful");
            } else {
                System.out.println("Connect To DB Failed");
            }

            SxLogger.getLogger().debug(testCaseName + " succeeded.");
        } catch (Exception ex) {
            // The exception is printed and swallowed, so main goes on into the command loop even
            // if setup threw.
            ex.printStackTrace();
        }
    }

    private static void testCase_01() throws Exception {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();

        try {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");

            PdxService pdxService = new PdxService();
            long searchResult = 20L;
            String collation = "Category";
            // The search value and collation go straight into the constructor; pdx_SearchRender
            // returns a result set whose recordset is a list of row maps.
            PdxpSearchRender param = new PdxpSearchRender(searchResult, collation);
            PdxResultSet pdxResultSet = pdxService.pdx_SearchRender(param);
            SearchRenderTest.getRecordset(pdxResultSet.getRecordset());

            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void testCase_02() throws Exception {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();

        try {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");

            PdxService pdxService = new PdxService();
            long searchResult = 137438953492L;
            String collation = "Category&TemplateID";
            // Uses the same search value and collation as testCase_03, so the two cases differ
            // only by the subset string set there.
            PdxpSearchRender param = new PdxpSearchRender(searchResult, collation);
            PdxResultSet pdxResultSet = pdxService.pdx_SearchRender(param);
            SearchRenderTest.getRecordset(pdxResultSet.getRecordset());

            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void testCase_03() throws Exception {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();

        try {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");

            PdxService pdxService = new PdxService();
            long searchResult = 137438953492L;
            String collation = "Category&TemplateID";
            PdxpSearchRender param = new PdxpSearchRender(searchResult, collation);
            // This subset string is the only change from testCase_02, so any difference in the
            // printed rows comes from it.
            param.setSubset("2-5;x0");
            PdxResultSet pdxResultSet = pdxService.pdx_SearchRender(param);
            SearchRenderTest.getRecordset(pdxResultSet.getRecordset());

            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void testCase_04() throws Exception {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();

        try {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");

            PdxService pdxService = new PdxService();
            UUID TemplateID = UUID.fromString("45532846-50e0-4278-8104-0f8cea3c24b8");
            long searchResult = 137438953748L;
            // The collation joins three key names with "&", one more than testCase_02 and
            // testCase_03 use.
            String collation = "Category&TemplateID&Classifier";
            PdxpSearchRender param = new PdxpSearchRender(searchResult, collation);
            // This case narrows the request with both a classifier and a template ID, in addition
            // to the search value and collation.
            param.setClassifier("AB.CD");
            param.setTemplateID(TemplateID);
            PdxResultSet pdxResultSet = pdxService.pdx_SearchRender(param);
            SearchRenderTest.getRecordset(pdxResultSet.getRecordset());

            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void testCase_05() throws Exception {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();

        try {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");

            PdxService pdxService = new PdxService();
            UUID TemplateID = UUID.fromString("45532846-50e0-4278-8104-0f8cea3c24b8");
            long searchResult = 2;
            // Passes the same classifier and template ID as testCase_04, but with a small search
            // value and an empty collation string.
            String collation = "";
            PdxpSearchRender param = new PdxpSearchRender(searchResult, collation);
            param.setClassifier("AB.CD");
            param.setTemplateID(TemplateID);
            PdxResultSet pdxResultSet = pdxService.pdx_SearchRender(param);
            SearchRenderTest.getRecordset(pdxResultSet.getRecordset());

            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prints each row map on its own line through HashMap.toString, so key order within a row
     * follows HashMap iteration rather than column order. An empty list prints nothing, and a null
     * list throws NullPointerException.
     */
    public static void getRecordset(ArrayList<HashMap<String, Object>> array) {
        for (int i = 0; i < array.size(); ++i) {
            System.out.println(array.get(i));
        }
    }

    /**
     * Serializes the DOM into memory with an identity Transformer (no stylesheet) and prints the
     * text. bos.toString decodes the bytes with the platform default charset. Any exception is
     * printed instead of being thrown.
     */
    public static void getXml(Document document) {
        try {
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = tf.newTransformer();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            t.transform(new DOMSource(document), new StreamResult(bos));
            String xmlStr = bos.toString();

            System.out.println(xmlStr);
        } catch (Exception e) {
            System.out.println(e);
        }
    }
    
    private static void testCase_06() throws Exception {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        
        try {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");
            PdxService pdxService = new PdxService();
            long searchResult = 137438953560L;
            // The collation lists three key names, with TemplateName placed first.
            String collation = "TemplateName&Category&SubCategory";
            PdxpSearchRender param = new PdxpSearchRender(searchResult, collation);
            PdxResultSet pdxResultSet = pdxService.pdx_SearchRender(param);
            SearchRenderTest.getRecordset(pdxResultSet.getRecordset());
            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

}
