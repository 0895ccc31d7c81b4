package com.lorratec.model.core.enums;

/**
 * Patient sex, valued with the DICOM letters.
 */
public enum Gender {
	MALE("M"), FEMALE("F"), OTHER("O"), UNDEFINED("U");

	private final String value;

	Gender(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Matches the value ignoring case, e.g. "m" gives MALE. An unknown or null value gives null.
	 */
	public static Gender getEnum(String value) {
		for (Gender gender : values()) {
			if (gender.value.equalsIgnoreCase(value)) {
				return gender;
			}
		}
		return null;
	}
}
