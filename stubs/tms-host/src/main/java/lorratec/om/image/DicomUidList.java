// Stand-in for the TMS host (not rebuilt here): the DICOM UIDs of the instances of an element.
package lorratec.om.image;

import java.util.List;

public class DicomUidList {

    private final List<DicomSopUid> uids;

    public DicomUidList(List<DicomSopUid> uids) {
        this.uids = uids;
    }

    public List<DicomSopUid> getUids() {
        return uids;
    }

    public static class DicomSopUid {

        private final int instanceNumber;
        private final String sopInstanceUid;
        private final String sopClassUid;

        public DicomSopUid(int instanceNumber, String sopInstanceUid, String sopClassUid) {
            this.instanceNumber = instanceNumber;
            this.sopInstanceUid = sopInstanceUid;
            this.sopClassUid = sopClassUid;
        }

        public int getInstanceNumber() {
            return instanceNumber;
        }

        public String getSopInstanceUid() {
            return sopInstanceUid;
        }

        public String getSopClassUid() {
            return sopClassUid;
        }
    }
}
