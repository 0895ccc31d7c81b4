// Stand-in for the TMS host (not rebuilt here): a list of documents of a TMS (the TMS name is not kept: the stand-in
// holds one TMS only).
package lorratec.service.interfaces;

import java.util.List;

public class DmIdentificationList {

    private final List<String> docIds;

    public DmIdentificationList(List<String> docIds, String tmName) {
        this.docIds = docIds;
    }

    public List<String> getDocIds() {
        return docIds;
    }
}
