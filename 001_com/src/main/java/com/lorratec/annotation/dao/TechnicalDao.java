/*
 * Low-level SPARQL access: raw or tabular SELECT results, writing the graph near given URIs to a
 * stream in a chosen RDF syntax, existence checks by URI, and updates into a named graph; all
 * report IOException.
 */
package com.lorratec.annotation.dao;

import com.lorratec.semantics.RdfSyntax;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;

public interface TechnicalDao {

    String select(String sparql) throws IOException;

    List<Map<String, Object>> selectForList(String sparql, List<String> resultVariableNameList) throws IOException;

    void constructNearbyGraph(List<URI> uriList, OutputStream outputStream, RdfSyntax rdfSyntax) throws IOException;

    boolean isThere(URI uri) throws IOException;

    void update(String namedGraphName, String sparql) throws IOException;

}
