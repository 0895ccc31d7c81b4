/*
 * Assembles a RESTCreateUrnRequest from a URN string and a list of RESTCreateUrlRequest entries
 * through chained setters; build copies both into a new request, and any field never set is passed
 * on as null.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.builders;

import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrnRequest;

import java.util.List;

public final class RESTCreateUrnRequestWithDefaultsBuilder {
  private String urn;
  private List<RESTCreateUrlRequest> urls;

  private RESTCreateUrnRequestWithDefaultsBuilder() {
  }

  public static RESTCreateUrnRequestWithDefaultsBuilder aRESTCreateUrnRequest() {
    return new RESTCreateUrnRequestWithDefaultsBuilder();
  }

  public RESTCreateUrnRequestWithDefaultsBuilder withUrn(String urn) {
    this.urn = urn;
    return this;
  }

  /**
   * Each call replaces the whole list rather than adding to it.
   */
  public RESTCreateUrnRequestWithDefaultsBuilder withUrls(List<RESTCreateUrlRequest> urls) {
    this.urls = urls;
    return this;
  }

  public RESTCreateUrnRequest build() {
    RESTCreateUrnRequest rESTCreateUrnRequest = new RESTCreateUrnRequest();
    rESTCreateUrnRequest.setUrn(urn);
    rESTCreateUrnRequest.setUrls(urls);
    return rESTCreateUrnRequest;
  }
}
