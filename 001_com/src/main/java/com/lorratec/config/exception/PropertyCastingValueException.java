/*
 * Checked exception holding a message and, through the second constructor, an underlying cause.
 */
package com.lorratec.config.exception;

public class PropertyCastingValueException extends Exception {
    public PropertyCastingValueException(String msg) {
        super(msg);
    }

    public PropertyCastingValueException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
