/*
 * Builds one SemanticImage for each slice of a MeasureDataModel and returns them in slice order,
 * or null when the model itself is null. Each image takes its SOP instance UID, pixel spacing,
 * series, annotated flag and calibrated flag from its slice. The region id, orientation, position
 * and both axes values come from the model and are the same for every image. Pixel spacing is
 * delegated to PixelSpacingConverter, and series and study to SeriesConverter. Orientation and
 * position are copied when the model holds both, and otherwise worked out from the model's axes
 * matrix.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.SliceModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.ImageTechnicalData;
import com.lorratec.model.core.annotation.semantics.SemanticImage;

import java.util.ArrayList;
import java.util.List;

import lorratec.util.geometry.PatientAxes;

/**
 * This class is used to convert image data from a MeasureDataModel object to a
 * list of Image objects.
 *
 */
public final class ImageConverter implements Converter<List<Image>, MeasureDataModel> {
    /**
     * Shared instance; the converter keeps no state, so one object serves all callers.
     */
    private static final ImageConverter INSTANCE = new ImageConverter();

    private ImageConverter() {

    }

    /**
     * Retrieves the singleton instance of the ImageConverter class.
     *
     * @return The singleton instance of the ImageConverter class.
     */
    public static ImageConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a MeasureDataModel object to a list of Image objects.
     *
     * @param param the MeasureDataModel object to be converted
     * @return a list of Image objects
     */
    @Override
    public List<Image> convert(final MeasureDataModel param) {
        if (param == null) {
            return null;
        }
        final List<Image> result = new ArrayList<>();

        for (final SliceModel sliceModel : param.getSlices()) {
            final SemanticImage image = new SemanticImage();

            // Reuses technical data the new image may already carry, or else creates it, so every
            // field set below goes into the object the image holds.
            final ImageTechnicalData imageTechnicalData = (image.getTechnicalData() != null) ? image.getTechnicalData() : new ImageTechnicalData();
            image.setTechnicalData(imageTechnicalData);

            // A region id of -1 is skipped, which leaves the technical data's own region id
            // unchanged.
            if (param.getUsRegionId() != -1) {
                imageTechnicalData.setRegionId(param.getUsRegionId());
            }

            image.setSopInstanceUID(sliceModel.getSOP());
            imageTechnicalData.setPixelSpacing(PixelSpacingConverter.getInstance().convert(sliceModel.getPixelSpacing()));
            image.setSeries(SeriesConverter.getInstance().convert(sliceModel, param.getPatientModel()));

            // Both strings must be present; if only one is set, both are worked out from the axes
            // instead.
            if ((param.getImageOrientation() != null) && (param.getImagePosition() != null)) {
                image.setImageOrientation(param.getImageOrientation());
                image.setImagePosition(param.getImagePosition());
            } else {
                //fill image orientation
                final PatientAxes patientAxes = new PatientAxes(param.getAxes());

                // An all-zero axes matrix gives no orientation or position, and both stay unset.
                if (!patientAxes.isZeroMatrix()) {
                    final PatientAxes patientAxesNormalized = patientAxes.getNormalized();
                    // Orientation is the first two columns of the normalized matrix as six
                    // backslash-joined values; columns (a,b,c) and (d,e,f) give "a\b\c\d\e\f".
                    image.setImageOrientation(
                            ((patientAxesNormalized.getElement(0, 0)) + "\\"
                            + (patientAxesNormalized.getElement(1, 0)) + "\\"
                            + (patientAxesNormalized.getElement(2, 0)) + "\\"
                            + patientAxesNormalized.getElement(0, 1) + "\\"
                            + patientAxesNormalized.getElement(1, 1) + "\\"
                            + patientAxesNormalized.getElement(2, 1)));

                    //fill image position
                    image.setImagePosition(
                            patientAxes.getElement(0, 3) + "\\"
                            + patientAxes.getElement(1, 3) + "\\"
                            + patientAxes.getElement(2, 3));
                }
            }
            imageTechnicalData.setAnnotated(sliceModel.isAnnotated());
            imageTechnicalData.setPatientAxes(param.getAxes());
            imageTechnicalData.setVoxelResliceAxes(param.getPatientAxes());
            imageTechnicalData.setCalibrated(sliceModel.isCalibrated());

            // Builds the image's URI once its fields are filled.
            image.buildUri();
            result.add(image);
        }
        return result;
    }
}
