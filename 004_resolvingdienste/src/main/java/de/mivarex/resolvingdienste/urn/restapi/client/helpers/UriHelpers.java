package de.mivarex.resolvingdienste.urn.restapi.client.helpers;

import java.net.URI;
import java.util.Optional;

/**
 * Static helpers for taking apart URIs.
 */
public final class UriHelpers {

  private UriHelpers() {
  }

  /**
   * Extract the substring between '/' from the last position - i
   *
   * @param uri the {@link URI} of which the path should be parsed
   * @param i the offset from the end and the first occurrence of a '/' character
   * @return the path segment, or an empty Optional if there is none at that position
   */
  public static Optional<String> extractPathSegmentFromEnd(URI uri, int i) {
    String pathSegment = null;
    if (uri != null) {
      String schemeSpecificPart = uri.getSchemeSpecificPart();
      // For "//host/a/b" the split gives ["", "", "host", "a", "b"], so the first segments are
      // empty strings and the host.
      String[] uriParts = schemeSpecificPart.split("/");
      int index = uriParts.length - 1 - i;
      // Requiring index > 1 skips the two leading empties and the host. With i = 0 the result is
      // "b" in the example above. A negative i can push the index past the array end.
      if (index > 1 && index <= uriParts.length) {
        pathSegment = uriParts[index];
      }
    }
    // A null uri or an out-of-range position gives an empty Optional.
    return Optional.ofNullable(pathSegment);
  }

}
