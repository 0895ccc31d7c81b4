// Stand-in for the TMS host (not rebuilt here): fetches a document from a remote TMS; no remote TMS answers here.
package lorratec.entity.tms;

import org.slf4j.Logger;

import lorratec.db.DocMM;
import lorratec.service.RemoteMomoWallet;

public class GetDocOnRemoteServerUtil {

    public static DocMM getElementFromRemoteServer(String docId, String server, RemoteMomoWallet wallet, Logger logger) throws Exception {
        throw new Exception("Remote server " + server + " cannot be reached for " + docId);
    }
}
