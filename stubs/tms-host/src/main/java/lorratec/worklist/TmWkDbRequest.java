// Stand-in for the TMS host (not rebuilt here): a search of the worklist server.
package lorratec.worklist;

import lorratec.db.TmRequest;
import lorratec.worklist.enums.WorklistStatus;

public class TmWkDbRequest extends TmRequest {

    private WorklistStatus[] statusList;

    public void setStatusList(WorklistStatus[] statusList) {
        this.statusList = statusList;
    }

    public WorklistStatus[] getStatusList() {
        return statusList;
    }
}
