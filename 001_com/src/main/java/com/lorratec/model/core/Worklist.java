/*
 * Holds one scheduled worklist entry as plain Java fields: patient, practitioners, study
 * identifiers, scheduling times and free-form extras. Most setters return the same instance so
 * calls can be chained, while the last four setters return nothing and end a chain. Two date-time
 * fields can also be read and written as text through one shared formatter, which parses and
 * prints whole seconds only. equals compares every field and hashCode folds in all but
 * orderNumber, so equal items always hash alike.
 */
package com.lorratec.model.core;

import com.lorratec.model.core.enums.WorklistStatus;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * A container class for a worklist item.
 * <br>
 * Members are Java fields, not DICOM fields.
 *
 *
 */
public class Worklist implements Serializable {

    private static final long serialVersionUID = -7823379898099014692L;
    /**
     * The pattern uses a 24-hour clock with second precision and a space between date and time. It
     * is quoted in parse error messages so callers see the expected shape.
     */
    private static final transient String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * DateTimeFormatter is immutable and thread-safe, so one static instance serves every Worklist
     * for both formatting and parsing.
     */
    private static final transient DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern(DATE_TIME_PATTERN);

    // --------------- constructor parameters ---------------

    /**
     * A unique identifier for the worklist.
     */
    private String uniqueId;
    /**
     * Timestamp of the worklist.
     */
    private LocalDateTime timestamp;


    /**
     * A patient's information.
     */
    private Patient patient = null;
    /**
     * A patient's vital signs information.
     */
    private PatientVitals patientVitals;
    /**
     * An admission ID.
     */
    private String admissionId = null;
    /**
     * An accession number.
     */
    private String accessionNumber = null;
    /**
     * A planned exam date/time.
     */
    private LocalDateTime studyDateTime = null;
    /**
     * A referring practitioner information.
     */
    private Practitioner referringPhysician = null;
    /**
     * A performer information.
     */
    private Practitioner performingPhysician = null;
    /**
     * A requesting practitioner information.
     */
    private Practitioner requestingPhysician = null;
    /**
     * A scheduled station's ae title.
     */
    private String examStationAET = null;
    /**
     * A modality.
     */
    private Modality modality = null;
    /**
     * A protocol code.
     */
    private String protocolCode = null;
    /**
     * A study description.
     */
    private String studyDescription = null;

    /**
     * Study instance UID for the planned exam; it starts null and is set only through
     * setStudyInstanceUID.
     */
    private String studyInstanceUID = null;

    /**
     * Unlike most fields it has no explicit null initializer, but as an object field it still
     * starts null.
     */
    private String visitNumber;
    /**
     * A procedure step ID.
     */
    private String procedureStepId = null;
    /**
     * A worklist current status.
     */
    private WorklistStatus status = null;
    /**
     * Custom data (free text).
     */
    private String customData;
    /**
     * Starts as an empty mutable list, so callers can add entries through getDiscretionaryData
     * without setting a list first. setDiscretionaryData may replace it with any list, including
     * null, which equals and hashCode both accept.
     */
    private List<WorklistDiscretionaryData> discretionaryData = new ArrayList<>();

    /**
     * External access code.
     */
    private String externalAccessCode;
    /**
     * Takes part in equals and toString but not in hashCode. Equal items still hash alike because
     * every hashed field is also compared.
     */
    private String orderNumber;

    /**
     * Leaves every field at its initial value, including uniqueId and timestamp, which the setters
     * can fill later.
     */
    public Worklist() {
    }

    /**
     * Sets only the identifier and timestamp. All other fields keep their initial values, which
     * are null except the empty discretionary list.
     */
    public Worklist(String worklistUniqueId, LocalDateTime worklistTimeStamp) {
        this.uniqueId = worklistUniqueId;
        this.timestamp = worklistTimeStamp;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Returns this so a builder-style chain can continue, as do the setters up to setStatus.
     */
    public Worklist setUniqueId(String id) {
        uniqueId = id;
        return this;
    }

    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    /**
     * Formats with the second-precision pattern, so any nanoseconds in timestamp are dropped. Text
     * produced here parses back with setTimestampAsString, but the result can differ from the
     * original by a fraction of a second.
     */
    public String getTimestampAsString() {
        if (timestamp == null) {
            // A missing timestamp yields null rather than an empty string, so callers must check
            // before using the text.
            return null;
        }
        return timestamp.format(DATE_TIME_FORMATTER);
    }

    public Worklist setTimestamp(LocalDateTime timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Text that does not match the pattern is rejected with IllegalArgumentException carrying the
     * pattern and the parse cause, and timestamp keeps its previous value. Input with a 'T'
     * separator or fractional seconds takes this path.
     */
    public Worklist setTimestampAsString(String timestampText) {
        try {
            // A null text makes the formatter throw NullPointerException, which this catch does
            // not handle, so it reaches the caller.
            timestamp = LocalDateTime.parse(timestampText, DATE_TIME_FORMATTER);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("The provided timestamp [" + timestampText
                    + "] doesn't match the date time pattern [" + DATE_TIME_PATTERN + "]", e);
        }
        // Reached only after a successful parse, so a returned instance always holds the new
        // timestamp.
        return this;
    }

    public Patient getPatient() {
        return patient;
    }

    /**
     * Stores the reference as given, so later changes to that Patient object show through this
     * worklist and affect equals and hashCode.
     */
    public Worklist setPatient(Patient patient) {
        this.patient = patient;
        return this;
    }

    public PatientVitals getPatientVitals() {
        return patientVitals;
    }

    public Worklist setPatientVitals(PatientVitals patientVitals) {
        this.patientVitals = patientVitals;
        return this;
    }

    public String getAdmissionId() {
        return admissionId;
    }

    public Worklist setAdmissionId(String id) {
        admissionId = id;
        return this;
    }

    public String getAccessionNumber() {
        return accessionNumber;
    }

    public Worklist setAccessionNumber(String accessionNumber) {
        this.accessionNumber = accessionNumber;
        return this;
    }

    public LocalDateTime getStudyDateTime() {
        return studyDateTime;
    }

    /**
     * Accepts any LocalDateTime, including values with fractional seconds that
     * setStudyDateTimeAsString could not produce.
     */
    public Worklist setStudyDateTime(LocalDateTime studyDateTime) {
        this.studyDateTime = studyDateTime;
        return this;
    }

    /**
     * Like setTimestampAsString, this rejects bad text with IllegalArgumentException carrying
     * the pattern and the parse cause. studyDateTime keeps its previous value because the
     * assignment never completes.
     */
    public Worklist setStudyDateTimeAsString(String studyDateTimeText) {
        try {
            // Uses the same formatter as the timestamp, so both text setters accept exactly the
            // same shapes, and a null text escapes as NullPointerException.
            studyDateTime = LocalDateTime.parse(studyDateTimeText, DATE_TIME_FORMATTER);
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("The provided study date time [" + studyDateTimeText
                    + "] doesn't match the date time pattern [" + DATE_TIME_PATTERN + "]", e);
        }
        return this;
    }

    public Practitioner getReferringPhysician() {
        return referringPhysician;
    }

    public Worklist setReferringPhysician(Practitioner referringPhysician) {
        this.referringPhysician = referringPhysician;
        return this;
    }

    public Practitioner getPerformingPhysician() {
        return performingPhysician;
    }

    public Worklist setPerformingPhysician(Practitioner performingPhysician) {
        this.performingPhysician = performingPhysician;
        return this;
    }

    public Practitioner getRequestingPhysician() {
        return requestingPhysician;
    }

    public Worklist setRequestingPhysician(Practitioner requestingPhysician) {
        this.requestingPhysician = requestingPhysician;
        return this;
    }

    public String getExamStationAET() {
        return examStationAET;
    }

    public Worklist setExamStationAET(String examStationAET) {
        this.examStationAET = examStationAET;
        return this;
    }

    public Modality getModality() {
        return modality;
    }

    public Worklist setModality(Modality modality) {
        this.modality = modality;
        return this;
    }

    public String getProtocolCode() {
        return protocolCode;
    }

    public Worklist setProtocolCode(String protocolCode) {
        this.protocolCode = protocolCode;
        return this;
    }

    public String getStudyDescription() {
        return studyDescription;
    }

    public Worklist setStudyDescription(String studyDescription) {
        this.studyDescription = studyDescription;
        return this;
    }

    public String getStudyInstanceUID() {
        return studyInstanceUID;
    }

    public Worklist setStudyInstanceUID(String uid) {
        this.studyInstanceUID = uid;
        return this;
    }

    public String getVisitNumber() {
        return visitNumber;
    }

    public Worklist setVisitNumber(String visitNumber) {
        this.visitNumber = visitNumber;
        return this;
    }

    public String getProcedureStepId() {
        return procedureStepId;
    }

    public Worklist setProcedureStepId(String procedureStepId) {
        this.procedureStepId = procedureStepId;
        return this;
    }

    public WorklistStatus getStatus() {
        return status;
    }

    public Worklist setStatus(WorklistStatus status) {
        this.status = status;
        return this;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * worklist and its equals and hashCode results.
     */
    public List<WorklistDiscretionaryData> getDiscretionaryData() {
        return discretionaryData;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show through here. It returns void and so cannot be chained.
     */
    public void setDiscretionaryData(List<WorklistDiscretionaryData> discretionaryData) {
        this.discretionaryData = discretionaryData;
    }

    public String getCustomData() {
        return customData;
    }

    /**
     * Free text is stored as given, with no length or format check.
     */
    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public String getExternalAccessCode() {
        return externalAccessCode;
    }

    public void setExternalAccessCode(String externalAccessCode) {
        this.externalAccessCode = externalAccessCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and other fields use their own toString. A null
        // string therefore prints as 'null' inside quotes, while a null object prints bare.
        return "Worklist{" +
                "uniqueId='" + uniqueId + '\'' +
                ", timestamp=" + timestamp +
                ", patient=" + patient +
                ", patientVitals=" + patientVitals +
                ", admissionId='" + admissionId + '\'' +
                ", accessionNumber='" + accessionNumber + '\'' +
                ", studyDateTime=" + studyDateTime +
                ", referringPhysician=" + referringPhysician +
                ", performingPhysician=" + performingPhysician +
                ", requestingPhysician=" + requestingPhysician +
                ", examStationAET='" + examStationAET + '\'' +
                ", modality=" + modality +
                ", protocolCode='" + protocolCode + '\'' +
                ", studyDescription='" + studyDescription + '\'' +
                ", studyInstanceUID='" + studyInstanceUID + '\'' +
                ", visitNumber='" + visitNumber + '\'' +
                ", procedureStepId='" + procedureStepId + '\'' +
                ", status=" + status +
                ", customData='" + customData + '\'' +
                ", discretionaryData=" + discretionaryData +
                ", externalAccessCode='" + externalAccessCode + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also admits subclasses, and a null argument fails this test and returns
        // false.
        if (!(o instanceof Worklist)) return false;

        Worklist worklist = (Worklist) o;

        // Each field check treats two nulls as equal and otherwise defers to the field's own
        // equals. Patient, practitioners and vitals therefore compare by whatever their classes
        // define.
        if (uniqueId != null ? !uniqueId.equals(worklist.uniqueId) : worklist.uniqueId != null) return false;
        if (timestamp != null ? !timestamp.equals(worklist.timestamp) : worklist.timestamp != null) return false;
        if (patient != null ? !patient.equals(worklist.patient) : worklist.patient != null) return false;
        if (patientVitals != null ? !patientVitals.equals(worklist.patientVitals) : worklist.patientVitals != null)
            return false;
        if (admissionId != null ? !admissionId.equals(worklist.admissionId) : worklist.admissionId != null)
            return false;
        if (accessionNumber != null ? !accessionNumber.equals(worklist.accessionNumber) : worklist.accessionNumber != null)
            return false;
        if (studyDateTime != null ? !studyDateTime.equals(worklist.studyDateTime) : worklist.studyDateTime != null)
            return false;
        if (referringPhysician != null ? !referringPhysician.equals(worklist.referringPhysician) : worklist.referringPhysician != null)
            return false;
        if (performingPhysician != null ? !performingPhysician.equals(worklist.performingPhysician) : worklist.performingPhysician != null)
            return false;
        if (requestingPhysician != null ? !requestingPhysician.equals(worklist.requestingPhysician) : worklist.requestingPhysician != null)
            return false;
        if (examStationAET != null ? !examStationAET.equals(worklist.examStationAET) : worklist.examStationAET != null)
            return false;
        if (modality != null ? !modality.equals(worklist.modality) : worklist.modality != null) return false;
        if (protocolCode != null ? !protocolCode.equals(worklist.protocolCode) : worklist.protocolCode != null)
            return false;
        if (studyDescription != null ? !studyDescription.equals(worklist.studyDescription) : worklist.studyDescription != null)
            return false;
        if (studyInstanceUID != null ? !studyInstanceUID.equals(worklist.studyInstanceUID) : worklist.studyInstanceUID != null)
            return false;
        if (procedureStepId != null ? !procedureStepId.equals(worklist.procedureStepId) : worklist.procedureStepId != null)
            return false;
        if (visitNumber != null ? !visitNumber.equals(worklist.visitNumber) : worklist.visitNumber != null)
            return false;
        // List equality is element-wise and order-sensitive, so the same discretionary entries in
        // a different order make two worklists unequal.
        if (discretionaryData != null ? !discretionaryData.equals(worklist.discretionaryData) : worklist.discretionaryData != null)
            return false;
        if (customData != null ? !customData.equals(worklist.customData) : worklist.customData != null) return false;
        if (externalAccessCode != null ? !externalAccessCode.equals(worklist.externalAccessCode) : worklist.externalAccessCode != null)
            return false;
        if (orderNumber != null ? !orderNumber.equals(worklist.orderNumber) : worklist.orderNumber != null) return false;
        // status is compared by reference, which matches two nulls or the same constant.
        return status == worklist.status;
    }

    @Override
    public int hashCode() {
        // Seeds the result with uniqueId's hash, then multiplies by 31 before adding each next
        // field's hash, with nulls counting as 0. For example, hashes 3 then 7 give 3*31+7 = 100
        // before the third field is added.
        int result = uniqueId != null ? uniqueId.hashCode() : 0;
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (patient != null ? patient.hashCode() : 0);
        result = 31 * result + (patientVitals != null ? patientVitals.hashCode() : 0);
        result = 31 * result + (admissionId != null ? admissionId.hashCode() : 0);
        result = 31 * result + (accessionNumber != null ? accessionNumber.hashCode() : 0);
        result = 31 * result + (studyDateTime != null ? studyDateTime.hashCode() : 0);
        result = 31 * result + (referringPhysician != null ? referringPhysician.hashCode() : 0);
        result = 31 * result + (performingPhysician != null ? performingPhysician.hashCode() : 0);
        result = 31 * result + (requestingPhysician != null ? requestingPhysician.hashCode() : 0);
        result = 31 * result + (examStationAET != null ? examStationAET.hashCode() : 0);
        result = 31 * result + (modality != null ? modality.hashCode() : 0);
        result = 31 * result + (protocolCode != null ? protocolCode.hashCode() : 0);
        result = 31 * result + (studyDescription != null ? studyDescription.hashCode() : 0);
        result = 31 * result + (studyInstanceUID != null ? studyInstanceUID.hashCode() : 0);
        result = 31 * result + (procedureStepId != null ? procedureStepId.hashCode() : 0);
        result = 31 * result + (visitNumber != null ? visitNumber.hashCode() : 0);
        result = 31 * result + (discretionaryData != null ? discretionaryData.hashCode() : 0);
        // status comes after discretionaryData here, while equals checks it last. The order only
        // changes the hash value, not which items hash alike.
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (customData != null ? customData.hashCode() : 0);
        result = 31 * result + (externalAccessCode != null ? externalAccessCode.hashCode() : 0);
        // orderNumber is not folded in, so items that differ only by order number share a hash yet
        // still compare unequal.
        return result;
    }

}
