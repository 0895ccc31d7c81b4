// Stand-in for the TMS host (not rebuilt here): the labels known to the server: public ones and those of a role.
package lorratec.om.label;

import java.util.Map;

import lorratec.entity.tms.tms;

public class ServerLabelManager {

    private static final ServerLabelManager INSTANCE = new ServerLabelManager();

    public static ServerLabelManager getInstance() {
        return INSTANCE;
    }

    /** @return the label of that name, or null when there is none */
    public Label getPublicOrRoleLabelByName(String name) {
        Map<String, String> record = tms.findFirst("label", "name", name);
        return record == null ? null : new Label(name);
    }
}
