// Stand-in for the TMS host (not rebuilt here): the host's extension registry: extensions are kept by name as they are
// loaded (see register); there is no additional search engine.
package lorratec.extention;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lorratec.db.SearchEngineExtension;
import lorratec.extension.Extension;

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

    public static List<Extension> getExtension(String name) {
        return EXTENSIONS.getOrDefault(name, new ArrayList<>());
    }

    public static SearchEngineExtension getSearchEngineExtension() {
        return null;
    }
}
