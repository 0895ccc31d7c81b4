/*
 * Converts in the opposite direction, from a model Study to a JAXB StudyType, and writes only the
 * instance UID.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Study;
import com.lorratec.repository.jaxb.StudyType;

public final class StudyTypeConverter implements Converter<StudyType, Study> {

    private static final StudyTypeConverter INSTANCE = new StudyTypeConverter();

    private StudyTypeConverter() {
    }

    public static StudyTypeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public StudyType convert(Study param) {
        if (param == null) {
            return null;
        } else {
            // The patient and all other study fields are left unset, so a round trip through
            // StudyConverter keeps only the UID.
            StudyType study = new StudyType();
            study.setInstanceUID(param.getInstanceUid());

            return study;
        }
    }

}
