/*
 * Converts URI parameters to and from URL-safe Base64 text, so a whole URI can travel as a single
 * path or query segment. Both directions go through UTF-8 bytes and reject null with
 * IllegalArgumentException.
 */
package de.mivarex.resolvingdienste.urnadministration.restapi.marshaller;

import java.net.URI;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.ws.rs.ext.ParamConverter;

/**
 * Converts URIs to and from URL-safe Base64 encoded UTF-8 strings
 *
 */
public class UriBase64ParamConverter implements ParamConverter<URI> {

	private static final Charset URI_CHARSET = StandardCharsets.UTF_8;
	private static final Charset ENCODED_URI_CHARSET = StandardCharsets.UTF_8;
	
	@Override
	public URI fromString(String encodedUri) {
		requireNonNull(encodedUri);
		// The URL decoder throws IllegalArgumentException for characters outside the URL-safe
		// alphabet. URI.create throws the same exception when the decoded text is not a valid URI.
		byte[] uriBytes = java.util.Base64.getUrlDecoder().decode(encodedUri.getBytes(ENCODED_URI_CHARSET));
		return URI.create(new String(uriBytes, URI_CHARSET));
	}

	@Override
	public String toString(URI uri) {
		requireNonNull(uri);
		byte[] uriBytes = uri.toString().getBytes(URI_CHARSET);
		// The encoder pads its output with '=', so the URI text "a" becomes "YQ==".
		return new String(java.util.Base64.getUrlEncoder().encode(uriBytes), ENCODED_URI_CHARSET);
	}

	private <T> void requireNonNull(T value) {
		if (value == null) {
			throw new IllegalArgumentException("Argument must not be null");
		}
	}
}
