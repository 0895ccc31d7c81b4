// Stand-in for the TMS host (not rebuilt here): an element made of DICOM instances.
package lorratec.om.image;

import java.util.List;

public interface DicomOriginated {

    int getNbSlices();

    List<DicomInstance> getData();
}
