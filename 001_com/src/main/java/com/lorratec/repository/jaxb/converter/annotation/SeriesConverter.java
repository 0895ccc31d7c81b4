/*
 * Builds a model Series from a JAXB series. The data is split between the Series itself, which
 * gets the UID, internal id, description and study, and its SeriesTechnicalData, which gets the
 * voxel spacing and the calibration flag.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Series;
import com.lorratec.model.core.SeriesTechnicalData;
import com.lorratec.repository.jaxb.SeriesType;

public final class SeriesConverter implements Converter<Series, SeriesType> {

    private static final SeriesConverter INSTANCE = new SeriesConverter();

    private SeriesConverter() {
    }

    public static SeriesConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Series convert(SeriesType param) {
        if (param == null) {
            return null;
        } else {
            Series series = new Series();
            // The technical data already on the series is reused if there is one, otherwise a new
            // object is created; it is set on the series before its fields are filled.
            SeriesTechnicalData seriesTechnicalData =
                    series.getTechnicalData() != null ? series.getTechnicalData() : new SeriesTechnicalData();
            series.setTechnicalData(seriesTechnicalData);
            series.setInstanceUid(param.getInstanceUID());
            // The XML element id is stored as the internal id.
            series.setInternalId(param.getElID());
            series.setDescription(param.getDescription());

            seriesTechnicalData.setVoxelSpacing(VoxelSpacingConverter.getInstance().convert(param.getVoxelSpacing()));
            seriesTechnicalData.setCalibrated(param.isCalibrated());

            // The study is converted in full through StudyConverter, including its patient.
            series.setStudy(StudyConverter.getInstance().convert(param.getStudy()));

            return series;
        }
    }

}
