/*
 * Turns one SemanticAnnotation into RDF triples and then into a list of SPARQL update strings.
 * retrieveRdfGraph describes the annotation itself: its type, name, description, and created,
 * updated and deleted times. Each of these goes in as an optional triple and is dropped if
 * invalid. retrieveSparqlUpdate starts from the base class's statements and appends, in order, the
 * user link and user statements, the target links and each target's own statements, the
 * calculation statements and the characterization statements. Each part is produced by its own
 * builder.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticCalculation;
import com.lorratec.model.core.annotation.semantics.SemanticCharacterization;
import com.lorratec.model.core.annotation.semantics.SemanticResource;
import com.lorratec.model.core.annotation.semantics.SemanticUser;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.List;

public class AnnotationSparqlBuilder extends SparqlBuilder {

    /**
     * Null is tolerated by retrieveRdfGraph, but retrieveSparqlUpdate reads it without a check.
     */
    private final SemanticAnnotation semanticAnnotation;

    public AnnotationSparqlBuilder(SemanticAnnotation semanticAnnotation) {
        this.semanticAnnotation = semanticAnnotation;
    }

    @Override
    public RdfGraph retrieveRdfGraph() {

        // A null annotation yields a null graph rather than an empty one.
        if (semanticAnnotation == null) {
            return null;
        }

        RdfGraph rdfGraph = new RdfGraph();

        // @annotationUri a tm:Annotation
        // ; tm:name "@name"               // nullable
        // ; tm:description                // nullable
        // ; tm:createdTime
        // ; tm:updatedTime
        // ; tm:deletedTime

        // <@annotationUri> a tm:Annotation
        rdfGraph.addIfValid(semanticAnnotation,
                AppPropertyName.RDF_TYPE,
                "annotationType",
                AppConcept.ANNOTATION);

        // <@annotationUri> tm:name "@name"
        rdfGraph.addIfValid(semanticAnnotation,
                AppPropertyName.TM_NAME,
                "annotationName",
                semanticAnnotation.getName());

        // <@annotationUri> tm:description
        rdfGraph.addIfValid(semanticAnnotation,
                AppPropertyName.TM_DESCRIPTION,
                "annotationDescription",
                semanticAnnotation.getDescription());

        // <@annotationUri> tm:createdTime
        rdfGraph.addIfValid(semanticAnnotation,
                AppPropertyName.TM_CREATED,
                "annotationCreatedTime",
                semanticAnnotation.getCreatedTime());

        // <@annotationUri> tm:updatedTime
        rdfGraph.addIfValid(semanticAnnotation,
                AppPropertyName.TM_UPDATED,
                "annotationUpdatedTime",
                semanticAnnotation.getUpdatedTime());

        // <@annotationUri> tm:deletedTime
        rdfGraph.addIfValid(semanticAnnotation,
                AppPropertyName.TM_DELETED,
                "annotationDeletedTime",
                semanticAnnotation.getDeletedTime());

        // The graph holds only the triples that passed validation; a null name, for instance, may
        // leave its triple out.
        return rdfGraph;
    }

    @Override
    public List<String> retrieveSparqlUpdate() {

        // Base-class statements come first, and every later block is appended, so list order
        // follows the block order below.
        List<String> sparql = super.retrieveSparqlUpdate();

        // User
        SemanticUser semanticUser = semanticAnnotation.getSemanticUser();
        // With no user, neither the modified-by link nor any user statements are written.
        if (semanticUser != null) {
            // The link is one-to-one from annotation to user, and the user's own statements follow
            // it.
            sparql.addAll(retrieveOneToOneLinkSparqlUpdate(semanticAnnotation,
                    AppPropertyName.TM_MODIFIED_BY, "annotationUser", semanticUser));

            UserSparqlBuilder userSparqlBuilder = new UserSparqlBuilder(semanticUser);
            sparql.addAll(userSparqlBuilder.retrieveSparqlUpdate());
        }

        // Target list
        List<? extends SemanticResource> targetList = semanticAnnotation.retrieveTargetList();

        // All targets are linked in one one-to-many update before any target's own statements are
        // produced.
        sparql.addAll(retrieveOneToManyLinkSparqlUpdate(semanticAnnotation,
                AppPropertyName.TM_HAS_TARGET, "target", targetList));

        // process targets
        for (SemanticResource target : targetList) {

            // The factory chooses a builder by target kind. A null result means the target gets
            // only its link and no statements of its own.
            SparqlBuilder sparqlBuilder = SparqlBuilderFactory.getInstance().makeSparqlBuilder(target);
            if (sparqlBuilder != null) {
                sparql.addAll(sparqlBuilder.retrieveSparqlUpdate());
            }
        }

        // Calculation
        SemanticCalculation semanticCalculation = semanticAnnotation.getSemanticCalculation();
        if (semanticCalculation != null) {
            // The builder receives the annotation rather than the calculation, because it needs
            // the annotation URI for the back-link and for its delete of older calculations.
            CalculationSparqlBuilder calculationSparqlBuilder = new CalculationSparqlBuilder(semanticAnnotation);
            sparql.addAll(calculationSparqlBuilder.retrieveSparqlUpdate());
        }

        // Characterizations
        List<SemanticCharacterization> semanticCharacterizations = semanticAnnotation.getSemanticCharacterizations();
        // Null or empty skips the builder entirely, so existing characterizations of the
        // annotation are not deleted in that case either.
        if (semanticCharacterizations != null && !semanticCharacterizations.isEmpty()) {
            CharacterizationsSparqlBuilder characterizationsSparqlBuilder = new CharacterizationsSparqlBuilder(semanticAnnotation);
            sparql.addAll(characterizationsSparqlBuilder.retrieveSparqlUpdate());
        }

        return sparql;
    }

}
