package com.rentalin.prontodoc.sx.dao;

import java.util.Hashtable;
import java.util.Map;

/**
 * Unchecked, so DAO methods can throw it without declaring it; carries a code-to-message map of
 * every error collected.
 */
public class DaoException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until the first addError call, so getErrors returns null for an exception built
     * with the no-argument constructor.
     */
    private Map<String, String> errors;

    public DaoException() {
    }

    public DaoException(Exception innerEx) {
        super(innerEx);

        // Wrapped exceptions always get this fixed code, with the inner message as text, or the
        // inner exception's description when it has no message.
        addError("0x0101000200000001",
                innerEx.getMessage() != null ? innerEx.getMessage() : innerEx.toString());
    }

    /**
     * The code doubles as the message in the map, but the exception's own message stays null.
     */
    public DaoException(String errorCode) {
        addError(errorCode, errorCode);
    }

    public DaoException(String errorCode, String errorMessage) {
        super(errorMessage);

        addError(errorCode, errorMessage);
    }

    public void addError(String errorCode) {
        addError(errorCode, errorCode);
    }

    public void addError(String errorCode, String errorMessage) {
        if (errors == null) {
            // Hashtable rejects null keys and values, so a null code or message throws
            // NullPointerException here.
            errors = new Hashtable<String, String>();
        }

        // A repeated code overwrites the earlier message, so at most one entry exists per code.
        errors.put(errorCode, errorMessage);
    }

    public Map<String, String> getErrors() {
        return errors;
    }

    public void setErrors(Map<String, String> errors) {
        this.errors = errors;
    }
}
