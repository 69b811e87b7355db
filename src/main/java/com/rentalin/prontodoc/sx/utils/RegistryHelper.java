package com.rentalin.prontodoc.sx.utils;

import java.util.prefs.Preferences;

/**
 * Reads registry values through java.util.prefs: on Windows the JDK keeps these under its own key
 * (HKEY_LOCAL_MACHINE\SOFTWARE\JavaSoft\Prefs), elsewhere in files under the folder named by
 * -Djava.util.prefs.systemRoot.
 */
public class RegistryHelper {
    public static final int HKEY_LOCAL_MACHINE = -2147483646;

    /**
     * @return the value, or null when the key or value does not exist
     */
    public static String readString(int hkey, String key, String valueName) throws Exception {
        Preferences root = (hkey == HKEY_LOCAL_MACHINE) ? Preferences.systemRoot() : Preferences.userRoot();
        String path = key.replace('\\', '/');
        if (!root.nodeExists(path))
            return null;
        return root.node(path).get(valueName, null);
    }
}
