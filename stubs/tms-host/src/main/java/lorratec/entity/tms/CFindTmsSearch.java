// Stand-in for the TMS host (not rebuilt here): a C-FIND-like search of the TMS documents (remote servers are not searched here).
package lorratec.entity.tms;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import lorratec.db.DBmaintenance;
import lorratec.db.DocMM;
import lorratec.db.LorratecSQL;
import lorratec.db.LorratecSqlHelper;
import lorratec.db.TmRequest;
import lorratec.db.UserIdentification;
import lorratec.service.RemoteMomoWallet;
import lorratec.util.couple;

public class CFindTmsSearch {

    private final TmRequest request;
    private List<DocMM> results = new ArrayList<>();

    public CFindTmsSearch(TmRequest request, boolean remote, RemoteMomoWallet wallet) {
        this.request = request;
    }

    public void setRemoteServersFilter(String filter) {
    }

    public void perform() throws Exception {
        LorratecSQL sql = DBmaintenance.getInstance().getLorratecSQL();
        List<Vector> found = LorratecSqlHelper.getDocIDListAndNews(sql, request, UserIdentification.getAdminUserIdentification(), false, "CFindTmsSearch");
        List<String> ids = new ArrayList<>();
        for (Object c : found.get(0)) {
            ids.add((String) ((couple) c).getFirst());
        }
        results = sql.getDocHeaders(ids, UserIdentification.getAdminUserIdentification(), false, false);
    }

    public List<DocMM> getSearchResults() {
        return results;
    }
}
