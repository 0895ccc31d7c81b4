// Stand-in for the TMS host (not rebuilt here): the host's extension registry: extensions are kept by name as they are
// loaded (see register); there is no additional search engine. Its main does the host's part for the REST server:
// it names the TMS (as MainTest does), loads the extension "http.server" (com.lorratec.tms.http.TmsHttpExtension) with
// the port given, and finishes it when the program stops.
package lorratec.extention;

import com.lorratec.tms.http.TmsHttpExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lorratec.db.SearchEngineExtension;
import lorratec.extension.Extension;
import lorratec.generic.thisLorratecApplication;

public class ExtensionManager {

    private static final Map<String, List<Extension>> EXTENSIONS = new ConcurrentHashMap<>();

    /** Loads the extension as the host does (loadExtension with its arguments) and keeps it under the name. */
    public static boolean register(String name, Extension extension, Map<String, String> args) {
        EXTENSIONS.computeIfAbsent(name, k -> new ArrayList<>()).add(extension);
        return extension.loadExtension(args);
    }

    /** Finishes and forgets the extensions of that name. */
    public static void unregister(String name) {
        List<Extension> list = EXTENSIONS.remove(name);
        if (list != null) {
            list.forEach(Extension::finish);
        }
    }

    /** args: the port of the REST server */
    public static void main(String[] args) throws Exception {
        thisLorratecApplication.setLorratecName("TMP.ihe.net");
        Map<String, String> extensionArgs = new HashMap<>();
        extensionArgs.put("port", args.length > 0 ? args[0] : null);
        Extension http = new TmsHttpExtension();
        if (!register("http.server", http, extensionArgs)) {
            System.exit(1);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> unregister("http.server")));
    }

    public static List<Extension> getExtension(String name) {
        return EXTENSIONS.getOrDefault(name, new ArrayList<>());
    }

    public static SearchEngineExtension getSearchEngineExtension() {
        return null;
    }
}
