/*
 * Adds a rotated flag to the base shape and includes it in equality and hashing.
 */
package com.lorratec.model.core.annotation.markup;

public class HeightGeometricShape extends GeometricShape {
    private static final long serialVersionUID = 7436052201591707522L;

    private boolean rotated;

    public HeightGeometricShape() {
        super();
    }

    /**
     * Copies only the base shape, so rotated starts at false.
     */
    public HeightGeometricShape(GeometricShape geometricShape) {
        super(geometricShape);
    }

    public boolean isRotated() {
        return rotated;
    }

    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    @Override
    public boolean equals(Object o) {
        // Evaluates super.equals first, which rejects null and other classes, so the cast runs
        // only on a HeightGeometricShape.
        return super.equals(o) && (rotated == ((HeightGeometricShape) o).rotated);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. With a base hash of 10 and
        // rotated true, the result is 310 + 1231 = 1541.
        return (31 * super.hashCode()) + Boolean.hashCode(rotated);
    }
}
