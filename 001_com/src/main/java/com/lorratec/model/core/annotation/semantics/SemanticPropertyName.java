/*
 * Holds a property name as a URI together with the namespace it belongs to. The URI is fixed at
 * construction, either given directly or resolved from a local part, so buildUri has nothing to
 * derive.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.model.core.annotation.semantics.enums.AppNamespace;

import java.io.Serializable;
import java.net.URI;

public class SemanticPropertyName implements Serializable, SemanticResource {
    private static final long serialVersionUID = -4945824801743784656L;

    private AppNamespace namespace;
    private URI uri;

    public SemanticPropertyName(AppNamespace namespace, URI uri) {
        this.namespace = namespace;
        this.uri = uri;
    }

    public SemanticPropertyName(String uriLocalPart) {
        // The local part is resolved against the LORRATEC namespace.
        this(AppNamespace.LORRATEC, AppNamespace.LORRATEC.resolve(uriLocalPart));
    }

    @Override
    public void buildUri() {
        // nothing to do
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void setUri(URI uri) {
        this.uri = uri;
    }

    public AppNamespace getNamespace() {
        return namespace;
    }
}
