/*
 * Turns a semantic document into SPARQL updates, in a fixed order: first the document's own type,
 * title and description, then a link to its template plus the template's own updates, then links
 * to its annotations plus each annotation's updates. Each related object gets a fresh builder of
 * its own type, and that builder's results are appended to the list returned by the base class.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticDocument;
import com.lorratec.model.core.annotation.semantics.SemanticTemplate;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.List;

public class DocumentSparqlBuilder extends SparqlBuilder {

    private final SemanticDocument semanticDocument;

    public DocumentSparqlBuilder(SemanticDocument semanticDocument) {
        this.semanticDocument = semanticDocument;
    }

    @Override
    protected RdfGraph retrieveRdfGraph() {
        // A missing document yields no graph, so the base class returns an empty update list
        // instead of a query.
        if (semanticDocument == null) {
            return null;
        }
        RdfGraph rdfGraph = new RdfGraph();
        rdfGraph.addIfValid(semanticDocument, AppPropertyName.RDF_TYPE, "documentType", AppConcept.DOCUMENT);
        rdfGraph.addIfValid(semanticDocument, AppPropertyName.TM_TITLE, "documentTitle", semanticDocument.getTitle());
        rdfGraph.addIfValid(semanticDocument, AppPropertyName.TM_DESCRIPTION, "documentDescription", semanticDocument.getDescription());
        return rdfGraph;
    }

    @Override
    public List<String> retrieveSparqlUpdate() {
        // The list from the base class can be added to, so template and annotation updates follow
        // the document's own update in the same list.
        List<String> sparql = super.retrieveSparqlUpdate();
        SemanticTemplate semanticTemplate = semanticDocument.getSemanticTemplate();
        if (semanticTemplate != null) {
            sparql.addAll(retrieveOneToOneLinkSparqlUpdate(semanticDocument, AppPropertyName.TM_IS_BASED_ON, "documentTemplate", semanticTemplate));
            TemplateSparqlBuilder templateSparqlBuilder = new TemplateSparqlBuilder(semanticTemplate);
            sparql.addAll(templateSparqlBuilder.retrieveSparqlUpdate());
        }
        List<SemanticAnnotation> semanticAnnotations = semanticDocument.getSemanticAnnotations();
        // Annotations use the one-to-many link path, which drops a link that repeats the one
        // before it; the list is also iterated below, so it must not be null.
        sparql.addAll(retrieveOneToManyLinkSparqlUpdate(semanticDocument, AppPropertyName.TM_HAS_ANNOTATION, "annotation", semanticAnnotations));
        for (SemanticAnnotation semanticAnnotation : semanticAnnotations) {
            SparqlBuilder sparqlBuilder = new AnnotationSparqlBuilder(semanticAnnotation);
            sparql.addAll(sparqlBuilder.retrieveSparqlUpdate());
        }
        return sparql;
    }
}
