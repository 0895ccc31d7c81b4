package com.lorratec.model.core;

import com.lorratec.model.core.enums.Gender;

import java.time.LocalDate;

import org.apache.commons.lang3.StringUtils;

public class Patient extends Person {

	private static final long serialVersionUID = -3622495413493004152L;

	private Gender gender;

	private LocalDate birthDate;

	private boolean vip;

	private String birthPlace;

	private String motherMaidenName;

	public Patient() {

	}

	/**
	 * Person fields are copied by super(patient); the fields here are copied by reference.
	 */
	public Patient(Patient patient) {
		super(patient);
		this.gender = patient.getGender();
		this.birthDate = patient.getBirthDate();
		this.vip = patient.isVip();
		this.birthPlace = patient.getBirthPlace();
		this.motherMaidenName = patient.getMotherMaidenName();
	}

	public LocalDate getBirthDate() {
		return birthDate;
	}

	public Gender getGender() {
		return gender;
	}

	public Patient setGender(Gender gender) {
		this.gender = gender;
		return this;
	}

	public boolean isVip() {
		return vip;
	}

	public Patient setVip(boolean vip) {
		this.vip = vip;
		return this;
	}

	public Patient setBirthDate(LocalDate birthDate) {
		this.birthDate = birthDate;
		return this;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public Patient setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
		return this;
	}

	public String getMotherMaidenName() {
		return motherMaidenName;
	}

	public Patient setMotherMaidenName(String motherMaidenName) {
		this.motherMaidenName = motherMaidenName;
		return this;
	}

	@Override
	public String toString() {
		// Names go through getSecurePatientName, so only two-character prefixes appear. A null
		// name prints as "null", and motherMaidenName is never printed.
		return "Patient{" + "identifiers='" + identifiers + '\'' + ", " + this.getSecurePatientName() + ", gender=" + gender +
				", birthDate=" + birthDate + ", birthPlace='" + birthPlace + '\'' + ", vip=" + vip + '}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Patient)) return false;
		// Person's fields are compared first; the Patient fields only decide the result when those
		// match.
		if (!super.equals(o)) return false;

		Patient patient = (Patient) o;

		if (vip != patient.vip) return false;
		if (gender != patient.gender) return false;
		if (birthDate != null ? !birthDate.equals(patient.birthDate) : patient.birthDate != null) return false;
		if (birthPlace != null ? !birthPlace.equals(patient.birthPlace) : patient.birthPlace != null) return false;
		return motherMaidenName != null ? motherMaidenName.equals(patient.motherMaidenName) : patient.motherMaidenName == null;

	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (gender != null ? gender.hashCode() : 0);
		result = 31 * result + (birthDate != null ? birthDate.hashCode() : 0);
		result = 31 * result + (vip ? 1 : 0);
		result = 31 * result + (birthPlace != null ? birthPlace.hashCode() : 0);
		result = 31 * result + (motherMaidenName != null ? motherMaidenName.hashCode() : 0);
		return result;
	}

	/**
	 * Print out easily to String full Patient but using the unsecure strings.
	 * 
	 * @return A string representation of the Patient object.
	 */
	public String toStringUnsecure() {
		// Prints full names, unlike toString(), so the output is not fit for logs.
		return "Patient{" + "identifiers='" + identifiers + '\'' + ", familyName='" + (name != null ? name.getFamilyName() : "null")
				+ '\'' + ", givenName='" + (name != null ? name.getGivenName() : "null") + '\'' + ", usualName='"
				+ (name != null ? name.getUsualName() : "null") + '\'' + ", gender=" + gender + ", birthDate=" + birthDate +
				", birthPlace='" + birthPlace + '\'' + ", vip=" + vip + '}';
	}
	
	/**
	 * Returns a string with the full patient names, which is not secure for logging. 
	 * @return The patient name (Family^Given^Usual) as a string or null if there is no PatientName present.
	 * @see #getSecurePatientName
	 */
	public String getUnsecurePatientName() {
		if (name == null) return null;

		StringBuilder stringBuilder = new StringBuilder();
		// Family and given names are always appended, so a null one shows as "null". The usual
		// name is added only when non-empty: "FAMILY^GIVEN" or "FAMILY^GIVEN^USUAL".
		stringBuilder.append(name.getFamilyName()).append("^").append(name.getGivenName());
		if (StringUtils.isNotEmpty(name.getUsualName())) {
			stringBuilder.append("^").append(name.getUsualName());
		}

		return stringBuilder.toString();
	}

	/**
	 * Does not return the full patient name since it may show the Family, 
	 * Given or Usual name that would be too detailed; only their first two characters are kept.
	 * @return A secure string (for log file for instance) giving a formatted representation of the PatientName or null if name is not present.
	 * @see #getUnsecurePatientName
	 */
	public String getSecurePatientName() {
		if (name == null) return null;

		return (new StringBuilder())
				.append("familyName='")
				.append(get2FirstChars(name.getFamilyName()))
				.append("', givenName='")
				.append(get2FirstChars(name.getGivenName()))
				.append("', usualName='")
				.append(get2FirstChars(name.getUsualName())).append("'").toString();
	}

	private String get2FirstChars(String s) {
		// "Abcd" gives "Ab.", "A" gives "A.", and null or "" give "" with no dot.
		return StringUtils.isEmpty(s) ? "" : StringUtils.left(s, 2) + ".";
	}

}
