// Stand-in for the TMS host (not rebuilt here): a DICOM study element with its instances; the header of each instance is
// read from the "image" records of the element (attributes given as "0xGGGGEEEE=value").
package lorratec.om.image;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lorratec.db.ElMM;
import lorratec.entity.tms.tms;

public class dicomStudy extends ElMM implements DicomOriginated {

    public dicomStudy() {
    }

    @Override
    public int getNbSlices() {
        return getData().size();
    }

    @Override
    public List<DicomInstance> getData() {
        List<DicomInstance> instances = new ArrayList<>();
        for (Map<String, String> image : tms.find("image", "element", String.valueOf(getI()))) {
            dicomHeader header = new dicomHeader();
            image.forEach((key, value) -> {
                if (key.startsWith("0x")) {
                    header.add(new dicomTLV(Integer.parseInt(key.substring(2), 16), value, null));
                }
            });
            instances.add(new DicomInstance(header));
        }
        return instances;
    }
}
