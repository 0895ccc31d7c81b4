// Stand-in for the TMS host (not rebuilt here): one DICOM attribute (tag, value, and the items of a sequence).
package lorratec.om.image;

import java.util.Vector;

public class dicomTLV {

    private final int tag;
    private final String value;
    private final Vector<Vector<dicomTLV>> relatedTLV;

    public dicomTLV(int tag, String value, Vector<Vector<dicomTLV>> relatedTLV) {
        this.tag = tag;
        this.value = value;
        this.relatedTLV = relatedTLV;
    }

    public int getTag() {
        return tag;
    }

    public String getValueAsString() {
        return value;
    }

    public Object getShortsUnsigned() {
        return Integer.valueOf(value.trim());
    }

    public Vector<Vector<dicomTLV>> getRelatedTLV() {
        return relatedTLV;
    }
}
