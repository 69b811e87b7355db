package com.rentalin.prontodoc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.param.PdxpGetTemplateInfo;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.param.PdxpStop;
import com.rentalin.prontodoc.sx.service.ServiceException;
import com.rentalin.prontodoc.sx.service.conman.ConnectionWorker;
import com.rentalin.prontodoc.sx.wkl.api.ApiCallCount;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;
import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;
import com.rentalin.prontodoc.sx.wkl.drs.DRSCommsRegion;

/** Start and stop of the service on the stand-ins, in order, in one JVM. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ServiceLifecycleTest {

    @TempDir
    static Path dir;

    static PdxService service = new PdxService();

    static List<String> journal() throws Exception {
        List<String> rows = new ArrayList<String>();
        try (Connection c = TestSupport.db();
                ResultSet rs = c.createStatement().executeQuery("SELECT Method, Status FROM PDB_Journal ORDER BY CallDTG")) {
            while (rs.next())
                rows.add(rs.getString(1) + "/" + rs.getInt(2));
        }
        return rows;
    }

    @Test
    @Order(0)
    void unsupportedDbxVersionIsRefusedAndCleanedUp() throws Exception {
        TestSupport.configure(dir);
        try (Connection c = TestSupport.db()) {
            c.createStatement().executeUpdate("UPDATE PDB_SystemParameter SET Name = 'Other Server' WHERE SPTID = 12 AND SPID = 1");
        }
        ServiceException ex = assertThrows(ServiceException.class, () -> service.pdx_Start(TestSupport.startParam(false)));
        assertTrue(ex.getErrors().containsKey("0x0101000200000011"), ex.getErrors().toString());
        assertNull(CMCommsRegion.getDbxStringConnection());
        assertEquals(1, ServiceWKL.getPdxState().intValue());
        try (Connection c = TestSupport.db()) {
            c.createStatement().executeUpdate("UPDATE PDB_SystemParameter SET Name = 'Microsoft SQL Server 2008' WHERE SPTID = 12 AND SPID = 1");
        }
    }

    @Test
    @Order(1)
    void startChecksDbxAndRunsWithTheGivenArguments() throws Exception {
        PdxpStart start = TestSupport.startParam(false);
        start.setConnectionPoolSize(3);
        start.setRenderDocumentTasks(2);
        start.setDiscardRenderRequests(true);
        // The App database is another database than Dbx.
        String appUrl = TestSupport.url.replace("DatabaseName=DBx", "DatabaseName=App");
        start.setConnectToAppDB(appUrl);
        assertTrue(service.pdx_Start(start));
        TestSupport.waitFor(() -> Integer.valueOf(2).equals(ServiceWKL.getPdxState()), 60000);

        assertEquals("Microsoft SQL Server 2008", ServiceWKL.getSupportedSqlVersion());
        assertEquals(2, DRSCommsRegion.getRenderDocumentTasks());
        assertEquals(Boolean.TRUE, DRSCommsRegion.getDiscardRenderRequests());
        TestSupport.waitFor(() -> CMCommsRegion.getAppWorkers().size() == 3, 10000);
        for (ConnectionWorker worker : CMCommsRegion.getAppWorkers())
            assertTrue(worker.getConnection().getMetaData().getURL().endsWith("App"));
        assertTrue(journal().contains("pdx_Start(\"" + appUrl + "\", 3, 2, false, true)/1"), journal().toString());
        // The start's second row points at its first.
        try (Connection c = TestSupport.db(); ResultSet rs = c.createStatement().executeQuery(
                "SELECT COUNT(*) FROM PDB_Journal J JOIN PDB_Journal R ON J.RootID = R.JournalID WHERE J.Method = R.Method")) {
            rs.next();
            assertEquals(1, rs.getInt(1));
        }
    }

    @Test
    @Order(2)
    void badStartArgumentsAndFailedApiCallsLeaveTheServiceUsable() throws Exception {
        PdxpStart start = TestSupport.startParam(false);
        start.setConnectionPoolSize(11);
        String reason = assertThrows(IllegalArgumentException.class, () -> service.pdx_Start(start)).getMessage();
        try (Connection c = TestSupport.db(); ResultSet rs = c.createStatement().executeQuery(
                "SELECT DescriptionXML FROM PDB_Journal WHERE Status = 8 AND Method LIKE '%, 11, %'")) {
            assertTrue(rs.next());
            String description = rs.getString(1);
            assertTrue(description.contains("<JournalDescription>") && description.contains(">11</connectionPoolSize>")
                    && description.contains("<errorReason>" + reason + "</errorReason>"), description);
        }
        // A business error is thrown to the caller and the API counters go back down.
        assertThrows(Exception.class, () -> service.pdx_GetTemplateInfo(new PdxpGetTemplateInfo(-1L, UUID.randomUUID())));
        assertEquals(0, ApiCallCount.getPdx_Api_Count());
        assertEquals(2, ServiceWKL.getPdxState().intValue());
    }

    @Test
    @Order(3)
    void stopAndStartAgain() throws Exception {
        service.pdx_Stop(new PdxpStop(2, 2));
        TestSupport.waitFor(() -> ServiceWKL.getPdxState() == 1, 30000);
        assertEquals(1, service.pdx_Stop().getState());

        // The task count is optional: with none, a start after a stop gives DRS no tasks.
        PdxpStart again = TestSupport.startParam(false);
        again.setRenderDocumentTasks(null);
        service.pdx_Start(again);
        TestSupport.waitFor(() -> ServiceWKL.getPdxState() == 2, 60000);
        assertEquals(0, DRSCommsRegion.getRenderDocumentTasks());

        service.pdx_Stop(new PdxpStop(4, 2));
        TestSupport.waitFor(() -> ServiceWKL.getPdxState() == 1, 30000);
        assertTrue(journal().contains("pdx_Stop(4, 2)/1"), journal().toString());
    }
}
