// Stand-in for the viewer workstation host (not rebuilt here): the place of a volume in the patient (voxel to patient
// axes; here the voxel grid is the patient frame, in mm).
package telemisx.om.image.mpr;

import lorratec.util.geometry.Matrix4x4;
import lorratec.util.geometry.PatientAxes;
import lorratec.util.geometry.PatientPosition3D;
import lorratec.util.geometry.VoxelPosition3D;
import lorratec.util.geometry.VoxelResliceAxes;

public class PatientOrientation {

    private final PatientAxes voxelToPatient = new PatientAxes(Matrix4x4.identityMatrix(4).getArrayCopy());

    /** The axes of a slice given in voxels, expressed in the patient. */
    public PatientAxes computePatientAxes(VoxelResliceAxes voxelResliceAxes) {
        return new PatientAxes(voxelToPatient.times(voxelResliceAxes.getMatrixCopy()).getArrayCopy());
    }

    /** The axes of a slice given in the patient, expressed in voxels. */
    public VoxelResliceAxes computeVoxelResliceAxes(PatientAxes patientAxes) {
        return new VoxelResliceAxes(voxelToPatient.inverse().times(patientAxes).getArrayCopy());
    }

    public VoxelPosition3D computeVoxelPosition3D(PatientPosition3D position) {
        return voxelToPatient.computeVoxelPosition3D(position);
    }
}
