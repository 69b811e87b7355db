package com.rentalin.prontodoc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.PdxServiceException;
import com.rentalin.prontodoc.sx.param.PdxpGetTemplateInfo;
import com.rentalin.prontodoc.sx.param.PdxpStop;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

class ServiceTerminateTest {

    @TempDir
    Path dir;

    static final List<String> SERVICE_THREADS = Arrays.asList("PdxStartStop", "ConnectionManager", "TRS Service",
            "DrsManager", "OnEmbargo Service");

    static boolean anyServiceThreadAlive() {
        return Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.isAlive() && SERVICE_THREADS.contains(t.getName()));
    }

    @Test
    void terminateEndsEveryServiceThread() throws Exception {
        PdxService service = TestSupport.startService(dir, false);
        assertTrue(anyServiceThreadAlive());
        service.pdx_Stop(new PdxpStop(2, 2));
        TestSupport.waitFor(() -> ServiceWKL.getPdxState() == 1, 30000);

        service.pdx_Terminate();
        assertNull(ServiceWKL.getPdxState());
        // With no state, an API call is refused as for a stopped service, and it frees the API lock.
        assertThrows(PdxServiceException.class, () -> service.pdx_GetTemplateInfo(new PdxpGetTemplateInfo(-1L, UUID.randomUUID())));
        TestSupport.waitFor(() -> !anyServiceThreadAlive(), 10000);

        try (Connection c = TestSupport.db();
                ResultSet rs = c.createStatement().executeQuery(
                        "SELECT COUNT(*) FROM PDB_Journal WHERE Method = 'pdx_Terminate()' AND Status = 2")) {
            rs.next();
            assertEquals(1, rs.getInt(1));
        }
    }
}
