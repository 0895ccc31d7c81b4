/*
 * Full three-coordinate position that is serializable and can be lifted from a SpacePosition2D.
 */
package lorratec.util.geometry;

import java.io.Serializable;

public class SpacePosition3D extends Point3D<SpacePosition3D> implements Serializable {

	public SpacePosition3D(double x, double y, double z) {
		super(x,y,z);
	}

	public SpacePosition3D(IMatrix matrix) {
		super(matrix);
	}

	/**
	 * The lifted point always lies on the z = 0 plane, since the 2D form carries no depth.
	 */
	public SpacePosition3D(SpacePosition2D spacePosition) {
		super(spacePosition.getX(), spacePosition.getY(), 0.0);
	}

	@Override
	public SpacePosition3D newPoint(double x, double y, double z) {
		return new SpacePosition3D(x,y,z);
	}

}
