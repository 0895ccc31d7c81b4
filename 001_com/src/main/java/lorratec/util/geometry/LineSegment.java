package lorratec.util.geometry;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a LineSegment.
 */
public class LineSegment<POINT_TYPE extends Point3D<POINT_TYPE>> {
   POINT_TYPE point1 = null;
   POINT_TYPE point2 = null;

   /**
    * Construct a LineSegment whose end-points have not been defined.
    * 
    * @see #setPoint1(Point3D)
    * @see #setPoint2(Point3D)
    */
   public LineSegment() 
   {
   }
   
   
   /**
    * Constructs a LineSegment between two points.
    * 
    * @param point1 one end of the LineSegment.
    * @param point2 other end of the LineSegment.
    */
   public LineSegment(POINT_TYPE point1, POINT_TYPE point2) 
   {
      this.point1 = point1;
      this.point2 = point2;
   }
   
   public POINT_TYPE getPoint1() {
      return point1;
   }

   public void setPoint1(POINT_TYPE point1) {
      this.point1 = point1;
   }

   public POINT_TYPE getPoint2() {
      return point2;
   }

   public void setPoint2(POINT_TYPE point2) {
      this.point2 = point2;
   }

   public boolean isValid() {
      // The null checks come first because getLine dereferences both points.
      return point1 != null && point2 != null && !point1.equals(point2) && getLine().isValid();
   }

   public Line2D<POINT_TYPE> getLine() {
      return new Line2D<POINT_TYPE>(point1, point2);
   }

   public void drawLine(Graphics g) {
      g.drawLine((int) point1.getX(), (int) point1.getY(), (int) point2.getX(), (int) point2.getY());
   }

   /**
    * Gets the Rectangle that this LineSegment lies in. Only horizontal or
    * vertical lines should be used with this method. The Rectangle is defined
    * by the end points of the LineSegment.
    * 
    * @return a bounding Rectangle for this LineSegment, or null if the segment is invalid
    */
   public Rectangle getRectangle() 
   {
      // point1 & point2 may have any value for x and/or y (valid for all point-types)
      // this function assumes the line is horizontal or vertical
      if(!isValid())
         return null;

      // Width and height are truncated to int. A horizontal or vertical segment gives zero height
      // or zero width.
      Point3D<POINT_TYPE> topleft     = point1.newPoint(Math.min(point1.getX(), point2.getX()), Math.min(point1.getY(), point2.getY()), 0.0);
      Point3D<POINT_TYPE> bottomRight = point1.newPoint(Math.max(point1.getX(), point2.getX()), Math.max(point1.getY(), point2.getY()), 0.0);

      return new Rectangle(topleft.getPoint(), new Dimension((int) (bottomRight.getX() - topleft.getX()), (int) (bottomRight.getY() - topleft.getY())));
   }

   /** 
    * Check if the point is on the segment.
    *
    * @param point the point to check
    *
    * @return true if the point is on the line segment.
    */

   @SuppressWarnings("unchecked")
   public boolean containsPoint(POINT_TYPE point) 
   {
      if (!isValid())
         return false;

      // first make sure the point is on the line.
      if (!getLine().containsPoint(point))
         return false;

      // Make sure that point is within y-boundaries.
      if (!(point.getY() >= Math.min(getPoint1().getY(), getPoint2().getY())
            && point.getY() <= Math.max(getPoint1().getY(), getPoint2().getY())))
         return false;
      // The line test alone accepts points beyond the ends, and the box test alone accepts points
      // off the line, so both are needed. The box bounds are exact, with no tolerance.
      if (!(point.getX() >= Math.min(getPoint1().getX(), getPoint2().getX())
            && point.getX() <= Math.max(getPoint1().getX(), getPoint2().getX())))
         return false;

      return true;
   }

   /**
    * Gets the point in the middle of this LineSegment.
    * 
    * @return the point in the centre of the LineSegment, or null if an end
    *         point is missing.
    */
   public POINT_TYPE getMiddlePoint() 
   {
      if (point1 == null || point2 == null)
         return null;

      return point1.plus(point2).divide(2);
   }

   /**
    * Gets a point that is defined by the factor along this LineSegment. A
    * factor of 1.0 gives the end point, 0.0 gives the start point; other
    * values interpolate or extrapolate linearly.
    * 
    * @param factor the factor that defines the location along the line. 1.0
    *           means the end point, whereas 0 means the start point.
    * @return the point, or null if an end point is missing.
    */
   public POINT_TYPE getPoint(double factor) 
   {
      if (point1 == null || point2 == null)
         return null;

      // Example: factor 0.5 gives the midpoint, and 2.0 gives a point as far beyond point2 as
      // point2 is from point1. z is always 0.
      double x = point2.getX() * factor + point1.getX() * (1 - factor);
      double y = point2.getY() * factor + point1.getY() * (1 - factor);
      POINT_TYPE point = point1.newPoint(x, y, 0.0);

      return point;
   }

   /**
    * Gets the point at the given distance along this LineSegment, measured
    * from the start point or from the end point.
    * 
    * @param distance the space between the target point and the start (or
    *           end) of the LineSegment.
    * @param fromEnd direction : true if you need to get point from end.
    * @return the point, or null if an end point is missing or the segment has
    *         zero length.
    */
   public POINT_TYPE getPoint(double distance, boolean fromEnd) 
   {
      if (point1 == null || point2 == null)
         return null;
      POINT_TYPE point = null;
      POINT_TYPE directionVector = null;
      POINT_TYPE startPoint;
      int direction;

      // The direction uses x and y only, and the result's z is always 0. A zero-length segment
      // leaves point null.
      directionVector = point1.newPoint(point2.getX() - point1.getX(), point2.getY() - point1.getY(), 0.0);
      if (directionVector.getLength() != 0) {
         directionVector = directionVector.getNormalized();
      } else {
         directionVector = null;
      }
      if (fromEnd) {
         startPoint = point2;
         direction = -1;
      } else {
         startPoint = point1;
         direction = 1;
      }
      if(directionVector != null)
      {
         // Example: (0,0) to (3,4) with distance 5 from the start gives (3,4). fromEnd walks from
         // point2 toward point1, and a negative distance goes outward.
         point = startPoint.newPoint(startPoint.getX() + (direction) * directionVector.getX() * distance, startPoint.getY() + (direction)
               * directionVector.getY() * distance, 0.0);
      }

      return point;
   }

   /**
    * Gets the length of this LineSegment.
    * 
    * @return the length of this LineSegment, as a double precision float.
    */
   public double getLength()
   {
      // Both end points must be set.
      return point1.computeDistanceTo(point2);
   }

   @Override
   public String toString()
   {
      return "#<LineSegment " + hashCode() + " point1=" + point1 + " point2=" + point2 + ">";
   }

      
      
    /**
     * Computes the integer-rounded points along this segment, stepping one
     * unit along the dominant axis, without consecutive duplicates.
     */
    public List<POINT_TYPE> computeDiscretePoints()
    {
        List<POINT_TYPE> result = new ArrayList<POINT_TYPE>();
        POINT_TYPE delta =  getPoint2().minus(getPoint1()).getNormalized();
        // Scales so the largest component is 1. Direction (3,4) normalizes to (0.6,0.8) and
        // becomes (0.75,1), one unit per step in y.
        delta = delta.divide(Math.max(Math.abs(delta.getX()), Math.max(Math.abs(delta.getY()), Math.abs(delta.getZ()))));
        POINT_TYPE current = getPoint1();
        // Stops before reaching point2. point2 is then appended, rounded, unless it equals the
        // last point.
        while(getPoint1().computeDistanceTo(current) < getPoint1().computeDistanceTo(getPoint2()))
        {
            POINT_TYPE rounded = current.roundInt();
            if(result.isEmpty() || !result.get(result.size()-1).equals(rounded))
                result.add(rounded );
            current = current.plus(delta);
        }
        POINT_TYPE rounded = getPoint2().roundInt();
        if(result.isEmpty() || !result.get(result.size()-1).equals(rounded))
            result.add(rounded);
        return result; 
    }


    public double computeDistance(Point3D p)
    {

        // Return minimum distance between line segment vw and point p
        
        if ( (point1.getX() == point2.getX()) && (point1.getY() == point2.getY()))
            return p.computeDistanceTo(point1);   // v == w case
        
        // Squared length, nonzero here because the case where the points coincide in x and y
        // returned above.
        var l2 = (point2.getX() - point1.getX()) * (point2.getX() - point1.getX()) + (point2.getY() - point1.getY()) * (point2.getY() - point1.getY());
        // Consider the line extending the segment, parameterized as v + t (w - v).
        // We find projection of point p onto the line. 
        // It falls where t = [(p-v) . (w-v)] / |w-v|^2
        // Points outside the segment are measured to the nearest end point.
        var t = ((p.getX() - point1.getX()) * (point2.getX() - point1.getX()) + (p.getY() - point1.getY()) * (point2.getY() - point1.getY())) / l2;
        if (t <= 0)
            return p.computeDistanceTo(point1);       // Beyond the 'v' end of the segment
        else if (t >= 1)
            return p.computeDistanceTo(point2);       // Beyond the 'w' end of the segment
        
        // s is the cross product divided by l2, so |s|*sqrt(l2) is the perpendicular distance.
        // Example: segment (0,0)-(4,0) with p=(2,3) gives l2=16, t=0.5, s=-0.75 and a result of 3.
        // Only x and y enter this formula.
        var s = ((point1.getY() - p.getY()) * (point2.getX() - point1.getX()) - (point1.getX() - p.getX()) * (point2.getY() - point1.getY())) / l2;
        
        return Math.abs(s) * Math.sqrt(l2);
    
    }

}
