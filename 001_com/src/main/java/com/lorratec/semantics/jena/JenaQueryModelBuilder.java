package com.lorratec.semantics.jena;

import org.apache.jena.rdf.model.Model;

/**
 * Base of the query handlers that keep the model a query execution builds, for the caller to
 * read once the query has run.
 */
public abstract class JenaQueryModelBuilder implements JenaQueryExecutionHandler {

    private Model model;

    protected Model getModel() {
        return model;
    }

    protected void setModel(Model model) {
        this.model = model;
    }

}
