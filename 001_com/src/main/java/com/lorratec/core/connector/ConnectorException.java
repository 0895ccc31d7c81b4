package com.lorratec.core.connector;

/**
 * Raised when a connector cannot be instantiated from its parameters.
 */
public class ConnectorException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConnectorException(String msg) {
        super(msg);
    }
}
