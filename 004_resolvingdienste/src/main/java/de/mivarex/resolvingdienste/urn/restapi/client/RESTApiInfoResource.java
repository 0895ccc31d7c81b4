package de.mivarex.resolvingdienste.urn.restapi.client;

import de.mivarex.resolvingdienste.urnadministration.restapi.model.ApiInfo;

import java.net.URI;

import javax.ws.rs.client.Invocation;
import javax.ws.rs.core.MediaType;

/**
 * Client for the urn-admin's root resource, which gives the API information and links
 */
public class RESTApiInfoResource extends RESTResource {

  /**
   * Creates an api client for the API information, sent without authentication
   *
   * @param endpoint the HTTPS endpoint
   */
  public RESTApiInfoResource(final URI endpoint) {
    super(endpoint);
  }

  /**
   * Reads the API information from the endpoint root.
   *
   * @return the API information; a non-2xx answer throws a WebApplicationException
   */
  public ApiInfo getInfo() {
    final Invocation.Builder request = createClientAndTargetEndpoint().request(MediaType.APPLICATION_JSON);
    addAuthentication(request);
    return request.get(ApiInfo.class);
  }
}
