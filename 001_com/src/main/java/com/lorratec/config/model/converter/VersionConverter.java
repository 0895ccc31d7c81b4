/*
 * Lets JPA keep a Version in a text column through its toString and valueOf forms.
 */
package com.lorratec.config.model.converter;

import com.lorratec.core.Version;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Stores a {@link Version} as its text form.
 */
@Converter
public class VersionConverter implements AttributeConverter<Version, String> {

    @Override
    public String convertToDatabaseColumn(Version version) {
        return version == null ? null : version.toString();
    }

    @Override
    public Version convertToEntityAttribute(String text) {
        // Empty text gives null instead of the IllegalArgumentException that valueOf raises for
        // it.
        return text == null || text.isEmpty() ? null : Version.valueOf(text);
    }
}
