// Stand-in for the TMS host (not rebuilt here): an image series element.
package lorratec.db;

import java.util.Map;

public class El2D extends ElMM implements IModality {

    public El2D() {
    }

    public El2D(Map<String, String> record) {
        super(record);
    }

    public int getOriginalNbFiles() {
        return intField("nbFiles");
    }

    public int getNbSlices() {
        return intField("nbSlices");
    }

    public int getSeriesNumber() {
        return intField("seriesNumber");
    }

    public int getXSize() {
        return intField("width");
    }

    public int getYSize() {
        return intField("height");
    }

    public int getBitsStored() {
        return intField("bitsStored");
    }

    @Override
    public String getModality() {
        return field("modality");
    }
}
