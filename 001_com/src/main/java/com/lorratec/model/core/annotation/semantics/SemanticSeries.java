/*
 * Wraps a Series as a semantic resource whose URI comes from its internal id. It keeps the series'
 * study as a SemanticStudy, so the chain of series, study and patient can each be addressed by
 * URI.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.core.utils.UriUtils;
import com.lorratec.model.core.Series;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.net.URI;

public class SemanticSeries extends Series implements SemanticResource {

    private static final long serialVersionUID = 6188152078632675180L;

    private URI uri;

    public SemanticSeries() {
        super();
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public SemanticSeries(Series series) {
        super(series);
        // Replaces the copied study with a semantic wrapper. The source series must have a
        // non-null study, since SemanticStudy's constructor reads its patient.
        this.study = new SemanticStudy(series.getStudy());
        buildUri();
    }

    /**
     * Returns the stored wrapper when there is one. Otherwise, for example after the default
     * constructor, it wraps the study anew on each call without storing the result, so each call
     * yields a different object.
     */
    public SemanticStudy getSemanticStudy() {
        if (study instanceof SemanticStudy) {
            return (SemanticStudy) study;
        } else {
            return new SemanticStudy(study);
        }
    }

    @Override
    public void buildUri() {
        uri = InstanceBaseUriSingleton.getInstance()
                      .resolve(AppConcept.SERIES.getUriLocalPart() + "/" + UriUtils.encodeUriComponent(getInternalId()));
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void setUri(URI uri) {
        this.uri = uri;
    }
}
