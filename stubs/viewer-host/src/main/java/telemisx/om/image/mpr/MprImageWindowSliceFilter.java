// Stand-in for the viewer workstation host (not rebuilt here): the reslicing of a volume for one MPR slice.
package telemisx.om.image.mpr;

public class MprImageWindowSliceFilter {

    private final MprImageWindowSliceFilterParam param;
    private final VoxelData voxelData;

    public MprImageWindowSliceFilter(MprImageWindowSliceFilterParam param, VoxelData voxelData) {
        this.param = param;
        this.voxelData = voxelData;
    }

    public MprImageWindowSliceFilterParam getParam() {
        return param;
    }

    public VoxelData getVoxelData() {
        return voxelData;
    }
}
