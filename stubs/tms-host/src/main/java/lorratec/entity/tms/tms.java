// Stand-in for the TMS host program (not rebuilt here): its main entity. It reports itself
// started and keeps the host's content (users, roles, groups, user properties, labels, documents,
// findings, access codes, worklists...) in memory as plain records, first loaded from the data
// file named by the setting "tms.data.file" (system property or application property).
// One record a line: kind|key=value|key=value... ; lines starting with # are comments.
package lorratec.entity.tms;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorratec.generic.thisLorratecApplication;

public class tms {

    private static final List<Map<String, String>> RECORDS = new ArrayList<>();

    static {
        String file = System.getProperty("tms.data.file", thisLorratecApplication.getProperties("tms.data.file"));
        if (file != null && !file.isEmpty()) {
            try {
                load(Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("TMS data file " + file + " cannot be read", e);
            }
        }
    }

    public static boolean isStarted() {
        return true;
    }

    /** Adds the records of the given lines to the content. */
    public static synchronized void load(List<String> lines) {
        for (String line : lines) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|");
            Map<String, String> record = new LinkedHashMap<>();
            record.put("kind", parts[0].trim());
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                record.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
            }
            RECORDS.add(record);
        }
    }

    /** @return copies of the records of this kind whose fields have the given values (key, value, key, value...) */
    public static synchronized List<Map<String, String>> find(String kind, String... keyValues) {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> record : RECORDS) {
            if (matches(record, kind, keyValues)) {
                result.add(new LinkedHashMap<>(record));
            }
        }
        return result;
    }

    /** @return a copy of the first matching record, or null */
    public static Map<String, String> findFirst(String kind, String... keyValues) {
        List<Map<String, String>> found = find(kind, keyValues);
        return found.isEmpty() ? null : found.get(0);
    }

    public static synchronized void add(String kind, Map<String, String> fields) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("kind", kind);
        record.putAll(fields);
        RECORDS.add(record);
    }

    /** Sets the fields on every matching record. @return the number of records changed */
    public static synchronized int update(Map<String, String> fields, String kind, String... keyValues) {
        int n = 0;
        for (Map<String, String> record : RECORDS) {
            if (matches(record, kind, keyValues)) {
                record.putAll(fields);
                n++;
            }
        }
        return n;
    }

    /** @return the number of records removed */
    public static synchronized int remove(String kind, String... keyValues) {
        int before = RECORDS.size();
        RECORDS.removeIf(record -> matches(record, kind, keyValues));
        return before - RECORDS.size();
    }

    private static boolean matches(Map<String, String> record, String kind, String... keyValues) {
        if (!kind.equals(record.get("kind"))) {
            return false;
        }
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (!keyValues[i + 1].equals(record.getOrDefault(keyValues[i], ""))) {
                return false;
            }
        }
        return true;
    }
}
