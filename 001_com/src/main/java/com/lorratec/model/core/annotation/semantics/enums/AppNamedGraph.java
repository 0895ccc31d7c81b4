package com.lorratec.model.core.annotation.semantics.enums;

import java.net.URI;

public enum AppNamedGraph {

    TM_ONTOLOGY("Graph/tm-ontology"),
    TM_REGISTRY_DATA("Graph/tm-registry"),
    TM_REPOSITORY_DATA("Graph/tm-repository");

    private final URI uri;

    /**
     * The local part is resolved against the LORRATEC code-system URI. A base path without a
     * trailing '/' loses its last segment.
     */
    AppNamedGraph(String uriLocalPart) {
        uri = AppCodeSystem.LORRATEC.getSemanticCodeSystem().getUri().resolve(uriLocalPart);
    }

    public URI getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return String.valueOf(getUri());
    }

}
