/*
 * Builds the characterization list of a measure from its image annotation. Physical entities,
 * imaging observation entities and inference entities each become top-level characterizations, in
 * that order. Each one's object is the question type code and its value is the type code, both
 * converted by ConceptConverter, with the entity's comment copied. Entity characteristics become
 * children through transform, while inference entries get none, so the tree is at most two levels
 * deep.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.CharacteristicModel;
import com.lorratec.core.measure.model.ImagingObservationCharacteristicModel;
import com.lorratec.core.measure.model.ImagingObservationEntityModel;
import com.lorratec.core.measure.model.ImagingPhysicalEntityCharacteristicModel;
import com.lorratec.core.measure.model.ImagingPhysicalEntityModel;
import com.lorratec.core.measure.model.InferenceEntityModel;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.characterization.Characterization;
import com.lorratec.model.core.annotation.characterization.CharacterizationType;

import java.util.ArrayList;
import java.util.List;

public final class CharacterizationConverter
        implements Converter<List<Characterization>, MeasureDataModel> {

    private static final CharacterizationConverter INSTANCE = new CharacterizationConverter();

    private CharacterizationConverter() {
    }

    public static CharacterizationConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Characterization> convert(MeasureDataModel param) {
        List<Characterization> result = new ArrayList<>();

        // A null model, or one without an image annotation, gives an empty mutable list, never
        // null.
        if (param == null || param.getImageAnnotation() == null) {
            return result;
        }

        // Example: one physical entity with two observation characteristics and one physical
        // characteristic gives one entry with three children.
        for (ImagingPhysicalEntityModel imagingPhysicalEntityModel : param.getImageAnnotation().getImagingPhysicalEntityModels()) {
            Characterization characterization = new Characterization();
            characterization.setType(CharacterizationType.PHYSICAL_ENTITY);
            // ConceptConverter returns null for a null code, so a missing code leaves object or
            // value null instead of failing.
            characterization.setObject(ConceptConverter.getInstance().convert(imagingPhysicalEntityModel.getQuestionTypeCode()));
            characterization.setValue(ConceptConverter.getInstance().convert(imagingPhysicalEntityModel.getTypeCode()));
            characterization.setComment(imagingPhysicalEntityModel.getComment());

            List<Characterization> subCharacterizations = new ArrayList<>();

            // Observation characteristics are added to the child list first, followed by physical
            // entity characteristics, and this order is kept in the output.
            for (ImagingObservationCharacteristicModel imagingObservationCharacteristicModel : imagingPhysicalEntityModel.getImagingObservationCharacteristicModels()) {
                subCharacterizations.add(transform(imagingObservationCharacteristicModel, CharacterizationType.IMAGING_OBSERVATION));
            }

            for (ImagingPhysicalEntityCharacteristicModel imagingPhysicalEntityCharacteristicModel : imagingPhysicalEntityModel.getImagingPhysicalEntityCharacteristicModels()) {
                subCharacterizations.add(transform(imagingPhysicalEntityCharacteristicModel, CharacterizationType.PHYSICAL_ENTITY));
            }

            characterization.setSubCharacterizations(subCharacterizations);
            result.add(characterization);
        }

        // Observation entities supply only observation characteristics, so every child here has
        // type IMAGING_OBSERVATION.
        for (ImagingObservationEntityModel imagingObservationEntityModel : param.getImageAnnotation().getImagingObservationEntityModels()) {
            Characterization characterization = new Characterization();
            characterization.setType(CharacterizationType.IMAGING_OBSERVATION);
            characterization.setObject(ConceptConverter.getInstance().convert(imagingObservationEntityModel.getQuestionTypeCode()));
            characterization.setValue(ConceptConverter.getInstance().convert(imagingObservationEntityModel.getTypeCode()));
            characterization.setComment(imagingObservationEntityModel.getComment());

            List<Characterization> subCharacterizations = new ArrayList<>();

            for (ImagingObservationCharacteristicModel imagingObservationCharacteristicModel : imagingObservationEntityModel.getImagingObservationCharacteristicModels()) {
                subCharacterizations.add(transform(imagingObservationCharacteristicModel, CharacterizationType.IMAGING_OBSERVATION));
            }

            characterization.setSubCharacterizations(subCharacterizations);
            result.add(characterization);
        }

        // Inference entries never get a sub-characterization list set, so that field keeps
        // whatever Characterization starts with.
        for (InferenceEntityModel inferenceEntityModel : param.getImageAnnotation().getInferenceEntityModels()) {
            Characterization characterization = new Characterization();
            characterization.setType(CharacterizationType.INFERENCE);

            characterization.setObject(ConceptConverter.getInstance().convert(inferenceEntityModel.getQuestionTypeCode()));
            characterization.setValue(ConceptConverter.getInstance().convert(inferenceEntityModel.getTypeCode()));
            characterization.setComment(inferenceEntityModel.getComment());
            result.add(characterization);
        }


        return result;
    }


    /**
     * Shared by both entity loops. It builds a child from the converted question and type codes
     * plus the given type. Unlike top-level entries, it copies no comment and sets no children,
     * and it uses no state.
     */
    public Characterization transform(CharacteristicModel model, CharacterizationType type) {
        Characterization subCharacterization = new Characterization();
        subCharacterization.setObject(ConceptConverter.getInstance().convert(model.getQuestionTypeCode()));
        subCharacterization.setValue(ConceptConverter.getInstance().convert(model.getTypeCode()));
        subCharacterization.setType(type);

        return subCharacterization;
    }

}
