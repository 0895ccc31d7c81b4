package com.lorratec.model.core.dicom;

import com.lorratec.model.core.Patient;
import com.lorratec.model.core.PersonName;
import com.lorratec.model.core.enums.Gender;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.zip.CRC32;

import org.apache.commons.lang3.StringUtils;

/**
 * Dicom constants and helper methods
 *
 */
public final class DicomUtilities {
	public static final String DCM_COMPONENT_DELIMITER = "^";
	/**
	 * A single backslash character.
	 */
	public static final String DCM_MULTI_VALUE_DELIMITER = "\\";
	/**
	 * DateTimeFormatter is immutable, so one shared instance is fine across threads.
	 */
	private static final DateTimeFormatter DICOM_DATE_FORMATER = DateTimeFormatter.ofPattern("yyyyMMdd");
	private static final DateTimeFormatter DICOM_TIME_FORMATER = DateTimeFormatter.ofPattern("HHmmss");
	private static final String IDENTIFICATION_EXAMINDEX_PREAMBLE_IF_EMPTY = "TM~";

	private DicomUtilities() {
	}

	/**
	 * Separates a PersonName Dicom String into its value chunks
	 * If the first value is missing, an Exception will be thrown
	 *
	 * @param dicomPN a person name string in dicom representation
	 * @return a {@link PersonName} object
	 */
	public static PersonName dicomStringToPersonName(final String dicomPN) {
		if (dicomPN == null) {
			throw new IllegalArgumentException("At least the familyName must be present");
		}

		// split takes a regex, so "^" must be escaped. Trailing empty components are dropped, so
		// "DOE^^^" yields one element.
		final String[] splitPN = dicomPN.split("\\" + DCM_COMPONENT_DELIMITER);
		// Only a single empty component is rejected. "^JOHN" passes and leaves the family name
		// empty.
		if (splitPN.length == 0 || (splitPN.length == 1 && StringUtils.isEmpty(splitPN[0]))) {
			throw new IllegalArgumentException("At least the familyName must be present");
		}

		// Index 0 family, 1 given, 2 usual, 3 prefix, 4 suffix. Any further components are
		// ignored.
		final PersonName result = new PersonName();
		result.setFamilyName(splitPN[0]);

		if (splitPN.length > 1 && !StringUtils.isEmpty(splitPN[1])) {
			result.setGivenName(splitPN[1]);
		}

		if (splitPN.length > 2 && !StringUtils.isEmpty(splitPN[2])) {
			result.setUsualName(splitPN[2]);
		}

		if (splitPN.length > 3 && !StringUtils.isEmpty(splitPN[3])) {
			result.setPrefix(splitPN[3]);
		}

		if (splitPN.length > 4 && !StringUtils.isEmpty(splitPN[4])) {
			result.setSuffix(splitPN[4]);
		}

		return result;
	}


	/**
	 * Built right to left: a delimiter goes in only once something already sits to its right, so
	 * empty trailing parts leave no "^". Example: ("DOE", null, null, "DR", null) gives
	 * "DOE^^^DR".
	 */
	public static String personNameComponentsToString(final String familyName, final String givenName, final String middleName, final String prefix, final String suffix) {
		final StringBuilder personName = new StringBuilder();
		if (StringUtils.isEmpty(familyName)) {
			throw new IllegalArgumentException("At least the familyName must be present");
		}
		if (StringUtils.isNotEmpty(suffix)) {
			personName.insert(0, suffix);
		}
		if (personName.length() > 0) {
			personName.insert(0, DCM_COMPONENT_DELIMITER);
		}

		if (StringUtils.isNotEmpty(prefix)) {
			personName.insert(0, prefix);
		}
		if (personName.length() > 0) {
			personName.insert(0, DCM_COMPONENT_DELIMITER);
		}

		if (StringUtils.isNotEmpty(middleName)) {
			personName.insert(0, middleName);
		}
		if (personName.length() > 0) {
			personName.insert(0, DCM_COMPONENT_DELIMITER);
		}

		if (StringUtils.isNotEmpty(givenName)) {
			personName.insert(0, givenName);
		}

		if (personName.length() > 0) {
			personName.insert(0, DCM_COMPONENT_DELIMITER);
		}

		personName.insert(0, familyName);

		// Removes every occurrence of the text "null", including one inside a name.
		return StringUtils.replace(personName.toString(), "null", "");

	}
	public static String personNameToString(final PersonName personName) {
		// The usual name fills the middle-name slot. A null personName throws
		// NullPointerException.
		return personNameComponentsToString(personName.getFamilyName(), personName.getGivenName(), personName.getUsualName(), personName.getPrefix(), personName.getSuffix());
	}

	/**
	 * return the dicom sex from a dicom tag in this way M->M F->F all other to O
	 *
	 * @param dicomSexString a dicomSex String that contains the dicom sex object an a String
	 * @return the resolved Gender Tag in reduced dicom semantics{@link Gender}
	 */
	public static Gender dicomSexToGender(final String dicomSexString) {
		// The comparison ignores case, and null falls through to OTHER.
		if ("M".equalsIgnoreCase(dicomSexString)) {
			return Gender.MALE;
		} else if ("F".equalsIgnoreCase(dicomSexString)) {
			return Gender.FEMALE;
		}
		return Gender.OTHER;
	}

	public static String localDateTimeToDicomDate(final LocalDateTime date) {
		return date != null ? date.format(DICOM_DATE_FORMATER) : null;
	}

	public static String localDateToDicomDate(final LocalDate date) {
		return date != null ? date.format(DICOM_DATE_FORMATER) : null;
	}

	public static String localDateToDicomDate(final LocalDateTime date) {
		return date != null ? date.format(DICOM_DATE_FORMATER) : null;
	}

	public static String localDateTimeToDicomTime(final LocalDateTime date) {
		return date != null ? date.format(DICOM_TIME_FORMATER) : null;
	}

	public static Date dicomDateStringToDate(final String value) throws ParseException {
		return stringToDate(value, "yyyyMMdd");
	}

	public static Date dicomTimeStringToDate(final String value) throws ParseException {
		return stringToDate(value, "HHmmss");
	}

	public static Date dicomDateTimeStringToDate(final String value) throws ParseException {
		return stringToDate(value, "yyyyMMddHHmmss");
	}

	/**
	 * SimpleDateFormat is not thread-safe, so a new one is made per call. It parses in the default
	 * time zone, and null input gives null.
	 */
	private static Date stringToDate(final String value, final String format) throws ParseException {
		if (value != null && format != null) {
			final DateFormat dateFormat = new SimpleDateFormat(format);
			return dateFormat.parse(value);
		}
		return null;
	}

	/**
	 * @param studyIUID       the studyIUID to use to create the Accession Number
	 * @param patient         the patient to use to create the Accession Number
	 * @param acquisitionDate the date of acquisition of the study
	 * @return an Accession Number built from the given values. If the studyIUID is present, its 32bit crc is
	 * put in hex representation in the accession number. Else, if the patient has a name or a primary id, the
	 * lower 16 bits of the crc of name and primary id concatenated are combined with the crc of the acquisition
	 * date (or the current date and time if none is given). Otherwise null is returned.
	 */
	public static String createNonEmptyAccessionNumber(final String studyIUID, final Patient patient, final String acquisitionDate) {
		// The first branch gives "TM~" plus 8 hex digits, 11 characters in all. The patient branch
		// gives "TM~" plus 4 and 8 hex digits, 15 in all. getBytes uses the platform default
		// charset.
		String accessionNumber = null;
		final String preamble = IDENTIFICATION_EXAMINDEX_PREAMBLE_IF_EMPTY;
		if (StringUtils.isNotEmpty(studyIUID)) {
			final CRC32 crcMaker = new CRC32();
			crcMaker.update(studyIUID.getBytes());
			accessionNumber = String.format(preamble + "%08X", crcMaker.getValue());
		} else {
			// A name whose family name is empty makes personNameToString throw
			// IllegalArgumentException.
			if (patient != null && (patient.getName() != null || patient.getPrimaryId() != null)) {
				final CRC32 crcMakerPatient = new CRC32();
				crcMakerPatient.update(((patient.getName() != null ? personNameToString(patient.getName()) : "") + (patient.getPrimaryId() != null ? patient.getPrimaryId().getValue() : "")).getBytes());
				final CRC32 crcMakerAcqDate = new CRC32();
				// With no acquisitionDate the current time is hashed, so repeated calls give
				// different numbers.
				crcMakerAcqDate.update((acquisitionDate != null ? acquisitionDate : localDateTimeToDicomDate(LocalDateTime.now()) + localDateTimeToDicomTime(LocalDateTime.now())).getBytes());
				// Masking with 0xFFFF keeps the low 16 bits, so that part is exactly 4 hex digits.
				// %08X zero-pads the 32-bit CRC.
				accessionNumber = String.format(preamble + "%04X%08X", crcMakerPatient.getValue() & 0xFFFF, crcMakerAcqDate.getValue());
			}

		}

		return accessionNumber;
	}

	public static boolean isValidUI(final String value) {
		// The value must start and end with a digit and hold only digits and dots. Because of
		// that, a single digit such as "1" is rejected. Length is not checked.
		return StringUtils.isNotEmpty(value) && value.matches("^[0-9]+[.0-9]*[0-9]+$");
	}
}
