// Stand-in for the central server: answers JSON to requests that accept any type.
package com.lorratec.stubs.central;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.HttpHeaders;

/**
 * Some API methods name no answer type (e.g. the entity creation), so their clients send no
 * Accept header; the service answers them in JSON rather than application/octet-stream.
 */
@PreMatching
public class JsonByDefaultFilter implements ContainerRequestFilter {

    @Override
    public void filter(ContainerRequestContext request) {
        String accept = request.getHeaderString(HttpHeaders.ACCEPT);
        if (accept == null || accept.trim().equals("*/*")) {
            request.getHeaders().putSingle(HttpHeaders.ACCEPT, "application/json, */*;q=0.5");
        }
    }
}
