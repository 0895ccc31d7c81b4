/*
 * Extends Image with a URI derived from the SOP instance UID. Wrapping a plain image copies it,
 * replaces its series with a SemanticSeries wrapper and then builds the URI last, so the URI reads
 * the state set by the copy.
 */
package com.lorratec.model.core.annotation.semantics;

import com.lorratec.core.utils.UriUtils;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;

import java.net.URI;

public class SemanticImage extends Image implements SemanticResource {

    private static final long serialVersionUID = -3938193509735656863L;

    private URI uri;

    public SemanticImage() {
    }

    public SemanticImage(Image image) {
        super(image);
        this.series = new SemanticSeries(image.getSeries());
        buildUri();
    }

    /**
     * After the wrapping constructor the series is already semantic; for other images a new
     * wrapper is built on each call.
     */
    public SemanticSeries getSemanticSeries() {
        if (series instanceof SemanticSeries) {
            return (SemanticSeries) series;
        }
        return new SemanticSeries(series);
    }

    @Override
    public void buildUri() {
        // This URI depends only on the UID and the base, so the same UID always gives the same
        // image URI, unlike the random-UUID URIs of other resources.
        uri = InstanceBaseUriSingleton.getInstance()
                .resolve(AppConcept.IMAGE.getUriLocalPart() + "/" + UriUtils.encodeUriComponent(getSopInstanceUID()));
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
