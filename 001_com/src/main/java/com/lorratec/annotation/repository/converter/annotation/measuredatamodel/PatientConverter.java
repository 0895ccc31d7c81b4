package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.PatientModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.Identifier;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.PersonName;
import com.lorratec.model.core.annotation.semantics.SemanticPatient;
import com.lorratec.model.core.enums.Gender;
import com.lorratec.model.core.enums.IdType;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;

/**
 * This class converts a PatientModel object to a SemanticPatient object.
 *
 */
public final class PatientConverter implements Converter<Patient, PatientModel> {
    /**
     * Eagerly created shared instance. The class holds no state.
     */
    private static final PatientConverter INSTANCE = new PatientConverter();

    private PatientConverter() {

    }

    /**
     * Get the instance of PatientConverter class.
     *
     * @return The instance of PatientConverter class.
     */
    public static PatientConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a PatientModel object to a SemanticPatient object.
     *
     * @param param the PatientModel object to be converted
     * 
     * @return {@code SemanticPatient} object if the {@code PatientModel} is not null, otherwise null
     */
    @Override
    public SemanticPatient convert(final PatientModel param) {
        // Null in, null out.
        if (param == null) {
            return null;
        }

        final SemanticPatient patient = new SemanticPatient();
        // Only a primary identifier built from the patient key; the other Identifier fields are
        // null. The list is fixed-size, so adding identifiers later throws
        // UnsupportedOperationException.
        patient.setIdentifiers(
                Arrays.asList(new Identifier(IdType.PRIMARY, param.getPatientKey(), null, null))
        );
        patient.setName(new PersonName(param.getLastName(), param.getFirstName()));
        patient.setGender(Gender.getEnum(param.getSex()));

        // The birth date is optional and stays unset when absent.
        if (param.getBirthDate() != null) {
            // Epoch millis are converted in the JVM default zone, so the date depends on the host.
            // Midnight UTC read at UTC-5 becomes 19:00 on the previous day.
            final Instant instant = Instant.ofEpochMilli(param.getBirthDate().getTime().getTime());
            final LocalDate birthDate = LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate();
            patient.setBirthDate(birthDate);
        }
        // Runs after identifiers and name are set, so the URI sees them.
        patient.buildUri();
        return patient;
    }
}
