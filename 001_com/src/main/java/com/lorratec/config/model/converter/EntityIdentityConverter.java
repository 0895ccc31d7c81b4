/*
 * Lets JPA store an entity identity column as the identity's toString text and rebuild it with
 * EntityIdentity.valueOf.
 */
package com.lorratec.config.model.converter;

import com.lorratec.core.EntityIdentity;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Stores an {@link EntityIdentity} as its text form site[:type[:name[@group]]].
 */
@Converter
public class EntityIdentityConverter implements AttributeConverter<EntityIdentity, String> {

    @Override
    public String convertToDatabaseColumn(EntityIdentity identity) {
        return identity == null ? null : identity.toString();
    }

    @Override
    public EntityIdentity convertToEntityAttribute(String text) {
        // Only null maps to null; an empty text still goes to valueOf.
        return text == null ? null : EntityIdentity.valueOf(text);
    }
}
