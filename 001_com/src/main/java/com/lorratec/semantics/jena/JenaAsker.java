package com.lorratec.semantics.jena;

import org.apache.jena.query.QueryExecution;

/**
 * build the result
 */
public class JenaAsker implements JenaQueryExecutionHandler {

    /**
     * the executed "ask" statement returned true
     */
    private boolean existingSolution;

    /**
     * Stays false until execute has run, the same value an ask with no solution gives.
     */
    public boolean isExistingSolution() {
        return existingSolution;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(QueryExecution queryExecution) {
        // Only the last executed ask is kept; each call overwrites it.
        existingSolution = queryExecution.execAsk();
    }
}
