// Stand-in for the TMS host (not rebuilt here): DICOM helpers of the host.
package lorratec.util;

import java.util.UUID;

import lorratec.db.ElMM;

public class DicomUtilities {

    /** @return a new UID under the 2.25 root (UUID derived) */
    public static String getNewStudyInstanceUID() {
        UUID uuid = UUID.randomUUID();
        return "2.25." + new java.math.BigInteger(1, java.nio.ByteBuffer.allocate(16)
                .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array());
    }

    /** @return the exam index of the element, or one made from its study UID when it has none */
    public static String createNonEmptyExamIndex(ElMM element, Object unused) {
        String index = element.getExamIndex();
        return index != null && !index.isEmpty() ? index : "EX" + Integer.toHexString(String.valueOf(element.getStudyInstanceUID()).hashCode());
    }
}
