package com.lorratec.rsql.exceptions;

/**
 * Thrown when an invalid RSQL query is detected
 */
public class InvalidRsqlQueryException extends Exception {

    public InvalidRsqlQueryException(String msg) {
        super(msg);
    }

    /**
     * Wraps a lower-level failure so that its stack trace is kept as the cause.
     */
    public InvalidRsqlQueryException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
