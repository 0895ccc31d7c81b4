/*
 * Maps a JAXB study to a model Study that holds its instance UID and the patient converted through
 * PatientConverter.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Study;
import com.lorratec.repository.jaxb.StudyType;

public final class StudyConverter implements Converter<Study, StudyType> {

    private static final StudyConverter INSTANCE = new StudyConverter();

    private StudyConverter() {
    }

    public static StudyConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Study convert(StudyType param) {
        // Null input returns null, so a series or annotation without a study keeps a null study.
        if (param == null) {
            return null;
        } else {
            Study study = new Study();
            study.setInstanceUid(param.getInstanceUID());
            study.setPatient(PatientConverter.getInstance().convert(param.getPatient()));

            return study;
        }
    }

}
