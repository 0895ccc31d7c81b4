package lorratec.util.geometry;

import java.util.List;
import java.util.Vector;

import lorratec.util.Condition;
import lorratec.util.VectorUtilities;

/**
 * Plane stored as a*x + b*y + c*z = d, where (a, b, c) is the normal. The normal is not
 * normalized, so the coefficients scale with its length.
 */
public class Plane<POINT_TYPE extends Point3D<POINT_TYPE>>
{
    private POINT_TYPE orthogonalDirection;
    private POINT_TYPE pointOfPlane;
    private double a;
    private double b;
    private double c;
    private double d;

    public Plane(POINT_TYPE orthogonalDirection, POINT_TYPE pointOfPlane)
    {
        this.orthogonalDirection = orthogonalDirection;
        this.pointOfPlane = pointOfPlane;
        computeEquation();
    }


    public Plane(List<POINT_TYPE> pointsOfPlane)
    {
        // The list needs at least three points. Only the first three are used.
        this(pointsOfPlane.get(0), pointsOfPlane.get(1), pointsOfPlane.get(2));
    }

    public Plane(POINT_TYPE point1, POINT_TYPE point2, POINT_TYPE point3)
    {
        //        Trouver deux vecteurs A et B dans ce plan.
        //        Trouver la normale au plan, N=A * B (produit croisé)
        //        A= P0 - P1
        //        B= P0 - P2
        //        L'équation du plan est : N * (P - P0) = 0

        POINT_TYPE vector1 = point1.minus(point2);
        // The normal is (p1 - p2) x (p1 - p3). For (0,0,0), (1,0,0), (0,1,0) that is (-1,0,0) x
        // (0,-1,0) = (0,0,1) with d = 0. Collinear or repeated points give a zero normal, and
        // isValid is then false.
        POINT_TYPE vector2 = point1.minus(point3);
        orthogonalDirection = vector1.crossProduct(vector2);
        pointOfPlane = point1;
        computeEquation();
    }

    private void computeEquation()
    {
        a = orthogonalDirection.getX();
        b = orthogonalDirection.getY();
        c = orthogonalDirection.getZ();
        // d is the dot product of the normal with pointOfPlane, so every point on the plane gives
        // the same value.
        d = a * pointOfPlane.getX() + b * pointOfPlane.getY() + c * pointOfPlane.getZ();
    }

    public double getA()
    {
        return a;
    }

    public double getB()
    {
        return b;
    }

    public double getC()
    {
        return c;
    }

    public double getD()
    {
        return d;
    }

    /**
     * Trouve les points d'intersection du plan avec les arêtes du volume borné par les 2 points.
     * @param lower Point correspondant à l'enveloppe inférieure.
     * @param upper Point correspondant à l'enveloppe supérieure.
     * @return une liste des points situés dans le volume.
     */
    public List<POINT_TYPE> computeIntersectionPoints (final POINT_TYPE lower, final POINT_TYPE upper)
    {
        Vector<POINT_TYPE> result = new Vector<POINT_TYPE>();
        // Each group solves the plane along one axis of the box's 12 edges. It is skipped when
        // that normal component is 0, because those edges are parallel to the plane. The solved
        // coordinate is passed as 0 and then replaced.
        if(getA() != 0)
        {
            result.add(computePointFromYZ(lower.newPoint(0, lower.getY(), lower.getZ())));
            result.add(computePointFromYZ(lower.newPoint(0, upper.getY(), lower.getZ())));
            result.add(computePointFromYZ(lower.newPoint(0, lower.getY(), upper.getZ())));
            result.add(computePointFromYZ(lower.newPoint(0, upper.getY(), upper.getZ())));
        }
        if(getB() != 0)
        {
            result.add(computePointFromXZ(lower.newPoint(lower.getX(), 0, lower.getZ())));
            result.add(computePointFromXZ(lower.newPoint(upper.getX(), 0, lower.getZ())));
            result.add(computePointFromXZ(lower.newPoint(lower.getX(), 0, upper.getZ())));
            result.add(computePointFromXZ(lower.newPoint(upper.getX(), 0, upper.getZ())));
        }
        if(getC() != 0)
        {
            result.add(computePointFromXY(lower.newPoint(lower.getX(), lower.getY(), 0)));
            result.add(computePointFromXY(lower.newPoint(upper.getX(), lower.getY(), 0)));
            result.add(computePointFromXY(lower.newPoint(lower.getX(), upper.getY(), 0)));
            result.add(computePointFromXY(lower.newPoint(upper.getX(), upper.getY(), 0)));
        }
        // Intersections outside the box are removed. A plane through a corner yields the same
        // point from several edges, and those duplicates are kept.
        VectorUtilities.removeIf(result, new Condition()
        {
            @Override
            public boolean test(Object object)
            {
                Point3D point = (Point3D)object;
                return !(point.isWithinBounds(lower.getX(), upper.getX(),
                                              lower.getY(), upper.getY(),
                                              lower.getZ(), upper.getZ()));
            }
        });
        return result;
    }

    /**
     * calcule la valeur de X de l'equation generale du plan et l'utilise pour renvoyer un nouveau point
     */
    public POINT_TYPE computePointFromYZ(POINT_TYPE point)
    {
        return point.newPoint(computeX(point.getY(), point.getZ()),
                              point.getY(),
                              point.getZ());
    }

    /**
     * calcule la valeur de Y de l'equation generale du plan et l'utilise pour renvoyer un nouveau point
     */
    public POINT_TYPE computePointFromXZ(POINT_TYPE point)
    {
        return point.newPoint(point.getX(),
                              computeY(point.getX(), point.getZ()),
                              point.getZ());
    }

    /**
     * calcule la valeur de Z de l'equation generale du plan et l'utilise pour renvoyer un nouveau point
     */
    public POINT_TYPE computePointFromXY(POINT_TYPE point)
    {
        return point.newPoint(point.getX(),
                              point.getY(),
                              computeZ(point.getX(), point.getY()));
    }

    /**
     * Compute the x
     */
    public double computeX(double y, double z)
    {
        // Divides by a. When a is 0 the result is infinite or NaN, which is why
        // computeIntersectionPoints calls this only when a is not 0. computeY and computeZ behave
        // the same way with b and c.
        return (d - y * b - z * c) / a;
    }

    /**
     * Compute the y
     */
    public double computeY(double x, double z)
    {
        return (d - x * a - z * c) / b;
    }

    /**
     * Compute the z
     */
    public double computeZ(double x, double y)
    {
        return (d - x * a - y * b) / c;
    }

    public boolean isValid()
    {
        return (getA() * getA() + getB() * getB() + getC() * getC()) != 0;
    }

    public double computeDistanceToPoint(POINT_TYPE point)
    {
        if (!isValid())
        {
            // A plane with a zero normal reports Double.MAX_VALUE as its distance.
            return Double.MAX_VALUE;
        }
        // The distance is signed: positive on the side the normal points to. For z = 0 with normal
        // (0, 0, 1), the point (0, 0, -2) gives -2.
        return (point.getX() * getA() + point.getY() * getB() + point.getZ() * getC() - getD()) /
               Math.sqrt(getA() * getA() + getB() * getB() + getC() * getC());
    }

    /**
     * Trouve le point d'intersection entre le plan et une ligne dans 3 dimensions.
     * @param line une ligne dans un espace 3D.
     * @return un point dans un espace 3D.
     */
    public POINT_TYPE computeIntersectionWithLine(Line3D<POINT_TYPE> line)
    {
        double x1 = line.getPoint1().getX();
        double x2 = line.getPoint2().getX();
        double y1 = line.getPoint1().getY();
        double y2 = line.getPoint2().getY();
        double z1 = line.getPoint1().getZ();
        double z2 = line.getPoint2().getZ();
        // The line is P1 + u(P2 - P1) with u unbounded, so the hit can lie outside the segment. A
        // line parallel to the plane, or lying in it, returns null because the denominator is
        // exactly 0.
        double denominator = getA() * (x2 - x1) + getB() * (y2 - y1) + getC() * (z2 - z1);
        if (denominator == 0)        //pas d interseciton si parallele
        {
            return null;
        }
        double numerator = -1 * (getA() * x1 + getB() * y1 + getC() * z1 - getD());
        double u = numerator / denominator;
        return line.getPoint1().plus(line.getPoint2().minus(line.getPoint1()).multiply(u));
    }

    /**
     * Trouve la projection orthogonale d'un point sur le plan.
     * @param point un point dans un espace 3D.
     * @return un point dans un espace 3D.
     */
    public POINT_TYPE computeProjection(POINT_TYPE point)
    {
        // Projects along the normal. A zero normal makes both line points equal, and the result is
        // null.
        Line3D<POINT_TYPE> orthoLine = new Line3D<POINT_TYPE>(point, point.plus(getOrthogonalDirection()));
        return computeIntersectionWithLine(orthoLine);
    }

    /**
     * Verifie si le point fait partie du plan.
     * @param point un point dans un espace 3D.
     * @return vrai si le point fait partie du plan.
     *          [a * Xpoint + b * Ypoint + c * Zpoint] - d = 0 si le point est dans le plan.
     */
    public boolean containsPoint(POINT_TYPE point)
    {
        double computedD = a * point.getX() + b * point.getY() + c * point.getZ();
        // Both values scale with the normal's length, so the effective distance tolerance depends
        // on that length.
        return Point3D.equalsApprox(d, computedD);
    }

    public POINT_TYPE getOrthogonalDirection()
    {
        return orthogonalDirection;
    }
}
