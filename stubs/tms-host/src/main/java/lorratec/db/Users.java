// Stand-in for the TMS host (not rebuilt here): the user groups ("group" records: id, tmAddress, name).
package lorratec.db;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorratec.entity.tms.tms;
import lorratec.util.LorratecDBException;

public class Users {

    public static List<UserParam> getUsersParams() throws LorratecDBException, NoDBconnectionException {
        List<UserParam> params = new ArrayList<>();
        for (Map<String, String> group : tms.find("group")) {
            params.add(toUserParam(group));
        }
        return params;
    }

    public static UserParam toUserParam(Map<String, String> group) {
        return new UserParam(Integer.parseInt(group.get("id")), group.get("name"), group.get("tmAddress"));
    }
}
