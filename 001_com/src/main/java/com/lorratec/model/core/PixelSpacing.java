/*
 * Mutable pair of pixel sizes along x and y, each with its own unit string, compared by exact
 * numeric value and by unit.
 */
package com.lorratec.model.core;

import java.io.Serializable;
import java.util.Objects;

/**
 * Size of a pixel along x and y, each with its physical unit.
 */
public class PixelSpacing implements Serializable {

    private static final long serialVersionUID = 8133043316497871130L;

    private double x;
    private double y;
    private String physicalUnitX;
    private String physicalUnitY;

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

    public String getPhysicalUnitX() {
        return physicalUnitX;
    }

    public void setPhysicalUnitX(String physicalUnitX) {
        this.physicalUnitX = physicalUnitX;
    }

    public String getPhysicalUnitY() {
        return physicalUnitY;
    }

    public void setPhysicalUnitY(String physicalUnitY) {
        this.physicalUnitY = physicalUnitY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is used rather than instanceof, a subclass instance never equals a
        // plain PixelSpacing.
        if (o == null || getClass() != o.getClass()) return false;
        PixelSpacing that = (PixelSpacing) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, and no
        // tolerance is applied, so 0.5 and 0.5000001 differ.
        return Double.compare(that.x, x) == 0 && Double.compare(that.y, y) == 0
                && Objects.equals(physicalUnitX, that.physicalUnitX)
                && Objects.equals(physicalUnitY, that.physicalUnitY);
    }

    @Override
    public int hashCode() {
        // Boxing the doubles gives them Double hash codes, which follow the same rules as
        // Double.compare, so equal spacings hash alike.
        return Objects.hash(x, y, physicalUnitX, physicalUnitY);
    }
}
