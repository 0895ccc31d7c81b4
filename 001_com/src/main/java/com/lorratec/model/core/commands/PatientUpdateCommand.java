/*
 * Carries a patient update as a serializable pair of the patient's old and new state; toString
 * prints both as "OLD ... - NEW ...".
 */
package com.lorratec.model.core.commands;

import com.lorratec.model.core.Patient;

import java.io.Serializable;

/**
 * Command to update a patient from its old to a new state
 *
 */
public class PatientUpdateCommand implements Serializable {
	private static final long serialVersionUID = 274398455340334450L;

	private Patient oldPatient;
	private Patient newPatient;

	/**
	 * Leaves both patients null, so toString then gives "OLD null - NEW null".
	 */
	@SuppressWarnings("unused")
	public PatientUpdateCommand() {
	}

	public PatientUpdateCommand(final Patient oldPatient, final Patient newPatient) {
		this.oldPatient = oldPatient;
		this.newPatient = newPatient;
	}

	public Patient getOldPatient() {
		return oldPatient;
	}

	public Patient getNewPatient() {
		return newPatient;
	}

	@Override
	public String toString() {
		return "OLD " + oldPatient + " - NEW " + newPatient;
	}

}
