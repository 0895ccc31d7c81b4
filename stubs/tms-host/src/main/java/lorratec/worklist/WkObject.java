// Stand-in for the TMS host (not rebuilt here): a worklist entry of the worklist server.
package lorratec.worklist;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import lorratec.db.PatientSex;
import lorratec.db.identifier.PersonIdentifier;
import lorratec.db.identifier.PersonIdentifiers;
import lorratec.worklist.enums.WorklistStatus;

public class WkObject {

    public static final int NEW = 0;
    public static final int UPDATE = 1;
    public static final int DELETE = 2;

    private int command = NEW;
    private Calendar patientBirthdate;
    private PatientSex patientSex = PatientSex.UNKNOWN;
    private boolean vipStatus;
    private Vector<String> referringPhysicians = new Vector<>();
    private List<WorklistDiscretionaryData> discretionaryDataList = new ArrayList<>();
    private WorklistStatus status;
    private String patientName;
    private PersonIdentifiers personIdentifiers;
    private String patientBirthPlace;
    private String patientWeight;
    private String patientHeight;
    private String modality;
    private String accessionNumber;
    private String referringPhysicianMedicalNumber;
    private String performingPhysician;
    private String examStationAET;
    private String description;
    private String studyUID;
    private String protocolCode;
    private String admissionId;
    private Calendar studyDateAndTime;
    private String fileDate;
    private String fileName;
    private String seriesID;
    private String examOrientation;

    public WkObject(boolean isNew) {
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public boolean isEmpty() {
        return patientName == null && accessionNumber == null && studyUID == null && personIdentifiers == null;
    }

    public void setPatientBirthdate(Calendar patientBirthdate) {
        this.patientBirthdate = patientBirthdate;
    }

    public Calendar getPatientBirthdateCalendar() {
        return patientBirthdate;
    }

    public void setPatientSex(String dicomSex) {
        this.patientSex = PatientSex.fromDicom(dicomSex);
    }

    public PatientSex getPatientSex() {
        return patientSex;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public boolean getVipStatus() {
        return vipStatus;
    }

    public void setReferringPhysicians(List<String> referringPhysicians) {
        this.referringPhysicians = new Vector<>(referringPhysicians);
    }

    public void addReferringPhysician(String referringPhysician) {
        referringPhysicians.add(referringPhysician);
    }

    public Vector<String> getReferringPhysicians() {
        return referringPhysicians;
    }

    public void setDiscretionaryDataList(List<WorklistDiscretionaryData> discretionaryDataList) {
        this.discretionaryDataList = discretionaryDataList;
    }

    public Collection<WorklistDiscretionaryData> getDiscretionaryDataList() {
        return discretionaryDataList;
    }

    public void setStatus(String status) {
        this.status = WorklistStatus.valueOf(status);
    }

    public WorklistStatus getStatus() {
        return status;
    }

    public String getPatientId() {
        return personIdentifiers == null || personIdentifiers.getAllIdentifiers().isEmpty() ? null
                : personIdentifiers.getAllIdentifiers().iterator().next().getValue();
    }

    public String getOtherPatientId() {
        if (personIdentifiers != null) {
            for (PersonIdentifier id : personIdentifiers.getAllIdentifiers()) {
                if (id.getType() == com.lorratec.model.core.enums.IdType.SECONDARY) {
                    return id.getValue();
                }
            }
        }
        return null;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public PersonIdentifiers getPersonIdentifiers() {
        return personIdentifiers;
    }

    public void setPersonIdentifiers(PersonIdentifiers personIdentifiers) {
        this.personIdentifiers = personIdentifiers;
    }

    public String getPatientBirthPlace() {
        return patientBirthPlace;
    }

    public void setPatientBirthPlace(String patientBirthPlace) {
        this.patientBirthPlace = patientBirthPlace;
    }

    public String getPatientWeight() {
        return patientWeight;
    }

    public void setPatientWeight(String patientWeight) {
        this.patientWeight = patientWeight;
    }

    public String getPatientHeight() {
        return patientHeight;
    }

    public void setPatientHeight(String patientHeight) {
        this.patientHeight = patientHeight;
    }

    public String getModality() {
        return modality;
    }

    public void setModality(String modality) {
        this.modality = modality;
    }

    public String getAccessionNumber() {
        return accessionNumber;
    }

    public void setAccessionNumber(String accessionNumber) {
        this.accessionNumber = accessionNumber;
    }

    public String getReferringPhysicianMedicalNumber() {
        return referringPhysicianMedicalNumber;
    }

    public void setReferringPhysicianMedicalNumber(String referringPhysicianMedicalNumber) {
        this.referringPhysicianMedicalNumber = referringPhysicianMedicalNumber;
    }

    public String getPerformingPhysician() {
        return performingPhysician;
    }

    public void setPerformingPhysician(String performingPhysician) {
        this.performingPhysician = performingPhysician;
    }

    public String getExamStationAET() {
        return examStationAET;
    }

    public void setExamStationAET(String examStationAET) {
        this.examStationAET = examStationAET;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStudyUID() {
        return studyUID;
    }

    public void setStudyUID(String studyUID) {
        this.studyUID = studyUID;
    }

    public String getProtocolCode() {
        return protocolCode;
    }

    public void setProtocolCode(String protocolCode) {
        this.protocolCode = protocolCode;
    }

    public String getAdmissionId() {
        return admissionId;
    }

    public void setAdmissionId(String admissionId) {
        this.admissionId = admissionId;
    }

    public Calendar getStudyDateAndTime() {
        return studyDateAndTime;
    }

    public void setStudyDateAndTime(Calendar studyDateAndTime) {
        this.studyDateAndTime = studyDateAndTime;
    }

    public String getFileDate() {
        return fileDate;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public String getExamOrientation() {
        return examOrientation;
    }

    public void setExamOrientation(String examOrientation) {
        this.examOrientation = examOrientation;
    }
}
