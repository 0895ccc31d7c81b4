/*
 * Extracts the patient of an annotation, reached through its first image's series and study, into
 * a PatientModel. The model carries names, the patient key, birth date and sex. Missing optional
 * parts leave the matching fields unset, while missing name parts become empty strings.
 */
package com.lorratec.annotation.repository.converter.annotation.model;

import com.lorratec.core.measure.model.PatientModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Image;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.PersonName;
import com.lorratec.model.core.Series;
import com.lorratec.model.core.Study;
import com.lorratec.model.core.annotation.Annotation;
import com.lorratec.model.core.enums.Gender;

import java.util.Calendar;
import java.util.List;

public final class PatientModelConverter implements Converter<PatientModel, Annotation> {
    
    private static final PatientModelConverter INSTANCE = new PatientModelConverter();

    private PatientModelConverter() {
    }
    
    public static PatientModelConverter getInstance() {
        return INSTANCE;
    }

    /**
     * The first check walks the chain directly, so the annotation needs at least one image with a
     * series and a study. When the study has no patient, null is returned instead of a model.
     */
    @Override
    public PatientModel convert(Annotation annotation) {
        if (annotation.getImages().get(0).getSeries().getStudy().getPatient() == null) {
            return null;
        }
        PatientModel patientModel = new PatientModel();
        
        // Names default to empty strings, so once a patient is found the model never holds a null
        // first or last name.
        String patientLastName = "";
        String patientFirstName = "";

        List<Image> annotationImages = annotation.getImages();
        Image annotationFirstImage = (annotationImages != null) && !annotationImages.isEmpty() ? annotationImages.get(0) : null;
        Series annotationSeries = (annotationFirstImage != null) ? annotationFirstImage.getSeries() : null;
        Study annotationStudy = (annotationSeries != null) ? annotationSeries.getStudy() : null;
        Patient patient = (annotationStudy != null) ? annotationStudy.getPatient() : null;

        if (patient != null) {
            PersonName patientName = patient.getName();
            if ((patientName != null)) {
                if (patientName.getGivenName() != null) {
                    patientFirstName = patientName.getGivenName();
                }

                if (patientName.getFamilyName() != null) {
                    patientLastName = patientName.getFamilyName();
                }
            }

            patientModel.setFirstName(patientFirstName);
            patientModel.setLastName(patientLastName);

            // The patient key is the value of the primary id and stays unset when there is no
            // primary id.
            if (patient.getPrimaryId() != null) {
                patientModel.setPatientKey(patient.getPrimaryId().getValue());
            }

            if (patient.getBirthDate() != null) {
                // The calendar is cleared so that the time fields are zero. The month is shifted
                // by one because Calendar months start at 0, so a birth date in March (month value
                // 3) is stored as month 2.
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(patient.getBirthDate().getYear(), patient.getBirthDate().getMonthValue() - 1,
                        patient.getBirthDate().getDayOfMonth());
                patientModel.setBirthDate(calendar);
            }

            // Sex is stored as the gender's value; with no gender it stays unset.
            Gender patientGender = patient.getGender();
            if (patientGender != null) {
                patientModel.setSex(patientGender.getValue());
            }
        }

        return patientModel;
    }

}
