// Stand-in for the TMS host (not rebuilt here): keeps the findings status of each series ("findings" records: id, status).
package lorratec.findings;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import lorratec.entity.tms.tms;

public class FindingsStatusManager {

    private static final FindingsStatusManager INSTANCE = new FindingsStatusManager();

    public static FindingsStatusManager getInstance() {
        return INSTANCE;
    }

    public void updateFindindsStatus(String id, FindingsStatus status) {
        if (tms.update(Collections.singletonMap("status", status.name()), "findings", "id", id) == 0) {
            Map<String, String> record = new LinkedHashMap<>();
            record.put("id", id);
            record.put("status", status.name());
            tms.add("findings", record);
        }
    }
}
