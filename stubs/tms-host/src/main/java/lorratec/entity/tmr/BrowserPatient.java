// Stand-in for the TMS host (not rebuilt here): a patient of the document browser with its elements and exams.
package lorratec.entity.tmr;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorratec.db.ElMM;
import lorratec.db.Patient;
import lorratec.db.basicElHeader;

public class BrowserPatient {

    private final Patient patient;
    private final List<BrowserElement> elements = new ArrayList<>();
    private final Map<String, BrowserExam> exams = new LinkedHashMap<>();

    BrowserPatient(Patient patient) {
        this.patient = patient;
    }

    void add(basicElHeader header, boolean basedOnStudyiuid) {
        elements.add(new BrowserElement(header));
        exams.computeIfAbsent(studyKey(header, basedOnStudyiuid), k -> new BrowserExam()).add(header);
    }

    private static String studyKey(basicElHeader header, boolean basedOnStudyiuid) {
        if (!(header instanceof ElMM)) {
            return header.getId();
        }
        ElMM el = (ElMM) header;
        return basedOnStudyiuid ? el.getStudyDiscriminatorKeyBasedOnStudyiuid() : el.getStudyDiscriminatorKey();
    }

    public Patient getPatient() {
        return patient;
    }

    public Collection<BrowserElement> getElements() {
        return elements;
    }

    public List<BrowserExam> getData() {
        return new ArrayList<>(exams.values());
    }

    /** @return the earliest acquisition date of each study */
    public static Map<String, LocalDateTime> getStudyDatePerStudy(Collection<BrowserElement> elements, boolean basedOnStudyiuid) {
        Map<String, LocalDateTime> dates = new HashMap<>();
        for (BrowserElement element : elements) {
            basicElHeader header = element.getElement();
            if (header instanceof ElMM && ((ElMM) header).getAcquisitionDate() != null) {
                java.util.Calendar c = ((ElMM) header).getAcquisitionDate();
                LocalDateTime date = LocalDateTime.ofInstant(c.toInstant(), c.getTimeZone().toZoneId());
                dates.merge(studyKey(header, basedOnStudyiuid), date, (a, b) -> a.isBefore(b) ? a : b);
            }
        }
        return dates;
    }
}
