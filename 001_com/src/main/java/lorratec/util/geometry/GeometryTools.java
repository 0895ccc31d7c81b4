package lorratec.util.geometry;

import de.lighti.clipper.DefaultClipper;
import de.lighti.clipper.Path;
import de.lighti.clipper.Paths;
import de.lighti.clipper.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple tools to compute some stuffs with Point, lines, etc
 */
public final class GeometryTools {

    /**
     * Find the equivalent radian angle which is between -pi and pi inclusive.
     *
     * @param angleInRadian the angle to transform its equivalent.
     * @return the equivalent radian angle.
     */
    public static double getMinimumRadianAngle(double angleInRadian) {
        // Java's % keeps the dividend's sign, so the remainder lies in (-2π, 2π) before folding.
        // Example: 3π/2 becomes -π/2. Both π and -π are returned unchanged.
        angleInRadian = angleInRadian % (2 * Math.PI);
        if (angleInRadian > Math.PI) {
            angleInRadian -= 2 * Math.PI;
        } else if (angleInRadian < -Math.PI) {
            angleInRadian += 2 * Math.PI;
        }

        return angleInRadian;
    }

    /**
     * Find the equivalent degree angle which is between -180 and 180
     * inclusive.
     *
     * @param angleInDegree the angle to transform its equivalent.
     * @return the equivalent degree angle.
     */
    public static double getMinimumDegreeAngle(double angleInDegree) {
        // Same folding in degrees. Example: 270 becomes -90, and 540 becomes 180, which is kept.
        angleInDegree = angleInDegree % 360;
        if (angleInDegree > 180) {
            angleInDegree -= 360;
        } else if (angleInDegree < -180) {
            angleInDegree += 360;
        }

        return angleInDegree;
    }

    /**
     * Compute the length of vector v. The formule is: ||V|| = sqrt(sum(x_i^2))
     *
     * @param v the vector where to compute the length.
     * @return the length of the vector v.
     */
    public static double vectorLength(float[] v) {
        if (v == null) {
            throw new IllegalArgumentException("The argument cannot be null");
        }

        if (v.length < 2) {
            throw new IllegalArgumentException("The vector length has to be equal or greater than 2");
        }

        double result = 0;

        // Each float is widened to double before squaring. Example: {3, 4} gives 5.
        for (double x : v) {
            result += Math.pow(x, 2);
        }

        result = Math.sqrt(result);

        return result;
    }

    /**
     * Compute de scalar product. The formule is: v1.v2 = sum(x_i.x_i).
     *
     * @param v1 the first vector
     * @param v2 the second vector.
     * @return the scalar product of v1 and v2.
     */
    public static double scalarProduct(float[] v1, float[] v2) {
        if (v1 == null || v2 == null) {
            throw new IllegalArgumentException("The arguments cannot be null");
        }

        if (v1.length < 2 || v2.length < 2) {
            throw new IllegalArgumentException("The vector length has to be equal or greater than 2");
        }

        if (v1.length != v2.length) {
            throw new IllegalArgumentException("v1 and v2 must have the same length");
        }

        double result = 0;

        for (int i = 0; i < v1.length; i++) {
            // The product is computed in float precision before being added to the double sum.
            result += v1[i] * v2[i];
        }

        return result;
    }

    /**
     * Compute the angle (vector shortest side) between v1 and v2 (in degree).
     * The formule is: Cos(alpha) = (v1 . v2) / (||v1|| * ||v2||)
     *
     * @param v1 the first vector
     * @param v2 the second vector
     * @return the angle between v1 and v2 in degree.
     */
    public static double angleBetweenVector(float[] v1, float[] v2) {
        if (v1 == null || v2 == null) {
            throw new IllegalArgumentException("The arguments cannot be null");
        }

        if (v1.length < 2 || v2.length < 2) {
            throw new IllegalArgumentException("The vector length has to be equal or greater than 2");
        }

        if (v1.length != v2.length) {
            throw new IllegalArgumentException("v1 and v2 must have the same length");
        }

        // A zero-length vector makes the denominator 0, and the result NaN.
        double result = scalarProduct(v1, v2) / (vectorLength(v1) * vectorLength(v2));

        return Math.abs(Math.acos(result) * 180 / Math.PI);
    }

    public static List<ImagePoint> removeIntersections(List<ImagePoint> imagePoints) {
        List<ImagePoint> resultPoints = new ArrayList<>();
        Path path = new Path();
        // Coordinates are scaled to longs and truncated to 1/100. Example: 12.345 becomes 1234 and
        // comes back as 12.34.
        long factor = 100; // double to long value (our resolution is very precise), we multiply it by factor then divide it.

        // Create the intial path
        for (ImagePoint point : imagePoints) {
            path.add(new Point.LongPoint((long) (point.getX() * factor), (long) (point.getY() * factor), (long) (point.getZ() * factor)));
        }

        // Simplify the polygon to remove intersections
        Paths simplifiedPolygons = DefaultClipper.simplifyPolygon(path);

        Path simplifiedPolygon = null;
        int nbPoints = 0;
        double maxPathLength = 0;
        for (Path polygon : simplifiedPolygons) {
            double pathLength = pathLength(polygon);
            if (pathLength > maxPathLength) {
                nbPoints = polygon.size();
                maxPathLength = pathLength;
                simplifiedPolygon = polygon;
            }
        }

        if (simplifiedPolygon != null) {
            // Extract the values
            for (Point.LongPoint point : simplifiedPolygon) {
                resultPoints.add(new ImagePoint((double) point.getX() / factor, (double) point.getY() / factor));
            }
        } else {
            // When nothing comes back, including for empty input, the given list instance itself
            // is returned.
            resultPoints = imagePoints;
        }

        return resultPoints;
    }

    public static double pathLength(Path path) {
        double length = 0;

        for (int i = 0; i < path.size(); i++) {
            Point.LongPoint p1 = path.get(i);
            // The last index wraps to 0 so that the closing edge is counted.
            Point.LongPoint p2 = path.get((i < path.size() - 1) ? i + 1 : 0);

            length += vectorLength(new float[]{(float) (p2.getX() - p1.getX()), (float) (p2.getY() - p1.getY()), (float) (p2.getZ() - p1.getZ())});
        }

        return length;
    }

    /**
     * Tell if an image point is inside the polygon defined by the points. If
     * the image point is on the border, the function is not stable.
     *
     * @param imagePoint the point to test
     * @param polylineImagePoints the polylines in the page space
     * @return true if the image point is inside the polygon; otherwise, false.
     */
    public static boolean isPointInsidePolygon(ImagePoint imagePoint, List<ImagePoint> polylineImagePoints) {
        // Implementation of test point on polygon
        boolean result = false;
        // Even-odd ray casting: j trails i and starts at the last vertex, so the closing edge is
        // tested too. An empty list returns false.
        for (int i = 0, j = polylineImagePoints.size() - 1; i < polylineImagePoints.size(); j = i++) {
            ImagePoint currentPointI = polylineImagePoints.get(i);
            ImagePoint currentPointJ = polylineImagePoints.get(j);

            // The division only runs when the first condition holds. That condition puts the
            // edge's endpoints on opposite sides of the point's Y, so their Y values differ and
            // the divisor is never 0.
            if ((currentPointI.getY() > imagePoint.getY()) != (currentPointJ.getY() > imagePoint.getY())
                    && (imagePoint.getX() < (currentPointJ.getX() - currentPointI.getX()) * (imagePoint.getY() - currentPointI.getY()) / (currentPointJ.getY() - currentPointI.getY()) + currentPointI.getX())) {
                result = !result;
            }
        }

        return result;
    }
}
