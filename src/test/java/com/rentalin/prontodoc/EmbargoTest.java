package com.rentalin.prontodoc;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.param.PdxpStop;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

/** The embargo service, started by pdx_Start, activates and expires templates. */
class EmbargoTest {

    /**
     * A fresh folder for each test.
     */
    @TempDir
    Path dir;

    /** Adds a template of category 1; the dates are days from now, null for none. */
    static String template(String name, int type, int active, Integer embargoDays, Integer expiryDays) throws Exception {
        // Null days make DATEADD yield NULL, so the template has no embargo or expiry date.
        String id = UUID.randomUUID().toString().toUpperCase();
        try (Connection c = TestSupport.db(); PreparedStatement ps = c.prepareStatement(
                "INSERT INTO PDB_Template (TemplateID, TemplateName, Category, SubCategory, TemplateType, TemplateVersion,"
                        + " RecordVersion, Status, Active, Deleted, OnEmbargoDTG, ExpiryDTG)"
                        + " VALUES (?, ?, 1, 0, ?, 1, 2, 2, ?, 1, DATEADD(day, ?, GETDATE()), DATEADD(day, ?, GETDATE()))")) {
            ps.setString(1, id);
            ps.setString(2, name);
            ps.setInt(3, type);
            ps.setInt(4, active);
            ps.setObject(5, embargoDays);
            ps.setObject(6, expiryDays);
            ps.executeUpdate();
        }
        return id;
    }

    /**
     * Returns "Active/Deleted/TemplateVersion", e.g. "1/1/1".
     */
    static String state(String id) throws Exception {
        try (Connection c = TestSupport.db(); PreparedStatement ps = c.prepareStatement(
                "SELECT Active, Deleted, TemplateVersion FROM PDB_Template WHERE TemplateID = ?")) {
            ps.setString(1, id);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1) + "/" + rs.getInt(2) + "/" + rs.getInt(3);
        }
    }

    static void restart(PdxService service) throws Exception {
        service.pdx_Stop(new PdxpStop(2, 2));
        // The state is 1 once stopped and 2 once started.
        TestSupport.waitFor(() -> ServiceWKL.getPdxState() == 1, 30000);
        service.pdx_Start(TestSupport.startParam(false));
        TestSupport.waitFor(() -> ServiceWKL.getPdxState() == 2, 60000);
    }

    @Test
    void startActivatesEmbargoedAndDeletesExpiredTemplates() throws Exception {
        // This must run before template(), which writes to the database.
        TestSupport.configure(dir);
        // "letter" has an embargo that ended yesterday and shares its name with the active
        // oldLetter. "memo" expired yesterday. "later" is embargoed until tomorrow.
        String oldLetter = template("Letter", 2, 1, null, null);
        String letter = template("Letter", 2, 2, -1, null);
        String memo = template("Memo", 2, 1, null, -1);
        String later = template("Later", 2, 2, 1, null);
        PdxService service = TestSupport.startService(dir, false);

        TestSupport.waitFor(() -> {
            try { return state(letter).equals("1/1/1"); } catch (Exception e) { return false; }
        }, 20000);
        // These states are read once "letter" has changed and are not waited on.
        assertEquals("4/8/1", state(oldLetter));
        assertEquals("8/8/1", state(memo));
        assertEquals("2/1/1", state(later));

        // A template of the same name and another type stops the activation, until it goes.
        String notice = template("Notice", 2, 2, -1, null);
        String otherType = template("Notice", 1, 1, null, null);
        restart(service);
        // No change is expected here, so the test waits a fixed time instead of polling.
        Thread.sleep(2000);
        assertEquals("2/1/1", state(notice));
        try (Connection c = TestSupport.db()) {
            c.createStatement().executeUpdate("DELETE FROM PDB_Template WHERE TemplateID = '" + otherType + "'");
        }
        restart(service);
        TestSupport.waitFor(() -> {
            try { return state(notice).equals("1/1/1"); } catch (Exception e) { return false; }
        }, 20000);
    }
}
