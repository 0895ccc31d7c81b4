/*
 * Checked exception that carries only a message naming the logger problem.
 */
package com.lorratec.log.exception;

public class LoggerNotFoundException extends Exception {
    public LoggerNotFoundException(String message) {
        super(message);
    }
}
