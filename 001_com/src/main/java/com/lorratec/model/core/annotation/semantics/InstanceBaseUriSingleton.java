/*
 * Holds one process-wide base URI against which relative local parts are resolved into absolute
 * URIs.
 */
package com.lorratec.model.core.annotation.semantics;

import java.net.URI;

public class InstanceBaseUriSingleton {

    private static final InstanceBaseUriSingleton INSTANCE_BASE_URI_SINGLETON = new InstanceBaseUriSingleton();

    private URI instanceBaseUri;

    private InstanceBaseUriSingleton() {
    }

    public static InstanceBaseUriSingleton getInstance() {
        return INSTANCE_BASE_URI_SINGLETON;
    }

    /**
     * Only the first non-null value is kept and later calls are ignored; init(null) leaves the
     * base unset, so a later call can still set it.
     */
    public void init(URI instanceBaseUri) {
        if (this.instanceBaseUri == null) {
            this.instanceBaseUri = instanceBaseUri;
        }
    }

    public URI getInstanceBaseUri() {
        return instanceBaseUri;
    }

    /**
     * Throws NullPointerException until init has set a base.
     */
    public URI resolve(String uriLocalPart) {
        return instanceBaseUri.resolve(uriLocalPart);
    }

}
