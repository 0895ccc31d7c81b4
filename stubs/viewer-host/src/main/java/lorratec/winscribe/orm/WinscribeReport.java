// Stand-in for the viewer workstation host (not rebuilt here): a Winscribe dictation report of a study, and the stored
// reports (in memory).
package lorratec.winscribe.orm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WinscribeReport {

    private static final List<WinscribeReport> STORED = new ArrayList<>();

    private final String reportNumber;
    private final String patientId;
    private final String studyId;

    public WinscribeReport(String reportNumber, String patientId, String studyId) {
        this.reportNumber = reportNumber;
        this.patientId = patientId;
        this.studyId = studyId;
    }

    public String getReportNumber() {
        return reportNumber;
    }

    public static synchronized void store(WinscribeReport report) {
        STORED.add(report);
    }

    /** The stored report of the study, or null. */
    public static synchronized WinscribeReport find(String patientId, String studyId) {
        return STORED.stream().filter(r -> Objects.equals(r.patientId, patientId) && Objects.equals(r.studyId, studyId)).findFirst().orElse(null);
    }
}
