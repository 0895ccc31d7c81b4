/*
 * Converts a list of measure data models into annotation resources one at a time. Each element
 * goes to AnnotationResourceConverter, so each resource follows that converter's AIM3 or TM rule.
 */
package com.lorratec.annotation.repository.converter;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.resources.AnnotationResource;

import java.util.ArrayList;
import java.util.List;

public class AnnotationResourceListConverter implements Converter<List<AnnotationResource>, List<MeasureDataModel>> {

    private static final AnnotationResourceListConverter INSTANCE = new AnnotationResourceListConverter();

    private AnnotationResourceListConverter() {
    }

    public static AnnotationResourceListConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public List<AnnotationResource> convert(List<MeasureDataModel> param) {
        // Output keeps the input's order and size, and an empty input gives an empty list. The
        // input list itself must not be null, since the loop iterates it directly.
        final List<AnnotationResource> annotationResources = new ArrayList<>();
        for (MeasureDataModel measureDataModel : param) {
            annotationResources.add(AnnotationResourceConverter.getInstance().convert(measureDataModel));
        }
        return annotationResources;
    }
}
