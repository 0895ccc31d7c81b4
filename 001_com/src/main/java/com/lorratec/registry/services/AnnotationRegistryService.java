package com.lorratec.registry.services;

import com.lorratec.registry.services.exception.RegistryException;

import java.net.URI;
import java.util.List;

/**
 * This looks up the URIs of the annotations that an RSQL query selects.
 */
public interface AnnotationRegistryService {

    public List<URI> getAnnotations(String query) throws RegistryException;
}
