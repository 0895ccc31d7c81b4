// Stand-in for the viewer workstation host's DICOM sender (not rebuilt here): a C-STORE to the DICOM node of a preset.
// No DICOM node runs here: the node of preset NAME is the folder named by the setting "dicom.preset.NAME" (system
// property or application property), into which its storage writes each DICOM part-10 file it receives.
package lorratec.dicom;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import lorratec.generic.thisLorratecApplication;

public class DicomSender {

    private static final DicomSender INSTANCE = new DicomSender();

    public static DicomSender getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the file to the preset's node; a file that is not DICOM part 10 ("DICM" after the 128-byte preamble) is
     * not sent.
     * 
     * @return whether the file was sent
     */
    public boolean store(String presetName, File file) throws IOException {
        String node = thisLorratecApplication.getProperties("dicom.preset." + presetName, null);
        if (node == null) {
            throw new IllegalArgumentException("Unknown DICOM node preset: " + presetName);
        }
        byte[] header = new byte[132];
        try (InputStream in = Files.newInputStream(file.toPath())) {
            if (in.readNBytes(header, 0, 132) < 132 || !"DICM".equals(new String(header, 128, 4, StandardCharsets.US_ASCII))) {
                return false;
            }
        }
        File folder = new File(node);
        folder.mkdirs();
        Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        return true;
    }
}
