/*
 * Runs a SPARQL describe, puts the resulting model in a new in-memory transactional dataset as its
 * default graph, and hands it to setDataset.
 */
package com.lorratec.semantics.jena;

import org.apache.jena.query.Dataset;
import org.apache.jena.query.DatasetFactory;
import org.apache.jena.query.QueryExecution;

/**
 * run a sparql describe statement against a given dataset
 */
public class JenaDescribeDatasetBuilder extends JenaQueryDatasetBuilder {

    /**
     * @inheritDoc
     */
    @Override
    public void execute(QueryExecution queryExecution) {
        // Describe yields only a Model, so a fresh dataset must hold it.
        final Dataset dataset = DatasetFactory.createTxnMem();
        dataset.setDefaultModel(queryExecution.execDescribe());
        setDataset(dataset);
    }

}
