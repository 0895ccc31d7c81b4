// Stand-in for the TMS host (not rebuilt here): the connections to remote TMS opened for a login.
package lorratec.service;

public class RemoteMomoWallet {

    private final String login;

    public RemoteMomoWallet(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }
}
