/*
 * Wraps an RDF graph that is already built, so the base class can render it without building one.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;

public class GraphSparqlBuilder extends SparqlBuilder {

    public GraphSparqlBuilder(RdfGraph rdfGraph) {
        super(rdfGraph);
    }

    @Override
    public RdfGraph retrieveRdfGraph() {
        return rdfGraph;
    }
}
