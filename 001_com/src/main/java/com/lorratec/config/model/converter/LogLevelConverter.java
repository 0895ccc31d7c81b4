/*
 * Lets JPA keep an SLF4J log level in a text column by its enum name.
 */
package com.lorratec.config.model.converter;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

import org.slf4j.event.Level;

/**
 * Stores a log {@link Level} as its name.
 */
@Converter
public class LogLevelConverter implements AttributeConverter<Level, String> {

    @Override
    public String convertToDatabaseColumn(Level level) {
        return level == null ? null : level.name();
    }

    @Override
    public Level convertToEntityAttribute(String text) {
        // Lookup uses the exact constant name, so "INFO" works but "info" throws; empty text gives
        // null.
        return text == null || text.isEmpty() ? null : Level.valueOf(text);
    }
}
