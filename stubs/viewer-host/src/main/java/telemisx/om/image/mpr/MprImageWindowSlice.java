// Stand-in for the viewer workstation host (not rebuilt here): one slice of an MPR window, cut through the volume by
// its reslice axes (columns: x, y and normal axes, origin; in voxels). A point of the slice plane (mm) shows on the
// screen at its position times the zoom plus the pan offset; the image shown is the volume plane nearest to its origin.
package telemisx.om.image.mpr;

import java.util.List;

import lorratec.om.image.ImageSlice;
import lorratec.om.image.SliceParam;
import lorratec.om.image.dicomImage;
import lorratec.util.geometry.PatientAxes;
import lorratec.util.geometry.ScreenPoint;
import lorratec.util.geometry.SpacePosition3D;
import lorratec.util.geometry.VoxelResliceAxes;

public class MprImageWindowSlice extends ImageSlice {

    private final String mprId;
    private final MprImageWindowSliceFilter filter;

    public MprImageWindowSlice(String mprId, List<dicomImage> images, VoxelData voxelData, VoxelResliceAxes axes) {
        super(images, 0);
        this.mprId = mprId;
        this.filter = new MprImageWindowSliceFilter(new MprImageWindowSliceFilterParam(axes), voxelData);
        setVoxelResliceAxes(axes);
    }

    @Override
    public String getMprId() {
        return mprId;
    }

    public MprImageWindowSliceFilter getCurrentFilter() {
        return filter;
    }

    public MprImageWindowSliceFilter getFilter() {
        return filter;
    }

    /** The reslice axes (in voxels) of the axes given in the patient (a 4x4 matrix, row by row). */
    public VoxelResliceAxes buildResliceAxes(double[] patientAxes) {
        return filter.getVoxelData().getPatientOrientation().computeVoxelResliceAxes(new PatientAxes(patientAxes));
    }

    public VoxelResliceAxes getVoxelResliceAxes() {
        return filter.getParam().getVoxelResliceAxes();
    }

    void setVoxelResliceAxes(VoxelResliceAxes axes) {
        filter.getParam().setVoxelResliceAxes(axes);
        setCurrentImageNumber((int) Math.round(axes.getOrigin().getZ()));
    }

    public ScreenPoint computeScreenPoint(SpacePosition3D position) {
        SliceParam param = getSliceParam();
        return new ScreenPoint(position.getX() * param.getZoomInside() + param.getOffset().x,
                position.getY() * param.getZoomInside() + param.getOffset().y);
    }

    /** The point of the slice plane (mm) under a screen point. */
    public SpacePosition3D computeSpacePosition(int screenX, int screenY) {
        SliceParam param = getSliceParam();
        return new SpacePosition3D((screenX - param.getOffset().x) / param.getZoomInside(), (screenY - param.getOffset().y) / param.getZoomInside(), 0);
    }
}
