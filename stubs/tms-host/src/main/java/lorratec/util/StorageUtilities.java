// Stand-in for the TMS host (not rebuilt here): the storage of document files: a URL is a file: URL or a path
// (a relative path is taken from the folder of the data file).
package lorratec.util;

import java.io.File;
import java.net.URI;

import lorratec.generic.thisLorratecApplication;

public class StorageUtilities {

    public static File getFileFromUrl(String url) {
        if (url == null) {
            return new File("");
        }
        File file = url.startsWith("file:") ? new File(URI.create(url)) : new File(url);
        // a relative path is taken from the folder of the data file (see lorratec.entity.tms.tms)
        String dataFile = System.getProperty("tms.data.file", thisLorratecApplication.getProperties("tms.data.file"));
        return file.isAbsolute() || dataFile == null || dataFile.isEmpty() ? file : new File(new File(dataFile).getAbsoluteFile().getParentFile(), url);
    }

    public static String getDirectoryFromUrl(String url) {
        File file = getFileFromUrl(url);
        return file.isDirectory() ? file.getPath() : String.valueOf(file.getParent());
    }
}
