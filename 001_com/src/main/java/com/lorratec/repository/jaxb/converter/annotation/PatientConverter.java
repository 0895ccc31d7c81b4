/*
 * Maps a stored patient element to a model Patient. The patient gets one primary identifier built
 * from the element's primary key, plus the birth date, name and gender.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.core.xml.JaxbUtils;
import com.lorratec.model.core.Identifier;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.PersonName;
import com.lorratec.model.core.enums.Gender;
import com.lorratec.model.core.enums.IdType;
import com.lorratec.repository.jaxb.PatientType;

import java.util.ArrayList;
import java.util.Arrays;

public final class PatientConverter
    implements Converter<Patient, PatientType>
{

    private static final PatientConverter INSTANCE = new PatientConverter();

    private PatientConverter()
    {
    }

    public static PatientConverter getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Patient convert(PatientType param)
    {
        if (param == null) {
            return null;
        }

        final Patient patient = new Patient();
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList to let more
        // identifiers be added later.
        patient.setIdentifiers(new ArrayList<Identifier>(
            Arrays.asList(new Identifier(IdType.PRIMARY, param.getPrimaryKey(), null, null))));

        patient.setBirthDate(JaxbUtils.convertToLocalDate(param.getBirthDate()));
        // The PersonName constructor takes the last name before the first name.
        patient.setName(new PersonName(param.getLastName(), param.getFirstName()));
        // Gender.getEnum turns the element's sex string into the model enum.
        patient.setGender(Gender.getEnum(param.getSex()));

        return patient;
    }

}
