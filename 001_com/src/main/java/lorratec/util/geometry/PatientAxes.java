/*
 * Patient-space transform that specializes Matrix4x4 to PatientPosition3D, mapping voxel
 * coordinates into patient coordinates by multiplying this matrix with a point's homogeneous
 * column and mapping back through the inverse. The orientation tests compare the Z axis column
 * with the patient X, Y and Z directions in either sense. Only the no-argument constructor, and so
 * newMatrix, attaches a serialiser bound to this instance.
 */
package lorratec.util.geometry;

/**
 * A coordinate system describing
 * the "physical" position of an Voxel object in the patient
 */
public class PatientAxes
        extends Matrix4x4<PatientPosition3D, PatientAxes>
{
    /**
     * Set only by the no-argument constructor; the array and copy constructors leave it null.
     */
    private VoxelResliceAxes.VoxelResliceAxesTMSerialiser myTMSerialiser;

    public VoxelResliceAxes.VoxelResliceAxesTMSerialiser getMyTMSerialiser()
    {
        return myTMSerialiser;
    }

    /**
     * Construit une matrice de transformation 4x4
     */
    public PatientAxes()
    {
        super();
        myTMSerialiser = new VoxelResliceAxes.VoxelResliceAxesTMSerialiser(this);
    }


    public PatientAxes(double[] data)
    {
        // Creates no serialiser, so getMyTMSerialiser returns null for matrices built this way.
        super(data);
    }


    public PatientAxes(double[][] data)
    {
        super(data);
    }


    public PatientAxes(PatientAxes matrix)
    {
        super(matrix);
    }

    @Override
    public PatientAxes newMatrix()
    {
        // Uses the no-argument constructor, so matrices produced by rotation, rounding or
        // normalization get their own serialiser.
        return new PatientAxes();
    }


    /**
     * change la position de l'origine
     */
    @Override
    public void setOrigin(PatientPosition3D origin)
    {
        setElement(0, 3, origin.getX());
        setElement(1, 3, origin.getY());
        setElement(2, 3, origin.getZ());
    }

    @Override
    public PatientPosition3D newPoint(double x, double y, double z)
    {
        return new PatientPosition3D(x, y, z);
    }


    /**
     * Compute the xyz position of a voxel point in the slice coordinates system.
     * <p/>
     *
     * @return the xyz positon of the voxel point in the slice coordinates system or null
     */
    public VoxelPosition3D computeVoxelPosition3D(Point3D point)
    {
        if (point == null)
        {
            return null;
        }
        VoxelPosition3D voxelPosition3D = null;
        // A point that is already a VoxelPosition3D is returned as the same object, with no
        // transform applied.
        if (point instanceof VoxelPosition3D)
        {
            voxelPosition3D = ((VoxelPosition3D)point);
        }
        else
        {
            // The inverse is recomputed on every call, and rows 0-2 of the product become the
            // voxel coordinates.
            Matrix thisInverse = inverse();
            Matrix result = thisInverse.times(point.getMatrix());
            voxelPosition3D = new VoxelPosition3D(result.getElement(0, 0), result.getElement(1, 0), result.getElement(2, 0));
        }
        return voxelPosition3D;
    }

    public VoxelPosition3D computeVoxelPosition3D(PatientPosition3D patientPosition3D)
    {
        // The cast selects the Point3D overload; without it this call would resolve to this same
        // method and recurse.
        return computeVoxelPosition3D((Point3D)patientPosition3D);
    }

    public RegionPoint computeRegionPoint(VoxelPosition3D position3D)
    {
        // Applies the voxel-to-patient product and then keeps only rows 0 and 1, so the Z
        // component is dropped.
        Matrix result = times(position3D.getMatrix());
        return new RegionPoint(result.getElement(0, 0), result.getElement(1, 0));
    }

    public PatientPosition3D computePatientPosition(VoxelPosition3D position3D)
    {
        Matrix result = times(position3D.getMatrix());
        return new PatientPosition3D(result.getElement(0, 0), result.getElement(1, 0), result.getElement(2, 0));
    }

    public boolean isNearlyAxial(float maxAcceptableAngleInDegrees)
    {
        // Angles are measured against both +Z and -Z, so a Z axis pointing either way along the
        // patient Z direction can pass; the smaller absolute angle must be strictly below the
        // limit.
        double computeAngleInDegree = getZAxe().computeAngleInDegree(new PatientPosition3D(0, 0, 1));
        double computeAngleInDegree180 = getZAxe().computeAngleInDegree(new PatientPosition3D(0, 0, -1));
        return Math.min(Math.abs(computeAngleInDegree), Math.abs(computeAngleInDegree180)) < maxAcceptableAngleInDegrees;
    }

    public boolean isNearlySagittal(float maxAcceptableAngleInDegrees)
    {
        // Same test as isNearlyAxial, but against the patient X direction.
        double computeAngleInDegree = getZAxe().computeAngleInDegree(new PatientPosition3D(1, 0, 0));
        double computeAngleInDegree180 = getZAxe().computeAngleInDegree(new PatientPosition3D(-1, 0, 0));
        return Math.min(Math.abs(computeAngleInDegree), Math.abs(computeAngleInDegree180)) < maxAcceptableAngleInDegrees;
    }

    public boolean isNearlyCoronal(float maxAcceptableAngleInDegrees)
    {
        // Same test as isNearlyAxial, but against the patient Y direction.
        double computeAngleInDegree = getZAxe().computeAngleInDegree(new PatientPosition3D(0, 1, 0));
        double computeAngleInDegree180 = getZAxe().computeAngleInDegree(new PatientPosition3D(0, -1, 0));
        return Math.min(Math.abs(computeAngleInDegree), Math.abs(computeAngleInDegree180)) < maxAcceptableAngleInDegrees;
    }
}
