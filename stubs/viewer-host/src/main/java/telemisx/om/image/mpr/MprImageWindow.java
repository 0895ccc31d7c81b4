// Stand-in for the viewer workstation host (not rebuilt here): an MPR window: axial, coronal and sagittal slices of the
// volume of a series through a focus point, with the volume plugin's tool among its actions.
package telemisx.om.image.mpr;

import java.util.ArrayList;
import java.util.List;

import lorratec.awt.actions.ActionList;
import lorratec.db.DocMM;
import lorratec.measure.tmr.MeasureManager;
import lorratec.om.image.ImageViewerWindow;
import lorratec.om.image.MouseToolsManager;
import lorratec.om.image.action.slice.impl.ImageWindowMouseAction;
import lorratec.util.geometry.PatientPosition3D;
import lorratec.util.geometry.VoxelPosition3D;
import lorratec.util.geometry.VoxelResliceAxes;

public class MprImageWindow extends ImageViewerWindow {

    private final List<MprImageWindowSlice> slices = new ArrayList<>();
    private final MouseToolsManager mouseToolsManager = new MouseToolsManager();
    private final MeasureManager measureManager = new MeasureManager();
    private VoxelData voxelData;
    private PatientPosition3D focusPoint;

    public MprImageWindow(DocMM doc) {
        ImageWindowMouseAction volume = new ImageWindowMouseAction("Nodule volume", new NoduleVolumeTool(this), mouseToolsManager);
        actions.add("com.lorratec.plugin.PulmonaryNoduleVolumeLeft", volume);
        tools.addAction(volume);
        showDocument(doc);
    }

    @Override
    protected void buildSlices() {
        voxelData = new VoxelData(images);
        double cx = voxelData.getWidth() / 2, cy = voxelData.getHeight() / 2, cz = voxelData.getDepth() / 2;
        slices.clear();
        slices.add(new MprImageWindowSlice("axial", images, voxelData, new VoxelResliceAxes(new double[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, cz, 0, 0, 0, 1 })));
        slices.add(new MprImageWindowSlice("coronal", images, voxelData, new VoxelResliceAxes(new double[] { 1, 0, 0, 0, 0, 0, 1, cy, 0, 1, 0, 0, 0, 0, 0, 1 })));
        slices.add(new MprImageWindowSlice("sagittal", images, voxelData, new VoxelResliceAxes(new double[] { 0, 0, 1, cx, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1 })));
        focusPoint = new PatientPosition3D(cx, cy, cz);
    }

    @Override
    public List<MprImageWindowSlice> getImageSlices() {
        return slices;
    }

    public PatientPosition3D getFocusPoint() {
        return focusPoint;
    }

    /** Moves the focus point: every slice goes through it (the origin of its axes is put there). */
    public void setFocusPoint(PatientPosition3D focusPoint) {
        this.focusPoint = focusPoint;
        VoxelPosition3D voxel = voxelData.getPatientOrientation().computeVoxelPosition3D(focusPoint);
        for (MprImageWindowSlice slice : slices) {
            VoxelResliceAxes axes = new VoxelResliceAxes(slice.getVoxelResliceAxes());
            axes.setOrigin(voxel);
            slice.setVoxelResliceAxes(axes);
        }
    }

    public String getWorkspaceId() {
        return "default";
    }

    public VoxelData getCurrentVoxelData() {
        return voxelData;
    }

    public void changeAxesOnSlice(VoxelResliceAxes axes, MprImageWindowSlice slice) {
        slice.setVoxelResliceAxes(axes);
    }

    public MprImageWindowSlice getSliceFromMprId(String mprId) {
        return slices.stream().filter(s -> s.getMprId().equals(mprId)).findFirst().orElse(null);
    }

    public ActionList getActions() {
        return actions;
    }

    public MouseToolsManager getMouseToolsManager() {
        return mouseToolsManager;
    }

    public MeasureManager getMeasureManager() {
        return measureManager;
    }
}
