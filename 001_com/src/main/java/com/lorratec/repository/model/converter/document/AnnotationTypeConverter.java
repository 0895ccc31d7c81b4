/*
 * Turns a list of semantic annotations into a new list of JAXB AnnotationType entries, one per
 * element and in the same order. Each entry holds only the annotation's URI as a string. The list
 * and each URI are dereferenced directly, so neither may be null. An empty input list gives an
 * empty result.
 */
package com.lorratec.repository.model.converter.document;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.repository.jaxb.AnnotationType;

import java.util.ArrayList;
import java.util.List;

public class AnnotationTypeConverter implements Converter<List<AnnotationType>, List<SemanticAnnotation>> {
    private final static AnnotationTypeConverter INSTANCE = new AnnotationTypeConverter();

    private AnnotationTypeConverter() {
    }

    public static AnnotationTypeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public List<AnnotationType> convert(final List<SemanticAnnotation> param) {
        final List<AnnotationType> result = new ArrayList<>();
        for (final SemanticAnnotation annotation : param) {
            final AnnotationType annotationType = new AnnotationType();
            annotationType.setUri(annotation.getUri().toString());
            result.add(annotationType);
        }
        return result;
    }
}
