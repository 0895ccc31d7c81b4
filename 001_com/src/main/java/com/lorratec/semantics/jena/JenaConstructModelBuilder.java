package com.lorratec.semantics.jena;

import org.apache.jena.query.QueryExecution;

/**
 * run a sparql construct statement against a given dataset
 */
public class JenaConstructModelBuilder extends JenaQueryModelBuilder {


    /**
     * @inheritDoc
     */
    @Override
    public void execute(QueryExecution queryExecution) {
        // The construct result is kept as one model of triples; graph names are dropped.
        setModel(queryExecution.execConstruct());
    }

}
