// Stand-in for the TMS host (not rebuilt here): a document of the object model.
package lorratec.om;

import lorratec.db.DocMM;
import lorratec.entity.tms.tms;

public class dm {

    private final DocMM doc;

    public dm(DocMM doc) {
        this.doc = doc;
    }

    public void deleteDocument() {
        tms.remove("document", "id", doc.getId());
    }
}
