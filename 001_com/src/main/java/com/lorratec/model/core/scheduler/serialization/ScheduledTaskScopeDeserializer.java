/*
 * Jackson deserializer that rebuilds an EntityIdentity from a JSON string, the reverse of
 * ScheduledTaskScopeSerializer.
 */
package com.lorratec.model.core.scheduler.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.lorratec.core.EntityIdentity;

import java.io.IOException;

public class ScheduledTaskScopeDeserializer extends JsonDeserializer<EntityIdentity> {

    @Override
    public EntityIdentity deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        // The current token's text goes straight to valueOf, even when it is empty, because this
        // method does not check for null or empty text as EntityConverter does.
        return EntityIdentity.valueOf(jsonParser.getText());
    }
}
