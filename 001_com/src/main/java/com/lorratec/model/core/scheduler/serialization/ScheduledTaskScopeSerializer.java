/*
 * Jackson serializer that writes an EntityIdentity as a JSON string holding its toString text.
 */
package com.lorratec.model.core.scheduler.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.lorratec.core.EntityIdentity;

import java.io.IOException;

public class ScheduledTaskScopeSerializer extends JsonSerializer<EntityIdentity> {

    @Override
    public void serialize(EntityIdentity entityIdentity, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // A null identity is written as an empty string, not as JSON null, so the field is always
        // present as a string.
        jsonGenerator.writeString((entityIdentity != null ? entityIdentity.toString() : ""));
    }
}
