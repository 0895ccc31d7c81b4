// Stand-in for the TMS host (not rebuilt here): the DICOM header of an instance.
package lorratec.om.image;

import java.util.HashMap;
import java.util.Map;

public class dicomHeader {

    private final Map<Integer, dicomTLV> tlvs = new HashMap<>();

    public void add(dicomTLV tlv) {
        tlvs.put(tlv.getTag(), tlv);
    }

    public dicomTLV getTLV(int tag) {
        return tlvs.get(tag);
    }
}
