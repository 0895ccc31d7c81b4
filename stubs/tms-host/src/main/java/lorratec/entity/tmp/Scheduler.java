// Stand-in for the TMS host (not rebuilt here): the scheduler link; each notification is kept as a "notification" record.
package lorratec.entity.tmp;

import java.util.LinkedHashMap;
import java.util.Map;

import lorratec.entity.tms.tms;

public class Scheduler {

    public static void notifyUpdateExternalAccessCode(String studyIUID, String accessionNumber, String code, boolean created) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("type", "externalAccessCode");
        record.put("study", String.valueOf(studyIUID));
        record.put("accession", String.valueOf(accessionNumber));
        record.put("code", code);
        record.put("created", String.valueOf(created));
        tms.add("notification", record);
    }
}
