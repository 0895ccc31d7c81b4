package com.lorratec.config.model;

/**
 * Raised when a typed property is created with a key that already exists.
 */
public class DuplicatedKeyException extends Exception {

    private static final long serialVersionUID = 1L;

    public DuplicatedKeyException(String msg) {
        super(msg);
    }
}
