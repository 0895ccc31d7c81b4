/*
 * Mutable three-dimensional point tagged with a point type, with exact-value equality and a
 * compact text form.
 */
package com.lorratec.model.core;

import com.lorratec.model.core.enums.PointType;

import java.io.Serializable;
import java.util.Objects;

/**
 * A point in one of the coordinate systems named by its point type.
 */
public class Point implements Serializable {

    private static final long serialVersionUID = -6105426113598318442L;

    private double x;
    private double y;
    private double z;
    private PointType pointType;

    public Point() {
    }

    /**
     * Leaves pointType null, so equals then matches only points whose type is also null.
     */
    public Point(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public PointType getPointType() {
        return pointType;
    }

    public void setPointType(PointType pointType) {
        this.pointType = pointType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Point point = (Point) o;
        // Coordinates are compared with Double.compare, so NaN matches NaN and 0.0 differs from
        // -0.0; the enum type is compared by identity.
        return Double.compare(point.x, x) == 0 && Double.compare(point.y, y) == 0
                && Double.compare(point.z, z) == 0 && pointType == point.pointType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z, pointType);
    }

    @Override
    public String toString() {
        // For example, new Point(1, 2, 3) prints as "Point{1.0, 2.0, 3.0, null}", with each
        // coordinate shown in its double string form.
        return "Point{" + x + ", " + y + ", " + z + ", " + pointType + '}';
    }
}
