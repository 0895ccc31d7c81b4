package lorratec.util.geometry;

import com.lorratec.log.factory.LoggerFactory;

import java.awt.Point;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;

/**
 * Abstract point whose self-typed parameter lets every arithmetic method return the caller's
 * concrete subclass through newPoint. As an IMatrix it is a 4x1 homogeneous column (x, y, z, 1),
 * so 4x4 transforms can multiply it directly.
 */
public abstract class Point3D<POINT_TYPE extends Point3D<POINT_TYPE>> implements IMatrix {
    /**
     * A logger object for displaying log messages
     */
    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();
    /**
     * The name of the tag for the xml serialisation
     */
    private static String serialTagName = Point3D.class.getName( );

    /**
     * Decimal places kept by isWithinBoundsRounded. A coordinate 0.000000004 past a bound rounds
     * onto the bound and counts as inside.
     */
    private static final int BOUNDS_CHECK_PRECISION = 8;

    /**
     * The x position of the point. Must be in the 3D box defined by the nature of the object
     * in which the helper is transporting
     */
    private double x;
    /**
     * The y position of the point. Must be in the 3D box defined by the nature of the object
     * in which the helper is transporting
     */
    private double y;

    /**
     * The z position of the point. Must be in the 3D box defined by the nature of the object
     * in which the helper is transporting.
     */
    private double z;

    /**
     * The default constructor. At this moment, nothing is done.
     */

    public Point3D() {
    }

    /**
     * Creates a point with the given coordinates.
     */

    public Point3D(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Reads only rows 0 to 2 of column 0. A fourth homogeneous row, if present, is ignored.
     */
    public Point3D(IMatrix matrix) {
        this.x = matrix.getElement(0, 0);
        this.y = matrix.getElement(1, 0);
        this.z = matrix.getElement(2, 0);
    }

    /**
     * Creates a point with the same type and class as currently
     *
     * @param x
     * @param y
     * @param z
     * @return The created point as the type of POINT_TYPE
     */

    public abstract POINT_TYPE newPoint(double x, double y, double z);

    /**
     * @see Point3D#equals(Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Point3D)) {
            return false;
        }
        final Point3D<?> p = (Point3D<?>) obj;
        // The == test makes 0.0 and -0.0 equal, and Double.compare makes NaN equal to NaN. Points
        // of different Point3D subclasses with the same coordinates are equal.
        return (p.x == x || Double.compare(p.x, x) == 0)
                && (p.y == y || Double.compare(p.y, y) == 0)
                && (p.z == z || Double.compare(p.z, z) == 0);
    }

    /**
     * Compares two Point3D Object and returns true if this Point3D is equal to the object within 0.01%
     * @param p An object for the current object to be compared
     * @return True if this point is equals to the given point within 0.01%, false otherwise.
     */
    public boolean equalsApprox(final Point3D<?> p) {
        // The tolerance is relative to this point's length. From the origin only an exact match
        // passes; from (100, 0, 0), points within 0.01 pass.
        POINT_TYPE v = minus((POINT_TYPE) p);
        return v.getLength() <= (0.0001d * getLength());
    }

    /**
     * Compares two Point3D Object and returns true if this Point3D is equal to the object within the given precision
     * @param p An object for the current object to be compared
     * @return True if this point is equals to the given point within the given precision.
     */
    public boolean equalsApprox(final Point3D<?> p, final double precision) {
        POINT_TYPE v = minus((POINT_TYPE) p);
        // precision is an absolute Euclidean distance, not a per-axis difference.
        return v.getLength() <= precision;
    }

    /**
     * Make a copy of the Point3D
     * @return the copy of Point3D
     */
    public POINT_TYPE copy() {
        return newPoint(x, y, z);
    }

    /**
     * Return the coordinates of a point as an array
     *
     * @return the array of the coordinates : x is represented by <CODE>d[0]</CODE>, y by <CODE>d[1]</CODE>,
     *         z by <CODE>d[2]</CODE>
     */
    public double[] getArray() {
        return new double[]{x, y, z};
    }

    /**
     * Return the coordinates of a point as an Matrix
     *
     * @return the mettric of the coordinates : x is represented by <CODE>[0;0]</CODE>, y by <CODE>[1;0]</CODE>,
     *         z by <CODE>[2;0]</CODE>
     */
    public IMatrix getMatrix() {
        // Returns this point itself, so writes through setElement change the point.
        return this;
    }


    /**
     * Round a double "precisely".
     * For example, instead of having 5.000000001 or 4.99999999, you'll have 5.0, which can  matters.
     * As a double can never be precisely represented, the test (<code>if (2.0 == a * b)</code>) will almost fail,
     * but, with this routine, the mathematic equality is restored.
     * This routine is particularly useful when the x, y, or z resolution of a dicom image are respectively
     * 1, 1, and 1.01 for example, and the dicom is in mm.
     * We will find that the slice 100 is at -27.000000001, whereas -27.0 would have been better.
     *
     * @param d The number to be rounded
     * @return A double very near from <code>d</code>
     */
    public static double roundDouble(double d) {
        // Used to round a double "precisely", testing the first digits.
        final int roundParam = 10000;
        // Only values within 0.00005 of a whole number are snapped; others come back unchanged.
        // Example: -27.000000001 gives -270000, a multiple of 10000, so -27.0 is returned; 5.25
        // gives 52500, remainder 2500, so 5.25 stays.
        if (Math.round(d * roundParam) % roundParam == 0) {
            // The long division is exact here because the remainder test has just proved
            // divisibility.
            return Math.round(d * roundParam) / roundParam;
        } else {
            return d;
        }
    }

    /**
     * Access method for the x field.
     */
    public double getX() {
        return (x);
    }

    /**
     * Access method for the y field.
     */
    public double getY() {
        return (y);
    }

    /**
     * Access method for the z field.
     */
    public double getZ() {
        return (z);
    }

    /**
     * Returns the coordinates of the point with three decimals
     * @return The text representation of the point
     */
    @Override
    public String toString() {
        // Locale.ENGLISH keeps '.' as the decimal separator whatever the default locale.
        return String.format(Locale.ENGLISH, "[%.3f,%.3f,%.3f]", x, y, z);
    }

    /**
     * Just return a hash code, depending on the coordinates of the point
     *
     * @see Point3D#hashCode()
     */
    @Override
    public int hashCode() {
        String s = "[" + (x + 0.0) + "," + (y + 0.0) + "," + (z + 0.0) + "]";
        return s.hashCode();
    }

    public void setX(double x2) {
        this.x = x2;
    }

    public void setY(double y2) {
        this.y = y2;
    }

    public void setZ(double z2) {
        this.z = z2;
    }

    /**
     * Substracts v components to this. This = this - v
     *
     * @param v A point.
     * @return a point equal to this - v
     */
    public POINT_TYPE minus(POINT_TYPE v) {
        return newPoint(getX() - v.getX(), getY() - v.getY(), getZ() - v.getZ());
    }

    /**
     * multiply components by a factor d. This = this * d
     *
     * @param d A factor to be multiplied on the point.
     * @return a point equal to This*d
     */
    public POINT_TYPE multiply(double d) {
        return newPoint(getX() * d, getY() * d, getZ() * d);
    }

    /**
     * multiply components by a v. This.xc = This.xc * v.xc
     */
    public POINT_TYPE multiply(Point3D p) {
        return newPoint(getX() * p.getX(), getY() * p.getY(), getZ() * p.getZ());
    }

    /**
     * divide components by a factor d. This = This/d
     *
     * @param d
     *            A factor.
     * @return a point equal to This/d
     */
    public POINT_TYPE divide(double d) {
        return newPoint(getX() / d, getY() / d, getZ() / d);
    }

    /**
     * divide components by the components of v. This.xc = This.xc / v.xc
     *
     * @param v
     *            A point.
     * @return a point equal to This/v
     */
    public POINT_TYPE divide(final Point3D v) {
        return newPoint(getX() / v.getX(), getY() / v.getY(), getZ() / v.getZ());
    }

    /**
     * Invert the representation of the Point3D by placing a minus sign at each component
     *
     * @return the inverted Point3D as a POINT_TYPE
     */
    public POINT_TYPE invert() {
        return newPoint(-getX(), -getY(), -getZ());
    }

    /**
     * Makes the sum of two point.
     *
     * @return a new POINT_TYPE representing the sum of this +v2
     */
    public POINT_TYPE plus(final POINT_TYPE v2) {
        return newPoint(getX() + v2.getX(), getY() + v2.getY(), getZ() + v2.getZ());
    }

    /**
     * Compute the nearest point of a List of Point3D and the current Point3D.
     *
     * @param points The list of compared Point3D
     * @return The nearest point
     */
    public POINT_TYPE getNearestPoint(List<POINT_TYPE> points) {
        // An empty list throws IndexOutOfBoundsException here. Only the first element's class is
        // checked.
        if (!getClass().isInstance(points.get(0))) {
            throw new ClassCastException(getClass().getName());
        }

        double distanceMin = Double.POSITIVE_INFINITY;
        POINT_TYPE nearestPoint = null;
        for (POINT_TYPE point : points) {
            double distance = computeDistanceTo(point);
            // Strict less-than keeps the first of several equally near points.
            if (distance < distanceMin) {
                distanceMin = distance;
                nearestPoint = point;
            }
        }
        return nearestPoint;
    }

    /**
     * Method reserved to "finalize" to the predefined bondaries of the world.
     * Actual x, y, or z which aren't in the referential are affected to it.
     */
    public POINT_TYPE ensureWithinBounds(final double lowX, final double highX, final double lowY,
                                         final double highY, final double lowZ, final double highZ) {
        // Each axis is clamped on its own, and a new point is returned while this one is left
        // untouched. If a low bound exceeds its high bound, a value below the low bound ends at
        // the low bound.
        double newX;
        newX = getX();
        if (newX < lowX) {
            newX = lowX;
        } else {
            if (newX > highX) {
                newX = highX;
            }
        }
        double newY;
        newY = getY();
        if (newY < lowY) {
            newY = lowY;
        } else {
            if (newY > highY) {
                newY = highY;
            }
        }
        double newZ;
        newZ = getZ();
        if (newZ < lowZ) {
            newZ = lowZ;
        } else {
            if (newZ > highZ) {
                newZ = highZ;
            }
        }

        return newPoint(newX, newY, newZ);

    }

    /**
     * Is this 3D point within the given bounds
     * @param lowX lowest allowed x value
     * @param highX highest allowed x value
     * @param lowY lowest allowed y value
     * @param highY highest allowed y value
     * @param lowZ lowest allowed z value
     * @param highZ highest allowed z value
     * @return true if the point is within the given bounds; false otherwise
     */
    public boolean isWithinBounds(double lowX, double highX, double lowY, double highY, double lowZ, double highZ) {
        // Bounds are inclusive. Any NaN coordinate or bound makes the result false.
        return (x >= lowX) && (x <= highX)
                && (y >= lowY) && (y <= highY)
                && (z >= lowZ) && (z <= highZ);
    }


    /**
     * Is this 3D point within the given bounds after rounding to {@value #BOUNDS_CHECK_PRECISION} decimal places
     * @param lowX lowest allowed x value
     * @param highX highest allowed x value
     * @param lowY lowest allowed y value
     * @param highY highest allowed y value
     * @param lowZ lowest allowed z value
     * @param highZ highest allowed z value
     * @return true if the point is within the given bounds; false otherwise
     */
    public boolean isWithinBoundsRounded(double lowX, double highX, double lowY, double highY, double lowZ, double highZ) {
        // Double.toString gives the shortest decimal that round-trips, so rounding starts from the
        // value as printed, not its full binary expansion. A NaN or infinite value makes
        // BigDecimal throw NumberFormatException.
        BigDecimal xBD = new BigDecimal(Double.toString(x));
        xBD = xBD.setScale(BOUNDS_CHECK_PRECISION, RoundingMode.HALF_UP);
        BigDecimal yBD = new BigDecimal(Double.toString(y));
        yBD = yBD.setScale(BOUNDS_CHECK_PRECISION, RoundingMode.HALF_UP);
        BigDecimal zBD = new BigDecimal(Double.toString(z));
        zBD = zBD.setScale(BOUNDS_CHECK_PRECISION, RoundingMode.HALF_UP);

        BigDecimal lowXBD = new BigDecimal(Double.toString(lowX));
        lowXBD = lowXBD.setScale(BOUNDS_CHECK_PRECISION, RoundingMode.HALF_UP);
        BigDecimal lowYBD = new BigDecimal(Double.toString(lowY));
        lowYBD = lowYBD.setScale(BOUNDS_CHECK_PRECISION, RoundingMode.HALF_UP);
        BigDecimal lowZBD = new BigDecimal(Double.toString(lowZ));
        lowZBD = lowZBD.setScale(BOUNDS_CHECK_PRECISION, RoundingMode.HALF_UP);
        BigDecimal highXBD = new BigDecimal(Double.toString(highX));
        highXBD = highXBD.setScale(BOUNDS_CHECK_PRECISION, RoundingMode.HALF_UP);
        BigDecimal highYBD = new BigDecimal(Double.toString(highY));
        highYBD = highYBD.setScale(BOUNDS_CHECK_PRECISION, RoundingMode.HALF_UP);
        BigDecimal highZBD = new BigDecimal(Double.toString(highZ));
        highZBD = highZBD.setScale(BOUNDS_CHECK_PRECISION, RoundingMode.HALF_UP);

        // compareTo returning 1 or 0 is a >= test, and -1 or 0 a <= test, so every bound is
        // inclusive after rounding.
        return ((xBD.compareTo(lowXBD) == 1 || xBD.compareTo(lowXBD) == 0)
                && (xBD.compareTo(highXBD) == -1 || xBD.compareTo(highXBD) == 0)
                && (yBD.compareTo(lowYBD) == 1 || yBD.compareTo(lowYBD) == 0)
                && (yBD.compareTo(highYBD) == -1 || yBD.compareTo(highYBD) == 0)
                && (zBD.compareTo(lowZBD) == 1 || zBD.compareTo(lowZBD) == 0)
                && (zBD.compareTo(highZBD) == -1 || zBD.compareTo(highZBD) == 0));
    }

    /**
     * Round to a double.
     * For the method roundDouble for more information.
     *
     * @see Point3D#roundDouble(double)
     */
    public POINT_TYPE roundDouble() {
        return newPoint(roundDouble(getX()), roundDouble(getY()), roundDouble(getZ()));
    }

    /**
     * Round to the nearest int.
     *
     * @return this after the rounding
     */
    public POINT_TYPE roundInt() {
        // Math.round rounds halves upward: 2.5 becomes 3 and -2.5 becomes -2.
        return newPoint(Math.round(getX()), Math.round(getY()), Math.round(getZ()));
    }


    /**
     * Compute the angle between center - v1 and center - v2. Will be in radian between 0 and 2*PI
     *
     * @param center A POINT_TYPE for the center to compute the angle
     * @param p1     A Point3D for the first point to compute the angle between center - v1 and center - v2
     * @param p2     A Point3D for the third point to compute the angle between center - v1 and center - v2
     * @return a double equals to the angle  between center - v1 and center - v2
     */
    public static double computeAngleBetweenPointsInRadians(final Point3D center,
                                                            final Point3D p1,
                                                            final Point3D p2) {
        final double angle;
        final Point3D vector1 = p1.minus(center);
        final Point3D vector2 = p2.minus(center);
        final double length1 = vector1.getLength();
        // A zero-length arm has no direction, so the angle is refused rather than returned as NaN.
        if (length1 == 0) {
            throw new IllegalArgumentException("Vector 1 as a length of 0");
        }
        final double length2 = vector2.getLength();
        if (length2 == 0) {
            throw new IllegalArgumentException("Vector 2 as a length of 0");
        }
        // An exact zero z on both vectors selects the planar branch, which keeps the turning
        // direction from vector1 to vector2. Any other z gives the unsigned angle below.
        if (vector1.getZ() == 0 && vector2.getZ() == 0) {
            //Cas 2D
            final double x1 = vector1.getX();
            final double x2 = vector2.getX();

            // -0.0 is replaced by +0.0 so that a vertical vector divides to +Infinity or -Infinity
            // by the sign of y alone. This gives +π/2 for (0, 1) instead of -π/2.
            double angAtan1 = Math.atan(vector1.getY() / ((x1 == -0) ? 0 : x1));
            // atan covers only (-π/2, π/2). Adding π for negative x puts left-pointing vectors on
            // the correct side, e.g. (-1, 1) gives -π/4 + π = 3π/4.
            if (x1 < 0) {
                angAtan1 = angAtan1 + Math.PI;
            }

            double angAtan2 = Math.atan(vector2.getY() / ((x2 == -0) ? 0 : x2));
            if (x2 < 0) {
                angAtan2 = angAtan2 + Math.PI;
            }

            // This is a signed difference in (-2π, 2π) before it is normalised.
            angle = angAtan2 - angAtan1;
            //on ramene a la rotation minimum
            return (GeometryTools.getMinimumRadianAngle(angle));
        } else {
            //Cas general
            final Point3D newV1 = vector1.getNormalized();
            final Point3D newV2 = vector2.getNormalized();
            double cosAlpha = newV1.innerProduct(newV2);
            // Rounding can push the dot product of two unit vectors just past ±1, where Math.acos
            // returns NaN.
            if (cosAlpha > 1) {
                cosAlpha = 1;
            } else {
                if (cosAlpha < -1) {
                    cosAlpha = -1;
                }
            }
            // acos gives a value in [0, π] in this branch.
            double val = Math.acos(cosAlpha);
            return val;
        }
    }

    /**
     * Compute the angle between center - p1 and center - p2. Will be in degree between 0 and 360
     *
     * @param center A POINT_TYPE for the center to compute the angle
     * @param p1     A Point3D for the first point to compute the angle between center - v1 and center - v2
     * @param p2     A Point3D for the third point to compute the angle between center - v1 and center - v2
     * @return a double equals to the angle  between center - p1 and center - p2
     */
    public static double computeAngleBetweenPointsInDegrees(final Point3D center, final Point3D p1, final Point3D p2) {
        // e.g. π/2 radians becomes 90.
        return (computeAngleBetweenPointsInRadians(center, p1, p2) * 180 / Math.PI);
    }

    /**
     * Makes the rotation of a Point3D in 3D around an axe compose by the current Point and the given Point3D
     * following the right-hand rule
     *
     * @param point            The returning point of the rotation
     * @param angleInRadianins the angle of rotation
     * @return The rotated point
     */
    public POINT_TYPE rotateinRadians(final POINT_TYPE point, double angleInRadianins) {

        // The point is multiplied as the homogeneous column (x, y, z, 1), and only the first three
        // rows of the product are kept.
        Matrix4x4 rotationMatrix = Matrix4x4.computeRotationMatrixInRadians(point, angleInRadianins);
        Matrix resultMatrix = rotationMatrix.times(getMatrix());
        return newPoint(resultMatrix.getElement(0, 0), resultMatrix.getElement(1, 0), resultMatrix.getElement(2, 0));
    }

    /**
     * Makes the rotation of a Point3D in 3D around an axe compose by the current Point and the given Point3D
     * following the right-hand rule
     *
     * @param point          The returning point of the rotation
     * @param angleInDegrees the angle of rotation
     * @return The rotated point
     */
    public POINT_TYPE rotateInDegrees(final POINT_TYPE point, double angleInDegrees) {
        // e.g. 90 degrees becomes π/2.
        return (rotateinRadians(point, (angleInDegrees / 180 * Math.PI)));
    }

    /**
     * The method getLength is called to get the length of the current helper.
     *
     * @return the length of the current helper.
     */
    public double getLength() {
        return Math.sqrt((getX() * getX()) + (getY() * getY()) + (getZ() * getZ()));
    }

    /**
     * Returns a normalized Point3D
     *
     * @return the normalized Point3D
     */
    public POINT_TYPE getNormalized() {
        // A zero vector has no direction, and dividing by its length would give NaN components.
        if (getLength() == 0) {
            throw new IllegalArgumentException("Point has a null length!");
        }
        // e.g. (3, 4, 0) has length 5 and normalises to (0.6, 0.8, 0).
        return newPoint(getX(), getY(), getZ()).divide(getLength());
    }

    /**
     * Returns the distance between a point and the given line
     *
     * @param line The line to compute the distance to
     * @return Returns the distance between a point and the given line
     */
    public double computeDistanceTo(Line2D<POINT_TYPE> line) {
        if (!line.isValid()) {
            throw new IllegalArgumentException("Line is not valid");
        }
        // The line is taken as a*x + b*y = d in the plane z = 0, so only an exact zero z is
        // accepted.
        if (getZ() != 0) {
            throw new IllegalArgumentException("Point must be a 2D point");
        }
        double a = line.getA();
        double b = line.getB();
        // e.g. the line x = 2 (a = 1, b = 0, d = 2) and the point (5, 1) give |5 - 2| / 1 = 3.
        double len = Math.sqrt(a * a + b * b);
        //On retourne la distance
        return Math.abs(getX() * a + getY() * b - line.getD()) / len;
    }

    /**
     * Returns the distance between a point and the given line
     *
     * @param lineSegment
     * @return Returns the distance between a point and the given line
     */
    public double computeDistanceTo(LineSegment<POINT_TYPE> lineSegment) {


        if (!lineSegment.isValid()) {
            throw new IllegalArgumentException("lineSegment is not valid");
        }
        final Line2D<POINT_TYPE> line = lineSegment.getLine();
        POINT_TYPE intersection = computeNearestPoint(line);
        // If the foot of the perpendicular lies on the segment, the perpendicular distance is the
        // answer. Otherwise the nearer endpoint's distance is.
        if (lineSegment.containsPoint(intersection)) {
            return computeDistanceTo(line);
        } else {
            //On calcule les distances aux extrimes
            final double d1 = computeDistanceTo(lineSegment.getPoint1());
            final double d2 = computeDistanceTo(lineSegment.getPoint2());
            return Math.min(d1, d2);
        }
    }

    /**
     * Return the point that is the intersection of the given line and the line orthogonal to the line going
     * to the current Point3D
     */
    public POINT_TYPE computeNearestPoint(Line2D<POINT_TYPE> line) {
        Line2D<POINT_TYPE> orthogonalLine = ((Line2D) line).getOrthogonalLine(this);
        POINT_TYPE intersection = line.computeIntersection(orthogonalLine);
        return intersection;
    }

    /**
     * Returns the nearest point of the given line, the nearest point either being on the intersection with the lineSegment
     * and the line orthogonal to the line going to the current Point3D or one (or two) of the lineSegment's extremities
     *
     * @param line
     * @return The nearest point of the given line
     */
    public POINT_TYPE computeNearestPoint(LineSegment<POINT_TYPE> line) {

        //Intersection between the line and the othogonal of the line going thru this
        POINT_TYPE intersection = (POINT_TYPE) line.getLine()
                .computeIntersection(((Line2D) line.getLine()).getOrthogonalLine(this));

        //Its on the line segment
        if (line.containsPoint(intersection)) {
            return intersection;
        }
        //point1 nearest
        if (line.getPoint1().computeDistanceTo(intersection) < line.getPoint2().computeDistanceTo(intersection)) {
            // Both endpoints lie on the line through the foot, so the endpoint nearer the foot is
            // also nearer this point. On a tie, point2 is returned.
            return line.getPoint1();
        }
        //point2 nearest
        return line.getPoint2();
    }

    /**
     * Gets the distance of a point between 2 points.
     *
     * @param c The point3D to compute the distance to the current Point3D
     * @return The distance between the two points
     */
    public double computeDistanceTo(POINT_TYPE c) {
        final double PX = c.getX() - getX();
        final double PY = c.getY() - getY();
        final double PZ = c.getZ() - getZ();
        return (Math.sqrt(PX * PX + PY * PY + PZ * PZ));
    }

    /**
     * Computes an AWT Point equivalent to Point3D (but without z).
     * Strictly speaking, a Point3D is a 2D element because it's the projection of a point residing in the screen
     * (AWT Point -> Image)
     *
     * @return AWT Point equivalent to Point3D
     */
    public Point getPoint() {
        // The int cast truncates toward zero and drops z: (-1.7, 2.9, 5) becomes (-1, 2).
        return new Point((int) getX(), (int) getY());
    }

    /**
     * Compares this point to the given one by x, then y, then z
     */
    public int compareTo(Object o) {
        final Point3D point = (Point3D) o;
        if (!getClass().equals(o.getClass())) {
            throw new IllegalArgumentException("Cannot compare points of different classes");
        }
        // Checked first so that points equals treats as equal, such as 0.0 and -0.0, compare as 0.
        if (equals(point)) {
            return 0;
        }
        // Orders by x, then y, then z.
        if ((getX() < point.getX())
                || (getX() == point.getX() && getY() < point.getY())
                || (getX() == point.getX() && getY() == point.getY() && getZ() < point.getZ())) {
            return -1;
        }
        return 1;
    }


    /**
     * Computes the scalar product of the current Point3D "vector" against the given one.
     *
     * @param vector the Point3Dto determine the product to the current Point3D "vector"
     * @return the scalar product of the current Point3D "vector" against the given one.
     */
    public double innerProduct(POINT_TYPE vector) {
        return (this.getX() * vector.getX() + this.getY() * vector.getY() + this.getZ() * vector.getZ());
    }

    /**
     * Computes the vectorial product of the curretn Point3D "vector" against the given one
     *
     * @param vector the Point3D to determine the product to the current Point3D "vector"
     * @return the vectorial product of the current Point3D "vector" against the given one.
     */
    public POINT_TYPE crossProduct(POINT_TYPE vector) {
        // Right-handed: (1, 0, 0) × (0, 1, 0) = (0, 0, 1).
        return newPoint((getY() * vector.getZ()) - (getZ() * vector.getY()),
                (getZ() * vector.getX()) - (getX() * vector.getZ()),
                (getX() * vector.getY()) - (getY() * vector.getX()));
    }

    /**
     * Computes the angle in radians between the given Point3D and this, both seen as vectors from the origin.
     *
     * @param vector The Point3Dto compute the angle to the current Point3D
     * @return the angle between the given Point3D and this.
     */
    public double computeAngleInRadian(POINT_TYPE vector) {
        // Throws IllegalArgumentException if either vector has zero length, unlike
        // computeAngleInDegree, which returns 0.
        return (computeAngleBetweenPointsInRadians(newPoint(0, 0, 0), this, vector));
    }

    /**
     * Computes the angle in degrees between the given Point3D and this, both seen as vectors from the origin.
     *
     * @param vector the other point to compute the angle with this Point3D
     * @return the angle between the given Point3D and this, or 0 if one of them has a length of 0.
     */
    public double computeAngleInDegree(POINT_TYPE vector) {
        if (vector.getLength() == 0 || getLength() == 0) {
            return 0;
        } else {
            return (computeAngleBetweenPointsInDegrees(newPoint(0, 0, 0), this, vector));
        }
    }

    public static boolean equalsApprox(double u1, double u2) {
        final double r = Math.sqrt(u1 * u1 + u2 * u2);
        // The tolerance is relative to the pair's magnitude. 1.0 and 1.00001 differ by 1e-5, which
        // is within 1e-5 * 1.414, so they match; a zero matches only another zero.
        return Math.abs(u1 - u2) <= 0.00001 * r;
    }

    public int getNrow() {
        // Row 3 is the homogeneous coordinate and always reads as 1.
        return 4;
    }

    public int getNcol(){
        return 1;
    }

    public double getElement(int ind_row, int ind_col) {
        if (ind_col != 0) {
            throw new ArrayIndexOutOfBoundsException(ind_col);
        }
        switch (ind_row) {
            case 0:
                return x;
            case 1:
                return y;
            case 2:
                return z;
            case 3:
                return 1;
            default:
                throw new ArrayIndexOutOfBoundsException(ind_row);
        }
    }

    public void setElement(int ind_row, int ind_col, double value) {
        if (ind_col != 0) {
            throw new ArrayIndexOutOfBoundsException(ind_col);
        }
        switch(ind_row) {
            case 0:
                x = value;
                break;
            case 1:
                y = value;
                break;
            case 2:
                z = value;
                break;
            // Writes to the homogeneous row are ignored, so the point keeps w = 1.
            case 3:
                break;
            default:
                throw new ArrayIndexOutOfBoundsException(ind_row);
        }

    }
}
