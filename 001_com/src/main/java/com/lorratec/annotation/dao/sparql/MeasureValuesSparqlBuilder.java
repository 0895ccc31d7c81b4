/*
 * Builds insert-data SPARQL that describes every value of one measure in a single graph. For each
 * value the graph holds its type, physical quantity, master flag, raw value, unit and a link back
 * to the measure. Each concept is looked up in the tables on SemanticMeasureValue, keyed by the
 * value's own type, quantity or unit.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticMeasure;
import com.lorratec.model.core.annotation.semantics.SemanticMeasureValue;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.List;

public class MeasureValuesSparqlBuilder extends SparqlBuilderWithInsertData {

    private SemanticMeasure semanticMeasure;
    private List<SemanticMeasureValue> semanticMeasureValues;

    public MeasureValuesSparqlBuilder(SemanticMeasure semanticMeasure) {
        this.semanticMeasure = semanticMeasure;
        this.semanticMeasureValues = semanticMeasure.getSemanticMeasureValues();
    }

    @Override
    public RdfGraph retrieveRdfGraph() {
        // A null or empty value list yields no graph, so there is nothing to insert.
        if (semanticMeasureValues == null || semanticMeasureValues.isEmpty()) {
            return null;
        }
        RdfGraph rdfGraph = new RdfGraph();
        // The counter is raised before it is used, so the first value's names end in 1 and the
        // second's in 2 (measureValueType1, measureValueType2). This keeps each value's entries
        // apart within the one graph.
        int i = 0;
        for (SemanticMeasureValue semanticMeasureValue : semanticMeasureValues) {
            i++;
            rdfGraph.addIfValid(semanticMeasureValue, AppPropertyName.RDF_TYPE, "measureValueType" + i, SemanticMeasureValue.MEASURE_VALUE_CONCEPT.get(semanticMeasureValue.getType()));
            rdfGraph.addIfValid(semanticMeasureValue, AppPropertyName.TM_PHYSICAL_QUANTITY, "measureValueQuantity" + i, SemanticMeasureValue.PHYSICAL_QUANTITY_CONCEPT.get(semanticMeasureValue.getQuantity()));
            rdfGraph.addIfValid(semanticMeasureValue, AppPropertyName.TM_IS_MASTER, "measureValueIsMaster" + i, semanticMeasureValue.isMaster());
            rdfGraph.addIfValid(semanticMeasureValue, AppPropertyName.RDF_VALUE, "effectiveMeasureValue" + i, semanticMeasureValue.getValue());
            rdfGraph.addIfValid(semanticMeasureValue, AppPropertyName.TM_UNIT, "measureValueUnit" + i, SemanticMeasureValue.UNIT_CONCEPT.get(semanticMeasureValue.getUnit()));
            rdfGraph.addIfValid(semanticMeasureValue, AppPropertyName.TM_IS_MEASURE_VALUE_OF, "isMeasureValueOf" + i, semanticMeasure);
        }
        return rdfGraph;
    }

    @Override
    protected List<String> retrieveSparqlUpdate() {
        // The graph is built on the first call and reused on later calls.
        if (rdfGraph == null) {
            rdfGraph = retrieveRdfGraph();
        }
        return retrieveGraphSparqlInsertData();
    }
}
