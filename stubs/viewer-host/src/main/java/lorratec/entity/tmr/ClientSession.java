// Stand-in for the viewer workstation host (not rebuilt here): the session of the user signed in the workstation.
package lorratec.entity.tmr;

import java.util.UUID;

public class ClientSession {

    private final String user;
    private final String sessionIdentifier = UUID.randomUUID().toString();

    public ClientSession(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public String getSessionIdentifier() {
        return sessionIdentifier;
    }
}
