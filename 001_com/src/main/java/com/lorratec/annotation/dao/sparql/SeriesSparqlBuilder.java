/*
 * Builds SPARQL updates for an image series: its type, instance UID, internal id and description.
 * When a study is set, it then adds a link from the series to that study, followed by the study's
 * own updates. The image builder also calls it, so one image update can cover the image, its
 * series and its study.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.model.core.annotation.semantics.SemanticSeries;
import com.lorratec.model.core.annotation.semantics.SemanticStudy;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.List;

public class SeriesSparqlBuilder extends SparqlBuilder {

    private final SemanticSeries semanticSeries;

    public SeriesSparqlBuilder(SemanticSeries semanticSeries) {
        this.semanticSeries = semanticSeries;
    }

    @Override
    public RdfGraph retrieveRdfGraph() {
        if (semanticSeries == null) {
            return null;
        }
        RdfGraph rdfGraph = new RdfGraph();
        rdfGraph.addIfValid(semanticSeries, AppPropertyName.RDF_TYPE, "seriesType", AppConcept.SERIES);
        rdfGraph.addIfValid(semanticSeries, AppPropertyName.TM_INSTANCE_UID, "seriesInstanceUid", semanticSeries.getInstanceUid());
        rdfGraph.addIfValid(semanticSeries, AppPropertyName.TM_INTERNAL_ID, "seriesInternalId", semanticSeries.getInternalId());
        rdfGraph.addIfValid(semanticSeries, AppPropertyName.TM_DESCRIPTION, "seriesDescription", semanticSeries.getDescription());
        return rdfGraph;
    }

    @Override
    protected List<String> retrieveSparqlUpdate() {
        List<String> sparql = super.retrieveSparqlUpdate();
        // For a null series the base call has already produced an empty list, since no graph was
        // built. Returning here keeps the study lookup off a null series.
        if (semanticSeries == null) {
            return sparql;
        }
        SemanticStudy semanticStudy = semanticSeries.getSemanticStudy();
        if (semanticStudy != null) {
            sparql.addAll(retrieveOneToOneLinkSparqlUpdate(semanticSeries, AppPropertyName.TM_IS_SERIES_OF, "seriesStudy", semanticStudy));
            StudySparqlBuilder studySparqlBuilder = new StudySparqlBuilder(semanticStudy);
            sparql.addAll(studySparqlBuilder.retrieveSparqlUpdate());
        }
        return sparql;
    }
}
