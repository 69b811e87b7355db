/*
 * Console harness for the failed-template search. init starts a PdxService against the application
 * database, then a loop reads integers from standard input and runs one of six cases. Each case
 * builds a fresh PdxService and fills a PdxpFailedTemplate with a fixed long, a collation string
 * and, in some cases, subset, created-on, created-by and date-range values. It then calls
 * pdx_FailedTemplate and prints the result as record-set rows or serialized XML. The cases never
 * call pdx_Start themselves and rely on main having run init first. Each case catches its own
 * exceptions and logs them, so a failing case returns to the menu.
 */
package com.rentalin.prontodoc.TestApplication.testcase;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxResultSet;
import com.rentalin.prontodoc.sx.param.PdxpFailedTemplate;
import com.rentalin.prontodoc.sx.param.PdxpStart;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class TestSearchFiledTemplate {
    public static void main(String[] args)throws Exception
    {
        
        //init connection and params
        init();
        Scanner sc = new Scanner(System.in);
        while(true)
        {
            // No menu is printed; the prompt expects 0 to exit or 1 to 6 to run a case.
            System.out.print("TestSearchTemplete Command: ");
            if(!sc.hasNextInt())
            {
                // Consumes the non-integer token so the next hasNextInt check looks at fresh input
                // instead of looping on the same token.
                sc.next();
                System.out.println("Invalid command.\n\n");
                continue;
            }
            Integer intInput = sc.nextInt();
            // Cases 1 to 6 break out of the switch and reach the DONE line; default uses continue
            // and skips it, and 0 returns from main.
            switch(intInput){
                case 0:
                {
                    return;
                }
                case 1:
                {
                    testCase_01();
                    break;
                }
                case 2:
                {
                    testCase_02();
                    break;
                }
                case 3:
                {
                    testCase_03();
                    break;
                }
                case 4:
                {
                    testCase_04();
                    break;
                }
                case 5:
                {
                    testCase_05();
                    break;
                }
                case 6:
                {
                    testCase_06();
                    break;
                }
                default:
                {
                    System.out.println("Invalid command\n\n");
                    continue;
                }
            }
            // Printed after every case that ran, including one that failed, because each case
            // catches its own exceptions.
            System.out.println("Test case DONE.\n\n");
        }
    }   

    private static void init() throws Exception
    {
        // Element 1 of the stack trace is normally this method's frame, so the logged name is
        // init.
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        try
        {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + " started.");
            // Kept only in this local variable; each test case later builds its own PdxService
            // instead of reusing this one.
            PdxService pdxService = new PdxService();
            PdxpStart startParam = new PdxpStart();
            startParam.setConnectToAppDB(System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=pdx;password=<password>"));
            startParam.setConnectionPoolSize(3);
            startParam.setRenderDocumentTasks(2);
            startParam.setTemplateRepository(true);
            startParam.setDiscardRenderRequests(false);
            // Both outcomes of pdx_Start are reported on the console, while an exception goes to
            // the catch below.
            if (pdxService.pdx_Start(startParam))
            {
                System.out.println("Connect To DB Successful");
            }else
            {
                System.out.println("Connect To DB Failed");
            }
            // Logged as succeeded even when pdx_Start returned false; only a thrown exception
            // reaches the failed entry.
            SxLogger.getLogger().debug(testCaseName + " succeeded.");
        }
        catch (Exception ex)
        {
            SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
        }        
    }
    
    //Test collection Enum = TemplateName
    //Test subset = null
    //Test CreateOn = null
    //Test CreateBy = null
    //Test CreateDTG = null
    private static void testCase_01() throws Exception
    {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        try
        {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");
            PdxService pdxService = new PdxService();
            // Passed unchanged as the first constructor argument; cases 1 to 3 share this value.
            long searchResult = 12L;
            String collation = "TemplateName";
            // Only the long value and the collation are set here, so subset, created-on,
            // created-by and the date range keep whatever defaults the parameter class gives them.
            PdxpFailedTemplate param = new PdxpFailedTemplate(searchResult, collation);
            PdxResultSet result = pdxService.pdx_FailedTemplate(param);
            // Prints the returned rows one line each through getRecordset.
            getRecordset(result.getRecordset());
            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        }
        catch (Exception ex)
        {
            SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
        }        
    }      
    
    //Test collection Enum = TemplateName
    //Test CreateOn = null
    //Test CreateBy = null
    //Test CreateDTG = null
    private static void testCase_02() throws Exception
    {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        try
        {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");
            PdxService pdxService = new PdxService();
            long searchResult = 12L;
            String collation = "TemplateName";
            PdxpFailedTemplate param = new PdxpFailedTemplate(searchResult, collation);
            // Adds only a subset string to the case-1 setup; unlike the other cases, this one logs
            // no success entry.
            param.setSubset("0-6");
            PdxResultSet result = pdxService.pdx_FailedTemplate(param);
            getRecordset(result.getRecordset());
        }
        catch (Exception ex)
        {
            SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
        }        
    } 
    
    //Test collection Enum = TemplateName
    //Test CreateBy = null
    //Test CreateDTG = null
    private static void testCase_03() throws Exception
    {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        try
        {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");
            PdxService pdxService = new PdxService();
            long searchResult = 12L;
            String collation = "TemplateName";
            PdxpFailedTemplate param = new PdxpFailedTemplate(searchResult, collation);
            // Extends the subset string and adds a created-on value, leaving created-by and the
            // date range unset.
            param.setSubset("0-6;x0");
            param.setCreatedOn("workstation.example");
            PdxResultSet result = pdxService.pdx_FailedTemplate(param);
            getRecordset(result.getRecordset());
            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        }
        catch (Exception ex)
        {
            SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
        }        
    }  
    
    private static void testCase_04() throws Exception
    {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        try
        {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");
            PdxService pdxService = new PdxService();
            long searchResult = 549755959308L;
            // Five field names joined with "&" are passed as one collation string.
            String collation = "TemplateName&CreatedDTG&CreatedOn&CreatedBy&DomainName";
            PdxpFailedTemplate param = new PdxpFailedTemplate(searchResult, collation);
            param.setSubset("0-6;x0");
            param.setCreatedOn("workstation.example");
            param.setCreatedBy("TestUser");
            // The date range is one string made of two day/month/year values joined by a hyphen.
            param.setCreatedDTG("15/05/2009-17/05/2009");
            PdxResultSet result = pdxService.pdx_FailedTemplate(param);
            getRecordset(result.getRecordset());
            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        }
        catch (Exception ex)
        {
            SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
        }        
    }  
    
    //Test CreateBy = null
    //Test CreateDTG = null
    private static void testCase_05() throws Exception
    {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        try
        {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");
            PdxService pdxService = new PdxService();
            long searchResult = 13L;
            String collation = "TemplateName";
            PdxpFailedTemplate param = new PdxpFailedTemplate(searchResult, collation);
            param.setSubset("0-6;x0");
            param.setCreatedOn("workstation.example");
            PdxResultSet result = pdxService.pdx_FailedTemplate(param);
            // Same filters as testCase_03 with a different long value, and the result is read as a
            // DOM Document and printed through getXml.
            getXml(result.getXml());
            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        }
        catch (Exception ex)
        {
            SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
        }        
    }  
    
    private static void testCase_06() throws Exception
    {
        String testCaseName = Thread.currentThread().getStackTrace()[1].getMethodName();
        try
        {
            System.out.println(String.format("Testing: %s", testCaseName));
            SxLogger.getLogger().debug(testCaseName + "Started.");
            PdxService pdxService = new PdxService();
            // Same filters and collation as testCase_04 with a different long value, printing XML
            // instead of rows.
            long searchResult = 549755959305L;
            String collation = "TemplateName&CreatedDTG&CreatedOn&CreatedBy&DomainName";
            PdxpFailedTemplate param = new PdxpFailedTemplate(searchResult, collation);
            param.setSubset("0-6;x0");
            param.setCreatedOn("workstation.example");
            param.setCreatedBy("TestUser");
            param.setCreatedDTG("15/05/2009-17/05/2009");
            PdxResultSet result = pdxService.pdx_FailedTemplate(param);
            getXml(result.getXml());
            SxLogger.getLogger().debug(testCaseName + "Succeed.");
        }
        catch (Exception ex)
        {
            SxLogger.getLogger().debug(testCaseName + " failed. Exception: " + ex.toString());
        }        
    }  
    
    /**
     * Prints each row map through its toString, one line per row; an empty list prints nothing.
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
            // A transformer created with no stylesheet writes the DOM out as it stands, and the
            // bytes are then turned into text with the platform default charset.
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer t = tf.newTransformer();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            t.transform(new DOMSource(document), new StreamResult(bos));
            String xmlStr = bos.toString();
            System.out.println(xmlStr);
        } catch (Exception e) {
            // Errors are printed rather than thrown, so the calling case still logs its success
            // entry.
            System.out.println(e);
        }
    }
}
