/*
 * Screen point with z fixed at 0.0, buildable from AWT mouse events and points; newPoint drops z,
 * so generic geometry such as Rectangle3D also yields flat points.
 */
package lorratec.util.geometry;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

public class ScreenPoint extends Point3D<ScreenPoint>{

	public ScreenPoint(double x, double y) {
		super(x,y,0.0);
	}

	/**
	 * Uses the event's integer pixel position, widened to double.
	 */
	public ScreenPoint(MouseEvent e) {
		this(e.getPoint().x,e.getPoint().y);
	}

	public ScreenPoint(ScreenPoint point) {
		this(point.getX(),point.getY());
	}

    public ScreenPoint(Point point) {
        this(point.x,point.y);
    }

    public ScreenPoint(Point2D.Double point) {
        this(point.getX(),point.getY());
    }

    @Override
    public ScreenPoint newPoint(double x, double y, double z) {
		return new ScreenPoint(x,y);
	}

}
