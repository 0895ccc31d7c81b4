/*
 * Extends a markup with a text label, its color and the point where it is placed, all mutable and
 * nullable, and adds the three to the base markup's equality.
 */
package com.lorratec.model.core.annotation.markup;

import com.lorratec.model.core.Point;

import java.util.Objects;

/**
 * The text part of a markup: a label placed at a point, in an RGB color.
 */
public class TextMarkup extends Markup {

    private static final long serialVersionUID = 2919380211536683340L;

    private String color;

    private String label;

    /**
     * Position of the label; it may stay null, and equals then requires a null point on the other
     * side too.
     */
    private Point point;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    @Override
    public boolean equals(Object o) {
        // Comparison starts from Markup.equals, so the base markup state must match before color,
        // label and point are checked.
        if (!super.equals(o)) {
            return false;
        }
        TextMarkup that = (TextMarkup) o;
        return Objects.equals(color, that.color) && Objects.equals(label, that.label)
                && Objects.equals(point, that.point);
    }

    @Override
    public int hashCode() {
        // Combines the base markup hash with color, label and point, matching the fields equals
        // compares, so editing any of them changes the hash.
        return Objects.hash(super.hashCode(), color, label, point);
    }
}
