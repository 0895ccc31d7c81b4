// Stand-in for the TMS host (not rebuilt here): one DICOM instance with its header.
package lorratec.om.image;

public class DicomInstance {

    private final dicomHeader header;

    public DicomInstance(dicomHeader header) {
        this.header = header;
    }

    public dicomHeader getDicomHeader() {
        return header;
    }
}
