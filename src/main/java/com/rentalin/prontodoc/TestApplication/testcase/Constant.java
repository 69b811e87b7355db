/*
 * Shared database connection string, taken from system property prontodoc.connectToAppDB when set.
 */
package com.rentalin.prontodoc.TestApplication.testcase;

public interface Constant {
   public static String CONNSTR = System.getProperty("prontodoc.connectToAppDB", "jdbc:sqlserver://localhost;DatabaseName=DBx;user=pdx;password=YOUR_PASSWORD");
}
