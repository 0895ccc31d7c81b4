/*
 * Builds the JAXB series record from a domain Series. It copies the instance UID, the internal id
 * as ElID and the description, and nests the converted study. Voxel spacing and calibration come
 * from the optional technical data. The study goes through StudyTypeConverter, which in turn
 * converts the patient. Null input gives null.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Series;
import com.lorratec.model.core.SeriesTechnicalData;
import com.lorratec.repository.jaxb.SeriesType;

public final class SeriesTypeConverter implements Converter<SeriesType, Series> {
    private final static SeriesTypeConverter INSTANCE = new SeriesTypeConverter();

    private SeriesTypeConverter() {
    }

    public static SeriesTypeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public SeriesType convert(final Series param) {
        if (param == null) {
            return null;
        }
        final SeriesType series = new SeriesType();
        series.setInstanceUID(param.getInstanceUid());

        series.setElID(param.getInternalId());

        series.setDescription(param.getDescription());

        // technical data may be absent
        final SeriesTechnicalData seriesTechnicalData = param.getTechnicalData();
        // When technical data is null, voxel spacing and the calibrated flag are left unset on the
        // SeriesType rather than filled with defaults.
        if (seriesTechnicalData != null) {
            series.setVoxelSpacing(VoxelSpacingTypeConverter.getInstance().convert(seriesTechnicalData.getVoxelSpacing()));
            series.setCalibrated(seriesTechnicalData.isCalibrated());
        }

        series.setStudy(StudyTypeConverter.getInstance().convert(param.getStudy()));

        return series;
    }
}
