package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.utils.UriUtils;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;

import java.net.URI;

import org.apache.commons.lang3.StringUtils;

/**
 * The {@code SemiaAnnotationConverter} class is responsible for converting instances of
 * {@link MeasureDataModel} to {@link SemanticAnnotation}.
 * 
 * This class follows the Singleton pattern to provide a single instance.
 *
 */
public class SemiaAnnotationConverter implements Converter<SemanticAnnotation, MeasureDataModel> {

    /**
     * Eagerly created shared instance. The class holds no state.
     */
    private static final SemiaAnnotationConverter INSTANCE = new SemiaAnnotationConverter();
    /**
     * Encoded once at class load. This suffix marks the derived annotation ids, and both URI
     * helpers below must use the same value.
     */
    public static final String SEMIA_URI_COMPONENT = UriUtils.encodeUriComponent("-semia");

    private SemiaAnnotationConverter() {
    }

    /**
     * Returns the singleton instance of {@link SemiaAnnotationConverter}.
     *
     * @return the instance of {@link SemiaAnnotationConverter}
     */
    public static SemiaAnnotationConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Retrieves the SEMIA URI based on the original URI.
     * 
     * This method relativizes the original URI against a base URI, appends the SEMIA URI component, and resolves it.
     * 
     * @param originalUri the original URI of the annotation
     * @return the transformed SEMIA URI
     */
    public static URI retrieveSemiaUri(final URI originalUri) {
        // An original URI of base plus "123" gives base plus "123" followed by the suffix. If the
        // URI is not under the base, relativize returns it unchanged and the suffix is appended to
        // the full URI.
        final String originalId = SemanticAnnotation.getBaseURI().relativize(originalUri).toString();
        return SemanticAnnotation.getBaseURI().resolve(originalId + SEMIA_URI_COMPONENT);
    }

    /**
     * Retrieves the original URI from a given SEMIA URI.
     * 
     * This method relativizes the SEMIA URI against a base URI, removes the SEMIA URI component, and resolves it
     * 
     * @param semiaUri the SEMIA URI of the annotation
     * @return the original URI
     */
    public static URI retrieveOriginalUri(final URI semiaUri) {
        // The inverse of retrieveSemiaUri for URIs under the base. An id without the suffix is
        // left unchanged, so an original URI maps to itself.
        final String semiaId = SemanticAnnotation.getBaseURI().relativize(semiaUri).toString();
        return SemanticAnnotation.getBaseURI().resolve(StringUtils.removeEnd(semiaId, SEMIA_URI_COMPONENT));
    }

    /**
     * Converts a {@link MeasureDataModel} object into a {@link SemanticAnnotation} object.
     * <p>
     * This method transforms the given {@code MeasureDataModel} into a {@code SemanticAnnotation}, ensuring that
     * the annotation has a valid URI and characterizations. If the input model is {@code null}, the method returns
     * {@code null}.
     *
     * @param param the {@code MeasureDataModel} containing annotation data
     * @return the converted {@code SemanticAnnotation}, or {@code null} if the input is {@code null}
     */
    @Override
    public SemanticAnnotation convert(final MeasureDataModel param) {
        if (param == null) {
            return null;
        }

        // The cast requires the basic converter to return a SemanticAnnotation, or it throws
        // ClassCastException.
        final SemanticAnnotation annotation = (SemanticAnnotation) BasicAnnotationConverter.getInstance().convert(param);
        // Replaces the URI from the basic converter with its suffixed form, keeping this
        // annotation's URI distinct from it.
        annotation.setUri(retrieveSemiaUri(annotation.getUri()));
        // Only characterizations are added here; markup, calculation and presentation state stay
        // as the basic converter left them.
        annotation.setCharacterizations(CharacterizationConverter.getInstance().convert(param));
        return annotation;
    }
}
