// Stand-in for the TMS host (not rebuilt here): the message link to a remote TMS; no remote TMS runs here, so sending fails.
package lorratec.momo;

import lorratec.net.Message;

public class momo {

    private final String ip;
    private final int port;

    public momo(String name, Object unused, String ip, int port, String login) throws Exception {
        this.ip = ip;
        this.port = port;
    }

    public Message sendMessage(Message message) throws Exception {
        throw new java.io.IOException("No TMS answers at " + ip + ":" + port);
    }
}
