/*
 * Holds the merge-patch JSON media type both as a MediaType object and as a string. The string
 * form suits annotations that need compile-time constants.
 */
package de.mivarex.resolvingdienste.urnadministration.restapi.mediatype;

import javax.ws.rs.core.MediaType;

/**
 * Extra {@link MediaType media types} 
 *
 */
public final class ExtraMediaType {

	public static final MediaType APPLICATION_MERGE_PATCH_JSON_TYPE = new MediaType("application", "merge-patch+json");
	public static final String APPLICATION_MERGE_PATCH_JSON = "application/merge-patch+json";

	private ExtraMediaType() {
		throw new AssertionError("No instances allowed");
	}	
}
