/*
 * Lets JPA keep a list of strings in one text column, joined by commas.
 */
package com.lorratec.config.model.converter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Stores a list of strings as one comma-separated text.
 */
@Converter
public class StringListConverter implements AttributeConverter<List<String>, String> {

    private static final String SEPARATOR = ",";

    @Override
    public String convertToDatabaseColumn(List<String> list) {
        return list == null ? null : String.join(SEPARATOR, list);
    }

    @Override
    public List<String> convertToEntityAttribute(String text) {
        // Items are not trimmed, and split drops trailing empty pieces, so "a,,b," gives a, "", b.
        // Null or empty text yields an empty list.
        return text == null || text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(SEPARATOR)));
    }
}
