/*
 * Builds the basic semantic annotation of a measure. Its URI comes from the measure id, and its
 * name and description are copied from the model. The image is filled in by ImageConverter and the
 * user by UserConverter.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.Annotation;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;

import java.time.LocalDateTime;

public final class BasicAnnotationConverter implements Converter<Annotation, MeasureDataModel> {

    private static final BasicAnnotationConverter INSTANCE = new BasicAnnotationConverter();

    private BasicAnnotationConverter() {
    }

    public static BasicAnnotationConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Annotation convert(MeasureDataModel param) {
        final SemanticAnnotation annotation = new SemanticAnnotation();
        annotation.buildUri(param.getMeasureId());
        // Update time is stamped at conversion time, not copied from the model. A deleted measure
        // also gets a deletion time from a second now call, so the two times can differ slightly.
        annotation.setUpdatedTime(LocalDateTime.now());

        if (param.isDeleted()) {
            annotation.setDeletedTime(LocalDateTime.now());
        }
        annotation.setName(param.getName());
        annotation.setDescription(param.getDescription());
        // Patient, study and series are set to null explicitly, so only the image and the user tie
        // the annotation to its context.
        annotation.setPatient(null);
        annotation.setStudy(null);
        annotation.setSeries(null);
        annotation.setImage(ImageConverter.getInstance().convert(param));
        annotation.setUser(UserConverter.getInstance().convert(param));

        return annotation;
    }
}
