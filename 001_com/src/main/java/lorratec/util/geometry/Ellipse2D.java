package lorratec.util.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Axis-aligned ellipse: ((x - cx)/a)^2 + ((y - cy)/b)^2 = 1. Only X and Y of the center are used,
 * and the center also serves as the prototype for new points.
 */
public class Ellipse2D<POINT_TYPE extends Point3D<POINT_TYPE>> {

    private final double a; // x semi axis
    private final double b; // y semi axis
    private final double cx; // x0 (translation of center coordinate)
    private final double cy; // y0 (translation of center coordinate)
    private POINT_TYPE pointPrototype;

    /**
     * Create an ellipse with new coordinates (shift).
     *
     * @param center
     * @param a
     * @param b
     */
    public Ellipse2D(POINT_TYPE center, double a, double b) {
        // Semi axes are stored non-negative.
        this.a = Math.abs(a);
        this.b = Math.abs(b);
        this.cx = center.getX();
        this.cy = center.getY();

        this.pointPrototype = center;
    }

    /**
     * Compute the x value of the ellipse (y method solution). x = cx +/- a *
     * sqrt(1 - ((y - cy) / b)^2)
     *
     * @param y the ordonate of the point.
     * @return the x coordinates of the two possible ellipse points for the
     * ordonate. if y value is out of ellipse interval values, null.
     */
    public double[] computeX(double y) {
        if (!isValid()) {
            throw new IllegalArgumentException("Invalid ellipse");
        }

        // Outside [cy - b, cy + b] the sqrt argument would be negative, so this returns null.
        if (!yInRectangle(y)) {
            return null;
        }

        double[] x = new double[2];
        // Example: a = 4, b = 2, center (0,0), y = 1 gives sqrt(1 - 0.25) = 0.866, so x = {-3.46,
        // 3.46}.
        double sqrt = Math.sqrt(1 - Math.pow((y - cy) / b, 2));
        x[0] = cx - a * sqrt;
        x[1] = cx + a * sqrt;

        return x;
    }

    /**
     * Compute the y value of the ellipse (x method solution). y = cy +/- b *
     * sqrt(1 - ((x - cx) / a)^2)
     *
     * @param x the abscisse of the point
     * @return the y coordinates of the two possible ellipse points for the
     * abscisse. If x is out of the interval [cx - a, cx + a], null.
     */
    public double[] computeY(double x) {
        if (!isValid()) {
            throw new IllegalArgumentException("Invalid ellipse");
        }

        if (!xInRectangle(x)) {
            return null;
        }

        double[] y = new double[2];
        double sqrt = Math.sqrt(1 - Math.pow((x - cx) / a, 2));
        y[0] = cy - b * sqrt;
        y[1] = cy + b * sqrt;

        return y;
    }

    /**
     * Tel if the ellipse is valid.
     *
     * @return true if both semi axes are different than zero; otherwise, false.
     */
    public boolean isValid() {
        // A zero semi axis is degenerate and would also be a divisor in computeX and computeY.
        if (a == 0 || b == 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "<Ellipse: centre=(" + cx + ",cy" + cy + "), a=" + a + ", b=" + b;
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
     * @return the cx
     */
    public double getCx() {
        return cx;
    }

    /**
     * @return the cy
     */
    public double getCy() {
        return cy;
    }

    /**
     * Test if x is in the circumscribed rectangle intervall.
     *
     * @param x the coordinate to test if it is in the x interval of the
     * circumscribed rectangle.
     * @return true if x is in the rectangle interval; otherwise, false.
     */
    private boolean xInRectangle(double x) {
        if (x > (cx + a) || x < (cx - a)) {
            return false;
        }
        return true;
    }

    /**
     * Test if y is in the circumscribed rectangle intervall.
     *
     * @param y the coordinate to test if it is in the y interval of the
     * circumscribed rectangle.
     * @return true if y is in the rectangle interval; otherwise, false.
     */
    private boolean yInRectangle(double y) {
        if (y > (cy + b) || y < (cy - b)) {
            return false;
        }
        return true;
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
     * Test if a point exists on the ellipse.
     *
     * @param point
     * @return true if the point is on it; otherwise, false.
     */
    public boolean containsPoint(POINT_TYPE point) {
        if (!isValid()) {
            return false;
        }

        // The rectangle test runs first, so computeY never returns null inside this branch.
        if (xInRectangle(point.getX()) && yInRectangle(point.getY())) {
            double[] y = computeY(point.getX());

            // To avoid floating point precision
            return (Math.abs(y[0] - point.getY()) < 1e-06) || (Math.abs(y[1] - point.getY()) < 1e-06);
        }

        return false;
    }

    /**
     * Test if a point is inside ellipse at a given X and Y.
     *
     * @param point
     * @return true if the point is inside the elypse; otherwise, false.
     */
    public boolean insidePoint(POINT_TYPE point) {
        if (!isValid()) {
            return false;
        }

        if (xInRectangle(point.getX()) && yInRectangle(point.getY())) {
            double[] y = computeY(point.getX());

            double y0;
            double y1;
            if (y[0] < y[1]) {
                y0 = y[0];
                y1 = y[1];
            } else {
                y0 = y[1];
                y1 = y[0];
            }

            // Inclusive bounds, so points on the border count as inside.
            if (point.getY() >= y0 && point.getY() <= y1) {
                return true;
            }

            return false;
        }

        return false;
    }

    public List<POINT_TYPE> getIntersectionPoints(Line2D line) {
        List<POINT_TYPE> intersectionPoints = new ArrayList<>();

        // Only lines through the center are handled. Any other line yields an empty list.
        if (!line.containsPoint(newPoint(cx, cy, 0))) {
            return intersectionPoints;
        }

        double slopeInRadians = line.getSlopeInRadians();

        // For each x = cx ± r·cos θ, r being the center-to-ellipse distance along θ, keep whichever
        // of the two y candidates is closer to the line.
        // Both are kept when their distances are exactly equal, subject to the equals-based
        // duplicate check.
        double radius = a * b / Math.sqrt(Math.pow(b * Math.cos(slopeInRadians), 2)
                + Math.pow(a * Math.sin(slopeInRadians), 2));
        double xellipse = radius * Math.cos(slopeInRadians) + cx;
        double[] yellipse = computeY(xellipse);

        POINT_TYPE firstPoint = newPoint(xellipse, yellipse[0], 0);
        POINT_TYPE secondPoint = newPoint(xellipse, yellipse[1], 0);

        if (firstPoint.computeDistanceTo(line) == secondPoint.computeDistanceTo(line)) {
            intersectionPoints.add(firstPoint);
            if (!intersectionPoints.contains(secondPoint)) {
                intersectionPoints.add(secondPoint);
            }
        } else if (firstPoint.computeDistanceTo(line) < secondPoint.computeDistanceTo(line)) {
            intersectionPoints.add(firstPoint);
        } else {
            intersectionPoints.add(secondPoint);
        }

        // The mirrored x candidate. Points already found are skipped through List.contains.
        xellipse = -(radius * Math.cos(slopeInRadians)) + cx;
        yellipse = computeY(xellipse);

        firstPoint = newPoint(xellipse, yellipse[0], 0);
        secondPoint = newPoint(xellipse, yellipse[1], 0);
        if (firstPoint.computeDistanceTo(line) == secondPoint.computeDistanceTo(line)) {
            if (!intersectionPoints.contains(firstPoint)) {
                intersectionPoints.add(firstPoint);
            }
            if (!intersectionPoints.contains(secondPoint)) {
                intersectionPoints.add(secondPoint);
            }
        } else if (firstPoint.computeDistanceTo(line) < secondPoint.computeDistanceTo(line)) {
            if (!intersectionPoints.contains(firstPoint)) {
                intersectionPoints.add(firstPoint);
            }
        } else {
            if (!intersectionPoints.contains(secondPoint)) {
                intersectionPoints.add(secondPoint);
            }
        }

        return intersectionPoints;
    }
    
    /**
     * Approximation of the circumference of the ellipse.
     * @return the circumference of the ellipse. 
     */
    public double getApproximativeCircumference() {
        // Ramanujan's approximation. Example: a = b = 1 gives π(6 - sqrt(16)) = 2π, which is exact
        // for a circle.
        return Math.PI * (3 * (a + b) - Math.sqrt((3 * a + b) * (a + 3 * b)));
    }
    
    public double getSurface() {
        // Area is π·a·b. Example: a = 4, b = 2 gives 8π ≈ 25.13.
        return Math.PI * a * b;
    }
}
