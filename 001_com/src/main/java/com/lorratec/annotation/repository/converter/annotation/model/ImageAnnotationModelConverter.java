/*
 * Rebuilds an ImageAnnotationModel from a SemanticAnnotation by sorting its top-level
 * characterizations into three lists: imaging observations, inferences and physical entities. Each
 * entry's value and object concepts go through ConceptDescriptorConverter, its comment is copied,
 * and its third constructor argument is null. Sub-characterizations of observations and physical
 * entities pass through transform and are attached one level deep. The singleton holds no state,
 * and each call builds fresh lists.
 */
package com.lorratec.annotation.repository.converter.annotation.model;

import com.lorratec.core.measure.model.CharacteristicModel;
import com.lorratec.core.measure.model.ImageAnnotationModel;
import com.lorratec.core.measure.model.ImagingObservationCharacteristicModel;
import com.lorratec.core.measure.model.ImagingObservationEntityModel;
import com.lorratec.core.measure.model.ImagingPhysicalEntityCharacteristicModel;
import com.lorratec.core.measure.model.ImagingPhysicalEntityModel;
import com.lorratec.core.measure.model.InferenceEntityModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.characterization.Characterization;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;

import java.util.ArrayList;
import java.util.List;

public class ImageAnnotationModelConverter implements Converter<ImageAnnotationModel, SemanticAnnotation> {

    private static final ImageAnnotationModelConverter INSTANCE = new ImageAnnotationModelConverter();

    private ImageAnnotationModelConverter() {
        //NOP
    }

    public static ImageAnnotationModelConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public ImageAnnotationModel convert(SemanticAnnotation annotation) {
        // The annotation must be non-null, since its URI and characterizations are read directly.
        ImageAnnotationModel imageAnnotationModel = new ImageAnnotationModel();

        List<ImagingPhysicalEntityModel> imagingPhysicalEntityModels = new ArrayList<>();
        List<ImagingObservationEntityModel> imagingObservationEntityModels = new ArrayList<>();
        List<InferenceEntityModel> inferenceEntityModels = new ArrayList<>();

        // The unique id is the annotation URI relative to the shared base URI. For example, a URI
        // equal to the base followed by "a1" gives "a1". If the URI does not lie under the base,
        // URI.relativize returns it unchanged, so the full URI becomes the id.
        imageAnnotationModel.setUniqueId(SemanticAnnotation.getBaseURI().relativize(annotation.getUri()).toString());

        for (Characterization characterization : annotation.getCharacterizations()) {
            // Characterizations of any type other than the three cases hit the empty default and
            // are dropped from the result.
            switch (characterization.getType()) {
                case IMAGING_OBSERVATION:
                    ImagingObservationEntityModel imagingObservationEntityModel = new ImagingObservationEntityModel(
                            ConceptDescriptorConverter.getInstance().convert(characterization.getValue()),
                            ConceptDescriptorConverter.getInstance().convert(characterization.getObject()), null,
                            characterization.getComment());

                    List<ImagingObservationCharacteristicModel> imagingObservationCharacteristicModels = new ArrayList<>();
                    for (Characterization subCharacterization : characterization.getSubCharacterizations()) {
                        // Sub-characterizations here are expected to be imaging observations. A
                        // physical entity one makes this cast throw ClassCastException, and any
                        // other type adds a null entry, because transform returns null for it.
                        imagingObservationCharacteristicModels.add((ImagingObservationCharacteristicModel) transform(subCharacterization));
                    }
                    imagingObservationEntityModel.setImagingObservationCharacteristicModels(imagingObservationCharacteristicModels);
                    imagingObservationEntityModels.add(imagingObservationEntityModel);
                    break;

                // Inference entries take no sub-characterizations, so any that the
                // characterization has are not carried over.
                case INFERENCE:
                    InferenceEntityModel inferenceEntityModel = new InferenceEntityModel(
                            ConceptDescriptorConverter.getInstance().convert(characterization.getValue()),
                            ConceptDescriptorConverter.getInstance().convert(characterization.getObject()), null,
                            characterization.getComment());
                    inferenceEntityModels.add(inferenceEntityModel);
                    break;

                case PHYSICAL_ENTITY:
                    ImagingPhysicalEntityModel physicalEntityModel = new ImagingPhysicalEntityModel(
                            ConceptDescriptorConverter.getInstance().convert(characterization.getValue()),
                            ConceptDescriptorConverter.getInstance().convert(characterization.getObject()), null,
                            characterization.getComment());

                    List<ImagingPhysicalEntityCharacteristicModel> imagingPhysicalEntityCharacteristicModels = new ArrayList<>();
                    List<ImagingObservationCharacteristicModel> imagingObservationCharacteristicModels1 = new ArrayList<>();

                    // Sub-results are split by runtime type into two lists, each keeping the input
                    // order. A null from an unmatched type fails both instanceof tests and is
                    // skipped.
                    for (Characterization subCharacterization : characterization.getSubCharacterizations()) {
                        CharacteristicModel characteristicModel = transform(subCharacterization);

                        if (characteristicModel instanceof ImagingObservationCharacteristicModel) {
                            imagingObservationCharacteristicModels1.add(
                                    (ImagingObservationCharacteristicModel) characteristicModel);
                        } else if (characteristicModel instanceof ImagingPhysicalEntityCharacteristicModel) {
                            imagingPhysicalEntityCharacteristicModels.add(
                                    (ImagingPhysicalEntityCharacteristicModel) characteristicModel);
                        }
                    }
                    physicalEntityModel.setImagingObservationCharacteristicModels(imagingObservationCharacteristicModels1);
                    physicalEntityModel
                            .setImagingPhysicalEntityCharacteristicModels(imagingPhysicalEntityCharacteristicModels);
                    imagingPhysicalEntityModels.add(physicalEntityModel);
                    break;

                default:
            }
        }
        // All three lists are set even when empty, so the model never carries a list left over
        // from another call.
        imageAnnotationModel.setImagingObservationEntityModels(imagingObservationEntityModels);
        imageAnnotationModel.setImagingPhysicalEntityModels(imagingPhysicalEntityModels);
        imageAnnotationModel.setInferenceEntityModels(inferenceEntityModels);
        return imageAnnotationModel;
    }

    /**
     * Maps a single characterization to its characteristic-model counterpart, or returns null for
     * types other than imaging observation and physical entity. Its own sub-characterizations are
     * not visited, so nesting below the first level is lost. The characterization must be
     * non-null, because its type is read straight away.
     */
    public CharacteristicModel transform(Characterization characterization) {
        CharacteristicModel characteristicModel = null;

        switch (characterization.getType())
        {
            case IMAGING_OBSERVATION:
                // The arguments follow the same order as the entity models: value concept, object
                // concept, null, then comment.
                characteristicModel = new ImagingObservationCharacteristicModel(
                ConceptDescriptorConverter.getInstance().convert(characterization.getValue()),
                ConceptDescriptorConverter.getInstance().convert(characterization.getObject()),null,
                characterization.getComment());
                break;

            case PHYSICAL_ENTITY:
                characteristicModel = new ImagingPhysicalEntityCharacteristicModel(
                ConceptDescriptorConverter.getInstance().convert(characterization.getValue()),
                ConceptDescriptorConverter.getInstance().convert(characterization.getObject()),null,
                characterization.getComment());
                break;
                    default:
        }
        return characteristicModel;
    }
}
