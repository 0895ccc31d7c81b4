package com.lorratec.model.core.annotation.markup;

import com.lorratec.model.core.Point;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A shape drawn on an image: its points and which region is filled. The specific shapes copy this
 * base through their GeometricShape constructor.
 */
public class GeometricShape implements Serializable {

    private static final long serialVersionUID = 3326389870546722286L;

    private List<Point> points;

    private GeometricShapeFilled filled;

    public GeometricShape() {
    }

    /**
     * Shallow copy: the point list is shared with the source.
     */
    public GeometricShape(GeometricShape geometricShape) {
        this.points = geometricShape.getPoints();
        this.filled = geometricShape.getFilled();
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public GeometricShapeFilled getFilled() {
        return filled;
    }

    public void setFilled(GeometricShapeFilled filled) {
        this.filled = filled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        GeometricShape that = (GeometricShape) o;
        return Objects.equals(points, that.points) && filled == that.filled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(points, filled);
    }
}
