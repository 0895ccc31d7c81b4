/*
 * Builds a SemanticStudy from a study model and a separately passed patient model, returning null
 * when the study model is null. The patient model is converted through PatientConverter.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.PatientModel;
import com.lorratec.core.measure.model.StudyModel;
import com.lorratec.model.core.annotation.semantics.SemanticStudy;

public final class StudyConverter {

    private static final StudyConverter INSTANCE = new StudyConverter();

    private StudyConverter() {
        //NOP
    }

    public static StudyConverter getInstance() {
        return INSTANCE;
    }

    public SemanticStudy convert(StudyModel param, PatientModel patientModel) {
        if (param == null) {
            return null;
        }

        SemanticStudy study = new SemanticStudy();

        study.setInstanceUid(param.getStudyUID());
        study.setPatient(PatientConverter.getInstance().convert(patientModel));

        // buildUri is called only after both the instance UID and the patient have been set.
        study.buildUri();
        return study;
    }
}
