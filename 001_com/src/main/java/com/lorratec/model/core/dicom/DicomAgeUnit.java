package com.lorratec.model.core.dicom;

/**
 * Unit letter of a DICOM AS (age string) value.
 */
public enum DicomAgeUnit {
	DAYS("D"), WEEKS("W"), MONTHS("M"), YEARS("Y");

	private final String value;

	DicomAgeUnit(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Matches the letter ignoring case. An unknown or null letter gives null.
	 */
	public static DicomAgeUnit getEnum(String value) {
		for (DicomAgeUnit unit : values()) {
			if (unit.value.equalsIgnoreCase(value)) {
				return unit;
			}
		}
		return null;
	}
}
