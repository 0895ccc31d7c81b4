/*
 * Checked exception that carries only a message; serialVersionUID pins its serialized form.
 */
package com.lorratec.epr.bridge.viewer.exception;

public class MprImageWindowSliceNotFoundException extends Exception {

    private static final long serialVersionUID = 4331396650165806680L;

    public MprImageWindowSliceNotFoundException(String message) {
        super(message);
    }

}
