/*
 * Assembles a RESTCreateUrlRequest through chained setters and copies the collected values into a
 * new request object on build. The url and organisation start unset, and priority starts at zero
 * unless withPriority replaces it, possibly with null.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.builders;

import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrlRequest;

import java.net.URI;

public final class RESTCreateUrlRequestWithDefaultsBuilder {
  private URI url;
  private URI organisation;
  /**
   * Zero is the priority carried into the request when withPriority is never called.
   */
  private Integer priority = 0;

  private RESTCreateUrlRequestWithDefaultsBuilder() {
  }

  public static RESTCreateUrlRequestWithDefaultsBuilder aRESTCreateUrlRequest() {
    return new RESTCreateUrlRequestWithDefaultsBuilder();
  }

  public RESTCreateUrlRequestWithDefaultsBuilder withUrl(URI url) {
    this.url = url;
    return this;
  }

  public RESTCreateUrlRequestWithDefaultsBuilder withOrganisation(URI organisation) {
    this.organisation = organisation;
    return this;
  }

  public RESTCreateUrlRequestWithDefaultsBuilder withPriority(Integer priority) {
    this.priority = priority;
    return this;
  }

  public RESTCreateUrlRequest build() {
    RESTCreateUrlRequest rESTCreateUrlRequest = new RESTCreateUrlRequest();
    rESTCreateUrlRequest.setUrl(url);
    // The organisation value is stored as the request's owner.
    rESTCreateUrlRequest.setOwner(organisation);
    rESTCreateUrlRequest.setPriority(priority);
    return rESTCreateUrlRequest;
  }
}
