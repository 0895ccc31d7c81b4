package com.lorratec.core.connector;

/**
 * This is an exception can be thrown by a Connector
 * 
 */
public class DataSourceException extends Exception {

    /**
     * Exceptions are Serializable. The fixed ID keeps the serialized form stable across
     * recompiles.
     */
    private static final long serialVersionUID = 8818629397117415515L;

    /**
     * Default Constructor
     */
    public DataSourceException() {
    }

    /**
     * Constructor with exception message
     * 
     * @param message
     */
    public DataSourceException(String message) {
        super(message);
    }

    /**
     * Constructor with exception message and parent exception
     * 
     * @param message
     * @param exception
     */
    public DataSourceException(String message, Throwable exception) {
        // Keeps the underlying exception as the cause so its stack trace is preserved.
        super(message, exception);
    }

}
