// Stand-in for the TMS host (not rebuilt here): the query/retrieve answer generator; files are stored uncompressed here.
package lorratec.entity.tms;

import lorratec.db.El2D;
import lorratec.db.ElMM;
import lorratec.db.ElObjects;

public class QueryRetrieveRspGenerator extends ServiceClassRspGenerator {

    public static int getOriginalNbSlicesForDocAndDecompressIfNeeded(ElMM element) throws ServiceClassRspException {
        if (element instanceof El2D) {
            return ((El2D) element).getNbSlices();
        }
        if (element instanceof ElObjects) {
            return ((ElObjects) element).getNbSlices();
        }
        throw new ServiceClassRspException("No slices in " + element.getId());
    }
}
