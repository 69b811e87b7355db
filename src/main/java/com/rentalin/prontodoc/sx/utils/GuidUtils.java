/*
 * A lazily created shared instance hands out random UUIDs and records each one issued in a set, so
 * newGuid never returns a UUID that is still registered. removeGuid frees a UUID for reuse and
 * throws when it was not registered. The set shrinks only through removeGuid.
 */
package com.rentalin.prontodoc.sx.utils;

import java.util.HashSet;
import java.util.UUID;

public class GuidUtils {
    private Object locker = new Object();

    private HashSet<UUID> globalGuids = new HashSet<>();
    private static GuidUtils instance;
    public static GuidUtils getInstance()
    {
        if(instance == null)
        {
            instance = new GuidUtils();
        }
        return instance;
    }

    public UUID newGuid()
    {
        synchronized (locker) {
            UUID newGuid;
            while (true) {

                newGuid = UUID.randomUUID();
                if (globalGuids.contains(newGuid))
                    continue;
                globalGuids.add(newGuid);
                break;
            }
            return newGuid;
        }
    }

    public void removeGuid(UUID key) throws Exception {
        synchronized (locker) {
            if(!globalGuids.remove(key))
            {
                throw new Exception("Key not found!");
            }
        }
    }


}
