/*
 * Three-coordinate position that can be built from coordinates, an IMatrix or a double array.
 */
package lorratec.util.geometry;

public class VoxelPosition3D extends Point3D<VoxelPosition3D>{

	public VoxelPosition3D(double x, double y, double z) {
		super(x,y,z);
	}

	public VoxelPosition3D(IMatrix matrix) {
		super(matrix);
	}

	/**
	 * Reads indexes 0 to 2; an array shorter than three throws.
	 */
	public VoxelPosition3D(double[] pt) {
		this(pt[0],pt[1],pt[2]);
	}

	@Override
	public VoxelPosition3D newPoint(double x, double y, double z) {
		return new VoxelPosition3D(x,y,z);
	}

}
