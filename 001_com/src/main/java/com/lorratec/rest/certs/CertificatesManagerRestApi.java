/*
 * Declares the JAX-RS contract for fetching an entity's certificate as a Java keystore: a GET on
 * /cert/{entityId} that passes the challenge, SAN list and version as query parameters.
 */
package com.lorratec.rest.certs;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Path("/cert")
public interface CertificatesManagerRestApi {
    public static final String MIME_TYPE_KEYSTORE = "application/x-java-keystore";

    @GET
    @Path("/{entityId}")
    @Produces(MIME_TYPE_KEYSTORE)
    public byte[] getCert(@PathParam("entityId") String entityId, @QueryParam("challenge") String challenge, @QueryParam(
            "san") String san, @QueryParam("v") String version) throws Exception;

}
