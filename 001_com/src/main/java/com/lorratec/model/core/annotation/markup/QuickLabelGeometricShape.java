/*
 * Extends GeometricShape with one extra number, a size factor, which takes part in value equality
 * alongside the inherited fields.
 */
package com.lorratec.model.core.annotation.markup;

public class QuickLabelGeometricShape extends GeometricShape {
    private static final long serialVersionUID = -8500068875589224173L;

    private double sizeFactor;

    public QuickLabelGeometricShape() {
        super();
    }

    /**
     * Copies the given shape through the parent constructor; the size factor starts at 0.0.
     */
    public QuickLabelGeometricShape(GeometricShape geometricShape) {
        super(geometricShape);
    }

    public double isSizeFactor() {
        return sizeFactor;
    }

    public void setSizeFactor(double sizeFactor) {
        this.sizeFactor = sizeFactor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        QuickLabelGeometricShape that = (QuickLabelGeometricShape) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hashCode below.
        return Double.compare(that.sizeFactor, sizeFactor) == 0;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        long temp = Double.doubleToLongBits(sizeFactor);
        result = (31 * result) + (int) (temp ^ (temp >>> 32));
        return result;
    }

}
