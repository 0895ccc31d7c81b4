// Stand-in for the TMS host (not rebuilt here): the SQL search, here over the "document" records (and the "patient"
// records of patients without documents). A criterion is matched on the record field its ID stands for ("*" is a
// wildcard); criteria are ANDed. The answers are sorted on the column the request names, then cut to its maximum number.
package lorratec.db;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import lorratec.entity.tms.tms;
import lorratec.util.couple;

public class LorratecSqlHelper {

    static final Map<Integer, String> FIELDS = new HashMap<>();

    /** The record field of each sort column */
    static final Map<Integer, String> SORT_COLUMNS = new HashMap<>();

    static {
        String[] columns = {"1", "acquisitionDate", "3", "accessionNumber", "4", "modality", "5", "patientName", "6", "patientBirthDate",
            "7", "patientId", "8", "orderingPhysician"};
        for (int i = 0; i < columns.length; i += 2) {
            SORT_COLUMNS.put(Integer.valueOf(columns[i]), columns[i + 1]);
        }
        String[] pairs = {"1", "patientName", "2", "patientId", "3", "patientBirthDate", "41", "patientSex", "64", "patientBirthPlace",
            "23", "studyInstanceUID", "60", "studyId", "24", "studyDescription", "5", "accessionNumber", "4", "acquisitionDate",
            "25", "seriesInstanceUID", "26", "seriesDescription", "10", "modality", "20", "status", "34", "labels", "57", "elementId"};
        for (int i = 0; i < pairs.length; i += 2) {
            FIELDS.put(Integer.valueOf(pairs[i]), pairs[i + 1]);
        }
    }

    public static List<Vector> getDocIDListAndNews(LorratecDatabaseStoreInterface store, TmRequest request, UserIdentification user,
            boolean news, String queryId) throws NoDBconnectionException, Exception {
        List<Map<String, String>> docs = new ArrayList<>();
        List<Map<String, String>> records = tms.find("document");
        // a patient created through the host without documents is found by its "patient" record, under its patient ID
        for (Map<String, String> patient : tms.find("patient")) {
            if (tms.findFirst("document", "patientId", patient.get("patientId")) == null) {
                patient.put("id", patient.get("patientId"));
                records.add(patient);
            }
        }
        for (Map<String, String> doc : records) {
            if (matches(doc, request)) {
                docs.add(doc);
            }
        }
        String column = SORT_COLUMNS.get(request.getSortCriterion());
        if (column != null) {
            Comparator<Map<String, String>> order = Comparator.comparing(doc -> doc.getOrDefault(column, ""));
            docs.sort(request.getSortDirection() == 1 ? order.reversed() : order);
        }
        Vector<couple<String, String>> ids = new Vector<>();
        for (Map<String, String> doc : docs.subList(0, Math.min(docs.size(), request.getMaxNumberOfAnswers()))) {
            ids.add(new couple<>(doc.get("id"), queryId));
        }
        List<Vector> result = new ArrayList<>();
        result.add(ids);
        return result;
    }

    /** @return true when the value matches the pattern, "*" standing for any text, case ignored */
    public static boolean like(String value, String pattern) {
        String[] parts = pattern.split("\\*", -1);
        StringBuilder regex = new StringBuilder("(?i)");
        for (int i = 0; i < parts.length; i++) {
            regex.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
        }
        return value != null && value.matches(regex.toString());
    }

    static boolean matches(Map<String, String> doc, TmRequest request) {
        for (TmRequestCriteria criteria : request.getCriterias()) {
            String key = FIELDS.get(criteria.getType());
            if (key == null) {
                throw new IllegalArgumentException("Search criterion " + criteria.getType() + " not handled");
            }
            String actual = "elementId".equals(key) ? doc.get("id") + "_1" : doc.getOrDefault(key, "");
            boolean match = false;
            for (String value : criteria.getValue().split(",")) {
                match |= "elementId".equals(key) ? actual.equals(value) || doc.get("id").equals(DocMM.getDocIdFromElId(value))
                        : like(actual, value);
            }
            if (match == criteria.isNot()) {
                return false;
            }
        }
        return true;
    }
}
