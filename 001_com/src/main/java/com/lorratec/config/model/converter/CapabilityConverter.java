/*
 * Stores a capability list for JPA as the constant names joined by commas, and rebuilds the list
 * by name.
 */
package com.lorratec.config.model.converter;

import com.lorratec.config.model.Capability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Stores a list of {@link Capability} as their comma-separated names.
 */
@Converter
public class CapabilityConverter implements AttributeConverter<List<Capability>, String> {

    private static final String SEPARATOR = ",";

    @Override
    public String convertToDatabaseColumn(List<Capability> capabilities) {
        // A null list stays null in the column.
        return capabilities == null ? null : capabilities.stream().map(Capability::name).collect(Collectors.joining(SEPARATOR));
    }

    @Override
    public List<Capability> convertToEntityAttribute(String text) {
        // Null and empty text both read back as a new empty list, never as null.
        if (text == null || text.isEmpty()) {
            return new ArrayList<>();
        }
        // Names are trimmed, so "A, B" gives A and then B.
        return Arrays.stream(text.split(SEPARATOR)).map(String::trim).map(Capability::valueOf).collect(Collectors.toList());
    }
}
