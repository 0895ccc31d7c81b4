/*
 * Models an infinite 2D line through the implicit equation a·x + b·y = d, built from raw
 * coefficients, two points, a point and an angle, or a point and a direction vector. Coordinate
 * queries, slope, orthogonals, intersections and sampling all read these three coefficients. A
 * line is valid only when a and b are not both zero. Every method that returns points goes through
 * newPoint, which asks a stored prototype point for a new point of its kind, so a line made with
 * the coefficient-only constructor needs setPointPrototype before such calls.
 */
package lorratec.util.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a line in 2D.
 */
public class Line2D<POINT_TYPE extends Point3D<POINT_TYPE>> {

   /**
    * equation is y = (d - ax) / b
    *
    */

   private final double                     a;
   private final double                     b;
   private final double                     d;

   /* The point prototype is given in the constructor of Line2D<POINT_TYPE> */
   private POINT_TYPE pointPrototype;

   public Line2D(double a, double b, double d) {
      this.a = a;
      this.b = b;
      this.d = d;
   }

   @SuppressWarnings("unchecked")
   public Line2D(POINT_TYPE point1, POINT_TYPE point2) {
      this.pointPrototype = point1;
      // Equal y gives the horizontal form 0·x + 1·y = y1 and equal x gives the vertical form; two
      // identical points take the first branch and yield a horizontal line through them.
      if (point1.getY() == point2.getY()) {
         this.a = 0;
         this.b = 1;
         this.d = point1.getY();
      } else if (point1.getX() == point2.getX()) {
         this.a = 1;
         this.b = 0;
         this.d = point1.getX();
      } else {
         double dx = (point1.getX() - point2.getX());
         double dy = (point1.getY() - point2.getY());
         // (a, b) is a normal to the direction (dx, dy): for (0,0) and (2,4), dx = -2 and dy = -4,
         // so a = 4, b = -2, d = 0, which computeY turns into y = 2x.
         this.a = -dy;
         this.b = dx;
         this.d = a * point1.getX() + b * point1.getY();
      }
   }

   @SuppressWarnings("unchecked")
   public Line2D(POINT_TYPE point1, double angle) {
      this.pointPrototype = point1;
      double m = Math.tan(angle);
      // Exact multiples of π give a horizontal line, and the remaining exact multiples of π/2 give
      // a vertical one; the comparisons use exact floating equality, so only angles that are exact
      // multiples reach these branches.
      if (angle % Math.PI == 0) {
         this.a = 0;
         this.b = 1;
         this.d = point1.getY();
      } else if (angle % (Math.PI / 2) == 0) {
         this.a = 1;
         this.b = 0;
         this.d = point1.getX();
      } else {
         // Slope form m·x − y = d with d = m·x1 − y1, so computeY returns m·x − d, the line
         // through point1 with slope m.
         this.a = m;
         this.b = -1;
         this.d = a * point1.getX() + b * point1.getY();
      }
   }

   public static <T extends Point3D<T>> Line2D<T> newLineFromDirection(T point, T direction) {
      // The direction's normal (dy, −dx) becomes (a, b): direction (1,1) from (0,0) gives a = 1, b
      // = −1, d = 0, so computeY(x) returns x.
      double bparam = -direction.getX();
      double aparam = direction.getY();
      double dparam = aparam * point.getX() + bparam * point.getY();

      Line2D line = new Line2D(aparam, bparam, dparam);
      line.setPointPrototype(point);
      return line;
   }

   public boolean isVertical() {
      return isValid() && b == 0;

   }

   public void setPointPrototype(POINT_TYPE pointPrototype) {
      this.pointPrototype = pointPrototype;
   }

   public boolean isHorizontal() {
      return isValid() && a == 0;
   }

   public double computeX(double y) {
      if (!isValid())
         throw new IllegalArgumentException("Invalid line");
      if (isHorizontal())
         throw new IllegalArgumentException("Line is horizontal");
      return (d - b * y) / a;
   }

   public double computeY(double x) {
      if (!isValid())
         throw new IllegalArgumentException("Invalid line");
      if (isVertical())
         throw new IllegalArgumentException("Line is vertical");
      return (d - a * x) / b;
   }

   public boolean isValid() {
      return a != 0 || b != 0;
   }

   @Override
   public String toString() {
      return "<Line: a=" + a + ", b=" + b + ", d=" + d;
   }

   public double getSlopeInRadians() {
      if (isVertical()) {
         return Math.PI / 2;
      }
      if (isHorizontal()) {
         return 0;
      }
      // −a/b is the slope of y = (d − a·x)/b, and atan keeps the result inside (−π/2, π/2);
      // vertical lines are reported as π/2.
      return Math.atan(a / (-b));
   }

   public double getSlopeInDegrees() {
      return getSlopeInRadians() * 180 / Math.PI;
   }

   public double getA() {
      return a;
   }

   public double getB() {
      return b;
   }

   public double getD() {
      return d;
   }

   public Line2D<POINT_TYPE> getOrthogonalLine(POINT_TYPE pointOfLine) {
      // Using (−b, a) as the new normal turns it by 90 degrees, and newD makes the new line pass
      // through pointOfLine.
      double newB = getA();
      double newA = -getB();
      double newD = newA * pointOfLine.getX() + newB * pointOfLine.getY();

      Line2D line = new Line2D(newA, newB, newD);
      line.setPointPrototype(this.pointPrototype);
      return line;
   }

   public POINT_TYPE computeIntersection(Line2D<POINT_TYPE> line) {
      if (!isValid() || !line.isValid())
         return null;
      // Equal slopes, including two vertical lines both at π/2, mean parallel or coincident lines,
      // and these return null.
      if (line.getSlopeInRadians() == getSlopeInRadians())
         return null;

      double x;
      double y;
      // A vertical or horizontal line fixes one coordinate directly and the other line supplies
      // the second; the general case solves both equations by elimination.
      if (isVertical()) {
         x = computeX(0);
         y = line.computeY(x);
      } else if (isHorizontal()) {
         y = computeY(0);
         x = line.computeX(y);
      } else {
         y = (line.getA() * getD() - getA() * line.getD()) / (getB() * line.getA() - getA() * line.getB());
         x = computeX(y);
      }

      // The intersection is built from this line's prototype, so it throws if none was set.
      return newPoint(x, y, 0);
   }

   public POINT_TYPE newPoint(double x, double y, double z) {
      if (pointPrototype == null) {
         throw new IllegalStateException("A point prototype must be specified");
      }
      return pointPrototype.newPoint(x, y, z);
   }

   public List<POINT_TYPE> getTwoPoints() {
      if (!isValid())
         return null;

      POINT_TYPE point1;
      POINT_TYPE point2;
      if (isVertical()) {
         // Vertical lines are sampled at y = 0 and 10, all others at x = 0 and 10.
         point1 = newPoint(computeX(0), 0, 0);
         point2 = newPoint(computeX(10), 10, 0);
      } else {
         point1 = newPoint(0, computeY(0), 0);
         point2 = newPoint(10, computeY(10), 0);

      }
      List<POINT_TYPE> result = new ArrayList<POINT_TYPE>();
      result.add(point1);
      result.add(point2);
      return result;
   }

   public boolean containsPoint(POINT_TYPE point) {
      if (!isValid())
         return false;
      if (isVertical()) {
         // The test allows an absolute error of 1e-6 between the point and the coordinate the line
         // predicts for it.
         return (Math.abs(computeX(point.getY()) - point.getX()) < 0.000001);
      } else {
         return (Math.abs(computeY(point.getX()) - point.getY()) < 0.000001);
      }
   }

   public POINT_TYPE getDirection() {
      List<POINT_TYPE> twoPoints = getTwoPoints();
      // Direction runs from the second sample to the first and is normalized; every line is
      // sampled the same way, so isParallel can compare unit vectors component by component within
      // 1e-6.
      return twoPoints.get(0).minus(twoPoints.get(1)).getNormalized();
   }

   public boolean isParallel(Line2D<POINT_TYPE> line) {
      POINT_TYPE myDirection = getDirection();
      POINT_TYPE lineDirection = line.getDirection();

      double absx = Math.abs(myDirection.getX() - lineDirection.getX());
      double absY = Math.abs(myDirection.getY() - lineDirection.getY());

      if (absx < 0.000001 && absY < 0.000001) {
         return true;
      }
      return false;
   }

   public List<POINT_TYPE> getPointsAt(POINT_TYPE referencePoint, double distance) {
      if (distance == 0.0) {
         List<POINT_TYPE> points = new ArrayList<POINT_TYPE>();
         points.add(referencePoint);
         return points;
      }
      // A zero distance returns just the reference point; otherwise a Circle is built from the
      // reference point and that point shifted by distance along y, and its intersection points
      // with this line are returned.
      Circle circle = new Circle(referencePoint, referencePoint.plus(referencePoint.newPoint(0, distance, 0)));
      return circle.getCircle().getIntersectionPoints(this);
   }

}
