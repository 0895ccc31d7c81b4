/*
 * One entry of the list sent to replaceUrls, pairing a URL with an optional priority.
 */
package de.mivarex.resolvingdienste.urnadministration.urn.restapi.model;

import java.net.URI;
import java.util.Optional;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.xml.bind.annotation.XmlTransient;

public class RESTReplaceUrlRequest {

	private URI url;
	private Integer priority;

	public URI getUrl() {
		return url;
	}

	public void setUrl(URI url) {
		this.url = url;
	}

	@Min(0)
	@Max(65535)
	public Integer getPriority() {
		return priority;
	}

	@XmlTransient
	public Optional<Integer> getOptionalPriority() {
		return Optional.ofNullable(priority);
	}

	public void setPriority(final Integer priority) {
		this.priority = priority;
	}

}
