// Stand-in for the viewer workstation host (not rebuilt here): asks the TMS for the Winscribe report of a study; the
// answer's first object is the report, or null.
package lorratec.service.interfaces;

import lorratec.net.Message;

public class GetWinscribeReportMessage extends Message {

    public GetWinscribeReportMessage(String sessionIdentifier, String patientId, String studyId) {
        add(sessionIdentifier);
        add(patientId);
        add(studyId);
    }

    public String getPatientId() {
        return (String) get(1);
    }

    public String getStudyId() {
        return (String) get(2);
    }
}
