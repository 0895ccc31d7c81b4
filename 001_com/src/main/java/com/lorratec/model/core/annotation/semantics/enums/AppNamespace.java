package com.lorratec.model.core.annotation.semantics.enums;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Order matters: the LORRATEC_* constants call LORRATEC.resolve, so LORRATEC must be declared first.
 * Its URI ends in "/", so resolve("User/") appends and gives ".../model/User/".
 */
public enum AppNamespace {
	LORRATEC("tm", "http://model-namespace.example/model/"),
	LORRATEC_USER("tm-user", LORRATEC.resolve("User/").toString()),
	LORRATEC_PATIENT("tm-patient", LORRATEC.resolve("Patient/").toString()),
	LORRATEC_STUDY("tm-study", LORRATEC.resolve("Study/").toString()),
	LORRATEC_SERIES("tm-series", LORRATEC.resolve("Series/").toString()),
	LORRATEC_IMAGE("tm-image", LORRATEC.resolve("Image/").toString()),
	LORRATEC_ANNOTATION("tm-annotation", LORRATEC.resolve("Annotation/").toString()),
	RDF("rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#"),
	RDFS("rdfs", "http://www.w3.org/2000/01/rdf-schema#"),
	OWL("owl", "http://www.w3.org/2002/07/owl#"),
	XSD("xsd", "http://www.w3.org/2001/XMLSchema#"),
	SKOS("skos", "http://www.w3.org/2004/02/skos/core#"),
	/**
	 * The empty prefix maps to the same URI as LORRATEC, so PREFIX_MAPPING holds that URI twice.
	 */
	DEFAULT("", LORRATEC.getUri().toString());


	public static final Map<String, String> PREFIX_MAPPING;

	static {
		final Map<String, String> m = new HashMap<>();
		for (final AppNamespace value : AppNamespace.values()) {
			m.put(value.prefix, value.uri.toString());
		}
		PREFIX_MAPPING = Collections.unmodifiableMap(m);
	}

	private final String prefix;
	private final URI uri;

	AppNamespace(final String prefix, final String uri) {
		this.prefix = prefix;
		this.uri = URI.create(uri);
	}

	public String getPrefix() {
		return prefix;
	}

	public URI getUri() {
		return uri;
	}

	public URI resolve(final String localUriPart) {
		return uri.resolve(localUriPart);
	}

}
