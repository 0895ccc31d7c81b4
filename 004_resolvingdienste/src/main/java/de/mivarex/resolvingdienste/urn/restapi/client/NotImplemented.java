package de.mivarex.resolvingdienste.urn.restapi.client;

import javax.ws.rs.core.Response;

/**
 * Small helper class to make it clearer that something isn't implemented.
 */
public class NotImplemented {
    private NotImplemented() {
    }

    /**
     * Always throws; the return type only lets callers write it where a Response is expected.
     */
    public static Response httpPatchNotEasilyUsableFromJavaEE7() {
        throw new UnsupportedOperationException(
            "Java EE 7 doesn't provide out-of-the-box support for the HTTP PATCH method. "
                + "This method needs to use HTTP PATCH but we don't need the method right "
                + "now, so it's NYI.");
    }
}
