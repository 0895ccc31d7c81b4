/*
 * Contract for model objects that carry a URI, built from their data or set directly.
 */
package com.lorratec.model.core.annotation.semantics;

import java.net.URI;

public interface SemanticResource {
    public void buildUri();

    public URI getUri();

    public void setUri(URI uri);

}
