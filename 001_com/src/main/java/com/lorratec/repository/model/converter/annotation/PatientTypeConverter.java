/*
 * Converts a patient to the repository XML patient type, copying name, primary id value, birth
 * date and sex. The names are always set as strings, while id and sex are left unset when absent.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.core.xml.JaxbUtils;
import com.lorratec.model.core.Identifier;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.PersonName;
import com.lorratec.model.core.enums.Gender;
import com.lorratec.repository.jaxb.PatientType;

public final class PatientTypeConverter implements Converter<PatientType, Patient> {

	private static final PatientTypeConverter INSTANCE = new PatientTypeConverter();

	private PatientTypeConverter() {
	}

	public static PatientTypeConverter getInstance() {
		return INSTANCE;
	}

	@Override
	public PatientType convert(final Patient param) {
		if (param == null) {
			return null;
		}

		PatientType patient = new PatientType();

		// Both names default to the empty string, so a missing PersonName or a missing name part
		// yields "" rather than null.
		String patientFirstName = "";
		String patientLastName = "";
		PersonName patientName = param.getName();
		if (patientName != null) {
			if (patientName.getGivenName() != null) {
				patientFirstName = patientName.getGivenName();
			}

			if (patientName.getFamilyName() != null) {
				patientLastName = patientName.getFamilyName();
			}
		}

		patient.setFirstName(patientFirstName);
		patient.setLastName(patientLastName);

		Identifier patientPrimaryId = param.getPrimaryId();
		if (patientPrimaryId != null) {
			// Only the identifier's getValue result is stored.
			patient.setPrimaryKey(patientPrimaryId.getValue());
		}

		patient.setBirthDate(JaxbUtils.convertToXmlGregorianCalendar(param.getBirthDate()));

		Gender patientGender = param.getGender();
		if (patientGender != null) {
			// The sex field takes the gender's getValue result.
			patient.setSex(patientGender.getValue());
		}

		return patient;
	}
}
