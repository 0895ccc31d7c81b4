// Stand-in for the TMS host (not rebuilt here): an external access code of a study.
package lorratec.db.externalaccesscode.model;

public class ExternalAccessCodeElement {

    private final String studyIUID;
    private final String accessionNumber;
    private final String externalAccessCode;

    public ExternalAccessCodeElement(String studyIUID, String accessionNumber, String externalAccessCode) {
        this.studyIUID = studyIUID;
        this.accessionNumber = accessionNumber;
        this.externalAccessCode = externalAccessCode;
    }

    public String getStudyIUID() {
        return studyIUID;
    }

    public String getAccessionNumber() {
        return accessionNumber;
    }

    public String getExternalAccessCode() {
        return externalAccessCode;
    }
}
