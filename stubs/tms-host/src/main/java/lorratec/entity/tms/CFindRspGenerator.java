// Stand-in for the TMS host (not rebuilt here): the C-FIND answer generator; the documents are all local here.
package lorratec.entity.tms;

import lorratec.db.ElMM;

public class CFindRspGenerator extends ServiceClassRspGenerator {

    public static ElMM downloadStudy(ElMM element, Object unused) throws ServiceClassRspException {
        return element;
    }
}
