package com.rentalin.prontodoc;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.function.BooleanSupplier;
import java.util.prefs.Preferences;

import com.rentalin.prontodoc.sx.PdxService;
import com.rentalin.prontodoc.sx.param.PdxpStart;
import com.rentalin.prontodoc.sx.wkl.api.ServiceWKL;

/** Helpers shared by the tests. */
final class TestSupport {
    /** The computer folder the tests use in the repository. */
    static final String COMPUTER = "TESTPC";

    /**
     * Set by configure; db() and startParam read it, so configure must run before either.
     */
    static String url;

    static {
        // The JDK takes java.util.prefs.systemRoot only where its .systemPrefs folder exists.
        new java.io.File(System.getProperty("java.util.prefs.systemRoot"), ".systemPrefs").mkdirs();
    }

    interface Body { void run() throws Exception; }

    /** Runs body and returns what it printed to System.out. */
    static String captureOut(Body body) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush makes sure everything printed has reached the buffer before it is read back.
        // UTF-8 is used on both sides.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            body.run();
        } finally {
            // Restored even when body throws, so later tests print to the real stdout.
            System.setOut(old);
        }
        return buffer.toString("UTF-8");
    }

    /**
     * Points the registry values at a new stand-in database and repository under dir: Temporary and
     * COMPUTER/Template exist. Returns the database URL, which serves as Dbx and App database.
     */
    static String configure(Path dir) throws Exception {
        Path repository = dir.resolve("repository");
        Files.createDirectories(repository.resolve("Temporary"));
        Files.createDirectories(repository.resolve(COMPUTER).resolve("Template"));
        url = "jdbc:sqlstandin:" + dir.resolve("db") + ";DatabaseName=DBx;schema=db/pdb_schema.sql";
        Preferences key = Preferences.systemRoot().node("SOFTWARE/Omni Apps");
        key.put("DBXConnectionString", url);
        key.put("RepositoryFolder", repository.toString());
        return url;
    }

    static PdxpStart startParam(boolean templateRepository) {
        PdxpStart start = new PdxpStart();
        start.setConnectToAppDB(url);
        start.setConnectionPoolSize(2);
        start.setRenderDocumentTasks(1);
        start.setTemplateRepository(templateRepository);
        start.setDiscardRenderRequests(false);
        return start;
    }

    /** Configures dir, starts the service and waits until it runs. */
    static PdxService startService(Path dir, boolean templateRepository) throws Exception {
        configure(dir);
        PdxService service = new PdxService();
        service.pdx_Start(startParam(templateRepository));
        // The null check comes first because comparing a null state with 2 would throw while
        // unboxing.
        waitFor(() -> ServiceWKL.getPdxState() != null && ServiceWKL.getPdxState() == 2, 60000);
        return service;
    }

    /** A connection of its own to the test database. */
    static Connection db() throws Exception {
        return DriverManager.getConnection(url);
    }

    /** Waits up to millis for cond; fails the test when it does not come true. */
    static void waitFor(BooleanSupplier cond, long millis) throws InterruptedException {
        // The condition is checked before the deadline, so it is always tried at least once. It is
        // then polled every 100 ms.
        long end = System.currentTimeMillis() + millis;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in " + millis + " ms");
            Thread.sleep(100);
        }
    }
}
