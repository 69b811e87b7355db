/*
 * Starts the service against Constant.CONNSTR, waits until ServiceWKL reports state 2, then
 * exports one fixed template on the same PdxService instance and logs success. Any exception is
 * printed and ends the run.
 */
package com.rentalin.prontodoc.TestApplication.testcase;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.logging.SxLogger;
import com.rentalin.prontodoc.sx.param.PdxpExportTemplate;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

import java.util.UUID;

public class ExportTemplateTest {

    public static void main(String[] args) throws Exception {

        // Index 1 of the stack trace is the running method, so testCaseName resolves to main.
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

            boolean state = pdxService.pdx_Start(startParam);

            if (state) {
                System.out.println("CONNECT TO DB SUCCESS");
            }

            // Polls every 200 ms with no timeout; the export is sent only after the state reaches
            // 2, even when pdx_Start returned false.
            while (ServiceWKL.getPdxState() != 2) {
                Thread.sleep(200);
            }
            PdxpExportTemplate pdxpExportTemplate = new PdxpExportTemplate(UUID.fromString("45532846-50E0-4278-8104-0F8CEA3C24B8"), "Test User", "Test OnComputer");
            pdxService.pdx_ExportTemplate(pdxpExportTemplate);
            SxLogger.getLogger().debug(testCaseName + "Succeed");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
 }
