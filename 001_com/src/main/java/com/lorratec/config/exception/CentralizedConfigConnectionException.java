package com.lorratec.config.exception;

/**
 * This exception is thrown when an application cannot communicate with the central app
 *
 */
public class CentralizedConfigConnectionException extends CentralizedConfigException {
    /**
     * Subclass of CentralizedConfigException, so handlers catching the parent also receive
     * connection failures.
     */
    public CentralizedConfigConnectionException(String msg) {
        super(msg);
    }

    public CentralizedConfigConnectionException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
