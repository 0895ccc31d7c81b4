package com.lorratec.rsql.exceptions;

/**
 * Exception thrown when parsing a limit results statement and an invalid format is detected
 */
public class InvalidLimitResultsException extends Exception {

    public InvalidLimitResultsException(String msg) {
        super(msg);
    }

    /**
     * Keeps the underlying parse failure, such as a NumberFormatException, as the cause.
     */
    public InvalidLimitResultsException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
