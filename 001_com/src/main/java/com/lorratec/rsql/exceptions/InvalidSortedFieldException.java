package com.lorratec.rsql.exceptions;

/**
 * Exception thrown when an invalid sorted field is received
 */
public class InvalidSortedFieldException extends Exception {

    /**
     * This is a checked exception, so callers of sort parsing must catch or declare it.
     */
    public InvalidSortedFieldException(String msg) {
        super(msg);
    }

    public InvalidSortedFieldException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
