// Stand-in for the TMS host (not rebuilt here): the user labels are put on behalf of; the REST server has no session user.
package lorratec.om.label;

import java.util.Collections;
import java.util.List;

public class LabelUser {

    public static List<LabelUser> createFromSession() {
        return Collections.emptyList();
    }
}
