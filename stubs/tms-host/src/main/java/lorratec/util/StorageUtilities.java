// Stand-in for the TMS host (not rebuilt here): the storage of document files: a URL is a file: URL or a path.
package lorratec.util;

import java.io.File;
import java.net.URI;

public class StorageUtilities {

    public static File getFileFromUrl(String url) {
        if (url == null) {
            return new File("");
        }
        return url.startsWith("file:") ? new File(URI.create(url)) : new File(url);
    }

    public static String getDirectoryFromUrl(String url) {
        File file = getFileFromUrl(url);
        return file.isDirectory() ? file.getPath() : String.valueOf(file.getParent());
    }
}
