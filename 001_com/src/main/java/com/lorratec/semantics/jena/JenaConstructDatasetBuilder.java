package com.lorratec.semantics.jena;

import org.apache.jena.query.QueryExecution;

/**
 * run a sparql construct statement against a given dataset
 */
public class JenaConstructDatasetBuilder extends JenaQueryDatasetBuilder {

    /**
     * @inheritDoc
     */
    @Override
    public void execute(QueryExecution queryExecution) {
        // The construct result is kept as a whole dataset, so graph names in the template survive.
        setDataset(queryExecution.execConstructDataset());
    }

}
