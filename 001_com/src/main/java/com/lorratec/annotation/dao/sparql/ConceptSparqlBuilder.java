/*
 * Describes one SemanticConcept as three triples, all with the concept resource as subject. The
 * triples give its SKOS concept type, an exactMatch to the concept URI and its display name as
 * prefLabel. Only the graph step is overridden, so the base SparqlBuilder decides how these become
 * updates.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.net.URI;

public class ConceptSparqlBuilder extends SparqlBuilder {

    /**
     * May be null; retrieveRdfGraph then returns null.
     */
    private final SemanticConcept semanticConcept;

    public ConceptSparqlBuilder(SemanticConcept semanticConcept) {
        this.semanticConcept = semanticConcept;
    }

    @Override
    protected RdfGraph retrieveRdfGraph() {

        // A null concept yields no graph.
        if (semanticConcept == null) {
            return null;
        }

        RdfGraph rdfGraph = new RdfGraph();

        //        <skos:concept> a skos:Concept
        //        ; skos:exactMatch <@conceptUri> ;
        //        ; skos:prefLabel   "@displayName" .

        URI conceptUri = semanticConcept.getConceptUri();

        // <skos:concept> a skos:Concept
        rdfGraph.addIfValid(semanticConcept,
                AppPropertyName.RDF_TYPE,
                "conceptType",
                AppConcept.SKOS_CONCEPT);

        // <skos:concept> skos:exactMatch <@conceptUri>
        rdfGraph.addIfValid(semanticConcept,
                AppPropertyName.SKOS_EXACT_MATCH,
                "conceptExactMatch",
                conceptUri);

        // <skos:concept> skos:prefLabel <@conceptPrefLabel>
        rdfGraph.addIfValid(semanticConcept,
                AppPropertyName.SKOS_PREF_LABEL,
                "conceptPrefLabel",
                semanticConcept.getDisplayName());

        // Any triple whose URI or display name failed validation is already missing from this
        // graph.
        return rdfGraph;
    }

}
