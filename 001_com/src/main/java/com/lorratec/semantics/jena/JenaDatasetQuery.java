package com.lorratec.semantics.jena;

import java.util.Map;

import org.apache.jena.query.Dataset;
import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.QueryExecutionFactory;
import org.apache.jena.query.QuerySolutionMap;
import org.apache.jena.query.ReadWrite;
import org.apache.jena.rdf.model.ResourceFactory;

/**
 * execute a Sparql Query, Construct or Describe statement on a Jena Dataset
 */
public class JenaDatasetQuery implements JenaDatasetAccessHandler, JenaSparqlHandler {

    /**
     * default mode of operation for a reade only access to a Jena Dataset
     */
    private static final ReadWrite READ_WRITE = ReadWrite.READ;

    /**
     * Sparql statement to be executed
     */
    final String sparql;

    /**
     * Map URI link to each initial binding
     */
    final Map<String, String> uriInitialBinding;

    /**
     * Map Java object to each initial binding
     */
    final Map<String, Object> valueInitialBinding;

    /**
     * Handler to execute the Jena QueryExecution
     */
    final JenaQueryExecutionHandler queryExecutionHandler;

    /**
     * creator
     *
     * @param sparql                  Sparql statement to be executed
     * @param uriInitialBinding       Map URI link to each initial binding
     * @param valueInitialBinding     Map Java object to each initial binding
     * @param queryExecutionHandler   Handler to execute the Jena QueryExecution
     */
    public JenaDatasetQuery(String sparql, Map<String, String> uriInitialBinding, Map<String, Object> valueInitialBinding, JenaQueryExecutionHandler queryExecutionHandler) {
        // Maps are stored as given, not copied; changes the caller makes before execute are seen
        // here.
        this.sparql = sparql;
        this.uriInitialBinding = uriInitialBinding;
        this.valueInitialBinding = valueInitialBinding;
        this.queryExecutionHandler = queryExecutionHandler;
    }

    /**
     * @inheritDoc
     */
    @Override
    public ReadWrite getReadWrite() {
        // Read only: query, construct and describe statements leave the dataset unchanged.
        return READ_WRITE;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void execute(Dataset dataset) {
        /*
        Build the Jena SolutionMap from the binding definition
        */
        final QuerySolutionMap initialJenaQuerySolutionMap = new QuerySolutionMap();

        // A null or empty map adds no binding; otherwise each value becomes a resource with that
        // URI, bound to the variable named by the key.
        if (uriInitialBinding != null && !uriInitialBinding.isEmpty()) {
            for (Map.Entry<String, String> uri : uriInitialBinding.entrySet()) {
                initialJenaQuerySolutionMap.add(uri.getKey(), ResourceFactory.createResource(uri.getValue()));
            }
        }

        // Each value becomes a typed literal whose datatype follows its Java class, e.g. an
        // Integer 5 binds as xsd:int.
        if (valueInitialBinding != null && !valueInitialBinding.isEmpty()) {
            for (Map.Entry<String, Object> value : valueInitialBinding.entrySet()) {
                initialJenaQuerySolutionMap.add(value.getKey(), ResourceFactory.createTypedLiteral(value.getValue()));
            }
        }

        // The execution is closed as soon as the handler returns, so the handler must consume all
        // results inside execute and never keep the QueryExecution.
        try (final QueryExecution queryExecution = QueryExecutionFactory.create(sparql, dataset, initialJenaQuerySolutionMap)) {
            queryExecutionHandler.execute(queryExecution);
        }
    }

    /**
     * Accessor for Sparql statement to be executed
     *
     * @return Sparql statement to be executed
     */
    @Override
    public String getSparql() {
        return sparql;
    }

}
