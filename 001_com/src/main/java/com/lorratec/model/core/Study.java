/*
 * Describes one imaging study: its ids, date and time, referring physicians, description, study
 * ID, accession number, the modalities it contains, the patient, the patient's vitals and optional
 * technical data. Most setters return this for chaining. addModalityInStudy and
 * addModalitiesInStudy keep the modality list sorted and free of duplicates. The copy constructor
 * shares list and patient references and clones only the technical data. equals and hashCode cover
 * every field, including patient and vitals.
 */
package com.lorratec.model.core;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Study implements Serializable {

    private static final long serialVersionUID = 3131392385761261070L;

    private String internalId;
    private String instanceUid;

    private LocalDateTime dateTime;
    private List<Practitioner> referringPhysicians;

    private String description;
    private String studyId;
    private String accessionNumber;

    private List<String> modalitiesInStudy;

    protected Patient patient;
    private PatientVitals patientVital;

    private StudyTechnicalData technicalData;

    public Study() {
    }

    /**
     * Copies references, so the referring physicians list, the modalities list, the patient and
     * the vitals are shared with the source; addModalityInStudy on the copy also changes the
     * source's list when it was non-null.
     */
    public Study(Study study) {
        this.internalId = study.getInternalId();
        this.instanceUid = study.getInstanceUid();
        this.dateTime = study.getDateTime();
        this.referringPhysicians = study.getReferringPhysicians();
        this.description = study.getDescription();
        this.studyId = study.getStudyId();
        this.accessionNumber = study.getAccessionNumber();
        this.modalitiesInStudy = study.getModalitiesInStudy();
        this.patient = study.getPatient();
        this.patientVital = study.getPatientVital();

        // The null check avoids calling clone on missing technical data; when it is present the
        // copy gets the object returned by StudyTechnicalData's clone.
        if (study.getTechnicalData() != null) {
            this.technicalData = (StudyTechnicalData) study.getTechnicalData().clone();
        }
    }

    public String getAccessionNumber() {
        return accessionNumber;
    }

    public Study setAccessionNumber(String accessionNumber) {
        this.accessionNumber = accessionNumber;
        return this;
    }

    public List<Practitioner> getReferringPhysicians() {
        return referringPhysicians;
    }

    /**
     * Creates the list on first use and appends without checking for duplicates or null.
     */
    public Study addReferringPhysician(Practitioner referringPhysician) {
        if (referringPhysicians == null) {
            referringPhysicians = new ArrayList<>();
        }
        referringPhysicians.add(referringPhysician);
        return this;
    }

    /**
     * Stores the caller's list itself; later additions go into that same list.
     */
    public void setReferringPhysicians(List<Practitioner> referringPhysicians) {
        this.referringPhysicians = referringPhysicians;
    }

    public String getStudyId() {
        return studyId;
    }

    public Study setStudyId(String studyId) {
        this.studyId = studyId;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public Study setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getInstanceUid() {
        return instanceUid;
    }

    public Study setInstanceUid(String instanceUid) {
        this.instanceUid = instanceUid;
        return this;
    }

    public String getInternalId() {
        return internalId;
    }

    public Study setInternalId(String internalId) {
        this.internalId = internalId;
        return this;
    }

    public LocalDateTime getDateTime() {
        return dateTime;
    }

    public Study setDateTime(LocalDateTime dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    public Patient getPatient() {
        return patient;
    }

    public Study setPatient(Patient patient) {
        this.patient = patient;
        return this;
    }

    public PatientVitals getPatientVital() {
        return patientVital;
    }

    public Study setPatientVital(PatientVitals patientVital) {
        this.patientVital = patientVital;
        return this;
    }

    public List<String> getModalitiesInStudy() {
        return modalitiesInStudy;
    }

    /**
     * Stores the list as given, without sorting or removing duplicates; the next
     * addModalityInStudy call that adds a new value sorts the whole list in place, so the list
     * must be mutable.
     */
    public void setModalitiesInStudy(List<String> modalitiesInStudy) {
        this.modalitiesInStudy = modalitiesInStudy;
    }

    /**
     * Adds each entry through addModalityInStudy, so nulls and values already present are skipped;
     * a null list does nothing.
     */
    public void addModalitiesInStudy(List<String> modalitiesInStudy) {
        if (modalitiesInStudy != null) {
            for (String modality : modalitiesInStudy) {
                addModalityInStudy(modality);
            }
        }
    }

    public void addModalityInStudy(String modality) {

        // Null modalities are dropped, so this method never puts a null into the list.
        if (modality == null) {
            return;
        }

        // Created lazily, so getModalitiesInStudy returns null until a modality or a list is set.
        if (modalitiesInStudy == null) {
            modalitiesInStudy = new ArrayList<>();
        }

        // Add the modality if not present, and sort
        if (!this.modalitiesInStudy.contains(modality)) {
            // Sorting after each insert keeps String natural order, e.g. adding DX to [CT, MR]
            // gives [CT, DX, MR]; a value already present leaves the list and its order untouched.
            this.modalitiesInStudy.add(modality);
            Collections.sort(this.modalitiesInStudy);
        }
    }

    public StudyTechnicalData getTechnicalData() {
        return technicalData;
    }

    public void setTechnicalData(StudyTechnicalData technicalData) {
        this.technicalData = technicalData;
    }

    @Override
    public String toString() {
        return "Study{" +
                "internalId='" + internalId + '\'' +
                ", instanceUid='" + instanceUid + '\'' +
                ", dateTime=" + dateTime +
                ", referringPhysicians=" + referringPhysicians +
                ", description='" + description + '\'' +
                ", studyId='" + studyId + '\'' +
                ", accessionNumber='" + accessionNumber + '\'' +
                ", patient=" + patient +
                ", list of modalities=" + modalitiesInStudy +
                ", techData=" + technicalData +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Study)) return false;

        Study study = (Study) o;

        if (internalId != null ? !internalId.equals(study.internalId) : study.internalId != null) return false;
        if (instanceUid != null ? !instanceUid.equals(study.instanceUid) : study.instanceUid != null) return false;
        if (dateTime != null ? !dateTime.equals(study.dateTime) : study.dateTime != null) return false;
        if (referringPhysicians != null ? !referringPhysicians.equals(study.referringPhysicians) : study.referringPhysicians != null)
            return false;
        if (description != null ? !description.equals(study.description) : study.description != null) return false;
        if (studyId != null ? !studyId.equals(study.studyId) : study.studyId != null) return false;
        if (accessionNumber != null ? !accessionNumber.equals(study.accessionNumber) : study.accessionNumber != null)
            return false;
        if (modalitiesInStudy != null ? !modalitiesInStudy.equals(study.modalitiesInStudy) : study.modalitiesInStudy != null)
            return false;
        if (patient != null ? !patient.equals(study.patient) : study.patient != null) return false;
        if (patientVital != null ? !patientVital.equals(study.patientVital) : study.patientVital != null)
            return false;
        // Reads the other study's technical data through its getter; whether the two match is
        // decided by StudyTechnicalData's equals.
        if (technicalData != null ? !technicalData.equals(study.getTechnicalData()) : study.getTechnicalData() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same eleven fields as equals with the multiplier 31 and 0 for nulls; since
        // modalitiesInStudy is a list, its order affects both the hash and equality.
        int result = internalId != null ? internalId.hashCode() : 0;
        result = 31 * result + (instanceUid != null ? instanceUid.hashCode() : 0);
        result = 31 * result + (dateTime != null ? dateTime.hashCode() : 0);
        result = 31 * result + (referringPhysicians != null ? referringPhysicians.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (studyId != null ? studyId.hashCode() : 0);
        result = 31 * result + (accessionNumber != null ? accessionNumber.hashCode() : 0);
        result = 31 * result + (modalitiesInStudy != null ? modalitiesInStudy.hashCode() : 0);
        result = 31 * result + (patient != null ? patient.hashCode() : 0);
        result = 31 * result + (patientVital != null ? patientVital.hashCode() : 0);
        result = 31 * result + (technicalData != null ? technicalData.hashCode() : 0);
        return result;
    }
}
