/*
 * Maps a domain Study to its JAXB StudyType by copying the instance UID and passing the patient to
 * PatientTypeConverter. Null input returns null. SeriesTypeConverter uses it to fill a series'
 * study, so a series nests study and then patient.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Study;
import com.lorratec.repository.jaxb.StudyType;

public final class StudyTypeConverter implements Converter<StudyType, Study> {
    private final static StudyTypeConverter INSTANCE = new StudyTypeConverter();

    private StudyTypeConverter() {
    }

    public static StudyTypeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public StudyType convert(final Study param) {
        if (param == null) {
            return null;
        }
        final StudyType study = new StudyType();
        study.setInstanceUID(param.getInstanceUid());
        study.setPatient(PatientTypeConverter.getInstance().convert(param.getPatient()));
        return study;
    }
}
