/*
 * Checked exception that carries only a message and no cause.
 */
package com.lorratec.config.exception;

public class DuplicatePropertyException extends Exception {

    public DuplicatePropertyException(String msg) {
        super(msg);
    }
}
