package com.lorratec.semantics.jena;

/**
 * Supplies the SPARQL text to run. One method serves both queries and updates.
 */
public interface JenaSparqlHandler
{
    /**
     * Main method to query or update a Jena RDF service.
     *
     * @return The SPARQL as query or update {@link String}
     */
    String getSparql();
}
