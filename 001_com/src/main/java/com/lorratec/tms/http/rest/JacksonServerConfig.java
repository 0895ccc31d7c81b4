/*
 * Registers one JacksonTMObjectMapper as a JAX-RS provider and returns it for every requested
 * type, so JSON handled through this resolver shares one configuration.
 */
package com.lorratec.tms.http.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorratec.model.core.json.JacksonTMObjectMapper;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
public class JacksonServerConfig implements ContextResolver<ObjectMapper> {

    private final ObjectMapper mapper = new JacksonTMObjectMapper();

    @Override
    public ObjectMapper getContext(Class<?> aClass) {
        return mapper;
    }

}
