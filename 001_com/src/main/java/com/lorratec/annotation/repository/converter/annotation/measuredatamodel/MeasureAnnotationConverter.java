package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.common.MeasureLabel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.Annotation;
import com.lorratec.model.core.annotation.markup.Markup;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;

/**
 * The MeasureAnnotationConverter class is responsible for converting a MeasureDataModel object to a SemanticAnnotation
 * object. It implements the Converter interface.
 *
 */
public final class MeasureAnnotationConverter implements Converter<Annotation, MeasureDataModel> {
    /**
     * Eagerly created shared instance. The class holds no state.
     */
    private static final MeasureAnnotationConverter INSTANCE = new MeasureAnnotationConverter();

    private MeasureAnnotationConverter() {

    }

    /**
     * Retrieves the instance of the {@code MeasureAnnotationConverter} class.
     *
     * @return the instance of the {@code MeasureAnnotationConverter}
     */
    public static MeasureAnnotationConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a {@code MeasureDataModel} object into a {@code SemanticAnnotation}.
     *
     * @param param the {@code MeasureDataModel} object to be converted
     * 
     * @return the converted {@code SemanticAnnotation} object
     */
    @Override
    public SemanticAnnotation convert(final MeasureDataModel param) {
        // Null in, null out.
        if (param == null) {
            return null;
        }
        // The cast requires the basic converter to return a SemanticAnnotation. Any other
        // Annotation subtype throws ClassCastException.
        final SemanticAnnotation annotation = (SemanticAnnotation) BasicAnnotationConverter.getInstance().convert(param);
        // True only when the labels contain MEASURE_TRACKER.
        annotation.setAddedInMeasureTracker(param.getLabels().contains(MeasureLabel.MEASURE_TRACKER));
        annotation.setPresentationState(PresentationStateConverter.getInstance().convert(param));
        annotation.setCalculation(CalculationConverter.getInstance().convert(param));
        // A fresh Markup replaces any markup set by the basic converter.
        final Markup markup = new Markup();
        markup.setShapeMarkup(ShapeMarkupConverter.getInstance().convert(param));
        markup.setTextMarkup(TextMarkupConverter.getInstance().convert(param));
        annotation.setMarkup(markup);
        return annotation;
    }
}
