/*
 * Names an Emergency attribute that statistics can be grouped by, and pairs it with the getter
 * that extracts the grouping key. ENTITY uses the entity id and TYPE uses the alert code.
 */
package com.lorratec.watchdog.model;

import java.util.function.Function;

public enum EmergencyAttributeStatistic {
    ENTITY(Emergency::getEntityId),
    TYPE(Emergency::getAlertCode);

    private final Function<Emergency, String> function;

    EmergencyAttributeStatistic(Function<Emergency, String> function) {
        this.function = function;
    }

    public Function<Emergency, String> getFunction() {
        return function;
    }

    /**
     * Matches constant names case-insensitively, so "type" yields TYPE. A null or unknown value
     * returns null.
     */
    public static EmergencyAttributeStatistic getEmergencyStatistic(String value) {
        for (EmergencyAttributeStatistic emergencyAttributeStatistic : EmergencyAttributeStatistic.values()) {
            if (emergencyAttributeStatistic.name().equalsIgnoreCase(value)) {
                return emergencyAttributeStatistic;
            }
        }
        return null;
    }
}
