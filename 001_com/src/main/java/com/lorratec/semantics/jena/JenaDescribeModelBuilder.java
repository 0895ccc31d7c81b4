package com.lorratec.semantics.jena;

import org.apache.jena.query.QueryExecution;

/**
 * run a sparql describe statement against a given dataset
 */
public class JenaDescribeModelBuilder extends JenaQueryModelBuilder {

    /**
     * @inheritDoc
     */
    @Override
    public void execute(QueryExecution queryExecution) {
        // The describe result is kept as a single model of triples.
        setModel(queryExecution.execDescribe());
    }

}
