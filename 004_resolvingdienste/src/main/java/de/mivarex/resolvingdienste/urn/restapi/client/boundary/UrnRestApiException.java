package de.mivarex.resolvingdienste.urn.restapi.client.boundary;

/**
 * This exception is thrown when an specific internal error occurred in the
 * REST-API Client-Interaction.
 * 
 */
public class UrnRestApiException extends Exception {

    /** serial Version UID. */
    private static final long serialVersionUID = -8365291780518560545L;

    /**
     * Wraps a lower-level failure as the cause, keeping its stack trace.
     */
    public UrnRestApiException(final Throwable cause) {
        super(cause);
    }

    public UrnRestApiException(final String message, final Throwable throwable) {
        super(message, throwable);
    }

    /**
     * For errors found by the client itself, with no underlying cause.
     */
    public UrnRestApiException(final String message) {
        super(message);
    }

}
