/*
 * Builds insert-data SPARQL for the measure of a calculation. The graph holds the measure's type
 * concept and its link back to the calculation, and the updates for the measure's values follow
 * it. It emits through retrieveGraphSparqlInsertData rather than the DELETE/INSERT/WHERE path.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticCalculation;
import com.lorratec.model.core.annotation.semantics.SemanticMeasure;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.List;

public class MeasureSparqlBuilder extends SparqlBuilderWithInsertData {

    private SemanticCalculation semanticCalculation;
    private SemanticMeasure semanticMeasure;

    public MeasureSparqlBuilder(SemanticCalculation semanticCalculation) {
        this.semanticCalculation = semanticCalculation;
        // The measure is read once here and cached; a null measure leads to no graph and no value
        // updates.
        this.semanticMeasure = semanticCalculation.getSemanticMeasure();
    }

    @Override
    public RdfGraph retrieveRdfGraph() {
        if (semanticMeasure == null) {
            return null;
        }
        RdfGraph rdfGraph = new RdfGraph();
        rdfGraph.addIfValid(semanticMeasure, AppPropertyName.RDF_TYPE, "measureType", SemanticMeasure.MEASURE_CONCEPT.get(semanticMeasure.getType()));
        rdfGraph.addIfValid(semanticMeasure, AppPropertyName.TM_IS_MEASURE_OF, "isMeasureOf", semanticCalculation);
        return rdfGraph;
    }

    @Override
    protected List<String> retrieveSparqlUpdate() {
        // Builds and caches the graph before retrieveGraphSparqlInsertData runs, as the base class
        // does on its own update path; the returned list must accept additions.
        if (rdfGraph == null) {
            rdfGraph = retrieveRdfGraph();
        }
        List<String> sparql = retrieveGraphSparqlInsertData();
        if (semanticMeasure != null) {
            MeasureValuesSparqlBuilder measureValuesSparqlBuilder = new MeasureValuesSparqlBuilder(semanticMeasure);
            sparql.addAll(measureValuesSparqlBuilder.retrieveSparqlUpdate());
        }
        return sparql;
    }
}
