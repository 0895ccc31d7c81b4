// Stand-in for the TMS host (not rebuilt here): the worklist server, keeping its entries in memory. An entry is found
// again by its study UID, else its accession number.
package lorratec.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import lorratec.db.LorratecSqlHelper;
import lorratec.db.TmRequestCriteria;
import lorratec.worklist.TmWkDbRequest;
import lorratec.worklist.WkObject;

public class WorklistDbServer {

    private static final WorklistDbServer INSTANCE = new WorklistDbServer();

    private final List<WkObject> entries = new ArrayList<>();
    private final WorklistStorer storer = new WorklistStorer();

    public static WorklistDbServer getInstance() {
        return INSTANCE;
    }

    public WorklistStorer getWorklistStorer() {
        return storer;
    }

    public class WorklistStorer {

        /** Stores, updates or deletes the entry as its command says. @return false when there is nothing to update or delete */
        public boolean handleFile(WkObject wko) throws Exception {
            synchronized (entries) {
                WkObject existing = entries.stream().filter(e -> sameEntry(e, wko)).findFirst().orElse(null);
                if (wko.getCommand() == WkObject.NEW) {
                    entries.add(wko);
                    return true;
                }
                if (existing == null) {
                    return false;
                }
                entries.remove(existing);
                if (wko.getCommand() == WkObject.UPDATE) {
                    entries.add(wko);
                }
                return true;
            }
        }
    }

    private static boolean sameEntry(WkObject a, WkObject b) {
        return a.getStudyUID() != null ? a.getStudyUID().equals(b.getStudyUID()) : Objects.equals(a.getAccessionNumber(), b.getAccessionNumber());
    }

    /** @return the entries matching every criterion (1 name, 2 patient ID, 5 accession, 10 modality, 43 AET, 40, 64, 58) and one of the statuses */
    public List<WkObject> findWorklists(TmWkDbRequest request, boolean all) {
        List<WkObject> found = new ArrayList<>();
        synchronized (entries) {
            for (WkObject wko : entries) {
                if (matches(wko, request) && found.size() < request.getMaxNumberOfAnswers()) {
                    found.add(wko);
                }
            }
        }
        return found;
    }

    private static boolean matches(WkObject wko, TmWkDbRequest request) {
        if (request.getStatusList() != null && request.getStatusList()[0] != null && !Arrays.asList(request.getStatusList()).contains(wko.getStatus())) {
            return false;
        }
        for (TmRequestCriteria criteria : request.getCriterias()) {
            Function<WkObject, String> field = FIELD.get(criteria.getType());
            String actual = field == null ? null : field.apply(wko);
            if (field != null && !LorratecSqlHelper.like(actual, criteria.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static final java.util.Map<Integer, Function<WkObject, String>> FIELD = new java.util.HashMap<>();

    static {
        FIELD.put(1, WkObject::getPatientName);
        FIELD.put(2, WkObject::getPatientId);
        FIELD.put(40, WkObject::getOtherPatientId);
        FIELD.put(64, WkObject::getPatientBirthPlace);
        FIELD.put(5, WkObject::getAccessionNumber);
        FIELD.put(10, WkObject::getModality);
        FIELD.put(43, WkObject::getExamStationAET);
        FIELD.put(58, WkObject::getAdmissionId);
    }
}
