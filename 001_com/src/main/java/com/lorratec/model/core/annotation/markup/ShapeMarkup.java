/*
 * Extends a markup with a color string and a geometric shape, both mutable and nullable, and adds
 * these two fields to the base markup's equality.
 */
package com.lorratec.model.core.annotation.markup;

import java.util.Objects;

/**
 * The drawn part of a markup: a geometric shape and its RGB color.
 */
public class ShapeMarkup extends Markup {

    private static final long serialVersionUID = -4394767155931734312L;

    private String color;

    private GeometricShape geometricShape;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public GeometricShape getGeometricShape() {
        return geometricShape;
    }

    public void setGeometricShape(GeometricShape geometricShape) {
        this.geometricShape = geometricShape;
    }

    @Override
    public boolean equals(Object o) {
        // Comparison starts from Markup.equals, so the base markup state must match before color
        // and shape are checked.
        if (!super.equals(o)) {
            return false;
        }
        ShapeMarkup that = (ShapeMarkup) o;
        // The shape is compared through its own equals, which checks the runtime class, so a
        // HeightGeometricShape never equals a LineGeometricShape with the same points.
        return Objects.equals(color, that.color) && Objects.equals(geometricShape, that.geometricShape);
    }

    @Override
    public int hashCode() {
        // Combines the base markup hash with color and shape, matching the fields compared in
        // equals.
        return Objects.hash(super.hashCode(), color, geometricShape);
    }
}
