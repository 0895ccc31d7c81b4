// Stand-in for the viewer workstation host's volume plugin tool (not rebuilt here): on release over a slice, the
// nodule volume is the region of voxels joined (6-neighbours) to the voxel under the mouse whose grey level is at least
// half of that voxel's, counted in mm3 (voxels of 1 mm); the measure goes to the window's measure manager.
package telemisx.om.image.mpr;

import com.lorratec.core.measure.model.MeasureValueType;
import com.lorratec.core.measure.model.VolumeDataModel;

import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.Deque;

import lorratec.om.image.ActionManager;
import lorratec.om.image.ImageSlice;
import lorratec.util.geometry.VoxelPosition3D;

public class NoduleVolumeTool implements ActionManager {

    private final MprImageWindow window;

    public NoduleVolumeTool(MprImageWindow window) {
        this.window = window;
    }

    @Override
    public void stop(ImageSlice imageSlice, MouseEvent event) {
        MprImageWindowSlice slice = (MprImageWindowSlice) imageSlice;
        VoxelPosition3D seed = slice.getVoxelResliceAxes().computeVoxelPosition(slice.computeSpacePosition(event.getX(), event.getY()));
        VoxelData data = slice.getFilter().getVoxelData();
        int sx = (int) Math.round(seed.getX()), sy = (int) Math.round(seed.getY()), sz = (int) Math.round(seed.getZ());
        int count = 0;
        if (data.contains(sx, sy, sz) && data.getValue(sx, sy, sz) > 0) {
            int threshold = (data.getValue(sx, sy, sz) + 1) / 2;
            boolean[] seen = new boolean[data.getWidth() * data.getHeight() * data.getDepth()];
            Deque<int[]> todo = new ArrayDeque<>();
            todo.push(new int[] { sx, sy, sz });
            int[][] steps = { { 1, 0, 0 }, { -1, 0, 0 }, { 0, 1, 0 }, { 0, -1, 0 }, { 0, 0, 1 }, { 0, 0, -1 } };
            while (!todo.isEmpty()) {
                int[] v = todo.pop();
                int index = v[0] + data.getWidth() * (v[1] + data.getHeight() * v[2]);
                if (!data.contains(v[0], v[1], v[2]) || seen[index] || data.getValue(v[0], v[1], v[2]) < threshold) {
                    if (data.contains(v[0], v[1], v[2])) {
                        seen[index] = true;
                    }
                    continue;
                }
                seen[index] = true;
                count++;
                for (int[] s : steps) {
                    todo.push(new int[] { v[0] + s[0], v[1] + s[1], v[2] + s[2] });
                }
            }
        }
        VolumeDataModel volume = new VolumeDataModel(false);
        volume.addValue(String.valueOf(count), "Volume", MeasureValueType.VOLUME, "Nodule volume", "mm3", true);
        window.getMeasureManager().add(volume);
    }
}
