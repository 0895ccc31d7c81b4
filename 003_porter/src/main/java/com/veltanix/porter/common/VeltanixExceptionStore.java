/*
 * Collects the VeltanixExceptions of one job, keyed by the message of each wrapped throwable so
 * that repeated failures collapse to one entry. It also reports whether the store has aged past
 * ten days.
 */
package com.veltanix.porter.common;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class VeltanixExceptionStore implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private static final int EXPIRATION_DAYS = 10;
    /**
     * Creation date; serialized with the store so a store read back keeps its age.
     */
    private final LocalDate date = LocalDate.now();
    private final UUID jobUuid;
    private Map<String, VeltanixException> exceptions = new HashMap<>();

    public VeltanixExceptionStore(VeltanixException exception) {
        this.exceptions = new HashMap<>();
        // As in addException, a missing cause or message is stored under "unknown".
        exceptions.put(Optional.ofNullable(exception.getException()).map(Throwable::getMessage).orElse("unknown"), exception);
        // The job id comes from the first exception only; later additions are not checked against
        // it.
        jobUuid = exception.getClientCallId();
    }


    public void addException(VeltanixException exception) {
        String key = Optional.ofNullable(exception.getException()).map(Throwable::getMessage).orElse("unknown");
        // computeIfAbsent keeps the first exception seen for a message, and later ones with the
        // same key are dropped.
        exceptions.computeIfAbsent(key, k -> exception);
    }

    public UUID getJobUuid() {
        return jobUuid;
    }

    public Map<String, VeltanixException> getExceptions() {
        // Returns an unmodifiable snapshot, so later additions do not show in it and writes to it
        // are rejected.
        return Map.copyOf(exceptions);
    }

    public boolean isExpired() {
        // The check is strictly before today minus ten days: a store made on day D reports expired
        // from day D+11 on.
        return date.isBefore(LocalDate.now().minusDays(EXPIRATION_DAYS));
    }
}
