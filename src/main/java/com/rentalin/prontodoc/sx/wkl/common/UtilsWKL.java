/*
 * Holds one process-wide repository folder path in a static field that static accessors read and
 * replace.
 */
package com.rentalin.prontodoc.sx.wkl.common;

public class UtilsWKL {

    /**
     * Null until setRepositoryFolder is first called.
     */
    private static String repositoryFolder;

    public static String getRepositoryFolder() {
        return repositoryFolder;
    }

    public static void setRepositoryFolder(String repositoryFolder) {
        UtilsWKL.repositoryFolder = repositoryFolder;
    }
}
