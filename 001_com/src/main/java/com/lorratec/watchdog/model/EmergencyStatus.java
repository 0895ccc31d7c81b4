/*
 * Emergency lifecycle states, persisted by name and referenced by name in Emergency's queries.
 */
package com.lorratec.watchdog.model;

public enum EmergencyStatus {
    ACTIVE,
    ACTIVE_ERROR,
    CLOSED,
    CLOSED_ERROR,
    EXPIRED
}
