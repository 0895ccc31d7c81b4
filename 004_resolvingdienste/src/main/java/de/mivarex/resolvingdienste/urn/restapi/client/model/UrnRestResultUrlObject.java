/*
 * Result of a URL call, carrying either a list of URLs or a single URL on top of the base status
 * fields; toString shows at most 20 list elements.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrlRepresentation;

import java.util.List;

public class UrnRestResultUrlObject extends UrnRestResultObject {
	private List<RESTUrlRepresentation> urls;
	private RESTUrlRepresentation singleUrl;

	public List<RESTUrlRepresentation> getUrls() {
		return urls;
	}

	public void setUrls(List<RESTUrlRepresentation> urls) {
		this.urls = urls;
	}
	
	public RESTUrlRepresentation getSingleUrl() {
		return singleUrl;
	}

	public void setSingleUrl(RESTUrlRepresentation singleUrl) {
		this.singleUrl = singleUrl;
	}

	@Override
	public String toString() {
		final int maxLen = 20;
		return "UrnRestResultUrlObject ["
				+ (urls != null ? "urls=" + urls.subList(0, Math.min(urls.size(), maxLen)) + ", " : "")
				+ (singleUrl != null ? "singleUrl=" + singleUrl + ", " : "")
				+ (super.toString() != null ? "toString()=" + super.toString() : "") + "]";
	}

}
