/*
 * Adds a closed flag to the base shape and includes it in equality and hashing.
 */
package com.lorratec.model.core.annotation.markup;

public class PolylineGeometricShape extends GeometricShape {
    private static final long serialVersionUID = -6424869262393780093L;

    private boolean closed;

    public PolylineGeometricShape() {
        super();
    }

    /**
     * Copies only the base shape, so closed starts at false.
     */
    public PolylineGeometricShape(GeometricShape geometricShape) {
        super(geometricShape);
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    @Override
    public boolean equals(Object o) {
        // Evaluates super.equals first, which rejects null and other classes, so the cast runs
        // only on a PolylineGeometricShape.
        return super.equals(o) && (closed == ((PolylineGeometricShape) o).closed);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. With a base hash of 2 and
        // closed true, the result is 62 + 1231 = 1293.
        return (31 * super.hashCode()) + Boolean.hashCode(closed);
    }
}
