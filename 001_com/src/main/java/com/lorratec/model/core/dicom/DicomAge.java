/*
 * Holds a DICOM age as a short number plus a DicomAgeUnit, built either from those parts or by
 * parsing an age string, with equals and hashCode based on both.
 */
package com.lorratec.model.core.dicom;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Object for Value type AS which is used as the Attribute Type in Study and Patient
 *
 */
public final class DicomAge implements Serializable {
	private static final long serialVersionUID = -2130783512991569633L;

	private final short value;
	private final DicomAgeUnit unit;

	/**
	 * No checks here: any value and any unit, null included, are stored as given.
	 */
	public DicomAge(final short value, final DicomAgeUnit unit) {
		this.value = value;
		this.unit = unit;
	}

	public DicomAge(final String dicomAgeString) {
		if (isValidDicomAgeString(dicomAgeString)) {
			// the last character is taken as the unit, everything before it as the number
			value = Short.parseShort(dicomAgeString.substring(0, dicomAgeString.length() - 1));
			unit = DicomAgeUnit.getEnum(dicomAgeString.substring(dicomAgeString.length() - 1));
		} else {
			throw new IllegalArgumentException("The dicom AgeString " + dicomAgeString
					+ " is not compliant to the dicom AgeString format");

		}
	}

	private boolean isValidDicomAgeString(final String dicomAgeString) {
		// Accepts one to three digits followed by at most one of Y, M, W or D in either case;
		// matches() requires the whole string to fit, so "045Y" passes while "1234Y" or "45 Y"
		// fail.
		final Pattern pattern = Pattern.compile("([0-9]{1,3})[YyMmWwDd]?");
		final Matcher m = pattern.matcher(dicomAgeString);
		return m.matches();
	}

	public short getValue() {
		return value;
	}

	public DicomAgeUnit getUnit() {
		return unit;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof DicomAge)) {
			return false;
		}

		final DicomAge dicomAge = (DicomAge) o;

		if (value != dicomAge.value) {
			return false;
		}
		return unit == dicomAge.unit;
	}

	@Override
	public int hashCode() {
		// Uses the same two fields that equals compares, counting a null unit as 0, so equal ages
		// get equal hashes.
		int result = value;
		result = 31 * result + (unit != null ? unit.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "DicomAge{" +
				"value=" + value +
				", unit=" + unit +
				'}';
	}
}
