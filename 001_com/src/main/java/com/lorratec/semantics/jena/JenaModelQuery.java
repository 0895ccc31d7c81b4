package com.lorratec.semantics.jena;

import java.util.Map;

import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.QueryExecutionFactory;
import org.apache.jena.query.QuerySolutionMap;
import org.apache.jena.rdf.model.Model;

/**
 * execute a Sparql Query, Construct or Describe statement on a Jena Model
 */
public class JenaModelQuery extends JenaDatasetQuery implements JenaModelAccessHandler {

    /**
     * creator
     *
     * @param sparql                   Sparql statement to be executed
     * @param uriInitialBinding        Map URI link to each initial binding
     * @param valueInitialBinding      Map Java object to each initial binding
     * @param queryExecutionHandler    Handler to execute the Jena QueryExecution
     */
    public JenaModelQuery(String sparql, Map<String, String> uriInitialBinding, Map<String, Object> valueInitialBinding, JenaQueryExecutionHandler queryExecutionHandler) {
        // Inherits read access and the dataset form of execute; this class adds the model form.
        super(sparql, uriInitialBinding, valueInitialBinding, queryExecutionHandler);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Model model) {
        // Same binding rules as the parent, but resources and literals are created through the
        // model.
        final QuerySolutionMap initialJenaQuerySolutionMap = new QuerySolutionMap();

        if (uriInitialBinding != null && !uriInitialBinding.isEmpty()) {
            for (Map.Entry<String, String> uri : uriInitialBinding.entrySet()) {
                initialJenaQuerySolutionMap.add(uri.getKey(), model.createResource(uri.getValue()));
            }
        }

        if (valueInitialBinding != null && !valueInitialBinding.isEmpty()) {
            for (Map.Entry<String, Object> value : valueInitialBinding.entrySet()) {
                initialJenaQuerySolutionMap.add(value.getKey(), model.createTypedLiteral(value.getValue()));
            }
        }

        // The model alone is queried, as the default graph; the execution is closed once the
        // handler returns.
        try (final QueryExecution queryExecution = QueryExecutionFactory.create(sparql, model, initialJenaQuerySolutionMap)) {
            queryExecutionHandler.execute(queryExecution);
        }
    }
}
