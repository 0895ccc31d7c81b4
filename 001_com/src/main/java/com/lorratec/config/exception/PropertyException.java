package com.lorratec.config.exception;

/**
 * Raised when a configuration property cannot be read, parsed or written.
 */
public class PropertyException extends Exception {

    private static final long serialVersionUID = 1L;

    public PropertyException(String msg) {
        super(msg);
    }

    public PropertyException(String msg, Throwable e) {
        super(msg, e);
    }
}
