/*
 * Checked exception carrying a message and an optional cause, so callers must catch or declare it.
 */
package com.lorratec.model.core.resources.exception;

public class InvalidResourceEntityException extends Exception {

    public InvalidResourceEntityException(String msg) {
        super(msg);
    }

    public InvalidResourceEntityException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
