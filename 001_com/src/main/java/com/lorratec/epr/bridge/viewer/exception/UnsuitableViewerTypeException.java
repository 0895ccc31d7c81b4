/*
 * Checked exception that carries only a message and no other state.
 */
package com.lorratec.epr.bridge.viewer.exception;

public class UnsuitableViewerTypeException extends Exception {

    public UnsuitableViewerTypeException(String message) {
        super(message);
    }

}
