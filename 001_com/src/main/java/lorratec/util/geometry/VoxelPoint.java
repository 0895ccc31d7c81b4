/*
 * Three-coordinate point whose newPoint keeps all three coordinates, unlike the planar point
 * types.
 */
package lorratec.util.geometry;

public class VoxelPoint extends Point3D<VoxelPoint>{

	public VoxelPoint(double x, double y, double z) {
		super(x,y,z);
	}

	/**
	 * Copy constructor that builds a new point from the other point's coordinates.
	 */
	public VoxelPoint(VoxelPoint point) {
		this(point.getX(),point.getY(),point.getZ());
	}

	@Override
	public VoxelPoint newPoint(double x, double y, double z) {
		return new VoxelPoint(x,y,z);
	}

}
