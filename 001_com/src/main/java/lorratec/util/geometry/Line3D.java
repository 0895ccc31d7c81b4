/*
 * Holds two distinct, non-null 3D endpoints and tests whether a point is collinear with them.
 * Equality and hashing follow both endpoints in order, so a line from A to B is not equal to one
 * from B to A.
 */
package lorratec.util.geometry;

/**
 * Represents a line in 3D, de facto a line segment.
 */
public class Line3D<POINT_TYPE extends Point3D<POINT_TYPE>> {
    private final POINT_TYPE point1;
    private final POINT_TYPE point2;

    /**
     * Rejecting null and equal endpoints keeps both fields non-null and gives diff in
     * containsPoint a non-zero extent on at least one axis.
     */
    public Line3D(POINT_TYPE point1, POINT_TYPE point2) {
        if (point1 == null)
            throw new IllegalArgumentException("Line3D: Point1 may not be null");
        if (point2 == null)
            throw new IllegalArgumentException("Line3D: Point2 may not be null");
        if (point1.equals(point2))
            throw new IllegalArgumentException("Line3D: Point1 and point2 must be different");
        this.point1 = point1;
        this.point2 = point2;
    }

    public POINT_TYPE getPoint1() {
        return point1;
    }

    public POINT_TYPE getPoint2() {
        return point2;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((point1 == null) ? 0 : point1.hashCode());
        result = prime * result + ((point2 == null) ? 0 : point2.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final Line3D other = (Line3D) obj;
        if (point1 == null) {
            if (other.point1 != null)
                return false;
        } else if (!point1.equals(other.point1))
            return false;
        if (point2 == null) {
            if (other.point2 != null)
                return false;
        } else if (!point2.equals(other.point2))
            return false;
        return true;
    }

    public boolean containsPoint(POINT_TYPE point) {
        POINT_TYPE diff = point2.minus(point1);
        POINT_TYPE res = point.minus(point1).divide(diff);
        // An axis on which both endpoints agree gives no usable ratio, so the point must match
        // point1 there within equalsApprox; endpoints (0,0,0) and (2,4,0) reject any point whose z
        // is not near 0.
        if ((diff.getX() == 0 && !Point3D.equalsApprox(point.getX(), point1.getX()))
                || (diff.getY() == 0 && !Point3D.equalsApprox(point.getY(), point1.getY()))
                || (diff.getZ() == 0 && !Point3D.equalsApprox(point.getZ(), point1.getZ())))
            return false;
        // Each pair of values in res must agree unless either axis of the pair has zero extent;
        // with diff.z zero, only the x and y values are compared.
        return ((Point3D.equalsApprox(res.getX(), res.getY()) || diff.getX() == 0 || diff.getY() == 0) &&
                (Point3D.equalsApprox(res.getX(), res.getZ()) || diff.getX() == 0 || diff.getZ() == 0) && (Point3D
                .equalsApprox(res.getY(), res.getZ()) || diff.getY() == 0 || diff.getZ() == 0));
    }
}
