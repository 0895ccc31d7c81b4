/*
 * Turns the image references of an AIM v3 annotation into slice models, one per referenced image.
 * Only DICOM image references are used. Each is followed to its image study and that study's image
 * series. Every image in the series becomes a slice, linked to a series model that links in turn
 * to a study model built from the study's instance UID.
 */
package com.lorratec.annotation.repository.converter.aimv3.model;

import com.lorratec.core.measure.model.SerieModel;
import com.lorratec.core.measure.model.SliceModel;
import com.lorratec.core.measure.model.StudyModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.repository.jaxb.aimv3.DICOMImageReference;
import com.lorratec.repository.jaxb.aimv3.Image;
import com.lorratec.repository.jaxb.aimv3.ImageAnnotation;
import com.lorratec.repository.jaxb.aimv3.ImageReference;
import com.lorratec.repository.jaxb.aimv3.ImageSeries;
import com.lorratec.repository.jaxb.aimv3.ImageStudy;

import java.util.ArrayList;
import java.util.List;

public final class SliceModelConverter implements Converter<List<SliceModel>, ImageAnnotation.ImageReferenceCollection> {

    private static final SliceModelConverter INSTANCE = new SliceModelConverter();

    private SliceModelConverter() {
    }

    public static SliceModelConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public List<SliceModel> convert(ImageAnnotation.ImageReferenceCollection param) {
        List<SliceModel> result = new ArrayList<>();

        for (ImageReference imageReference : param.getImageReference()) {
            // Other reference kinds are skipped without error, so a collection with no DICOM
            // references gives an empty list.
            if (imageReference instanceof DICOMImageReference) {
                DICOMImageReference dicomImageReference = (DICOMImageReference) imageReference;

                // The doubled getters unwrap one level of nesting, and only the single series held
                // by the study is read.
                final ImageStudy imageStudy = dicomImageReference.getImageStudy().getImageStudy();
                final ImageSeries imageSeries = imageStudy.getImageSeries().getImageSeries();
                for (Image image : imageSeries.getImageCollection().getImage()) {

                    // Study and series models are created fresh for every image, so slices never
                    // share them. Two images of one series give two distinct series models
                    // carrying the same series UID.
                    final StudyModel study = new StudyModel(imageStudy.getInstanceUID());
                    final SerieModel serie = new SerieModel();
                    serie.setStudy(study);
                    serie.setSerieUID(imageSeries.getInstanceUID());

                    final SliceModel slice = new SliceModel();
                    slice.setSerie(serie);
                    slice.setSOP(image.getSopInstanceUID());

                    result.add(slice);
                }
            }
        }

        return result;
    }
}
