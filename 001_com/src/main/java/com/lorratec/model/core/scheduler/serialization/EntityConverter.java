/*
 * JPA attribute converter that stores an EntityIdentity as its toString text and rebuilds it with
 * EntityIdentity.valueOf.
 */
package com.lorratec.model.core.scheduler.serialization;

import com.lorratec.core.EntityIdentity;

import javax.persistence.AttributeConverter;

public class EntityConverter implements AttributeConverter<EntityIdentity, String> {

    @Override
    public String convertToDatabaseColumn(EntityIdentity entityIdentity) {
        return (entityIdentity != null ? entityIdentity.toString() : null);
    }

    @Override
    public EntityIdentity convertToEntityAttribute(String s) {
        // Both a null column and an empty string give a null attribute without calling valueOf.
        return (s != null && !s.isEmpty() ? EntityIdentity.valueOf(s) : null);
    }
}
