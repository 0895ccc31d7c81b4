// Stand-in for de.lighti.clipper (served by no registry): only what 001_com calls.
package de.lighti.clipper;

import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

/**
 * Polygon operations, done with java.awt.geom.Area.
 */
public class DefaultClipper {

    private DefaultClipper() {
    }

    /**
     * Splits a polygon that crosses itself into simple polygons, filled by the even-odd rule:
     * a figure eight gives its two loops, each with the crossing point as a vertex.
     */
    public static Paths simplifyPolygon(Path polygon) {
        Paths result = new Paths();
        if (polygon.size() < 3) {
            return result;
        }
        Path2D.Double shape = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        shape.moveTo(polygon.get(0).getX(), polygon.get(0).getY());
        for (int i = 1; i < polygon.size(); i++) {
            shape.lineTo(polygon.get(i).getX(), polygon.get(i).getY());
        }
        shape.closePath();

        Path current = null;
        double[] coords = new double[6];
        for (PathIterator it = new Area(shape).getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(coords);
            if (type == PathIterator.SEG_MOVETO) {
                current = new Path();
            }
            if (type == PathIterator.SEG_MOVETO || type == PathIterator.SEG_LINETO) {
                Point.LongPoint point = new Point.LongPoint(Math.round(coords[0]), Math.round(coords[1]));
                if (current.isEmpty() || !current.get(current.size() - 1).equals(point)) {
                    current.add(point);
                }
            } else if (type == PathIterator.SEG_CLOSE && current != null) {
                if (current.size() > 1 && current.get(0).equals(current.get(current.size() - 1))) {
                    current.remove(current.size() - 1);
                }
                if (current.size() >= 3) {
                    result.add(current);
                }
                current = null;
            }
        }
        return result;
    }
}
