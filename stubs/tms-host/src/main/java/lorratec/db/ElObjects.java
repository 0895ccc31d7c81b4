// Stand-in for the TMS host (not rebuilt here): a non-image DICOM objects element.
package lorratec.db;

import java.util.Map;

public class ElObjects extends ElMM implements IModality {

    public ElObjects(Map<String, String> record) {
        super(record);
    }

    public int getOriginalNbFiles() {
        return intField("nbFiles");
    }

    public int getNbSlices() {
        return intField("nbSlices");
    }

    @Override
    public String getModality() {
        return field("modality");
    }
}
