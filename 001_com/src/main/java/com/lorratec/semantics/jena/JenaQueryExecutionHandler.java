package com.lorratec.semantics.jena;

import org.apache.jena.query.QueryExecution;

/**
 * Handle the execution of a JenaDatasetQuery
 */
public interface JenaQueryExecutionHandler {

    /**
     * handle the current Jena QueryExecution
     *
     * @param queryExecution current Jena QueryExecution
     */
    void execute(QueryExecution queryExecution);

}
