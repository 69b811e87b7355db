package com.rentalin.prontodoc;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Helpers shared by the tests. */
final class TestSupport {
    interface Body { void run() throws Exception; }

    /** Runs body and returns what it printed to System.out. */
    static String captureOut(Body body) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            body.run();
        } finally {
            System.setOut(old);
        }
        return buffer.toString("UTF-8");
    }
}
