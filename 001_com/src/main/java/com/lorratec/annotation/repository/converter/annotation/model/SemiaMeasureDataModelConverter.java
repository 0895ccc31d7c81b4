/*
 * Builds a MeasureDataModel from a SemanticAnnotation by copying its identity, user and name
 * fields and delegating the patient, slice and image-annotation parts to their own singleton
 * converters. The class holds no state, so the one shared instance can be reused for every
 * conversion.
 */
package com.lorratec.annotation.repository.converter.annotation.model;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.SliceModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;

import java.util.List;

public class SemiaMeasureDataModelConverter implements Converter<MeasureDataModel, SemanticAnnotation> {

    private static final SemiaMeasureDataModelConverter INSTANCE = new SemiaMeasureDataModelConverter();

    private SemiaMeasureDataModelConverter() {
        // Do nothing
    }

    public static SemiaMeasureDataModelConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public MeasureDataModel convert(SemanticAnnotation semanticAnnotation) {
        MeasureDataModel measure = new MeasureDataModel(true);

        measure.setMeasureId(semanticAnnotation.getUri().toString());
        // The measure counts as saved only when the annotation has an updated time.
        measure.setIsSaved(semanticAnnotation.getUpdatedTime() != null);
        // The deleted flag is stored as the string "1" when a deletion time exists, otherwise "0".
        measure.setDeleted(semanticAnnotation.getDeletedTime() != null ? "1" : "0");
        measure.setUserLogin(semanticAnnotation.getUser().getLoginName());
        measure.setUserId(semanticAnnotation.getUser().getUserUID());
        measure.setName(semanticAnnotation.getName());
        measure.setPatientModel(PatientModelConverter.getInstance().convert(semanticAnnotation));

        // --- Slice model
        List<SliceModel> slices = SliceModelConverter.getInstance().convert(semanticAnnotation);
        // Each slice goes at its list index, so slice positions follow the image order that
        // SliceModelConverter returns.
        for (int i = 0; i < slices.size(); i++) {
            measure.setSlice(slices.get(i), i);
        }

        measure.setImageAnnotation(ImageAnnotationModelConverter.getInstance().convert(semanticAnnotation));

        return measure;
    }
}
