/*
 * Two-dimensional point on the three-coordinate base; z is always 0.0, and newPoint ignores its z
 * argument.
 */
package lorratec.util.geometry;

public class RegionPoint extends Point3D<RegionPoint>{

	public RegionPoint(double x, double y) {
		super(x,y,0.0);
	}

	@Override
	public RegionPoint newPoint(double x, double y, double z) {
		return new RegionPoint(x,y);
	}

}
