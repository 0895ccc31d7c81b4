// Stand-in for the TMS host (not rebuilt here): the description of a connection to the TMS.
package lorratec.net;

import java.net.InetAddress;

import lorratec.generic.userPreferences.UserInstance;

public class ConnectionInfo {

    private InetAddress address;
    private String clientEntity;
    private String keyName;
    private String myProfileName;
    private InetAddress server;
    private boolean tmHome;
    private UserInstance userInstance;

    public void setAddress(InetAddress address) {
        this.address = address;
    }

    public void setClientEntity(String clientEntity) {
        this.clientEntity = clientEntity;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setMyProfileName(String myProfileName) {
        this.myProfileName = myProfileName;
    }

    public void setServer(InetAddress server) {
        this.server = server;
    }

    public void setTMHome(boolean tmHome) {
        this.tmHome = tmHome;
    }

    public void setUserInstance(UserInstance userInstance) {
        this.userInstance = userInstance;
    }

    @Override
    public String toString() {
        return keyName + "@" + address + " (" + clientEntity + ")";
    }
}
