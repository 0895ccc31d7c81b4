/*
 * Turns every image of an annotation into a SliceModel, returned in the order the images are
 * iterated. Each image gets its own new StudyModel and SerieModel, even when several images share
 * a series. Series and image technical data are optional, and the spacing values are converted by
 * the voxel and pixel spacing singleton converters.
 */
package com.lorratec.annotation.repository.converter.annotation.model;

import com.lorratec.core.measure.model.SerieModel;
import com.lorratec.core.measure.model.SliceModel;
import com.lorratec.core.measure.model.StudyModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.ImageTechnicalData;
import com.lorratec.model.core.SeriesTechnicalData;
import com.lorratec.model.core.annotation.Annotation;

import java.util.ArrayList;
import java.util.List;

public final class SliceModelConverter implements Converter<List<SliceModel>, Annotation> {

    private static final SliceModelConverter INSTANCE = new SliceModelConverter();

    private SliceModelConverter() {
    }

    public static SliceModelConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public List<SliceModel> convert(Annotation annotation) {
        List<SliceModel> result = new ArrayList<>();

        // One slice is produced per image, so an annotation with no images yields an empty list.
        for (Image image : annotation.getImages()) {
            StudyModel study = new StudyModel(image.getSeries().getStudy().getInstanceUid());
            SerieModel serie = new SerieModel();
            serie.setStudy(study);
            serie.setSerieUID(image.getSeries().getInstanceUid());
            serie.setSerieDescription(image.getSeries().getDescription());
            SeriesTechnicalData seriesTechnicalData = image.getSeries().getTechnicalData();
            // Without series technical data, the serie keeps the default voxel spacing and
            // calibration values.
            if (seriesTechnicalData != null) {
                // The voxel converter returns null for a null spacing, so a missing spacing stays
                // null on the serie.
                serie.setVoxelSpacing(VoxelSpacingModelConverter.getInstance().convert(seriesTechnicalData.getVoxelSpacing()));
                serie.setCalibrated(seriesTechnicalData.isCalibrated());
            }

            SliceModel slice = new SliceModel();
            slice.setSerie(serie);
            slice.setSOP(image.getSopInstanceUID());
            // The element id comes from the series' internal id, so images of the same series
            // share it.
            slice.setElId(image.getSeries().getInternalId());
            ImageTechnicalData imageTechnicalData = image.getTechnicalData();
            // Without image technical data, pixel spacing and the annotated and calibrated flags
            // are left at their defaults.
            if (imageTechnicalData != null) {
                slice.setPixelSpacing(PixelSpacingModelConverter.getInstance().convert(imageTechnicalData.getPixelSpacing()));
                slice.setAnnotated(imageTechnicalData.isAnnotated());
                slice.setCalibrated(imageTechnicalData.isCalibrated());
            }

            result.add(slice);
        }

        return result;
    }

}
