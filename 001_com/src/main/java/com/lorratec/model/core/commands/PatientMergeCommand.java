/*
 * Carries a merge request as a serializable pair: the list of old patients and the new patient
 * they merge into, with toString printing both.
 */
package com.lorratec.model.core.commands;

import com.lorratec.model.core.Patient;

import java.io.Serializable;
import java.util.List;

/**
 * Command to merge a new patient with old patients
 *
 */
public class PatientMergeCommand implements Serializable {
	private static final long serialVersionUID = -5874712778810956165L;

	private List<Patient> oldPatient;
	private Patient newPatient;

	/**
	 * The no-arg constructor leaves both fields null.
	 */
	@SuppressWarnings("unused")
	public PatientMergeCommand() {
	}

	/**
	 * Keeps the given list reference as is, without copying it.
	 */
	public PatientMergeCommand(final List<Patient> oldPatient, final Patient newPatient) {
		this.oldPatient = oldPatient;
		this.newPatient = newPatient;
	}

	public List<Patient> getOldPatient() {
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
