package com.lorratec.exception;

/**
 * Raised when a remote service cannot be reached or answers with an error.
 */
public class ConnectionException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConnectionException(Throwable cause) {
        super(cause);
    }

    public ConnectionException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
