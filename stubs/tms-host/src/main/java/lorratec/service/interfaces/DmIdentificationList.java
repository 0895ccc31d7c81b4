// Stand-in for the TMS host (not rebuilt here): a list of documents of a TMS.
package lorratec.service.interfaces;

import java.util.List;

public class DmIdentificationList {

    private final List<String> docIds;
    private final String tmName;

    public DmIdentificationList(List<String> docIds, String tmName) {
        this.docIds = docIds;
        this.tmName = tmName;
    }

    public List<String> getDocIds() {
        return docIds;
    }

    public String getTmName() {
        return tmName;
    }
}
