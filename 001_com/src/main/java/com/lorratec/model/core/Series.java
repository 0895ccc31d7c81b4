/*
 * Describes one imaging series: its ids and instance UID, modality, number, date and time,
 * performing physicians, equipment and SOP class values, availability, a link back to its parent
 * Study and optional technical data. Some setters return this for chaining and the rest are void.
 * The copy constructor shares most references but clones the technical data, and isCalibrated
 * reads through that technical data. equals, hashCode and toString all take in the parent Study,
 * so comparing or printing a series also compares or prints its study and, through it, the
 * patient.
 */
package com.lorratec.model.core;

import com.lorratec.model.core.enums.InstanceAvailability;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class Series implements Serializable {

    private static final long serialVersionUID = -8821324821108116387L;

    private String internalId;

    private String repositoryId;

    private String instanceUid;

    private Modality modality;

    private String serieNumber;

    private LocalDateTime dateTime;

    /**
     * Stays null until set or until addPerformingPhysician creates it, so callers of
     * getPerformingPhysicians must handle null.
     */
    private List<Practitioner> performingPhysicians;
    private String description;

    private String manufacturerModelName;
    private String dicomSopClassUid;
    private InstanceAvailability instanceAvailability;

    protected Study study;

    /**
     * Optional; when null, isCalibrated gives false and the copy constructor skips cloning.
     */
    private SeriesTechnicalData technicalData;

    public Series() {
    }

    /**
     * Copies references to the strings, the physicians list, the modality and the study, so copy
     * and source share one physicians list and one Study object; only the technical data gets a
     * separate object.
     */
    public Series(Series series) {
        this.internalId = series.getInternalId();
        this.instanceUid = series.getInstanceUid();
        this.repositoryId = series.getRepositoryId();
        this.modality = series.getModality();
        this.serieNumber = series.getSerieNumber();
        this.dateTime = series.getDateTime();
        this.performingPhysicians = series.getPerformingPhysicians();
        this.description = series.getDescription();
        this.manufacturerModelName = series.getManufacturerModelName();
        this.dicomSopClassUid = series.getDicomSopClassUid();
        this.instanceAvailability = series.getInstanceAvailability();

        // Without this check a series with no technical data would throw NullPointerException on
        // clone. SeriesTechnicalData.clone relies on Object.clone, which copies fields one by one,
        // so the copy has its own count and calibrated flag but shares the VoxelSpacing object.
        if (series.getTechnicalData() != null) {
            this.technicalData = (SeriesTechnicalData) series.getTechnicalData().clone();
        }

        this.study = series.getStudy();
    }

    public Modality getModality() {
        return modality;
    }

    public Series setModality(Modality modality) {
        this.modality = modality;
        return this;
    }

    public String getSerieNumber() {
        return serieNumber;
    }

    public Series setSerieNumber(String serieNumber) {
        this.serieNumber = serieNumber;
        return this;
    }

    public String getInstanceUid() {
        return instanceUid;
    }

    public Series setInstanceUid(String instanceUid) {
        this.instanceUid = instanceUid;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public Series setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getManufacturerModelName() {
        return manufacturerModelName;
    }

    public void setManufacturerModelName(String manufacturerModelName) {
        this.manufacturerModelName = manufacturerModelName;
    }

    public String getDicomSopClassUid() {
        return dicomSopClassUid;
    }

    public void setDicomSopClassUid(String dicomSopClassUid) {
        this.dicomSopClassUid = dicomSopClassUid;
    }

    public InstanceAvailability getInstanceAvailability() {
        return instanceAvailability;
    }

    public void setInstanceAvailability(InstanceAvailability instanceAvailability) {
        this.instanceAvailability = instanceAvailability;
    }

    public List<Practitioner> getPerformingPhysicians() {
        return performingPhysicians;
    }

    /**
     * Stores the caller's list itself, so later changes to it show up here and
     * addPerformingPhysician appends to it.
     */
    public void setPerformingPhysicians(List<Practitioner> performingPhysicians) {
        this.performingPhysicians = performingPhysicians;
    }

    /**
     * Creates the list on first use, then appends the argument as given; null entries and
     * duplicates are kept.
     */
    public Series addPerformingPhysician(Practitioner performingPhysician) {
        if (performingPhysicians == null) {
            performingPhysicians = new ArrayList<>();
        }
        performingPhysicians.add(performingPhysician);
        return this;
    }

    public LocalDateTime getDateTime() {
        return dateTime;
    }

    public Series setDateTime(LocalDateTime dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    public String getInternalId() {
        return internalId;
    }

    public Series setInternalId(String internalId) {
        this.internalId = internalId;
        return this;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public Series setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
        return this;
    }

    public Study getStudy() {
        return study;
    }

    public Series setStudy(Study study) {
        this.study = study;
        return this;
    }

    public SeriesTechnicalData getTechnicalData() {
        return technicalData;
    }

    /**
     * Stores the given object without cloning it, unlike the copy constructor.
     */
    public void setTechnicalData(SeriesTechnicalData technicalData) {
        this.technicalData = technicalData;
    }

    /**
     * Gives false when there is no technical data, so callers need not check for null first.
     */
    public boolean isCalibrated() {
        return (technicalData != null) && technicalData.isCalibrated();
    }

    @Override
    public String toString() {
        // Indexed specifiers tie each placeholder to an argument position below, so adding a field
        // means adding both a specifier and an argument with the same index; null fields print as
        // "null".
        return String.format("Series{"
                        + "internalId=%1$s, "
                        + "repoId=%2$s, "
                        + "instanceUid=%3$s, "
                        + "mod=%4$s, "
                        + "serieNumber=%5$s, "
                        + "dateTime=%6$s, "
                        + "perfPhys=%7$s, "
                        + "descr='%8$s', "
                        + "manufacturerMN=%9$s, "
                        + "SopClasSUid=%10$s, "
                        + "InstanceAvail=%11$s, "
                        + "techData=%12$s, "
                        + "study=%13$s}",
                internalId,
                repositoryId,
                instanceUid,
                modality,
                serieNumber,
                dateTime,
                performingPhysicians,
                description,
                manufacturerModelName,
                dicomSopClassUid,
                instanceAvailability,
                technicalData,
                study);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Series)) return false;

        Series series = (Series) o;

        if (internalId != null ? !internalId.equals(series.internalId) : series.internalId != null) return false;
        if (repositoryId != null ? !repositoryId.equals(series.repositoryId) : series.repositoryId != null)
            return false;
        if (instanceUid != null ? !instanceUid.equals(series.instanceUid) : series.instanceUid != null) return false;
        if (modality != null ? !modality.equals(series.modality) : series.modality != null) return false;
        if (serieNumber != null ? !serieNumber.equals(series.serieNumber) : series.serieNumber != null) return false;
        if (dateTime != null ? !dateTime.equals(series.dateTime) : series.dateTime != null) return false;
        if (performingPhysicians != null ? !performingPhysicians.equals(series.performingPhysicians) : series.performingPhysicians != null)
            return false;
        if (description != null ? !description.equals(series.description) : series.description != null) return false;
        if (manufacturerModelName != null ? !manufacturerModelName.equals(series.manufacturerModelName) : series.manufacturerModelName != null)
            return false;
        if (dicomSopClassUid != null ? !dicomSopClassUid.equals(series.dicomSopClassUid) : series.dicomSopClassUid != null)
            return false;
        // Compared with != rather than equals, so two series match here only when they hold the
        // same instance.
        if (instanceAvailability != series.instanceAvailability) return false;
        // Delegates to Study.equals, which in turn compares the study's patient, vitals and
        // technical data, so this can be the costliest check in the method.
        if (study != null ? !study.equals(series.study) : series.study != null) return false;
        return technicalData != null ? technicalData.equals(series.technicalData) : series.technicalData == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same thirteen fields as equals, in the same order, with the multiplier 31 and
        // 0 for nulls, so series that are equal hash alike.
        int result = internalId != null ? internalId.hashCode() : 0;
        result = 31 * result + (repositoryId != null ? repositoryId.hashCode() : 0);
        result = 31 * result + (instanceUid != null ? instanceUid.hashCode() : 0);
        result = 31 * result + (modality != null ? modality.hashCode() : 0);
        result = 31 * result + (serieNumber != null ? serieNumber.hashCode() : 0);
        result = 31 * result + (dateTime != null ? dateTime.hashCode() : 0);
        result = 31 * result + (performingPhysicians != null ? performingPhysicians.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (manufacturerModelName != null ? manufacturerModelName.hashCode() : 0);
        result = 31 * result + (dicomSopClassUid != null ? dicomSopClassUid.hashCode() : 0);
        result = 31 * result + (instanceAvailability != null ? instanceAvailability.hashCode() : 0);
        result = 31 * result + (study != null ? study.hashCode() : 0);
        result = 31 * result + (technicalData != null ? technicalData.hashCode() : 0);
        return result;
    }
}
