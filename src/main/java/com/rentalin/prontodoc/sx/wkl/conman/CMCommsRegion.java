package com.rentalin.prontodoc.sx.wkl.conman;

import com.rentalin.prontodoc.sx.service.conman.ConnectionWorker;

import java.util.ArrayList;

/**
 * This regions object has static fields that will be shared.
 */
public class CMCommsRegion {

    /**
     * Here we are trying to synchronize the time of the execution of each block
     */
    private static Object locker = new Object();

    /**
     * db connection string of the dbx database.
     */
    private static String dbxStringConnection = null;
    /**
     * db connections to application db.
     */
    private static String appDBStringConnection = null;

    /**
     * app connection pool size, 10 by default.
     */
    private static int appConnectionPoolSize = 10;

    /**
     * The new app connection pool size.
     */
    private static int newAppConnectionPoolSize = 0;

    /**
     * The app change command for system.
     */
    private static int command = 1;

    /**
     * if command has been executed, then change this field of value to 0.
     */
    private static int fulfillment = 0;

    /**
     * This field is used to check the app pool has changed or not
     * when the app pool changed this field is used to compare with
     * newAppPoolSize to make sure the app database connection pool size has changed or
     * not when the pool size changed then use command and newAppPoolSize to interrupt system(database connection pool).
     */
    private static int currentAppConnectionPoolSize = 0;

    /**
     * AppConnectionWorkers has area lock.
     */
    private static ArrayList<ConnectionWorker> appWorkers = new ArrayList<>();

    /**
     * DbxConnectionWorkers has area lock.
     */
    private static ArrayList<ConnectionWorker> dbxWorkers = new ArrayList<>();

    /**
     * This reference is used by all the threads but will be separate for each one.
     */
    private static ThreadLocal threadCMData = new ThreadLocal(){
        // Each thread gets its own ConnectionManagerData on its first get(), so threads never
        // share request state through this field.
        @Override
        protected synchronized Object initialValue(){
            return new ConnectionManagerData();
        }
    };

    /**
     * Gets the connection manager data for the current thread.
     */
    public static ConnectionManagerData getConnManagerData(){
        // Never null: a thread without a value gets a fresh one from initialValue.
        return (ConnectionManagerData) threadCMData.get();
    }

    /**
     * Getter for the AppWorkers property.
     */
    public static ArrayList<ConnectionWorker> getAppWorkers() {
        // The lock covers only reading the reference; the list itself is returned and used outside
        // the lock, so callers iterating or changing it need their own coordination.
        synchronized (locker) {
            return appWorkers;
        }
    }

    /**
     * Getter for the DBXWorkers property.
     */
    public static ArrayList<ConnectionWorker> getDbxWorkers() {
        // Like getAppWorkers, only the reference read is guarded, not later use of the list.
        synchronized (locker) {
            return dbxWorkers;
        }
    }

    /**
     * Method to set the AppWorkers property.
     */
    public static void setAppWorkers(ArrayList<ConnectionWorker> appWorkers) {
        synchronized (locker) {
            // Swaps the whole list; threads holding the old reference keep using the old list.
            CMCommsRegion.appWorkers = appWorkers;
        }
    }

    /**
     * Method to set the DBXWorkers property.
     */
    public static void setDbxWorkers(ArrayList<ConnectionWorker> dbxWorkers) {
        synchronized (locker) {
            CMCommsRegion.dbxWorkers = dbxWorkers;
        }
    }

    /**
     * Getter for the connection string of Dbx database.
     */
    public static String getDbxStringConnection() {
        synchronized (locker) {
            return dbxStringConnection;
        }
    }

    /**
     * Method to set the connection string of Dbx database.
     */
    public static void setDbxStringConnection(String dbxStringConnection) {
        synchronized(locker){
            CMCommsRegion.dbxStringConnection = dbxStringConnection;
        }
    }

    /**
     * Getter for the connection string of App database.
     */
    public static String getAppDBStringConnection() {
        synchronized (locker) {
            return appDBStringConnection;
        }
    }

    /**
     * Method to set the connection string of App database.
     */
    public static void setAppDBStringConnection(String appDBStringConnection) {
        synchronized(locker){
            CMCommsRegion.appDBStringConnection = appDBStringConnection;
        }
    }

    /**
     * Getter for the connection size pool of App database.
     */
    public static int getAppConnectionPoolSize() {
        // Starts at 10 until set.
        synchronized (locker) {
            return appConnectionPoolSize;
        }
    }

    /**
     * Method to set connection size pool of App database.
     */
    public static void setAppConnectionPoolSize(int appConnectionPoolSize) {
        synchronized(locker){
            CMCommsRegion.appConnectionPoolSize = appConnectionPoolSize;
        }
    }

    /**
     * Getter for the new connection size pool.
     */
    public static int getNewAppConnectionPoolSize() {
        // Starts at 0; it is read together with command and currentAppConnectionPoolSize to decide
        // whether the pool must change.
        synchronized (locker) {
            return newAppConnectionPoolSize;
        }
    }

    /**
     * Method to set the new connection size pool.
     */
    public static void setNewAppConnectionPoolSize(int newAppConnectionPoolSize) {
        synchronized(locker){
            // Each field has its own lock block, so setting several fields is not atomic; another
            // thread can read between two of these calls.
            CMCommsRegion.newAppConnectionPoolSize = newAppConnectionPoolSize;
        }
    }

    /**
     * Getter for the static property command
     */
    public static int getCommand() {
        synchronized (locker) {
            return command;
        }
    }

    /**
     * Method to set the change command
     */
    public static void setCommand(int command) {
        synchronized(locker){
            // Starts at 1; the shown code puts no limit on which values are allowed.
            CMCommsRegion.command = command;
        }
    }

    /**
     * Getter for the static property fulfillment
     */
    public static int getFulfillment() {
        synchronized (locker) {
            return fulfillment;
        }
    }

    /**
     * Method to set the fulfillment
     */
    public static void setFulfillment(int fulfillment) {
        synchronized(locker){
            // Set to 0 once the command has been executed, per the field's rule.
            CMCommsRegion.fulfillment = fulfillment;
        }
    }

    /**
     * Getter for the static property currentAppConnectionPoolSize
     */
    public static int getCurrentAppConnectionPoolSize() {
        synchronized (locker) {
            return currentAppConnectionPoolSize;
        }
    }

    /**
     * Method to set the currentAppConnectionPoolSize
     */
    public static void setCurrentAppConnectionPoolSize(int currentAppConnectionPoolSize) {
        synchronized(locker){
            // Compared with newAppConnectionPoolSize to detect a pending resize; starts at 0.
            CMCommsRegion.currentAppConnectionPoolSize = currentAppConnectionPoolSize;
        }
    }
}
// end class CMCommsRegion
