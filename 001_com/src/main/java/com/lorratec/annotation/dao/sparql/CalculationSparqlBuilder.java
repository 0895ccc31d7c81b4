/*
 * Writes the calculation attached to an annotation. It adds two triples that type the calculation
 * and link it back to the annotation, followed by the measure statements from
 * MeasureSparqlBuilder. When anything is produced, a DELETE/WHERE update goes first. It removes
 * every calculation already linked to the annotation URI, with that calculation's properties, its
 * measures and their measure values. The new inserts therefore replace the old data instead of
 * piling onto it.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticCalculation;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.List;

public class CalculationSparqlBuilder extends SparqlBuilderWithInsertData {

    private SemanticAnnotation semanticAnnotation;

    private SemanticCalculation semanticCalculation;

    /**
     * The annotation must be non-null here because its calculation is read at once; a null
     * calculation is allowed and makes the graph null.
     */
    public CalculationSparqlBuilder(SemanticAnnotation semanticAnnotation) {
        this.semanticAnnotation = semanticAnnotation;
        this.semanticCalculation = semanticAnnotation.getSemanticCalculation();
    }

    @Override
    public RdfGraph retrieveRdfGraph() {
        // Either part missing gives a null graph and no inserts from it.
        if (semanticAnnotation == null || semanticCalculation == null) {
            return null;
        }

        RdfGraph rdfGraph = new RdfGraph();

        //      <@calculationUri> a tm:Calculation
        //      ; tm:isCalculationOf <@annotationUri> .

        // <@calculationUri> a tm:Calculation
        rdfGraph.addIfValid(semanticCalculation,
                AppPropertyName.RDF_TYPE,
                "calculationType",
                AppConcept.CALCULATION);

        // <@calculationUri> tm:isCalculationOf <@annotationUri>
        rdfGraph.addIfValid(semanticCalculation,
                AppPropertyName.TM_IS_CALCULATION_OF,
                "isCalculationOf",
                semanticAnnotation);

        return rdfGraph;
    }

    @Override
    protected List<String> retrieveSparqlUpdate() {

        // The graph is built on the first call and kept in the inherited rdfGraph field. It is
        // filled before the insert data is requested.
        if (rdfGraph == null) {
            rdfGraph = retrieveRdfGraph();
        }

        List<String> sparql = retrieveGraphSparqlInsertData();

        // Measure statements follow the calculation's own inserts, so they come after the delete
        // as well.
        MeasureSparqlBuilder measureSparqlBuilder = new MeasureSparqlBuilder(semanticCalculation);
        sparql.addAll(measureSparqlBuilder.retrieveSparqlUpdate());

        // Add delete statement for existing Calculation, Measure and MeasureValue for the given Annotation
        if (!sparql.isEmpty()) {

            // Inserted at index 0 so the delete precedes all inserts when the list is run in
            // order. The nested OPTIONAL blocks still match a calculation that has no measures, or
            // a measure that has no values. For example, old calculation C with measure M and
            // value V loses all triples of C, M and V. A calculation with no measures loses just
            // its own triples.
            sparql.add(0, "DELETE {\n"
                    + "    ?calculation <" + AppPropertyName.TM_IS_CALCULATION_OF
                    + "> <" + semanticAnnotation.getUri() + "> ;\n        ?cp ?co .\n"
                    + "    ?measure <" + AppPropertyName.TM_IS_MEASURE_OF
                    + "> ?calculation ;\n        ?mp ?mo .\n"
                    + "    ?measureValue <" + AppPropertyName.TM_IS_MEASURE_VALUE_OF
                    + "> ?measure ;\n        ?mvp ?mvo .\n}\n"
                    + "WHERE {\n"
                    + "    ?calculation <" + AppPropertyName.TM_IS_CALCULATION_OF
                    + "> <" + semanticAnnotation.getUri() + "> .\n"
                    + "    OPTIONAL {\n        ?calculation ?cp ?co .\n    }\n"
                    + "    OPTIONAL {\n        ?measure <" + AppPropertyName.TM_IS_MEASURE_OF + "> ?calculation .\n"
                    + "        OPTIONAL {\n            ?measure ?mp ?mo .\n        }\n"
                    + "        OPTIONAL {\n            ?measureValue <" + AppPropertyName.TM_IS_MEASURE_VALUE_OF + "> ?measure .\n"
                    + "            OPTIONAL {\n                ?measureValue ?mvp ?mvo .\n            }\n        }\n    }\n}");
        }

        return sparql;
    }

}
