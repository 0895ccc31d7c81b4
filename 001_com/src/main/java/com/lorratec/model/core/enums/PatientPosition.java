/*
 * Patient orientations, each constant pairing a short code with its full readable description.
 */
package com.lorratec.model.core.enums;

import java.io.Serializable;

public enum PatientPosition implements Serializable {
	HFP("Head First-Prone"), HFS("Head First-Supine"), HFDR("Head First-Decubitus Right"), HFDL("Head First-Decubitus Left"), FFDR("Feet First-Decubitus Right"), FFDL("Feet First-Decubitus Left"), FFP("Feet First-Prone"),FFS("Feet First-Supine");

	private static final long serialVersionUID = -7823379921549014692L;
	
	private String description;
	
	private PatientPosition(String description) {
		this.description = description;
	}
	
	/**
	 * Returns the text given at construction; for example, HFS gives "Head First-Supine".
	 */
	public String getDescription() {
		return description;
	}
}
