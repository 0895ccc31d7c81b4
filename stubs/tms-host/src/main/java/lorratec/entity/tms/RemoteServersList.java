// Stand-in for the TMS host (not rebuilt here): the remote TMS known to this one.
package lorratec.entity.tms;

import java.util.Map;

public class RemoteServersList {

    private static final RemoteServersList INSTANCE = new RemoteServersList();

    public static RemoteServersList getInstance() {
        return INSTANCE;
    }

    public RemoteServer get(String name) {
        Map<String, String> record = tms.findFirst("remoteserver", "name", name);
        return record == null ? null : new RemoteServer(name);
    }
}
