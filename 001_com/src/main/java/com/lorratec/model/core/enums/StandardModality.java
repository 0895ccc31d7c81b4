/*
 * Catalogue of imaging modalities as shared Modality constants, each pairing a short code with a
 * readable description, plus a lookup from code to constant. Each constant's field name equals its
 * code, and getModality relies on that: it finds the public static field by name through
 * reflection and returns the object stored there. Callers can reference a constant directly, such
 * as StandardModality.CT, or resolve a code read at run time, and both paths yield the same
 * instance. Codes outside this set resolve to null rather than to a new Modality.
 */
package com.lorratec.model.core.enums;

import com.lorratec.model.core.Modality;

import java.lang.reflect.Field;

/**
 * Does not support all the modalities from the DICOM standard.
 *
 */
public class StandardModality {

	/**
	 * Private and empty so the class cannot be instantiated; it only holds the static constants
	 * and the lookup.
	 */
	private StandardModality() {
	};

	/**
	 * Each of the 75 constants below is created once at class initialization and named exactly
	 * after its code; a field renamed without changing its code, or the reverse, would make
	 * getModality miss or mismatch that entry.
	 */
	public static final Modality AR = new Modality("AR", "Autorefraction");
	public static final Modality AS = new Modality("AS", "Angioscopy");
	public static final Modality AU = new Modality("AU", "Audio");
	public static final Modality BDUS = new Modality("BDUS", "Bone Densitometry ultrasound)");
	public static final Modality BI = new Modality("BI", "Biomagnetic imaging");
	public static final Modality BMD = new Modality("BMD", "Bone Densitometry  X-Ray)");
	public static final Modality CD = new Modality("CD", "Color flow Doppler");
	public static final Modality CF = new Modality("CF", "Cinefluorography");
	public static final Modality CP = new Modality("CP", "Culposcopy");
	public static final Modality CR = new Modality("CR", "Computed Radiography");
	public static final Modality CS = new Modality("CS", "Cystoscopy");
	public static final Modality CT = new Modality("CT", "Computed Tomography");
	public static final Modality DD = new Modality("DD", "Duplex Doppler");
	public static final Modality DF = new Modality("DF", "Digital fluoroscopy");
	public static final Modality DG = new Modality("DG", "Diaphanography");
	public static final Modality DM = new Modality("DM", "Digital microscopy");
	public static final Modality DOC = new Modality("DOC", "Document");
	public static final Modality DS = new Modality("DS", "Digital Subtraction Angiography");
	public static final Modality DX = new Modality("DX", "Digital Radiography");
	public static final Modality EC = new Modality("EC", "Echocardiography");
	public static final Modality ECG = new Modality("ECG", "Electrocardiography");
	public static final Modality EPS = new Modality("EPS", "Cardiac Electrophysiology");
	public static final Modality ES = new Modality("ES", "Endoscopy");
	public static final Modality FA = new Modality("FA", "Fluorescein angiography");
	public static final Modality FID = new Modality("FID", "Fiducials");
	public static final Modality FS = new Modality("FS", "Fundoscopy");
	public static final Modality GM = new Modality("GM", "General Microscopy");
	public static final Modality HC = new Modality("HC", "Hard Copy");
	public static final Modality HD = new Modality("HD", "Hemodynamic Waveform");
	public static final Modality IO = new Modality("IO", "Intra-oral Radiography");
	public static final Modality IOL = new Modality("IOL", "Intraocular Lens Data");
	public static final Modality IVOCT = new Modality("IVOCT", "Intravascular Optical Coherence Tomography");
	public static final Modality IVUS = new Modality("IVUS", "Intravascular Ultrasound");
	public static final Modality KER = new Modality("KER", "Keratometry");
	public static final Modality KO = new Modality("KO", "Key Object Selection");
	public static final Modality LEN = new Modality("LEN", "Lensometry");
	public static final Modality LP = new Modality("LP", "Laparoscopy");
	public static final Modality LS = new Modality("LS", "Laser surface scan");
	public static final Modality MA = new Modality("MA", "Magnetic resonance angiography");
	public static final Modality MG = new Modality("MG", "Mammography");
	public static final Modality MR = new Modality("MR", "Magnetic Resonance");
	public static final Modality MS = new Modality("MS", "Magnetic resonance spectroscopy");
	public static final Modality NM = new Modality("NM", "Nuclear Medicine");
	public static final Modality OAM = new Modality("OAM", "Ophthalmic Axial Measurements");
	public static final Modality OCT = new Modality("OCT", "Optical Coherence Tomography  non-Ophthalmic)");
	public static final Modality OP = new Modality("OP", "Ophthalmic Photography");
	public static final Modality OPM = new Modality("OPM", "Ophthalmic Mapping");
	public static final Modality OPR = new Modality("OPR", "Ophthalmic Refraction");
	public static final Modality OPT = new Modality("OPT", "Ophthalmic Tomography");
	public static final Modality OPV = new Modality("OPV", "Ophthalmic Visual Field");
	public static final Modality OT = new Modality("OT", "Other");
	public static final Modality PLAN = new Modality("PLAN", "Plan");
	public static final Modality PR = new Modality("PR", "Presentation State");
	public static final Modality PT = new Modality("PT", "Positron emission tomography  PET)");
	public static final Modality PX = new Modality("PX", "Panoramic X-Ray");
	public static final Modality REG = new Modality("REG", "Registration");
	public static final Modality RESP = new Modality("RESP", "Respiratory Waveform");
	public static final Modality RF = new Modality("RF", "Radio Fluoroscopy");
	public static final Modality RG = new Modality("RG", "Radiographic imaging  conventional film/screen)");
	public static final Modality RTDOSE = new Modality("RTDOSE", "Radiotherapy Dose");
	public static final Modality RTIMAGE = new Modality("RTIMAGE", "Radiotherapy Image");
	public static final Modality RTPLAN = new Modality("RTPLAN", "Radiotherapy Plan");
	public static final Modality RTRECORD = new Modality("RTRECORD", "RT Treatment Record");
	public static final Modality RTSTRUCT = new Modality("RTSTRUCT", "Radiotherapy Structure Set");
	public static final Modality SEG = new Modality("SEG", "Segmentation");
	public static final Modality SM = new Modality("SM", "Slide Microscopy");
	public static final Modality SMR = new Modality("SMR", "Stereometric Relationship");
	public static final Modality SR = new Modality("SR", "SR Document");
	public static final Modality SRF = new Modality("SRF", "Subjective Refraction");
	public static final Modality ST = new Modality("ST", "Single-photon emission computed tomography  SPECT)");
	public static final Modality TG = new Modality("TG", "Thermography");
	public static final Modality US = new Modality("US", "Ultrasound");
	public static final Modality VF = new Modality("VF", "Videofluorography");
	public static final Modality XA = new Modality("XA", "X-Ray Angiography");
	public static final Modality XC = new Modality("XC", "External-camera Photography");

	/**
	 * Find modality from name or null if not treated in this implementation of the standard
	 * 
	 * @param acronym the name of the modality constant
	 * @return the matching modality, or null
	 */
	public static Modality getModality(String acronym) {

		Field f;
		try {
			// getField matches the exact, case-sensitive name of a public field: "CT" finds the CT
			// constant, while "ct", "Ct" or a description such as "Computed Tomography" raise
			// NoSuchFieldException and end in null.
			f = StandardModality.class.getField(acronym);
			// Guards against a public field of another type; every public field declared here is a
			// Modality, so each known code passes.
			if (f.getType() == Modality.class) {

				// The fields are static, so get takes null as receiver; the result is the shared
				// constant itself, so getModality("MR") == StandardModality.MR holds.
				return (Modality) f.get(null);
			}

		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
		}

		// Both reflection failures are caught and fall through here, so an unknown code yields
		// null instead of an exception and callers must check for null.
		return null;
	}
}
