/*
 * Wraps an axis-aligned AWT rectangle with integer corners and builds typed points, segments and
 * lines from it on the z = 0 plane. The stored corner point serves only as a factory through
 * newPoint, so every result has the caller's point type. Nearest-point and line-intersection
 * queries walk the four borders built from getCorners, and rectangle intersection is left to AWT.
 */
package lorratec.util.geometry;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import lorratec.util.VectorUtilities;

public class Rect2D<POINT_TYPE extends Point3D<POINT_TYPE>> {
  private final Rectangle rect;

  //on conserve un point pour pouvoir instancier des points lors des calculs d'intersections
  private POINT_TYPE point;

  /**
   * Corners are truncated to int and the size is the truncated difference, so bottomLeft (1.7,
   * 2.2) and topRight (5.9, 6.1) give x 1, y 2, width 4 and height 3, and getTopRight then returns
   * (5, 5). Only x and y are read.
   */
  public Rect2D(POINT_TYPE bottomLeft, POINT_TYPE topRight) {
    rect = new Rectangle((int) bottomLeft.getX(), (int) bottomLeft.getY(),
        (int) (topRight.getX() - bottomLeft.getX()),
        (int) (topRight.getY() - bottomLeft.getY()));
    point = bottomLeft;
  }

  /**
   * The point is truncated to int first, and AWT containment includes x and y but excludes x +
   * width and y + height.
   */
  public boolean contains(POINT_TYPE point) {
    return rect.contains(point.getPoint());
  }

  public POINT_TYPE getBottomLeft() {
    return point.newPoint(rect.x, rect.y, 0);
  }

  public POINT_TYPE getTopRight() {
    return point.newPoint(rect.x + rect.width, rect.y + rect.height, 0);
  }

  public List<Line2D<POINT_TYPE>> getBorderLines() {
    ArrayList<Line2D<POINT_TYPE>> result = new ArrayList<Line2D<POINT_TYPE>>();
    List<LineSegment<POINT_TYPE>> borderLineSegments = getBorderLineSegments();
    for (LineSegment<POINT_TYPE> lineSegment : borderLineSegments) {
      result.add(lineSegment.getLine());

    }
    return result;
  }

  public List<LineSegment<POINT_TYPE>> getBorderLineSegments() {
    ArrayList<LineSegment<POINT_TYPE>> result = new ArrayList<LineSegment<POINT_TYPE>>();
    List<POINT_TYPE> corners = getCorners();
    result.add(new LineSegment(corners.get(0), corners.get(1)));
    result.add(new LineSegment(corners.get(1), corners.get(2)));
    result.add(new LineSegment(corners.get(2), corners.get(3)));
    result.add(new LineSegment(corners.get(3), corners.get(0)));
    return result;
  }

  /**
   * Corners run (x, y), (x + width, y), (x + width, y + height), (x, y + height);
   * getBorderLineSegments joins them in this order and closes back to the first.
   */
  public List<POINT_TYPE> getCorners() {
    List<POINT_TYPE> result = new ArrayList<POINT_TYPE>();
    result.add(point.newPoint(rect.x, rect.y, 0));
    result.add(point.newPoint(rect.x + rect.width, rect.y, 0));
    result.add(point.newPoint(rect.x + rect.width, rect.y + rect.height, 0));
    result.add(point.newPoint(rect.x, rect.y + rect.height, 0));
    return result;
  }

  /**
   * Return the nearest point on the rectangle
   *
   * @param givenPoint The point to compute the nearest point on the rectangle
   * @return The nearest point on the rectangle
   */
  public POINT_TYPE getNearestPoint(final POINT_TYPE givenPoint) {
    POINT_TYPE nearestPoint = null;
    List<LineSegment<POINT_TYPE>> borderLineSegments = getBorderLineSegments();
    double distanceMin = Double.POSITIVE_INFINITY;
    // Only a strictly smaller distance replaces the candidate, so on a tie the earlier segment in
    // corner order wins.
    for (LineSegment<POINT_TYPE> lineSegment : borderLineSegments) {
      double dist = givenPoint.computeDistanceTo(lineSegment);
      if (dist < distanceMin) {
        distanceMin = dist;
        nearestPoint = givenPoint.computeNearestPoint(lineSegment);
      }
    }
    return nearestPoint;
  }

  public Vector<POINT_TYPE> computeIntersections(Line2D<POINT_TYPE> line) {
    Vector<POINT_TYPE> result = new Vector<POINT_TYPE>();
    if (line.isValid()) {
      List<Line2D<POINT_TYPE>> borderLines = getBorderLines();
      for (Line2D<POINT_TYPE> borderLine : borderLines) {
        if (!borderLine.isValid())
          continue;
        // A line through a corner can be added once for each border meeting there, so the result
        // may hold the same point twice; both range checks include their ends.
        if (borderLine.isHorizontal() && !line.isHorizontal()) {
          double y = borderLine.computeY(0);
          double x = line.computeX(y);
          if (x >= rect.x && x <= (rect.x + rect.width)) {
            result.add(point.newPoint(x, y, 0));
          }
        }
        if (borderLine.isVertical() && !line.isVertical()) {
          double x = borderLine.computeX(0);
          double y = line.computeY(x);
          if (y >= rect.y && y <= rect.y + rect.height) {
            result.addElement(point.newPoint(x, y, 0));
          }
        }
      }
    }
    //We arrange the Intersection vector
    result = VectorUtilities.sort(result, new Comparator<POINT_TYPE>() {
      public int compare(POINT_TYPE object1, POINT_TYPE object2) {
        return object1.compareTo(object2);
      }
    });
    return result;
  }

  public Rect2D<POINT_TYPE> computeIntersection(Rect2D<POINT_TYPE> rect2d) {
    // When the rectangles don't overlap, AWT returns a rectangle with negative width or height,
    // and that size passes into the new Rect2D unchanged.
    Rectangle intersection = rect.intersection(rect2d.rect);
    return new Rect2D<POINT_TYPE>(point.newPoint(intersection.x, intersection.y, 0),
                                  point.newPoint(intersection.x + intersection.width, intersection.y + intersection.height, 0));
  }

  public double getWidth() {
    return rect.getWidth();

  }

  public double getHeight() {
    return rect.getHeight();
  }

  /**
   * Returns a copy of the AWT rectangle
   */
  public Rectangle getAwtRectangle() {
    return new Rectangle(rect);
  }

  /**
   * Get the Center of this Rectangle
   *
   * @return The Point3D at the center of this Rect2D
   */
  public POINT_TYPE getCenter() {
    // Half the integer size is added in double arithmetic, so a width of 5 puts the centre 2.5
    // from the left edge.
    POINT_TYPE bottomLeft = getBottomLeft();
    return point.newPoint(bottomLeft.getX() + getWidth() / 2,
                          bottomLeft.getY() + getHeight() / 2,
                          0);
  }
}
