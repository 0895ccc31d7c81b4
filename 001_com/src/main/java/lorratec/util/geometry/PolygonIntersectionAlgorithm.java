/*
 * Decides whether a closed polygon, given as its vertices in order, crosses itself. Each edge is
 * compared with every later edge that is not next to it, including the closing edge from the last
 * vertex to the first, using x and y only; fewer than four points always yield false.
 */
package lorratec.util.geometry;

import java.util.List;

/**
 * Class to compute if a polygon has an intersection with itself
 *
 */
public class PolygonIntersectionAlgorithm {

  public static boolean hasIntersection(List<ImagePoint> points) {
    for (int i = 0; i < points.size() - 1; i++) {
      LineSegment<ImagePoint> currentLine = new LineSegment<>(points.get(i), points.get(i + 1));
      // Starting at i + 2 skips the neighbouring edge; the last j wraps to vertex 0 to form the
      // closing edge.
      for (int j = i + 2; j < points.size(); j++) {
        int secondPoint = j + 1;
        if (j >= points.size() - 1) {
          secondPoint = 0;
        }
        LineSegment<ImagePoint> lineToCompare = new LineSegment<>(points.get(j), points.get(secondPoint));
        ImagePoint currentLinePoint1 = currentLine.getPoint1();
        ImagePoint currentLinePoint2 = currentLine.getPoint2();
        ImagePoint lineToComparePoint1 = lineToCompare.getPoint1();
        ImagePoint lineToComparePoint2 = lineToCompare.getPoint2();
        // Skips pairs that share an endpoint, such as the first and closing edges, and pairs where
        // both edges have zero length.
        if (!currentLinePoint2.equals(lineToComparePoint1)
            && !lineToComparePoint2.equals(currentLinePoint1)
            && !currentLinePoint2.equals(lineToComparePoint2)
            && !lineToComparePoint1.equals(currentLinePoint1)
            && (!currentLinePoint1.equals(currentLinePoint2)
            || !lineToComparePoint1.equals(lineToComparePoint2))) {
          if (java.awt.geom.Line2D.linesIntersect(currentLinePoint1.getX(), currentLinePoint1.getY(), currentLinePoint2.getX(), currentLinePoint2.getY(), lineToComparePoint1.getX(), lineToComparePoint1.getY(), lineToComparePoint2.getX(), lineToComparePoint2.getY())) {
            return true;
          }
        }
      }
    }
    return false;
  }

}
