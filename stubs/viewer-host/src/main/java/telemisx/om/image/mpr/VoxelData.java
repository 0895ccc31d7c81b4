// Stand-in for the viewer workstation host (not rebuilt here): the volume of a series: its images stacked along z
// (grey levels, voxels of 1 mm), placed in the patient by its orientation.
package telemisx.om.image.mpr;

import java.util.List;

import lorratec.om.image.dicomImage;

public class VoxelData {

    private final int width;
    private final int height;
    private final int depth;
    private final int[] values;
    private final PatientOrientation patientOrientation = new PatientOrientation();

    public VoxelData(List<dicomImage> images) {
        width = images.get(0).getWidth();
        height = images.get(0).getHeight();
        depth = images.size();
        values = new int[width * height * depth];
        for (int z = 0; z < depth; z++) {
            dicomImage image = images.get(z);
            for (int y = 0; y < Math.min(height, image.getHeight()); y++) {
                for (int x = 0; x < Math.min(width, image.getWidth()); x++) {
                    values[x + width * (y + height * z)] = image.getGrey(x, y);
                }
            }
        }
    }

    public PatientOrientation getPatientOrientation() {
        return patientOrientation;
    }

    public boolean contains(int x, int y, int z) {
        return x >= 0 && y >= 0 && z >= 0 && x < width && y < height && z < depth;
    }

    public int getValue(int x, int y, int z) {
        return values[x + width * (y + height * z)];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDepth() {
        return depth;
    }
}
