package com.lorratec.config.exception;

/**
 * This exception is thrown when the central app reports that the given entity to fetch or update doesn't exist in the central db.
 *
 */
public class CentralizedConfigEntityDoesntExistException extends CentralizedConfigException {
    /**
     * Extends CentralizedConfigException, so a handler for the general exception also receives
     * missing-entity reports from the central app.
     */
    public CentralizedConfigEntityDoesntExistException(String msg) {
        super(msg);
    }

    public CentralizedConfigEntityDoesntExistException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
