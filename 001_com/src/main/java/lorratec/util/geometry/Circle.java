package lorratec.util.geometry;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The radius is stored as a point on the circumference, not as a length. computeRadius derives the
 * length from the two points on each call, so moving either point changes the radius.
 */
public class Circle<POINT_TYPE extends Point3D<POINT_TYPE>> {

    private POINT_TYPE center;
    private POINT_TYPE radius;

    public Circle() {
    }

    public Circle(POINT_TYPE center, POINT_TYPE radius) {
        this.center = center;
        this.radius = radius;
    }

    /**
     * @return the center
     */
    public POINT_TYPE getCenter() {
        return center;
    }

    /**
     * @param center the center to set
     */
    public void setCenter(POINT_TYPE center) {
        this.center = center;
    }

    public boolean isValid() {
        // The null checks must run first because the Circle2D constructor reads the center.
        // Coincident center and radius points give a zero radius, which Circle2D rejects.
        return center != null && radius != null && getCircle().isValid();
    }

    public Circle2D<POINT_TYPE> getCircle() {
        return new Circle2D<POINT_TYPE>(center, radius);
    }

    /**
     * Draw the circle. The center and radius point must be defined.
     *
     * @param g
     */
    public void drawCircle(Graphics g) {
        g.drawOval((int) (center.getX() - computeRadius()), (int) (center.getY() - computeRadius()), (int) computeRadius() * 2, (int) computeRadius() * 2);
    }

    /**
     * Compute the square which is cirsumcribing the circle. The center and
     * radius must be defined, otherwise an {@link IllegalStateException} is
     * thrown.
     *
     * @return the cirsumcribing square.
     */
    public Rectangle getRectangle() {
        if (!isValid()) {
            throw new IllegalStateException("center point and radius point must be defined");
        }

        // Z is forced to 0, so the square lies in the XY plane whatever the center's Z. Example:
        // center (10,20) with radius 5 gives corners (5,15) and (15,25), so the rectangle is at
        // (5,15) with size 10x10.
        Point3D topleft = center.newPoint(center.getX() - computeRadius(), center.getY() - computeRadius(), 0);
        Point3D bottomRight = center.newPoint(center.getX() + computeRadius(), center.getY() + computeRadius(), 0);

        // The width and height are truncated to int by the casts.
        return new Rectangle(topleft.getPoint(), new Dimension((int) (bottomRight.getX() - topleft.getX()), (int) (bottomRight.getY() - topleft.getY())));
    }

    /**
     * Tell if a point is on the circle defined via its center and radius point.
     *
     * @param point the point to test
     * @return true if the point is on the circle. Otherwise, false.
     */
    public boolean isPointOnTheCircle(POINT_TYPE point) {
        if (!isValid()) {
            throw new IllegalStateException("center point and radius point must be defined");
        }

        if (point == null) {
            throw new IllegalArgumentException("the point must be defined");
        }

        return point.computeDistanceTo(center) == computeRadius();
    }

    /**
     * Tell if a point is around the circle at a distance less than the given
     * radius.
     *
     * @param point the point to test
     * @param delta the radius where you tolerate the point location around the
     * circle.
     * @return true if the point is within the tolerated distance around the
     * circle; otherwise, false.
     */
    public boolean isPointAroundCircle(POINT_TYPE point, double delta) {
        return isPointAroundCircle(point, delta, delta);
    }

    /**
     * Tell if a point is around the circle at distance less than the given
     * distances.
     *
     * @param point the point to test
     * @param internalDelta the distance from the circumference to the center
     * where you tolerate the point location around the circle.
     * @param externalDelta the distance from the circumference to the infinity
     * where you tolerate the point location around the circle.
     * @return true if the point is within the tolerated distances around the
     * circle; otherwise, false.
     */
    public boolean isPointAroundCircle(POINT_TYPE point, double internalDelta, double externalDelta) {
        if (!isValid()) {
            throw new IllegalStateException("center point and radius point must be defined");
        }

        if (point == null) {
            throw new IllegalArgumentException("the point must be defined");
        }

        double radius = computeRadius();
        double distanceToCenter = point.computeDistanceTo(center);

        // Both bounds are inclusive. Example: radius 10, internalDelta 2 and externalDelta 3
        // accept distances from 8 to 13.
        return (distanceToCenter <= radius + externalDelta) && (distanceToCenter >= radius - internalDelta);
    }

    /**
     * Tell if a point is inside the circle at dimension Z.
     *
     * @param point the point to test
     * @return true if the point is inside the circle; otherwise, false.
     */
    public boolean isPointInCircleSurface(POINT_TYPE point) {
        if (!isValid()) {
            throw new IllegalStateException("center point and radius point must be defined");
        }

        if (point == null) {
            throw new IllegalArgumentException("point cannot be null");
        }

        return point.computeDistanceTo(center) <= computeRadius();
    }

    /**
     * Tell if a point is inside the circle at dimension X and Y.
     *
     * @param point the point to test
     * @return true if the point is inside the circle; otherwise, false.
     */
    public boolean isPointInCylinder(POINT_TYPE point) {
        if (!isValid()) {
            throw new IllegalStateException("center point and radius point must be defined");
        }

        if (point == null) {
            throw new IllegalArgumentException("point cannot be null");
        }

        // Moving the center to the point's Z removes any Z difference from the distance, so only X
        // and Y decide. The test is an unbounded cylinder along Z.
        POINT_TYPE centerAtTheSameLevel = center.newPoint(center.getX(), center.getY(), point.getZ());

        return point.computeDistanceTo(centerAtTheSameLevel) <= computeRadius();
    }

    /**
     * @param radius the radius to set
     */
    public void setRadius(POINT_TYPE radius) {
        this.radius = radius;
    }

    /**
     * @return the radius
     */
    public POINT_TYPE getRadius() {
        return radius;
    }

    /**
     * Compute the circle's radius.
     *
     * @return the radius.
     */
    public double computeRadius() {
        // Uses explicit null checks rather than isValid, because isValid itself goes through the
        // radius length.
        if (center == null || radius == null) {
            throw new IllegalStateException("center point and radius point must be defined to compute the radius");
        }

        return center.computeDistanceTo(radius);
    }
}
