/*
 * Spin lock over one static flag shared by system and SQL callers. grabSystemCommand waits in 100
 * ms steps until compareAndSet(0, 1) wins. grabSqlCommand also stops waiting once CMCommsRegion
 * reports command 2. release clears the flag for any caller.
 */
package com.rentalin.prontodoc.sx.utils;

import com.rentalin.prontodoc.sx.wkl.conman.CMCommsRegion;

import java.util.concurrent.atomic.AtomicInteger;

public class CMSemaphore
{
    private static AtomicInteger gateFlag = new AtomicInteger(0);

    static public void grabSystemCommand()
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


    static public void grabSqlCommand()
    {
        // The gate is tried before the stop check. On the stop path the method returns without
        // holding the gate, and its return value does not show which case happened.
        while (!gateFlag.compareAndSet(0, 1) && !isStopCommand())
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

    /**
     * Check to see that the stop all command was posted
     * @return true if stop all was issued, otherwise not.
     */
    static public boolean isStopCommand()
    {
        if (2 == CMCommsRegion.getCommand())
        {
            return true;
        }

        return false;
    }
}
