/*
 * Writes the characterizations hanging off one resource, which is either an annotation or another
 * characterization, as SPARQL updates. retrieveRdfGraph gives each direct characterization its
 * type, comment, object and value triples, plus a hasCharacterization link from the resource.
 * retrieveSparqlUpdate emits that graph's insert data, then recursively walks every deeper level
 * and the concepts each characterization points to. A single DELETE placed first clears the
 * resource's whole existing characterization tree before anything is inserted.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticCharacterization;
import com.lorratec.model.core.annotation.semantics.SemanticConcept;
import com.lorratec.model.core.annotation.semantics.SemanticResource;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.ArrayList;
import java.util.List;

/**
 * SparqlBuilder creating the tm:hasCharacterization links of an annotation or a characterization,
 * together with the characterizations themselves and their nested characterizations.
 */
public class CharacterizationsSparqlBuilder extends SparqlBuilderWithInsertData {

    /**
     * Start of the hasCharacterization links; its URI also anchors the DELETE.
     */
    private SemanticResource semanticResource;

    /**
     * Direct children only. Deeper levels come from each child's own list during recursion.
     */
    private List<SemanticCharacterization> semanticCharacterizations;

    public CharacterizationsSparqlBuilder(SemanticAnnotation semanticAnnotation) {
        this.semanticResource = semanticAnnotation;
        this.semanticCharacterizations = semanticAnnotation.getSemanticCharacterizations();
    }

    public CharacterizationsSparqlBuilder(SemanticCharacterization semanticCharacterization) {
        this.semanticResource = semanticCharacterization;
        this.semanticCharacterizations = semanticCharacterization.getSemanticCharacterizations();
    }

    @Override
    protected RdfGraph retrieveRdfGraph() {

        // No children means a null graph, so this builder contributes no insert data of its own.
        if (semanticCharacterizations == null || semanticCharacterizations.isEmpty()) {
            return null;
        }

        RdfGraph rdfGraph = new RdfGraph();
        // The one-based counter keeps variable names distinct across items. The second item, for
        // example, uses characterizationType2 and characterizationComment2.
        int i = 0;

        for (SemanticCharacterization semanticCharacterization : semanticCharacterizations) {
            i++;

            //  <@characterizationUri> a @characterizationType ;
            //  ; tm:characterizationComment "@characterisationComment"
            //  ; tm:characterizationObject <@objectUri>
            //  ; tm:characterizationValue <@valueUri>
            //  ; tm:hasCharacterization <@characterizationUri>* .

            rdfGraph.addIfValid(semanticCharacterization,
                    AppPropertyName.RDF_TYPE,
                    "characterizationType" + i,
                    SemanticCharacterization.CHARACTERIZATION_TYPE_CONCEPT.get(semanticCharacterization.getType()));

            // Comment, object and value use the default optional flag, and each is dropped by
            // addIfValid if its component is invalid.
            rdfGraph.addIfValid(semanticCharacterization,
                    AppPropertyName.TM_CHARACTERIZATION_COMMENT,
                    "characterizationComment" + i,
                    semanticCharacterization.getComment());

            rdfGraph.addIfValid(semanticCharacterization,
                    AppPropertyName.TM_CHARACTERIZATION_OBJECT,
                    "characterizationObject" + i,
                    semanticCharacterization.getSemanticObject());

            rdfGraph.addIfValid(semanticCharacterization,
                    AppPropertyName.TM_CHARACTERIZATION_VALUE,
                    "characterizationValue" + i,
                    semanticCharacterization.getSemanticValue());
        }

        // <@resourceUri> tm:hasCharacterization <@characterizationUri>
        rdfGraph.add(retrieveOneToManyLinkRdfGraph(
                semanticResource,
                AppPropertyName.TM_HAS_CHARACTERIZATION,
                "hasCharacterization",
                semanticCharacterizations));

        // Holds the per-item triples and the resource links for this one level.
        return rdfGraph;
    }

    /**
     * For each characterization, a builder rooted at it emits insert data for that
     * characterization's children and their links. Then come the statements for the object and
     * value concepts, then the next level down. The insert step is called directly rather than
     * through retrieveSparqlUpdate, so no DELETE is emitted per level. A null list returns an
     * empty list, which ends the recursion.
     */
    private static List<String> retrieveCharacterizationsSparqlUpdate(List<SemanticCharacterization> semanticCharacterizations) {

        List<String> sparql = new ArrayList<>();

        if (semanticCharacterizations == null) {
            return sparql;
        }

        for (SemanticCharacterization semanticCharacterization : semanticCharacterizations) {

            CharacterizationsSparqlBuilder characterizationsSparqlBuilder = new CharacterizationsSparqlBuilder(semanticCharacterization);
            sparql.addAll(characterizationsSparqlBuilder.retrieveGraphSparqlInsertData());

            // Object and value concepts each get their own ConceptSparqlBuilder statements, after
            // the characterization's child data.
            SemanticConcept semanticConcept = semanticCharacterization.getSemanticObject();
            if (semanticConcept != null) {
                ConceptSparqlBuilder conceptSparqlBuilder = new ConceptSparqlBuilder(semanticConcept);
                sparql.addAll(conceptSparqlBuilder.retrieveSparqlUpdate());
            }

            semanticConcept = semanticCharacterization.getSemanticValue();
            if (semanticConcept != null) {
                ConceptSparqlBuilder conceptSparqlBuilder = new ConceptSparqlBuilder(semanticConcept);
                sparql.addAll(conceptSparqlBuilder.retrieveSparqlUpdate());
            }

            // Recursively process any Characterizations
            sparql.addAll(retrieveCharacterizationsSparqlUpdate(semanticCharacterization.getSemanticCharacterizations()));
        }

        return sparql;
    }

    @Override
    protected List<String> retrieveSparqlUpdate() {

        // The graph is built on the first call and cached in the inherited field before the insert
        // data is requested.
        if (rdfGraph == null) {
            rdfGraph = retrieveRdfGraph();
        }

        List<String> sparql = retrieveGraphSparqlInsertData();

        // Starts recursion at the direct children. For R → C1 → C2, the graph above covers C1 and
        // the R→C1 link. Recursion at C1 adds C2, the C1→C2 link and C1's concepts. At C2, an
        // empty child list adds nothing further.
        sparql.addAll(retrieveCharacterizationsSparqlUpdate(semanticCharacterizations));

        // Add delete statement for existing Characterizations of the given resource, if any
        if (!sparql.isEmpty()) {
            // Placed at index 0 so removal runs before the inserts. The path one
            // hasCharacterization hop followed by zero or more further hops matches
            // characterizations at every depth. Each property is OPTIONAL, so a characterization
            // missing a comment is still matched. Under SPARQL 1.1 Update, template triples whose
            // variables stay unbound are simply skipped. Concept triples are not removed by this
            // statement.
            sparql.add(0,"DELETE {\n"
                    + "    <" + this.semanticResource.getUri() + "> <" + AppPropertyName.TM_HAS_CHARACTERIZATION + "> ?characterization .\n\n"
                    + "    ?characterization <" + AppPropertyName.RDF_TYPE + "> ?characterizationType ;\n"
                    + "        <" + AppPropertyName.TM_CHARACTERIZATION_OBJECT + "> ?characterizationObject ;\n"
                    + "        <" + AppPropertyName.TM_CHARACTERIZATION_VALUE + "> ?characterizationValue ;\n"
                    + "        <" + AppPropertyName.TM_CHARACTERIZATION_COMMENT + "> ?characterizationComment ;\n"
                    + "        <" + AppPropertyName.TM_HAS_CHARACTERIZATION + "> ?subCharacterization .\n\n"
                    + "} WHERE {\n"
                    + "    <" + this.semanticResource.getUri() + "> <" + AppPropertyName.TM_HAS_CHARACTERIZATION + ">/<" + AppPropertyName.TM_HAS_CHARACTERIZATION + ">* ?characterization .\n\n"
                    + "    OPTIONAL {\n        ?characterization <" + AppPropertyName.RDF_TYPE + "> ?characterizationType .\n    }\n"
                    + "    OPTIONAL {\n        ?characterization <" + AppPropertyName.TM_CHARACTERIZATION_OBJECT + "> ?characterizationObject .\n    }\n"
                    + "    OPTIONAL {\n        ?characterization <" + AppPropertyName.TM_CHARACTERIZATION_VALUE + "> ?characterizationValue .\n    }\n"
                    + "    OPTIONAL {\n        ?characterization <" + AppPropertyName.TM_CHARACTERIZATION_COMMENT + "> ?characterizationComment .\n    }\n"
                    + "    OPTIONAL {\n        ?characterization <" + AppPropertyName.TM_HAS_CHARACTERIZATION + "> ?subCharacterization .\n    }\n"
                    + "}\n");
        }

        // Delete first, then this level's inserts, then deeper levels and concepts.
        return sparql;
    }
}
