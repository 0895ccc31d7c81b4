package com.lorratec.config.exception;

/**
 * This exception serves as a wrapper for any remote exception or any communication error with the remote server
 *
 */
public class CentralizedConfigException extends Exception {
    /**
     * Checked exception: callers must catch or declare it, and that covers its subclasses too.
     */
    public CentralizedConfigException(String msg) {
        super(msg);
    }

    public CentralizedConfigException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
