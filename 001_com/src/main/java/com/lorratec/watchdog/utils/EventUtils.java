package com.lorratec.watchdog.utils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Helpers for the context maps of the watchdog events and data.
 */
public final class EventUtils {

    private EventUtils() {
        // Complete static class
    }

    /**
     * Copies the map with its keys trimmed and lowercased; null or empty keys are dropped and a
     * null map gives an empty one.
     *
     * @param map the context
     * @return the new map
     */
    public static Map<String, String> convertToLowercaseMap(Map<String, String> map) {
        Map<String, String> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (StringUtils.isNotEmpty(entry.getKey())) {
                    result.put(entry.getKey().trim().toLowerCase(), entry.getValue());
                }
            }
        }
        return result;
    }
}
