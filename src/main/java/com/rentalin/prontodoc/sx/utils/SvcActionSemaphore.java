/*
 * Process-wide gate on one static flag: grab spins, retrying every 100 ms until it turns 0 into 1,
 * and release sets 0 again. Callers must pair them.
 */
package com.rentalin.prontodoc.sx.utils;

import java.util.concurrent.atomic.AtomicInteger;

public class SvcActionSemaphore 
{
    private static AtomicInteger gateFlag = new AtomicInteger(0);

    static public void grab()
    {
        while (!gateFlag.compareAndSet(0, 1))
        {
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
            }
        }
    }


    static public void release()
    {
        gateFlag.set(0);
    }
}
