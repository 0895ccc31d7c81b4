/*
 * Builds SPARQL updates for an image: its type and SOP instance UID, then, when a series is set, a
 * link from the image to that series followed by the series' own updates. The series builder in
 * turn reaches the study.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticImage;
import com.lorratec.model.core.annotation.semantics.SemanticSeries;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.List;

public class ImageSparqlBuilder extends SparqlBuilder {

    private final SemanticImage semanticImage;

    public ImageSparqlBuilder(SemanticImage semanticImage) {
        this.semanticImage = semanticImage;
    }

    @Override
    public RdfGraph retrieveRdfGraph() {
        // No image means no graph, so the inherited update step returns an empty list.
        if (semanticImage == null) {
            return null;
        }
        RdfGraph rdfGraph = new RdfGraph();
        rdfGraph.addIfValid(semanticImage, AppPropertyName.RDF_TYPE, "imageType", AppConcept.IMAGE);
        rdfGraph.addIfValid(semanticImage, AppPropertyName.TM_SOP_INSTANCE_UID, "imageSopInstanceUid", semanticImage.getSopInstanceUID());
        return rdfGraph;
    }

    @Override
    protected List<String> retrieveSparqlUpdate() {
        List<String> sparql = super.retrieveSparqlUpdate();
        SemanticSeries semanticSeries = semanticImage.getSemanticSeries();
        if (semanticSeries != null) {
            // The link update comes after the image's own update and before the series updates.
            sparql.addAll(retrieveOneToOneLinkSparqlUpdate(semanticImage, AppPropertyName.TM_IS_IMAGE_OF, "imageSeries", semanticSeries));
            SeriesSparqlBuilder seriesSparqlBuilder = new SeriesSparqlBuilder(semanticSeries);
            sparql.addAll(seriesSparqlBuilder.retrieveSparqlUpdate());
        }
        return sparql;
    }
}
