/*
 * Converts between the model's Worklist objects and the WkObject records used by the worklist
 * database server, and sends add, update, delete and query requests to that server. Every write
 * runs the same steps: checkWorklist validates the input, transformWorklistIntoWkObject builds the
 * record and sets its command from the Operation, and callLegacy passes it to the server's storer,
 * turning a false result or an exception into WorklistStorageException. Queries build a
 * TmWkDbRequest from an example worklist's fields and map each returned WkObject back through
 * wkObjectToWorklist. generateAndStoreWorklist looks up a patient, fills a new worklist with a
 * generated study UID and accession number, and stores it through addWorklist. The
 * WorklistDbServer singleton and its storer must be initialized before any storage or query call.
 */
package com.lorratec.tms.http.core.worklist;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.Identifier;
import com.lorratec.model.core.ModalityFactory;
import com.lorratec.model.core.Patient;
import com.lorratec.model.core.PatientVitals;
import com.lorratec.model.core.PersonName;
import com.lorratec.model.core.Practitioner;
import com.lorratec.model.core.Worklist;
import com.lorratec.model.core.WorklistDiscretionaryData;
import com.lorratec.model.core.dicom.DicomUtilities;
import com.lorratec.model.core.enums.Gender;
import com.lorratec.model.core.enums.IdType;
import com.lorratec.model.core.enums.WorklistStatus;
import com.lorratec.tms.http.core.PatientTfp2TmsBridge;
import com.lorratec.tms.http.core.registry.FindTfp2TmsBridge;
import com.lorratec.tms.http.core.utils.DateUtils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.El2D;
import lorratec.db.ElMM;
import lorratec.db.externalaccesscode.dao.ExternalAccessCodeDAO;
import lorratec.db.externalaccesscode.model.ExternalAccessCodeElement;
import lorratec.db.identifier.PersonIdentifier;
import lorratec.db.util_2;
import lorratec.entity.tmp.Scheduler;
import lorratec.generic.thisLorratecApplication;
import lorratec.net.WorklistDbServer;
import lorratec.worklist.TmWkDbRequest;
import lorratec.worklist.WkObject;

/**
 * Static-only helper: the private constructor blocks instances, and the only static fields are a
 * logger and a compiled pattern.
 */
@SuppressWarnings("deprecation") // usage of WorklistDbServer and subcalls
public final class WorklistTfp2TmsBridge {

	private static final Logger LOGGER_WORKLIST = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_WORKLIST);

	/**
	 * find() succeeds when the text holds at least one ASCII letter anywhere, so a name made only
	 * of separators such as "^^" or an empty string is treated as absent, while "DOE^JOHN" passes.
	 */
	private static final Pattern PATTERN_PERSON_NAME_NOT_EMPTY = Pattern.compile(".*[a-zA-Z].*");

	/**
	 * QUERY has no matching WkObject command, so the switch in transformWorklistIntoWkObject
	 * leaves the command unset for queries.
	 */
	public enum Operation {
		NEW, UPDATE, DELETE, QUERY;
	}

	/**
	 * Thrown when WorklistDbServer.getInstance() or its worklist storer is null.
	 */
	public static class WorklistServerInitException extends Exception {

		public WorklistServerInitException(String message) {
			super(message);
		}

	};

	/**
	 * Thrown when a worklist fails checkWorklist, cannot be converted, or its patient cannot be
	 * found.
	 */
	public static class NoCorrectWorklistException extends Exception {

		public NoCorrectWorklistException(String message) {
			super(message);
		}

	};

	/**
	 * Covers a false result from the storer, an exception it throws, and a failure to store an
	 * external access code.
	 */
	public static class WorklistStorageException extends Exception {

		public WorklistStorageException(String message) {
			super(message);
		}

		public WorklistStorageException(String message, Throwable t) {
			super(message, t);
		}

	};

	private WorklistTfp2TmsBridge() {
		// no instance
	}

	/**
	 * Returns null when the worklist, the operation or the patient is null; otherwise copies each
	 * field, using empty strings through defaultString for most missing text, and always sets the
	 * status text "ACTIVE".
	 */
	private static WkObject transformWorklistIntoWkObject(Worklist worklist, Operation op) {
		if (worklist != null && op != null && worklist.getPatient() != null) {
			// create a WkObject
			WkObject wko = new WkObject(true);

			// set worklist information for WkObject
			Patient patient = worklist.getPatient();
			wko.setPatientName(StringUtils.defaultString(DicomUtilities.personNameToString(patient.getName()))); // patient
																								// name
			wko.setPersonIdentifiers(PatientTfp2TmsBridge.getPersonIdentifiersFromTfpPatient(patient)); // patient
																							// identifiers

			if (worklist.getPatient().getBirthDate() != null) {
				// A birth date that cannot be converted is only logged, so the record is still
				// built without it.
				try {
					wko.setPatientBirthdate(DateUtils.localDateToCalendar(worklist.getPatient().getBirthDate())); // patient
																												// birthdate
				} catch (Exception e) {
					LOGGER_WORKLIST.error("Impossible to handle the patient birth date ("
							+ worklist.getPatient().getBirthDate() + "): " + e);
				}
			}

			wko.setPatientBirthPlace(StringUtils.defaultString(worklist.getPatient().getBirthPlace())); // patient
																						// birthplace
			if (worklist.getPatient().getGender() != null) {
				wko.setPatientSex(worklist.getPatient().getGender().getValue());
			}

			// Weight and size are copied only when greater than zero, so zero stands for unknown;
			// a weight of 72.5 becomes the text "72.5" through string concatenation.
			if (worklist.getPatientVitals() != null && worklist.getPatientVitals().getWeight() > 0) {
				wko.setPatientWeight(worklist.getPatientVitals().getWeight() + "");
			}

			if (worklist.getPatientVitals() != null && worklist.getPatientVitals().getSize() > 0) {
				wko.setPatientHeight(worklist.getPatientVitals().getSize() + "");
			}

			wko.setVipStatus(worklist.getPatient().isVip());

			if (worklist.getModality() != null) {
				wko.setModality(worklist.getModality().getAcronym());
			}

			wko.setAccessionNumber(StringUtils.defaultString(worklist.getAccessionNumber()));
			if (worklist.getReferringPhysician() != null) {
				wko.setReferringPhysicians(Collections.singletonList(DicomUtilities.personNameToString(worklist
						.getReferringPhysician().getName())));
				// The medical number is set only when the primary id exists and its value is
				// non-empty.
				if ( worklist.getReferringPhysician().getPrimaryId() != null &&
						StringUtils.isNotEmpty(worklist.getReferringPhysician().getPrimaryId().getValue()) ) {
					wko.setReferringPhysicianMedicalNumber(worklist.getReferringPhysician().getPrimaryId().getValue());
				}
				wko.setReferringPhysicians(Collections.singletonList(DicomUtilities.personNameToString(worklist
						.getReferringPhysician().getName())));
			} else {
				// With no referring physician the list gets one empty entry; on the way back that
				// entry fails the letter pattern, so no practitioner is created.
				wko.addReferringPhysician("");
			}

			if (worklist.getPerformingPhysician() != null) {
				// Without a usable primary id the field holds only the encoded name; with one, the
				// id and a caret are put in front so wkObjectToWorklist can split them apart
				// again.
				String id = "";
				if ( worklist.getPerformingPhysician().getPrimaryId() != null && StringUtils.isNotEmpty(worklist.getPerformingPhysician().getPrimaryId().getValue())) {
					id = worklist.getPerformingPhysician().getPrimaryId().getValue() + "^";
				}
				wko.setPerformingPhysician(id + DicomUtilities.personNameToString(worklist.getPerformingPhysician().getName()));
			}
			wko.setExamStationAET(StringUtils.defaultString(worklist.getExamStationAET()));
			wko.setDescription(StringUtils.defaultString(worklist.getStudyDescription()));
			wko.setStudyUID(StringUtils.defaultString(worklist.getStudyInstanceUID()));
			wko.setProtocolCode(StringUtils.defaultString(worklist.getProtocolCode()));
			wko.setAdmissionId(worklist.getAdmissionId());
			if (worklist.getStudyDateTime() != null) {
				wko.setStudyDateAndTime(DateUtils.localDateTimeToCalendar(worklist.getStudyDateTime()));
			}

			// set the received timestamp
			if (worklist.getTimestamp() != null) {
				// Falls back to the current local time in "yyyy-MM-dd HH:mm:ss" form when the
				// worklist carries no timestamp.
				wko.setFileDate(worklist.getTimestampAsString());
			} else {
				LocalDateTime now = LocalDateTime.now();
				DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
				wko.setFileDate(now.format(formatter));
			}

			// The unique id travels in the file name field and the procedure step id in the series
			// id field; wkObjectToWorklist reads both back into the same worklist fields.
			wko.setFileName(worklist.getUniqueId());
			wko.setSeriesID(StringUtils.defaultString(worklist.getProcedureStepId()));
			wko.setDiscretionaryDataList(tfpDiscDataToTmDiscData(worklist.getDiscretionaryData()));

			// Custom data travels in the exam orientation field, which queryWorklist also uses as
			// a search criterion.
			wko.setExamOrientation(StringUtils.defaultString(worklist.getCustomData()));
			wko.setStatus("ACTIVE");

			// QUERY falls to the default branch and leaves the command untouched.
			switch (op) {
				case NEW:
					wko.setCommand(WkObject.NEW);
					break;
				case UPDATE:
					wko.setCommand(WkObject.UPDATE);
					break;
				case DELETE:
					wko.setCommand(WkObject.DELETE);
					break;
				default:
					break;
			}

			return wko;
		}
		LOGGER_WORKLIST.error("Impossible to deal with NULL worklists or worklists without patient information");
		return null;
	}

	/**
	 * Copies the destination attribute, source and value of each entry; null or empty input gives
	 * an empty list, never null.
	 */
	private static List<lorratec.worklist.WorklistDiscretionaryData> tfpDiscDataToTmDiscData(
			Collection<WorklistDiscretionaryData> discDataList) {
		List<lorratec.worklist.WorklistDiscretionaryData> wklDiscDataList = new ArrayList<>();
		if (discDataList != null && !discDataList.isEmpty()) {
			for (WorklistDiscretionaryData discData : discDataList) {
				lorratec.worklist.WorklistDiscretionaryData wklDiscData = new lorratec.worklist.WorklistDiscretionaryData();
				wklDiscData.setDestinationDicomAttribute(discData.getDestinationDicomAttribute());
				wklDiscData.setSourceOfData(discData.getSourceOfData());
				wklDiscData.setValue(discData.getValue());
				wklDiscDataList.add(wklDiscData);
			}
		}
		return wklDiscDataList;
	}

	/**
	 * Mirror of tfpDiscDataToTmDiscData in the other direction, with the same empty-list result
	 * for null or empty input.
	 */
	private static List<WorklistDiscretionaryData> tmDiscDataToTfpDiscData(
			Collection<lorratec.worklist.WorklistDiscretionaryData> discDataList) {
		List<WorklistDiscretionaryData> wklDiscDataList = new ArrayList<>();
		if (discDataList != null && !discDataList.isEmpty()) {
			for (lorratec.worklist.WorklistDiscretionaryData discData : discDataList) {
				WorklistDiscretionaryData wklDiscData = new WorklistDiscretionaryData();
				wklDiscData.setDestinationDicomAttribute(discData.getDestinationDicomAttribute());
				wklDiscData.setSourceOfData(discData.getSourceOfData());
				wklDiscData.setValue(discData.getValue());
				wklDiscDataList.add(wklDiscData);
			}
		}
		return wklDiscDataList;
	}

	/**
	 * Builds a Worklist from a stored record, returning null for a null record; the patient name
	 * is parsed only when non-empty, and each person identifier is added one at a time.
	 */
	private static Worklist wkObjectToWorklist(WkObject wko) {

		// declare a local variable to store the worklist
		Worklist wkl = new Worklist();

		// do not handle NULL worklist
		if (wko == null) {
			LOGGER_WORKLIST.error("Impossible to deal with NULL wkObject");
			return null;
		}

		// set patient
		Patient patient = new Patient();
		if (StringUtils.isNotEmpty(wko.getPatientName())) {
			patient.setName(DicomUtilities.dicomStringToPersonName(wko.getPatientName()));
		}
		if (wko.getPersonIdentifiers() != null) {
			for (PersonIdentifier identifier : wko.getPersonIdentifiers().getAllIdentifiers()) {
				patient.addIdentifier(identifier);
			}
		}

		// Birth date and gender are converted directly from the record's calendar and the sex's
		// DICOM equivalent.
		patient.setBirthDate(DateUtils.calendarToLocalDate(wko.getPatientBirthdateCalendar()));
		patient.setGender(Gender.getEnum(wko.getPatientSex().getDicomEquivalent()));
		patient.setBirthPlace(wko.getPatientBirthPlace());
		patient.setVip(wko.getVipStatus());
		wkl.setPatient(patient);

		// set patient vitals
		PatientVitals vitals = new PatientVitals();
		// Float.valueOf throws NumberFormatException on non-numeric text; queryWorklist catches it
		// and skips only that record.
		if (StringUtils.isNotEmpty(wko.getPatientHeight())) {
			vitals.setSize(Float.valueOf(wko.getPatientHeight()));
		}
		if (StringUtils.isNotEmpty(wko.getPatientWeight())) {
			vitals.setWeight(Float.valueOf(wko.getPatientWeight()));
		}
		wkl.setPatientVitals(vitals);

		if (!StringUtils.isEmpty(wko.getModality())) {
			wkl.setModality(ModalityFactory.createModality(wko.getModality(), null));
		}

		wkl.setAccessionNumber(wko.getAccessionNumber());

		if (wko.getReferringPhysicians() != null && !wko.getReferringPhysicians().isEmpty()) {
			// Only the first referring physician is read, and only when it contains a letter.
			if (PATTERN_PERSON_NAME_NOT_EMPTY.matcher((CharSequence) wko.getReferringPhysicians().firstElement()).find()) {
				Practitioner practitioner = new Practitioner();
				practitioner.setName(DicomUtilities.dicomStringToPersonName((String) wko.getReferringPhysicians()
						.firstElement()));

				// The stored medical number is wrapped in a SECONDARY identifier whose issuer
				// comes from the "medical.number.issuer" application property.
				String medicalNumberissuer = thisLorratecApplication.getProperties("medical.number.issuer");
				Identifier identifier = new Identifier(IdType.SECONDARY, wko.getReferringPhysicianMedicalNumber(), medicalNumberissuer, null);
				practitioner.setIdentifiers(Collections.singletonList(identifier));
				wkl.setReferringPhysician(practitioner);
			}
		}

		if (StringUtils.isNotEmpty(wko.getPerformingPhysician())) {
			if (PATTERN_PERSON_NAME_NOT_EMPTY.matcher(wko.getPerformingPhysician()).find()) {
				// The primary id that the write puts in front of the name ("123^DOE^JOHN") is a first
				// component holding a digit; it becomes the primary id again, the rest the name.
				String[] idAndName = wko.getPerformingPhysician().split("\\^", 2);
				// The limit of 2 keeps the caret-separated name parts together; "DOE^JOHN" has no
				// digit in its first part, so the whole text stays the name and no identifier is
				// added.
				boolean withId = idAndName.length > 1 && idAndName[0].matches(".*\\d.*");
				Practitioner performingPhysician = new Practitioner();
				if (withId) {
					performingPhysician.addIdentifier(new Identifier(IdType.PRIMARY, idAndName[0], null, null));
				}
				wkl.setPerformingPhysician((Practitioner) performingPhysician.setName(DicomUtilities.dicomStringToPersonName(withId ? idAndName[1]
						: wko.getPerformingPhysician())));
			}
		}

		wkl.setExamStationAET(wko.getExamStationAET());
		wkl.setStudyDescription(wko.getDescription());
		wkl.setStudyInstanceUID(wko.getStudyUID());
		wkl.setProtocolCode(wko.getProtocolCode());
		wkl.setProcedureStepId(wko.getSeriesID());
		wkl.setAdmissionId(wko.getAdmissionId());
		wkl.setCustomData(wko.getExamOrientation());

		if (wko.getStudyDateAndTime() != null) {
			wkl.setStudyDateTime(DateUtils.calendarToLocalDateTime(wko.getStudyDateAndTime()));
		}

		// set the received timestamp
		if (wko.getFileDate() != null) {
			wkl.setTimestampAsString(wko.getFileDate());
		}

		// set the unique id
		if (wko.getFileName() != null) {
			wkl.setUniqueId(wko.getFileName());
		}

		wkl.setDiscretionaryData(tmDiscDataToTfpDiscData(wko.getDiscretionaryDataList()));

		// ACTIVE maps to SCHEDULED, TERMINATED to COMPLETED and CLEANED to DISCONTINUED; any other
		// status leaves the worklist status unset.
		switch (wko.getStatus()) {
			case ACTIVE:
				wkl.setStatus(WorklistStatus.SCHEDULED);
				break;
			case TERMINATED:
				wkl.setStatus(WorklistStatus.COMPLETED);
				break;
			case CLEANED:
				wkl.setStatus(WorklistStatus.DISCONTINUED);
				break;
			default:
				break;
		}

		// return the result
		return wkl;
	}

	/**
	 * Returns the storer's handleFile result unchanged; an exception from it is rethrown as
	 * WorklistStorageException carrying only its toString text, not the cause.
	 */
	private static boolean callLegacy(WkObject wkObject) throws WorklistServerInitException, WorklistStorageException {
		WorklistDbServer worklistDbServer = WorklistDbServer.getInstance();
		if (worklistDbServer == null) {
			throw new WorklistServerInitException("Worklist Server not correctly initialized");
		}
		if (worklistDbServer.getWorklistStorer() == null) {
			throw new WorklistServerInitException("Worklist Server Storer not correctly initialized");
		}
		try {
			return worklistDbServer.getWorklistStorer().handleFile(wkObject);
		} catch (Exception e) {
			throw new WorklistStorageException(e.toString());
		}
	}

	/**
	 * Validates, converts with the UPDATE command and stores; a false storer result becomes
	 * WorklistStorageException.
	 */
	public static void updateWorklist(Worklist worklist) throws WorklistServerInitException, NoCorrectWorklistException, WorklistStorageException {
		checkWorklist(worklist);
		WkObject wkObject = transformWorklistIntoWkObject(worklist, Operation.UPDATE);
		if (wkObject == null) {
				throw new NoCorrectWorklistException("no valid worklist given to update");
		}
		if (!callLegacy(wkObject)) {
			throw new WorklistStorageException("The worklist failed to be updated");
		}
	}

	/**
	 * The external access code step runs before the worklist itself is converted and stored.
	 */
	public static void addWorklist(Worklist worklist) throws WorklistServerInitException, NoCorrectWorklistException, WorklistStorageException {
		checkWorklist(worklist);
		// store the external access code if it exists
		if (StringUtils.isNotEmpty(worklist.getExternalAccessCode())) {
			try {
				String studyIUID = worklist.getStudyInstanceUID();
				String accessionNumber = worklist.getAccessionNumber();
				String externalAccessCode = worklist.getExternalAccessCode();
				ExternalAccessCodeElement code = new ExternalAccessCodeElement(studyIUID, accessionNumber, externalAccessCode);
				int results = ExternalAccessCodeDAO.getInstance().insert(code);
				// The update is propagated through Scheduler only when the insert reports at least
				// one affected row.
				if (results > 0) {
					// propagate the new external access code
					Scheduler.notifyUpdateExternalAccessCode(studyIUID, accessionNumber, externalAccessCode, true);
				}
			} catch (Exception e) {
				// Any failure while inserting or notifying is wrapped with its cause kept.
				throw new WorklistStorageException("Unable to store the external access code", e);
			}
		}
		WkObject wkObject = transformWorklistIntoWkObject(worklist, Operation.NEW);
		// Unlike update and delete, adding also rejects a record that reports itself empty.
		if (wkObject == null || wkObject.isEmpty()) {
			throw new NoCorrectWorklistException("no valid worklist given to store");
		}
		if (!callLegacy(wkObject)) {
			throw new WorklistStorageException("The worklist failed to be stored");
		}
	}

	/**
	 * Same steps as updateWorklist, with the DELETE command.
	 */
	public static void deleteWorklist(Worklist worklist) throws WorklistServerInitException, NoCorrectWorklistException, WorklistStorageException {
		checkWorklist(worklist);
		WkObject wkObject = transformWorklistIntoWkObject(worklist, Operation.DELETE);
		if (wkObject == null) {
			throw new NoCorrectWorklistException("no valid worklist given to store");
		}
		if (!callLegacy(wkObject)) {
			throw new WorklistStorageException("The worklist failed to be stored");
		}
	}

	/**
	 * Runs no checkWorklist, so an example without an accession number is allowed; a null worklist
	 * or patient gives an empty list instead of an exception.
	 */
	public static List<Worklist> queryWorklist(Worklist worklist) throws WorklistServerInitException {
		WkObject wkoRequest = transformWorklistIntoWkObject(worklist, Operation.QUERY);
		if (wkoRequest == null) {
			LOGGER_WORKLIST.warn("Impossible to find results with worklist = " + worklist
					+ ": transformed workist is null");
			return Collections.emptyList();
		}
		TmWkDbRequest request = new TmWkDbRequest();
		// All criteria must match, and at most 1000 answers are requested.
		request.setMatchingAny(false);
		request.setMaxNumberOfAnswers(1000);
		request.setSortCriterion(1);
		request.setSortDirection(1);
		// The status list holds only the converted record's own status.
		request.setStatusList(new lorratec.worklist.enums.WorklistStatus[] { wkoRequest.getStatus() });
		// Each criterion code is paired with one field of the converted record; several of these
		// fields hold empty strings when the example left them unset.
		request.addCriteria(1, wkoRequest.getPatientName());
		request.addCriteria(2, wkoRequest.getPatientId());
		request.addCriteria(40, wkoRequest.getOtherPatientId());
		request.addCriteria(64, wkoRequest.getPatientBirthPlace());
		request.addCriteria(5, wkoRequest.getAccessionNumber());
		request.addCriteria(10, wkoRequest.getModality());
		request.addCriteria(43, wkoRequest.getExamStationAET());
		request.addCriteria(58, wkoRequest.getAdmissionId());
		request.addCriteria(8, wkoRequest.getExamOrientation());
		request.addCriteria(4, util_2.getStringFromCalendar(wkoRequest.getStudyDateAndTime(), 0));
		return queryWorklist(request);
	}

	/**
	 * Checks the server and its storer, then calls findWorklists; a null result is logged and
	 * gives an empty list, and each record is converted on its own so a Throwable drops only that
	 * record.
	 */
	public static List<Worklist> queryWorklist(TmWkDbRequest request) throws WorklistServerInitException {
		WorklistDbServer worklistDbServer = WorklistDbServer.getInstance();
		if (worklistDbServer == null) {
			throw new WorklistServerInitException("Worklist Server not correctly initialized");
		} else {
			if (worklistDbServer.getWorklistStorer() == null || WorklistDbServer.getInstance() == null) {
				throw new WorklistServerInitException("Worklist Server Storer not correctly initialized");
			} else {
				List<Worklist> worklists = new ArrayList<>();
				List<WkObject> result = WorklistDbServer.getInstance().findWorklists(request, true);
				if (result == null) {
					LOGGER_WORKLIST.error("lorratec.db.LorratecWkDbSql.getWorklists() returned null");
					return worklists;
				} else {
					for (WkObject wko : result) {
						try {
							worklists.add(wkObjectToWorklist(wko));
						} catch(Throwable e) {
							LOGGER_WORKLIST.error("Skipping worklist from the result of the query : " + wko, e);
						}
					}
				}
				return worklists;
			}
		}
	}

	/**
	 * Backslashes are doubled before quotes are escaped; in the other order the backslash added
	 * for a quote would be doubled too. For example, a\b becomes a\\b and A'B becomes A\'B, so the
	 * value cannot end the quoted filter early.
	 */
	private static String quoteFilterValue(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * The accession number is always required; the study instance UID is required only when the
	 * "worklistIdentification" property equals "studyIUID", ignoring case.
	 */
	private static void checkWorklist(Worklist worklist) throws NoCorrectWorklistException {
		if (worklist == null || StringUtils.isEmpty(worklist.getAccessionNumber())) {
			throw new NoCorrectWorklistException("WORKLIST UPDATE: worklists must be non null and have an accession number");
		}
		boolean isStudyIuidMandatory = "studyIUID".equalsIgnoreCase(thisLorratecApplication.getProperties("worklistIdentification"));
		if ( isStudyIuidMandatory && StringUtils.isEmpty(worklist.getStudyInstanceUID()) ) {
			throw new NoCorrectWorklistException("WORKLIST UPDATE: worklists must have a studyIUID - see property worklistIdentification in worklist.lorratec.cfg");
		}
	}

	/**
	 * Generates and stores a worklist.
	 *
	 * @param patientId   the patient's id
	 * @param user        the name of the user
	 * @param aeTitle     the emulated station aetitle
	 * @return the generated worklist (not null)
	 * @throws WorklistServerInitException if the worklist server is not correctly initialized
	 * @throws NoCorrectWorklistException if no patient matches the id or the generated worklist is not valid
	 * @throws WorklistStorageException if the worklist could not be stored
	 */
	public static Worklist generateAndStoreWorklist(String patientId, String user, String aeTitle) throws WorklistServerInitException, NoCorrectWorklistException, WorklistStorageException {
		List<Patient> patients;
		try {
			// The filter compares patient.id with the escaped id in single quotes, so an id of A'B
			// gives patient.id=='A\'B'.
			patients = FindTfp2TmsBridge.queryPatients("patient.id=='" + quoteFilterValue(patientId) + "'", null, null);
		} catch (Exception e) {
			// The lookup failure is logged and rethrown as NoCorrectWorklistException without the
			// original cause.
			LOGGER_WORKLIST.error("Impossible to generate a worklist for patientId \"{}\": " + e, patientId);
			throw new NoCorrectWorklistException("Impossible to generate the worklist because impossible to get the patient corresponding to the id \"" + patientId + "\"");
		}
		if (patients == null || patients.isEmpty()) {
			LOGGER_WORKLIST.error("Impossible to generate a worklist: patientId \"{}\" unknown", patientId);
			throw new NoCorrectWorklistException("Impossible to generate the worklist because impossible to get the patient corresponding to the id \"" + patientId + "\"");
		} else {
			// When several patients share the id, the first is used and a warning is logged.
			if (patients.size() > 1) {
				LOGGER_WORKLIST.warn("Worklist generation for patient id \"{}\": several patients found. Using first patient {}", patientId, patients.get(0));
			}
			Worklist worklist = new Worklist();
			Patient patient = patients.get(0);
			worklist.setPatient(patient);
			// The El2D element is never stored here; it only gives the UID and accession number
			// generators a patient (family^given name plus primary id) and an acquisition date.
			ElMM element = new El2D();
			element.setPatient(new lorratec.db.Patient(patient.getName().getFamilyName() + "^" + patient.getName().getGivenName(), new PersonIdentifier(patient.getPrimaryId()), null));
			element.setStudyInstanceUID(lorratec.util.DicomUtilities.getNewStudyInstanceUID());
			// The element's id is set to the new study UID before the accession number is created
			// from the element.
			element.setId(element.getStudyInstanceUID());
			element.setAcquisitionDate(Calendar.getInstance());
			worklist.setAccessionNumber(lorratec.util.DicomUtilities.createNonEmptyExamIndex(element, null));
			worklist.setExamStationAET(aeTitle);
			worklist.setRequestingPhysician(new Practitioner(new PersonName(user, "")));
			worklist.setStudyDateTime(LocalDateTime.now());
			worklist.setStatus(WorklistStatus.SCHEDULED);
			worklist.setStudyInstanceUID(element.getStudyInstanceUID());
			// The study UID doubles as the unique id, which transformWorklistIntoWkObject stores
			// as the file name.
			worklist.setUniqueId(element.getStudyInstanceUID());
			// addWorklist runs checkWorklist and storage, and its exceptions propagate; on success
			// the same worklist object is returned.
			addWorklist(worklist);
			return worklist;
		}
	}

};
