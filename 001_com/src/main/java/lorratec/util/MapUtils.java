package lorratec.util;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Utilities for maps
 *
 */
public final class MapUtils {

    private MapUtils() {
        /* block instantiation */
    }

    /**
     * @param map the map to render
     * @param nbCharsPerValue nb chars to display for each value (0 to disable)
     * @return a text representation of a map, one entry per line ; note: if the map is null, the method return an empty string
     */
    public static String mapToTruncatedString(Map map, int nbCharsPerValue) {
        String s = "";
        if (null != map) {
            // Lines follow the keySet iteration order of the given map.
            for (Iterator<Object> iterator = map.keySet().iterator(); iterator.hasNext();) {
                Object key = iterator.next();
                s += "\"" + key + "\" -> ";
                Object value = map.get(key);
                if (value == null) {
                    s += "null";
                } else {
                    // The width passed is nbCharsPerValue + 4, so exactly nbCharsPerValue
                    // characters survive before the " ..." marker. With 5, "abcdefghij" becomes
                    // "abcde ...".
                    if (nbCharsPerValue > 0 && value.toString().length() > nbCharsPerValue) {
                        // the value is too long => truncate it
                        s += "\"" + StringUtils.abbreviate(value.toString(), " ...", nbCharsPerValue + 4) + "\"";
                    } else {
                        s += "\"" + value + "\"";
                    }
                }
                s += "\n";
            }
        }
        // chomp removes only the trailing newline. A null or empty map gives "".
        return StringUtils.chomp(s);
    }

}
