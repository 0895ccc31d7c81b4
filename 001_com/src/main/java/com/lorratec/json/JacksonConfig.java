package com.lorratec.json;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorratec.model.core.json.JacksonTMObjectMapper;

import javax.ws.rs.ext.ContextResolver;

/**
 * Context resolver that supplies the custom {@link JacksonTMObjectMapper} for every requested type.
 */
public class JacksonConfig implements ContextResolver<ObjectMapper> {
    /**
     * One mapper per resolver, built once in the constructor and shared by every request it
     * serves.
     */
    protected final ObjectMapper mapper;

    public JacksonConfig() {
        mapper = new JacksonTMObjectMapper();
    }

    /**
     * The requested class is ignored, so every type gets the same mapper configuration.
     */
    @Override
    public ObjectMapper getContext(Class<?> aClass) {
        return mapper;
    }
}
