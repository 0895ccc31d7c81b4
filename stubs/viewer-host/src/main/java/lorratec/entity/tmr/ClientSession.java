// Stand-in for the viewer workstation host (not rebuilt here): the session of the user signed in the workstation.
package lorratec.entity.tmr;

import java.util.UUID;

public class ClientSession {

    private final String sessionIdentifier;

    public ClientSession(String user) {
        sessionIdentifier = user + "-" + UUID.randomUUID();
    }

    public String getSessionIdentifier() {
        return sessionIdentifier;
    }
}
