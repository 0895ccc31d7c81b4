/*
 * Checked exception that carries only a message; MammoBridge methods declare it for viewer
 * lookups.
 */
package com.lorratec.epr.bridge.viewer.exception;

public class ViewerIndexOutOfBounds extends Exception {

    public ViewerIndexOutOfBounds(String message) {
        super(message);
    }

}
