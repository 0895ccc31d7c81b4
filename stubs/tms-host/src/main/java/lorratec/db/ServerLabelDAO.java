// Stand-in for the TMS host (not rebuilt here): the label store, here the "labels" field (a comma list) of the "document" records.
package lorratec.db;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorratec.entity.tms.tms;
import lorratec.net.ConnectionInfo;
import lorratec.om.label.Label;
import lorratec.om.label.LabelUser;
import lorratec.profile.entityProfile;
import lorratec.service.interfaces.DmIdentificationList;
import lorratec.util.LorratecDBException;

public class ServerLabelDAO {

    public ServerLabelDAO(LorratecSQL sql, LorratecSQLLabelIdGenerator generator) {
    }

    public void addAndRemoveLabels(List<Label> add, List<Label> remove, DmIdentificationList docs, boolean notify, ConnectionInfo info,
            entityProfile applicationProfile, LabelUser user) throws LorratecDBException, NoDBconnectionException {
        for (String docId : docs.getDocIds()) {
            Map<String, String> doc = tms.findFirst("document", "id", docId);
            if (doc == null) {
                throw new LorratecDBException("No document " + docId);
            }
            Set<String> labels = LorratecSQL.split(doc.get("labels"));
            add.forEach(label -> labels.add(label.getName()));
            remove.forEach(label -> labels.remove(label.getName()));
            tms.update(Collections.singletonMap("labels", String.join(",", labels)), "document", "id", docId);
        }
    }
}
