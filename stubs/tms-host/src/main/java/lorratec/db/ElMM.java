// Stand-in for the TMS host (not rebuilt here): a multimedia element (series or document) with its study and report data.
package lorratec.db;

import java.util.Calendar;
import java.util.Map;

import lorratec.om.image.DicomUidList;

public class ElMM extends basicElHeader {

    private DicomUidList dicomUidList;
    private Calendar acquisitionDate;
    private Patient patient;
    private Object dmRef;

    public ElMM() {
    }

    public ElMM(Map<String, String> record) {
        super(record);
    }

    public int getReportStatus() {
        return intField("reportStatus");
    }

    public String getReportComment() {
        return field("reportComment");
    }

    /** @return the doctor of the report; a document without a report has an unnamed one */
    public Doctor getReportDoctor() {
        Doctor doctor = Doctor.parse(field("reportDoctor"));
        return doctor != null ? doctor : new Doctor(null, "", "");
    }

    public DicomUidList getDicomUidList() {
        return dicomUidList;
    }

    public void setDicomUidList(DicomUidList dicomUidList) {
        this.dicomUidList = dicomUidList;
    }

    public Calendar getAcquisitionDate() {
        return acquisitionDate != null ? acquisitionDate : util_2.parseCalendar(field("acquisitionDate"));
    }

    public void setAcquisitionDate(Calendar acquisitionDate) {
        this.acquisitionDate = acquisitionDate;
    }

    public String getSeriesDescription() {
        return field("seriesDescription");
    }

    public String getSeriesInstanceUID() {
        return field("seriesInstanceUID");
    }

    public String getManufacturerModelName() {
        return field("manufacturerModelName");
    }

    public String getDicomSOPClassUID() {
        return field("sopClassUID");
    }

    public Doctor getPerformingPhysician() {
        return Doctor.parse(field("performingPhysician"));
    }

    public String getStudyDiscriminatorKeyBasedOnStudyiuid() {
        return getStudyInstanceUID();
    }

    public String getStudyDiscriminatorKey() {
        return field("patientId") + "/" + getStudyInstanceUID();
    }

    public String getExamIndex() {
        return field("accessionNumber");
    }

    public Doctor getOrderingPhysician() {
        return Doctor.parse(field("orderingPhysician"));
    }

    public String getStudyDescription() {
        return field("studyDescription");
    }

    public String getStudyInstanceUID() {
        return field("studyInstanceUID");
    }

    public void setStudyInstanceUID(String studyInstanceUID) {
        fields.put("studyInstanceUID", studyInstanceUID);
    }

    public String getDicomStudyId() {
        return field("studyId");
    }

    public Patient getPatient() {
        return patient;
    }

    public void setPatient(Patient patient) {
        this.patient = patient;
    }

    public void copyFrom(ElMM other) {
        fields.putAll(other.fields);
        dicomUidList = other.dicomUidList;
        acquisitionDate = other.acquisitionDate;
        patient = other.patient;
    }

    public Object getDmRef() {
        return dmRef;
    }

    public void setDmRef(Object dmRef) {
        this.dmRef = dmRef;
    }
}
