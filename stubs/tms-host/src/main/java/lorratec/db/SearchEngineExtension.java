// Stand-in for the TMS host (not rebuilt here): an additional search engine plugged into the host.
package lorratec.db;

import java.util.List;
import java.util.Vector;

public interface SearchEngineExtension {

    boolean isFieldManaged(int field);

    List<Vector> getDocIdListAndNews(TmRequest request, UserIdentification user, LorratecDatabaseStoreInterface store) throws Exception;
}
