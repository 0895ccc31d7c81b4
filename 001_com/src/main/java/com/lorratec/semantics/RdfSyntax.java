/*
 * RDF format passed to the query, import and export methods of RdfOperations, identified by a key.
 */
package com.lorratec.semantics;

public interface RdfSyntax {
    String getKey();

    boolean isRegistered();

    boolean isValidForResults();
}
