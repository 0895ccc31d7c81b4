package com.lorratec.semantics.jena;

import org.apache.jena.query.Dataset;

/**
 * Base of the query handlers that keep the dataset a query execution builds, for the caller to
 * read once the query has run.
 */
public abstract class JenaQueryDatasetBuilder implements JenaQueryExecutionHandler {

    private Dataset dataset;

    protected Dataset getDataset() {
        return dataset;
    }

    protected void setDataset(Dataset dataset) {
        this.dataset = dataset;
    }

}
