/*
 * Console harness that starts one shared PdxService, waits for it to report ready, and then lets
 * the user run six template-info queries by number from standard input. Each query builds a
 * PdxpGetTemplateInfo from a fixed long and the shared TEMPLATEID, calls pdx_GetTemplateInfo on
 * the shared service, and prints the result. Cases 1 to 3 print it as serialized XML and cases 4
 * to 6 as record-set rows. myClassInitialize must run before any case, because the cases use the
 * static pdxService field it fills; main calls it first.
 */
package com.rentalin.prontodoc.TestApplication.testcase;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxResultSet;
import com.rentalin.prontodoc.sx.param.PdxpGetTemplateInfo;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;
import java.util.UUID;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class TestGetTemplateInfo {
    /**
     * Fixed template identifier passed with every query, so the six cases differ only in the long
     * value and the output form.
     */
    private static final UUID TEMPLATEID = UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8");
    /**
     * Static so that getInstance, myClassInitialize and every test case see the same service
     * object; it stays null until getInstance first runs.
     */
    private static PdxService pdxService = null;
    /**
     * Creates the service on the first call and returns that same object on every later call.
     */
    public static PdxService getInstance() {
        if (pdxService == null) {
            pdxService = new PdxService();
        }
        return pdxService;
    }
    
    public void myClassInitialize() throws FileNotFoundException, IOException {
        try
        {
            pdxService = getInstance();
            PdxpStart startParam = new PdxpStart();
            // The connection string comes from the system property prontodoc.connectToAppDB when
            // it is set, and otherwise from the built-in default.
            startParam.setConnectToAppDB(System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=pdx;password=<password>"));
            startParam.setConnectionPoolSize(3);
            startParam.setRenderDocumentTasks(2);
            startParam.setTemplateRepository(true);
            startParam.setDiscardRenderRequests(false);
            // Only a true result prints the success line; on false nothing is printed, and the
            // wait loop below still runs.
            boolean state = pdxService.pdx_Start(startParam);
            if (state)
            {
                System.out.println("CONNECT TO DB SUCCESS");
            }
            //Wait until service start finished.
            while (ServiceWKL.getPdxState().intValue() != 2)
            {
                // Polls every 200 ms until ServiceWKL.getPdxState() reports 2; with no timeout,
                // the method does not return while the state stays at any other value.
                Thread.sleep(200L);
            }
        }
        catch (Exception e)
        {
            // Any exception, including an interrupt during the sleep, is only logged at debug
            // level, so main goes on to the menu whatever state the service is in.
            SxLogger.getLogger().debug(" service started failed. Exception: " + e.toString());
        }
    }
    
    private void testGetTemplateInfo01() throws Exception
    {
        // Passed unchanged as the first constructor argument; each case uses a different value
        // with the same template.
        long searchResult = 140737488355321L;
        System.out.println(searchResult);
        PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID);        
        // Element 1 of the current thread's stack trace is normally the running method's frame, so
        // the name logged here is testGetTemplateInfo01.
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        System.out.println(String.format("Testing: %s", testCaseName));
        SxLogger.getLogger().debug(testCaseName + " started.");
        PdxResultSet pdxResultSet = pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
        // Reads the result as a DOM Document and hands it to getXml for printing.
        getXml(pdxResultSet.getXml());
        SxLogger.getLogger().debug(testCaseName + " succeeded.");
    }
    
    private void testGetTemplateInfo02() throws Exception
    {
        long searchResult = 1099511627769L;
        // print, not println, so the number and the following "Testing:" text share one output
        // line.
        System.out.print(searchResult);
        PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID);        
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        System.out.println(String.format("Testing: %s", testCaseName));
        SxLogger.getLogger().debug(testCaseName + " started.");
        PdxResultSet pdxResultSet = pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
        getXml(pdxResultSet.getXml());
        SxLogger.getLogger().debug(testCaseName + " succeeded.");
    }
    
    private void testGetTemplateInfo03() throws Exception
    {
        long searchResult = 34359738361L;
        System.out.print(searchResult);
        PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID);        
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        System.out.println(String.format("Testing: %s", testCaseName));
        PdxResultSet pdxResultSet = pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
        getXml(pdxResultSet.getXml());
        // In this case both log entries are written only after the result has been printed, so an
        // exception from the call leaves neither entry.
        SxLogger.getLogger().debug(testCaseName + " started.");
        SxLogger.getLogger().debug(testCaseName + " succeeded.");
    }
    
    private void testGetTemplateInfo04() throws Exception
    {
        long searchResult = 268435448L;
        System.out.print(searchResult);
        PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID);        
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        System.out.println(String.format("Testing: %s", testCaseName));
        SxLogger.getLogger().debug(testCaseName + " started.");
        PdxResultSet pdxResultSet = pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
        // Reads the result as a list of row maps and prints one line per row through getRecordset.
        getRecordset(pdxResultSet.getRecordset());        
        SxLogger.getLogger().debug(testCaseName + " succeeded.");
    }
    
    private void testGetTemplateInfo05() throws Exception
    {
        long searchResult = 35184372088824L;
        System.out.println(searchResult);
        PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID);        
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        System.out.println(String.format("Testing: %s", testCaseName));
        SxLogger.getLogger().debug(testCaseName + " started.");
        PdxResultSet pdxResultSet = pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
        getRecordset(pdxResultSet.getRecordset()); 
        SxLogger.getLogger().debug(testCaseName + " succeeded.");
    }
    
    private void testGetTemplateInfo06() throws Exception
    {
        long searchResult = 140737484423160L;
        System.out.print(searchResult);
        PdxpGetTemplateInfo pdxpGetTemplateInfo = new PdxpGetTemplateInfo(searchResult, TEMPLATEID);        
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        System.out.println(String.format("Testing: %s", testCaseName));
        SxLogger.getLogger().debug(testCaseName + " started.");
        PdxResultSet pdxResultSet = pdxService.pdx_GetTemplateInfo(pdxpGetTemplateInfo);
        getRecordset(pdxResultSet.getRecordset());        
        SxLogger.getLogger().debug(testCaseName + " succeeded.");
    }
    
    public static void main(String[] args) throws Exception
    {
        // An exception thrown by any test case is not caught in the loop, so it leaves main and
        // ends the program.
        TestGetTemplateInfo testGetTemplateInfo = new TestGetTemplateInfo();
        try {      
            testGetTemplateInfo.myClassInitialize();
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
            System.out.println("........");
            System.out.print("Command: ");
            // A non-integer token is consumed with next() so the loop does not see the same token
            // again; for example, input "abc" prints the invalid message and shows the menu again.
            if (!sc.hasNextInt()) {
                sc.next();
                System.out.println("Invalid command.\n\n");
                continue;
            }
            Integer intInput = sc.nextInt();
            // 0 returns from main, 1 to 6 run the matching case and show the menu again, and any
            // other integer such as 7 or -1 prints the invalid message.
            switch(intInput){
                case 0:
                    return;
                case 1: {
                    testGetTemplateInfo.testGetTemplateInfo01();
                    continue;
                }
                case 2: {
                    testGetTemplateInfo.testGetTemplateInfo02();
                    continue;
                }
                case 3: {
                    testGetTemplateInfo.testGetTemplateInfo03();
                    continue;
                }
                case 4: {
                    testGetTemplateInfo.testGetTemplateInfo04();
                    continue;
                }
                case 5: {
                    testGetTemplateInfo.testGetTemplateInfo05();
                    continue;
                }
                case 6: {
                    testGetTemplateInfo.testGetTemplateInfo06();
                    continue;
                }
                default: {
                    System.out.println("Invalid command\n\n");
                    continue;
                }
            }
        }
    }
    
    /**
     * Prints each row map through its toString, for example {key=value, ...}, with keys in the
     * map's own order; an empty list prints nothing.
     */
    public static void getRecordset(ArrayList<HashMap<String, Object>> array)
    {
        for(int i =0 ; i < array.size() ; i++ )
        {
            System.out.println(array.get(i));
        }
    }
    
    public static void getXml(Document document)
    {
        try {
            // A transformer created with no stylesheet copies the DOM to the stream as it stands,
            // without any added formatting options.
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = tf.newTransformer();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            t.transform(new DOMSource(document), new StreamResult(bos));
            // Converts the bytes with the platform default charset.
            String xmlStr = bos.toString();
            System.out.println(xmlStr);
        } catch (Exception e) {
            // Transform errors are printed instead of thrown, so the calling case still goes on to
            // log its success line.
            System.out.println(e);
        }
    }
}
