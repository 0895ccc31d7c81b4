/*
 * JAX-RS request filter that rejects each call with 503 Service Unavailable while the application
 * refuses incoming connections or the TMS is not started. RestRegistryService.getClasses adds it
 * to every set it returns.
 */
package com.lorratec.tms.http;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;

import lorratec.entity.tms.tms;
import lorratec.generic.thisLorratecApplication;

@Provider
public class RefusingConnectionFilter implements ContainerRequestFilter {
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    /**
     * Injected by the JAX-RS runtime and used only to log the caller's remote address.
     */
    @Context
    private HttpServletRequest httpServletRequest;

    @Override
    public void filter(ContainerRequestContext requestContext) throws IOException {
        if (thisLorratecApplication.isRefuseIncomingConnections() || !tms.isStarted()) {
            LOGGER.warn("Request to {} from {} refused. TMS is refusing connections", requestContext.getUriInfo().getAbsolutePath(), httpServletRequest.getRemoteAddr());
            // abortWith stops the filter chain, so the resource method never runs for a refused
            // request.
            requestContext.abortWith(
                    Response.status(Response.Status.SERVICE_UNAVAILABLE).entity("TMS is refusing connections").build());
        }
    }
}
