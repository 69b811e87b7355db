/*
 * Keeps process-wide counts of API calls and render calls in static AtomicIntegers, so concurrent
 * increase and decrease calls each move a count by exactly one. It also stores a configured
 * maximum, which it only sets and returns.
 */
package com.rentalin.prontodoc.sx.wkl.api;

import java.util.concurrent.atomic.AtomicInteger;

public class ApiCallCount {
    private static AtomicInteger pdx_Api_Render_Count = new AtomicInteger(0);
    private static AtomicInteger pdx_Api_Count = new AtomicInteger(0);
    /**
     * A plain int that nothing in this class compares with the counters.
     */
    private static int pdx_Max_Api_Count = 0;


    public static int getPdx_Max_Api_Count() {
        return pdx_Max_Api_Count;
    }

    public static void setPdx_Max_Api_Count(int pdx_Max_Api_Count) {
        ApiCallCount.pdx_Max_Api_Count = pdx_Max_Api_Count;
    }

    public static int getPdx_Api_Count() {
        return pdx_Api_Count.get();
    }

    public static void increasePdx_Api_Count() {
        pdx_Api_Count.incrementAndGet();
    }

    public static void decreasePdx_Api_Count() {
        pdx_Api_Count.decrementAndGet();
    }

    public static int getPdx_Api_Render_Count() {
        return pdx_Api_Render_Count.get();
    }

    public static void increasePdx_Api_Render_Count() {
        pdx_Api_Render_Count.incrementAndGet();
    }

    public static void decreasePdx_Api_Render_Count() {
        pdx_Api_Render_Count.decrementAndGet();
    }

    public static void DecrementApiRenderCount() {
    }
}
