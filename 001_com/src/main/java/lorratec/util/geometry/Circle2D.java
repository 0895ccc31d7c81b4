package lorratec.util.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle in the XY plane: (x - a)^2 + (y - b)^2 = r^2. The center's Z is dropped. The center is
 * kept only as a prototype for building new points of the same type.
 */
public class Circle2D<POINT_TYPE extends Point3D<POINT_TYPE>> {

    private final double a; // x0
    private final double b; // y0
    private final double r; // radius
    private POINT_TYPE pointPrototype;

    public Circle2D(POINT_TYPE center, double r) {
        this.a = center.getX();
        this.b = center.getY();
        // r is never negative, so a negative length describes the same circle.
        this.r = Math.abs(r);
        this.pointPrototype = center;
    }

    public Circle2D(POINT_TYPE center, POINT_TYPE radiusPoint) {
        this.a = center.getX();
        this.b = center.getY();
        this.r = center.computeDistanceTo(radiusPoint);
        this.pointPrototype = center;
    }

    /**
     * Compute the x value of the circle (y method solution). x = a +/-
     * sqrt(r^2 - (y - b)^2)
     *
     * @param y the ordonate of the point on the abscisse.
     * @return the x coordinates of the two possible circle points for the
     * ordonate. if y value is out of circle interval values, null.
     *
     */
    public double[] computeX(double y) {
        if (!isValid()) {
            throw new IllegalArgumentException("Invalid circle");
        }

        // Outside [b - r, b + r] there is no real solution, so this returns null instead of
        // letting sqrt produce NaN.
        if (y > (b + Math.abs(r)) || y < (b - Math.abs(r))) {
            return null;
        }

        double[] x = new double[2];
        // Example: center (0,0), r = 5, y = 3 gives sqrt(25 - 9) = 4, so x = {-4, 4}. At y = b ± r
        // both values are equal.
        double sqrt = Math.sqrt(Math.pow(r, 2) - Math.pow(y - b, 2)); // (r^2 - (y - y0)^2)
        x[0] = a - sqrt;
        x[1] = a + sqrt;

        return x;
    }

    /**
     * Compute the y value of the circle (x method solution). y = b +/- sqrt(r^2
     * - (x - a)^2)
     *
     * @param x the abscisse of the point
     * @return the y coordinates of the two possible circle points for the
     * abscisse. If x is out of the interval [a - r, a + r], null.
     */
    public double[] computeY(double x) {
        if (!isValid()) {
            throw new IllegalArgumentException("Invalid circle");
        }

        if (x > (a + Math.abs(r)) || x < (a - Math.abs(r))) {
            return null;
        }

        double[] y = new double[2];
        double sqrt = Math.sqrt(Math.pow(r, 2) - Math.pow(x - a, 2)); // (r^2 - (x - x0)^2)
        y[0] = b - sqrt;
        y[1] = b + sqrt;

        return y;
    }

    /**
     * Tel if the circle is valid.
     *
     * @return true if the radius is different than zero; otherwise, false.
     */
    public boolean isValid() {
        // Only an exact zero counts as invalid, so arbitrarily small radii are accepted.
        if (r == 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "<Circle: a=" + a + ", b=" + b + ", r=" + r;
    }

    /**
     * @return the a
     */
    public double getA() {
        return a;
    }

    /**
     * @return the b
     */
    public double getB() {
        return b;
    }

    /**
     * @return the r
     */
    public double getR() {
        return r;
    }

    /**
     * Create a new point derived from the {@link Point3D} instance passed in
     * the constructor.
     *
     * @param x the x value
     * @param y the y value
     * @param z the z value
     * @return a new point.
     */
    public POINT_TYPE newPoint(double x, double y, double z) {
        if (pointPrototype == null) {
            throw new IllegalStateException("A point prototype must be specified");
        }
        return pointPrototype.newPoint(x, y, z);
    }

    /**
     * Test if a point exists on the circle.
     *
     * @param point
     * @return true if the point is on it; otherwise, false.
     */
    public boolean containsPoint(POINT_TYPE point) {
        if (!isValid()) {
            return false;
        }

        double pointX = point.getX();
        double[] y = computeY(pointX);
        // A null here means x is outside [a - r, a + r], so the point cannot be on the circle.
        if (y == null) {
            return false;
        }

        double pointY = point.getY();

        // To avoid floating point precision
        return (Math.abs(y[0] - pointY) < 1e-06) || (Math.abs(y[1] - pointY) < 1e-06);
    }

    /**
     * Compute the nearest point to the given point which is located at the
     * circle border.
     *
     * @param point the point to get the nearest point to.
     * @return the nearest point to the given point.
     */
    public POINT_TYPE getNearestPoint(POINT_TYPE point) {
        // The nearest border point lies on the line from the center through the point. On a tie
        // the first intersection is returned.
        Line2D line = new Line2D(newPoint(a, b, 0), point);
        List<POINT_TYPE> intersectionPoints = getIntersectionPoints(line);

        if (intersectionPoints.isEmpty()) {
            return null;
        }

        if (intersectionPoints.size() == 1) {
            return intersectionPoints.get(0);
        }

        double distanceWithFirstY = point.computeDistanceTo(intersectionPoints.get(0));
        double distanceWithSecondY = point.computeDistanceTo(intersectionPoints.get(1));

        if (distanceWithFirstY <= distanceWithSecondY) {
            return intersectionPoints.get(0);
        } else {
            return intersectionPoints.get(1);
        }
    }

    public List<POINT_TYPE> getIntersectionPoints(Line2D line) {
        List<POINT_TYPE> intersectionPoints = new ArrayList<>();
        // Only lines through the center are handled. Any other line yields an empty list.
        if (!line.containsPoint(newPoint(a, b, 0))) {
            return intersectionPoints;
        }

        double slopeInRadians = line.getSlopeInRadians();

        // On a line through the center at angle θ, the border points have x = a ± r·cos θ.
        // computeY offers two y values for each x, and containsPoint keeps the ones on the line.
        // Example: center (0,0), r = 5, θ = 45° gives (3.54, 3.54) here and (-3.54, -3.54) below.
        double xcircle = Math.cos(slopeInRadians) * r + a;
        double[] ycircle = computeY(xcircle);

        POINT_TYPE firstPoint = newPoint(xcircle, ycircle[0], 0);
        if (line.containsPoint(firstPoint)) {
            intersectionPoints.add(firstPoint);
        }

        POINT_TYPE secondPoint = newPoint(xcircle, ycircle[1], 0);
        // Duplicates are filtered through List.contains, that is, through the point type's equals.
        // This matters when cos θ is 0 and both x values coincide.
        if (line.containsPoint(secondPoint) && !intersectionPoints.contains(secondPoint)) {
            intersectionPoints.add(secondPoint);
        }

        xcircle = -(Math.cos(slopeInRadians) * r) + a;
        ycircle = computeY(xcircle);

        firstPoint = newPoint(xcircle, ycircle[0], 0);
        if (line.containsPoint(firstPoint) && !intersectionPoints.contains(firstPoint)) {
            intersectionPoints.add(firstPoint);
        }

        secondPoint = newPoint(xcircle, ycircle[1], 0);
        if (line.containsPoint(secondPoint) && !intersectionPoints.contains(secondPoint)) {
            intersectionPoints.add(secondPoint);
        }

        return intersectionPoints;
    }

    public List<POINT_TYPE> getIntersectionPoints(LineSegment segment) {
        List<POINT_TYPE> intersectionPoints = getIntersectionPoints(segment.getLine());
        List<POINT_TYPE> intersectionSegment = new ArrayList<>();
        // Keeps only the line intersections that fall within the segment.
        for (POINT_TYPE point : intersectionPoints) {
            if (segment.containsPoint(point)) {
                intersectionSegment.add(point);
            }
        }

        return intersectionSegment;
    }
}
