/*
 * Static helpers that convert between JSON strings and objects or typed lists. Each call builds
 * its own JacksonTMObjectMapper, so calls share no mapper state.
 */
package com.lorratec.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorratec.model.core.json.JacksonTMObjectMapper;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public final class JsonUtil {
    private JsonUtil() {
        // private utility class constructor
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> fromJsonList(final String json, final Class<T> clazz) throws IOException {
        final ObjectMapper objectMapper = new JacksonTMObjectMapper();
        // Building a List<clazz> collection type gives Jackson the element class, so items are
        // bound as clazz rather than as generic maps.
        return objectMapper.readValue(json, objectMapper.getTypeFactory().constructCollectionType(List.class, clazz));
    }

    public static <T> T fromJson(final String json, final Class<T> clazz) throws IOException {
        final ObjectMapper objectMapper = new JacksonTMObjectMapper();
        return objectMapper.readValue(json, clazz);
    }

    public static <T> String toJson(final T jsonObject) throws JsonProcessingException {
        // Collections are rejected here because their element type is erased at runtime;
        // toJsonList supplies that type explicitly.
        if (jsonObject instanceof Collection) {
            throw new UnsupportedOperationException("This method cannot receive Collection object. Use toJsonList instead.");
        }

        final ObjectMapper objectMapper = new JacksonTMObjectMapper();
        return objectMapper.writeValueAsString(jsonObject);
    }

    public static <T> String toJsonList(final List<T> jsonObject, final Class<T> clazz) throws JsonProcessingException {
        final ObjectMapper objectMapper = new JacksonTMObjectMapper();
        // writerFor fixes the declared type to List<clazz>, so each element is serialized as
        // clazz.
        return objectMapper.writerFor(objectMapper.getTypeFactory().constructCollectionType(List.class, clazz)).writeValueAsString(jsonObject);
    }
}
