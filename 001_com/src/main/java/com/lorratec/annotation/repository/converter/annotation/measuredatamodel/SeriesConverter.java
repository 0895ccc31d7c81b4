package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.PatientModel;
import com.lorratec.core.measure.model.SliceModel;
import com.lorratec.model.core.SeriesTechnicalData;
import com.lorratec.model.core.annotation.semantics.SemanticSeries;

/**
 * This class provides a utility method to convert a SliceModel and a PatientModel object to
 * a SemanticSeries object.
 *
 */
public final class SeriesConverter {

    /**
     * Eagerly created shared instance. Convert takes two inputs, so the class does not implement
     * the one-argument Converter.
     */
    private static final SeriesConverter INSTANCE = new SeriesConverter();

    private SeriesConverter() {

    }

    /**
     * Gets the singleton instance of the SeriesConverter class.
     *
     * @return the singleton instance of the SeriesConverter class
     */
    public static SeriesConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a {@code SliceModel} object to a {@code SemanticSeries} object.
     *
     * @param param        the {@code SliceModel} object to be converted
     * @param patientModel the patient model associated with the series
     * @return The converted {@code SemanticSeries} object, or {@code null} if the input {@code SliceModel} is
     *         {@code null}.
     */
    public SemanticSeries convert(final SliceModel param, final PatientModel patientModel) {
        // A null slice gives null. A non-null slice must have a non-null serie, or the calls below
        // throw NullPointerException.
        if (param == null) {
            return null;
        }

        final SemanticSeries series = new SemanticSeries();

        series.setInstanceUid(param.getSerie().getSerieUID());
        series.setDescription(param.getSerie().getSerieDescription());
        series.setInternalId(param.getElId());
        // Runs after UID, description and internal id are set and before technical data and study,
        // so the URI cannot depend on the latter two.
        series.buildUri();

        // Keeps any technical data already present after buildUri, and otherwise attaches a fresh
        // one.
        final SeriesTechnicalData seriesTechnicalData = (series.getTechnicalData() != null) 
                ? series.getTechnicalData() : new SeriesTechnicalData();
                
        series.setTechnicalData(seriesTechnicalData);
        seriesTechnicalData.setVoxelSpacing(VoxelSpacingConverter.getInstance().convert(param.getSerie().getVoxelSpacing()));
        seriesTechnicalData.setCalibrated(param.getSerie().isCalibrated());

        // The patient model is passed through to the study conversion.
        series.setStudy(StudyConverter.getInstance().convert(param.getSerie().getStudy(), patientModel));
        return series;
    }
}
