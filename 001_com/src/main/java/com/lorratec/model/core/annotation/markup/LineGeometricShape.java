/*
 * Adds an infinite flag to the base shape and includes it in equality and hashing.
 */
package com.lorratec.model.core.annotation.markup;

public class LineGeometricShape extends GeometricShape {
    private static final long serialVersionUID = 2339148305716245961L;

    private boolean infinite;

    public LineGeometricShape() {
        super();
    }

    /**
     * Copies only the base shape, so infinite starts at false.
     */
    public LineGeometricShape(GeometricShape geometricShape) {
        super(geometricShape);
    }

    public boolean isInfinite() {
        return infinite;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    @Override
    public boolean equals(Object o) {
        // Evaluates super.equals first, which rejects null and other classes, so the cast runs
        // only on a LineGeometricShape.
        return super.equals(o) && (infinite == ((LineGeometricShape) o).infinite);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. With a base hash of 4 and
        // infinite false, the result is 124 + 1237 = 1361.
        return (31 * super.hashCode()) + Boolean.hashCode(infinite);
    }
}
