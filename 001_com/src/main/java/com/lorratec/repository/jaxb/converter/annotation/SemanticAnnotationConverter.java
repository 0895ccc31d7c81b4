/*
 * Rebuilds a model SemanticAnnotation from a JAXB Annotation element. Scalar fields and timestamps
 * are copied first, and then each referenced entity is handed to its own singleton converter. The
 * annotation elements supply the calculation, markup, characterizations and nested annotations.
 * Nested annotations run back through this same converter, so the model tree mirrors the XML
 * nesting to any depth.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.core.xml.JaxbUtils;
import com.lorratec.model.core.annotation.characterization.Characterization;
import com.lorratec.model.core.annotation.markup.Markup;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.repository.jaxb.Annotation;
import com.lorratec.repository.jaxb.CharacterizationType;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class SemanticAnnotationConverter implements Converter<SemanticAnnotation, Annotation> {

    private static final SemanticAnnotationConverter INSTANCE = new SemanticAnnotationConverter();

    private SemanticAnnotationConverter() {
    }

    public static SemanticAnnotationConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public SemanticAnnotation convert(Annotation param) {
        if (param == null) {
            return null;
        } else {
            SemanticAnnotation annotation = new SemanticAnnotation();

            // URI.create throws IllegalArgumentException for text that is not a valid URI and
            // NullPointerException for null, so the uri must be present and well formed.
            annotation.setUri(URI.create(param.getUri()));
            annotation.setAddedInMeasureTracker(param.isAddedInMeasureTracker());
            // Each of the three timestamps goes through the same JaxbUtils conversion to
            // LocalDateTime.
            annotation.setCreatedTime(JaxbUtils.convertToLocalDateTime(param.getCreatedTime()));
            annotation.setUpdatedTime(JaxbUtils.convertToLocalDateTime(param.getUpdatedTime()));
            annotation.setDeletedTime(JaxbUtils.convertToLocalDateTime(param.getDeletedTime()));

            annotation.setName(param.getName());
            annotation.setDescription(param.getDescription());

            annotation.setPatient(PatientConverter.getInstance().convert(param.getPatient()));
            // Study, series and presentation state stay null when they are absent, since their
            // converters return null for null input.
            annotation.setStudy(StudyConverter.getInstance().convert(param.getStudy()));
            annotation.setSeries(SeriesConverter.getInstance().convert(param.getSeries()));
            annotation.setImage(ImageConverter.getInstance().convert(param.getImage()));
            annotation.setUser(UserConverter.getInstance().convert(param.getUser()));
            annotation.setPresentationState(PresentationStateConverter.getInstance().convert(param.getPresentationState()));

            // getAnnotationElements() is read here and below with no null check, so the element
            // must be present in the input.
            annotation.setCalculation(CalculationConverter.getInstance().convert(param.getAnnotationElements().getCalculation()));
            // A Markup is created only when the XML holds one, and its shape and text parts may
            // each still be null.
            if (param.getAnnotationElements().getMarkup() != null) {
                Markup markup = new Markup();
                markup.setShapeMarkup(ShapeMarkupConverter.getInstance().convert(param.getAnnotationElements().getMarkup().getShapeMarkup()));
                markup.setTextMarkup(TextMarkupConverter.getInstance().convert(param.getAnnotationElements().getMarkup().getTextMarkup()));
                annotation.setMarkup(markup);
            }

            List<CharacterizationType> jaxbCharacterizations = param.getAnnotationElements().getCharacterization();
            List<Characterization> characterizations = new ArrayList<>();
            // An absent list leaves characterizations unset, while an empty list sets an empty
            // one.
            if (jaxbCharacterizations != null) {
                for (CharacterizationType jaxbCharacterization : jaxbCharacterizations) {
                    characterizations.add(CharacterizationConverter.getInstance().convert(jaxbCharacterization));
                }
                annotation.setCharacterizations(characterizations);
            }

            List<Annotation> jaxbAnnotations = param.getAnnotationElements().getAnnotation();
            List<com.lorratec.model.core.annotation.Annotation> annotations = new ArrayList<>();
            if (jaxbAnnotations != null) {
                for (Annotation jaxbAnnotation : jaxbAnnotations) {
                    // Each child Annotation is converted recursively as a SemanticAnnotation and
                    // stored under the model's base Annotation type.
                    annotations.add(getInstance().convert(jaxbAnnotation));
                }
                annotation.setAnnotations(annotations);
            }

            return annotation;
        }
    }

}
