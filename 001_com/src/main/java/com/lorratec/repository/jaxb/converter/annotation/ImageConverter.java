/*
 * Converts stored image elements into model Images, each with its technical data and series. Each
 * element gives one Image. Its ImageTechnicalData holds the annotated and calibrated flags, two
 * 4x4 axis matrices parsed from comma-separated text, the pixel spacing and, for echo images, the
 * region id. A null or empty input list gives null rather than an empty list.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.ImageTechnicalData;
import com.lorratec.repository.jaxb.EchoImageType;
import com.lorratec.repository.jaxb.ImageType;

import java.util.ArrayList;
import java.util.List;

public final class ImageConverter
    implements Converter<List<Image>, List<ImageType>>
{

    private static final ImageConverter INSTANCE = new ImageConverter();

    private ImageConverter()
    {
    }

    public static ImageConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public List<Image> convert(List<ImageType> params)
    {
        if (params == null || params.isEmpty()) {
            return null;
        }

        final List<Image> results = new ArrayList<Image>();
        ImageTechnicalData imageTechnicalData;

        for (ImageType param : params) {

            final Image image = new Image();

            // The fresh Image's technical data is reused if it already has one; otherwise a new
            // one is created. It is attached before being filled, so the later setters update the
            // attached object.
            imageTechnicalData = image.getTechnicalData() != null ? image.getTechnicalData() : new ImageTechnicalData();

            image.setTechnicalData(imageTechnicalData);

            // Only echo image elements carry a region id; other image types leave it unset.
            if (param instanceof EchoImageType)
                imageTechnicalData.setRegionId(((EchoImageType)param).getRegionId());

            image.setImageOrientation(param.getImageOrientation());
            image.setImagePosition(param.getImagePosition());
            image.setSopInstanceUID(param.getSopInstanceUID());

            imageTechnicalData.setAnnotated(param.isAnnotated());
            imageTechnicalData.setVoxelResliceAxes(getDoubleValueAxes(param.getVoxelResliceAxes()));
            imageTechnicalData.setPatientAxes(getDoubleValueAxes(param.getPatientAxes()));
            imageTechnicalData.setPixelSpacing(PixelSpacingConverter.getInstance().convert(param.getPixelSpacing()));
            imageTechnicalData.setCalibrated(param.isCalibrated());

            // The series is built by SeriesConverter, so each image gets its own series object.
            image.setSeries(SeriesConverter.getInstance().convert(param.getSeries()));

            results.add(image);

        }

        return results;
    }

    /**
     * Parses comma-separated numbers row by row into a 4x4 matrix; for example
     * 1,0,0,0,0,1,0,0,0,0,1,0,0,0,0,1 gives the identity matrix. Null or empty text gives an
     * all-zero matrix. Non-empty text needs at least sixteen numeric values, and any values after
     * the sixteenth are ignored.
     */
    public double[][] getDoubleValueAxes(final String value)
    {
        final double[][] axesValue = new double[4][4];
        if (value == null || value.isEmpty()) {
            return axesValue;
        }

        final String[] valueArray = value.split(",");
        int index = 0;

        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                axesValue[i][j] = Double.valueOf(valueArray[index]);
                index ++;
            }
        }
        return axesValue;
    }

}
