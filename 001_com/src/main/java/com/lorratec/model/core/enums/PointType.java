/*
 * Point kinds, each tied to a camel-case label used for lookup.
 */
package com.lorratec.model.core.enums;

public enum PointType {
	PATIENT_POSITION("patientPosition"), IMAGE_POINT("imagePoint"), REGION_POINT("regionPoint");

	private PointType(String label) {
		this.label = label;
	}

	private String label;

	/**
	 * Labels match ignoring case, so "imagepoint" gives IMAGE_POINT; unknown or null input gives
	 * null.
	 */
	public static PointType getEnum(String label) {
		for (PointType type : PointType.values()) {
			if (type.getLabel().equalsIgnoreCase(label)) {
				return type;
			}
		}
		return null;
	}

	public String getLabel() {
		return label;
	}

}
