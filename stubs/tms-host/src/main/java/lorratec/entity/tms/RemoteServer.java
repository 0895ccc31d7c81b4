// Stand-in for the TMS host (not rebuilt here): a remote TMS ("remoteserver" records: name).
package lorratec.entity.tms;

public class RemoteServer {

    private final String lorratecName;

    public RemoteServer(String lorratecName) {
        this.lorratecName = lorratecName;
    }

    public String getLorratecName() {
        return lorratecName;
    }

    @Override
    public String toString() {
        return "RemoteServer[" + lorratecName + "]";
    }
}
