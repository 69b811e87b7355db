/*
 * A checked exception, since it extends Exception, that carries an optional message and no other
 * state.
 */
package com.rentalin.prontodoc.sx.entity;

public class ConnectionFullException extends Exception {
    public ConnectionFullException() {
        super();
    }

    public ConnectionFullException(String message) {
        super(message);
    }
}
