// Stand-in for the TMS host (not rebuilt here): the header of a stored element, read from a "document" record.
package lorratec.db;

import java.util.HashMap;
import java.util.Map;

public class basicElHeader {

    protected final Map<String, String> fields = new HashMap<>();

    public basicElHeader() {
    }

    public basicElHeader(Map<String, String> record) {
        fields.putAll(record);
    }

    protected String field(String key) {
        return fields.get(key);
    }

    protected int intField(String key) {
        String v = fields.get(key);
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    public String getId() {
        return field("id");
    }

    public void setId(String id) {
        fields.put("id", id);
    }

    public String getContainerTms() {
        return field("containerTms");
    }

    public boolean getNoMoreCodedVersion() {
        return Boolean.parseBoolean(field("noMoreCodedVersion"));
    }

    public String getUrl() {
        return field("url");
    }

    public String getBackupURL() {
        return field("backupUrl");
    }

    public long getContentCRC() {
        String v = field("crc");
        return v == null || v.isEmpty() ? 0L : Long.parseLong(v);
    }

    public int getI() {
        return intField("i");
    }
}
