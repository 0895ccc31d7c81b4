// Stand-in for the viewer workstation host (not rebuilt here): the browser's link to its TMS, with the session of the
// user signed in (none until login).
package lorratec.entity.tmr;

public class BrowserMomo {

    private final TmsInterface tmsInterface = new TmsInterface();
    private ClientSession clientSession;

    public synchronized void login(String user) {
        clientSession = new ClientSession(user);
    }

    public synchronized void logout() {
        clientSession = null;
    }

    public synchronized ClientSession getClientSession() {
        return clientSession;
    }

    public TmsInterface getInterface() {
        return tmsInterface;
    }
}
