/*
 * Unchecked exception that carries, beside its message, a client call id, a description, an
 * optional log id and a wrapped throwable. The wrapped throwable is read through getException
 * rather than getCause, because super receives only the message.
 */
package com.veltanix.porter.common;

import java.io.Serial;
import java.math.BigInteger;
import java.util.UUID;

public class VeltanixException extends RuntimeException {

    @Serial
    private static final long serialVersionUID = 1L;

    private final UUID clientCallId;

    private final Throwable exception;

    private final String description;

    private final BigInteger logId;

    public VeltanixException(String s, UUID clientCallId, String description) {
        super(s);
        this.clientCallId = clientCallId;
        // With no cause given, a new Exception with the same message is wrapped, so getException
        // is never null for this constructor and the store can key on its message.
        this.exception = new Exception(s);
        this.description = description;
        this.logId = null;
    }

    public VeltanixException(String s, Throwable throwable, UUID clientCallId, String description, BigInteger logId) {
        super(s);
        this.clientCallId = clientCallId;
        this.exception = throwable;
        this.description = description;
        this.logId = logId;
    }

    public UUID getClientCallId() {
        return clientCallId;
    }

    public Throwable getException() {
        return exception;
    }

    public String getDescription() {
        return description;
    }

    public BigInteger getLogId() {
        return logId;
    }
}
