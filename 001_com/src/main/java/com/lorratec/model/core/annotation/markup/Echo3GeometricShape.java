/*
 * Extends the base shape, with its points and fill, by two reference points. Both are mutable and
 * nullable, and both take part in equality and hashing.
 */
package com.lorratec.model.core.annotation.markup;

import com.lorratec.model.core.Point;

import java.util.Objects;

/**
 * Shape of an echo measure with its reference line given by two points.
 */
public class Echo3GeometricShape extends GeometricShape {
    private static final long serialVersionUID = -1961878430372617318L;

    private Point firstPoint;
    private Point secondPoint;

    public Echo3GeometricShape() {
        super();
    }

    /**
     * Copies only the base shape, so both reference points start null.
     */
    public Echo3GeometricShape(GeometricShape geometricShape) {
        super(geometricShape);
    }

    public Point getFirstPoint() {
        return firstPoint;
    }

    public void setFirstPoint(Point firstPoint) {
        this.firstPoint = firstPoint;
    }

    public Point getSecondPoint() {
        return secondPoint;
    }

    public void setSecondPoint(Point secondPoint) {
        this.secondPoint = secondPoint;
    }

    @Override
    public boolean equals(Object o) {
        // GeometricShape.equals has already returned false for null or any other runtime class, so
        // the cast below only ever sees an Echo3GeometricShape.
        if (!super.equals(o)) {
            return false;
        }
        Echo3GeometricShape that = (Echo3GeometricShape) o;
        return Objects.equals(firstPoint, that.firstPoint) && Objects.equals(secondPoint, that.secondPoint);
    }

    @Override
    public int hashCode() {
        // Combines the base hash with both points, matching the fields that equals compares. Two
        // shapes whose reference points are swapped compare as different.
        return Objects.hash(super.hashCode(), firstPoint, secondPoint);
    }
}
