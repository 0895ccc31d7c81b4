package com.lorratec.semantics.jena;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.jena.query.QueryExecution;
import org.apache.jena.query.QuerySolution;
import org.apache.jena.query.ResultSet;
import org.apache.jena.rdf.model.RDFNode;

/**
 * {@link JenaQueryExecutionHandler} implementation to map the Jena {@link ResultSet} result of a select RDF query to a list of {@link Map}<{@link String}, {@link Object}>.
 * The Keys of the {@link Map} are the provided variables. The Values of the {@link Map} are the literal values, or the URIs of the resources.
 *
 */
public class JenaSelectMapper implements JenaQueryExecutionHandler
{
    /**
     * Rows accumulate across every execute call and are never cleared. The getter returns this
     * live list.
     */
    private final List<Map<String, Object>> querySolutionMapList = new ArrayList<>();
    private final List<String> variables;

    /**
     * @param variables The variables names of the query that must be copied in the {@link #getQuerySolutionMapList()}.
     */
    public JenaSelectMapper(List<String> variables)
    {
        this.variables = variables;
    }

    public List<Map<String, Object>> getQuerySolutionMapList()
    {
        return querySolutionMapList;
    }

    @Override
    public void execute(QueryExecution queryExecution)
    {
        ResultSet resultSet = queryExecution.execSelect();
        while (resultSet.hasNext())
        {
            QuerySolution querySolution = resultSet.nextSolution();
            Map<String, Object> querySolutionMap = new HashMap<>();
            // Only the listed variables are copied, and unbound ones are left out of the row map.
            for (String variable : variables)
            {
                RDFNode rdfNode = querySolution.get(variable);
                if (rdfNode != null)
                {
                    // TODO handle all other types
                    if (rdfNode.isLiteral())
                    {
                        // Literals become their Java value. Resources become their URI, which is
                        // null for blank nodes.
                        querySolutionMap.put(variable, rdfNode.asLiteral().getValue());
                    }
                    else if (rdfNode.isResource())
                    {
                        querySolutionMap.put(variable, rdfNode.asResource().getURI());
                    }
                }
            }
            // Rows where none of the listed variables is bound are dropped, so the list can be
            // shorter than the result set.
            if (!querySolutionMap.isEmpty())
            {
                querySolutionMapList.add(querySolutionMap);
            }
        }
    }
}
