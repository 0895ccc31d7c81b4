// Stand-in for the TMS host (not rebuilt here): the profile of a TMS entity, addressed "ENTITY.domain"; the known
// profiles are the "profile" records (name, ip, port, login).
package lorratec.profile;

import java.util.Map;

import lorratec.entity.tms.tms;

public class entityProfile {

    private final String ip;
    private final int port;
    private final String login;

    public entityProfile(String ip, int port, String login) {
        this.ip = ip;
        this.port = port;
        this.login = login;
    }

    public static String getDomainFromTmAddress(String tmAddress) {
        int dot = tmAddress == null ? -1 : tmAddress.indexOf('.');
        return dot < 0 ? "" : tmAddress.substring(dot + 1);
    }

    public static String getEntityNameFromTmAddress(String tmAddress) {
        int dot = tmAddress == null ? -1 : tmAddress.indexOf('.');
        return dot < 0 ? tmAddress : tmAddress.substring(0, dot);
    }

    public static entityProfile findProfile(String tmAddress) {
        Map<String, String> record = tms.findFirst("profile", "name", tmAddress);
        return record == null ? null : new entityProfile(record.get("ip"), Integer.parseInt(record.get("port")), record.get("login"));
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getLogin() {
        return login;
    }
}
