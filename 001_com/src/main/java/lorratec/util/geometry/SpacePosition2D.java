/*
 * Planar position with z fixed at 0.0, built from two coordinates, an array, or a SpacePosition3D
 * whose z is discarded.
 */
package lorratec.util.geometry;

public class SpacePosition2D extends Point3D<SpacePosition2D>{

	public SpacePosition2D(double x, double y) {
		super(x,y,0.0);
	}

	/**
	 * Reads only indexes 0 and 1; a shorter array throws.
	 */
	public SpacePosition2D(double[] points) {
		this(points[0],points[1]);
	}

	public SpacePosition2D(SpacePosition3D position) {
		this(position.getX(),position.getY());
	}

	@Override
	public SpacePosition2D newPoint(double x, double y, double z) {
		return new SpacePosition2D(x,y);
	}

}
