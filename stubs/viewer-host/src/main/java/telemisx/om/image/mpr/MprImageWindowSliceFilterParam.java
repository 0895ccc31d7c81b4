// Stand-in for the viewer workstation host (not rebuilt here): the reslice settings of an MPR slice.
package telemisx.om.image.mpr;

import lorratec.util.geometry.VoxelResliceAxes;

public class MprImageWindowSliceFilterParam {

    private VoxelResliceAxes voxelResliceAxes;

    public MprImageWindowSliceFilterParam(VoxelResliceAxes voxelResliceAxes) {
        this.voxelResliceAxes = voxelResliceAxes;
    }

    public VoxelResliceAxes getVoxelResliceAxes() {
        return voxelResliceAxes;
    }

    public void setVoxelResliceAxes(VoxelResliceAxes voxelResliceAxes) {
        this.voxelResliceAxes = voxelResliceAxes;
    }
}
