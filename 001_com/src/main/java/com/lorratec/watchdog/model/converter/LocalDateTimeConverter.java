/*
 * Maps LocalDateTime entity attributes to SQL Timestamp columns and back, and lets null pass
 * through in both directions.
 */
package com.lorratec.watchdog.model.converter;

import java.sql.Timestamp;
import java.time.LocalDateTime;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * JPA converter that stores a LocalDateTime as an SQL timestamp.
 */
@Converter
public class LocalDateTimeConverter implements AttributeConverter<LocalDateTime, Timestamp> {

    @Override
    public Timestamp convertToDatabaseColumn(LocalDateTime date) {
        // Timestamp.valueOf reads the fields in the JVM default time zone, so no offset is stored
        // with the value.
        return date == null ? null : Timestamp.valueOf(date);
    }

    @Override
    public LocalDateTime convertToEntityAttribute(Timestamp timestamp) {
        return timestamp == null ? null : timestamp.toLocalDateTime();
    }
}
