// Stand-in for the TMS host (not rebuilt here): the sex of a patient.
package lorratec.db;

public enum PatientSex {
    MALE("M"), FEMALE("F"), OTHER("O"), UNKNOWN("");

    private final String dicom;

    PatientSex(String dicom) {
        this.dicom = dicom;
    }

    public String getDicomEquivalent() {
        return dicom;
    }

    public static PatientSex fromDicom(String value) {
        for (PatientSex sex : values()) {
            if (sex.dicom.equalsIgnoreCase(value == null ? "" : value)) {
                return sex;
            }
        }
        return UNKNOWN;
    }
}
