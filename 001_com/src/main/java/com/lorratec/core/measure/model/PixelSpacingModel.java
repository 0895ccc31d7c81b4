/*
 * Holds the spacing between pixels along x and y, each with its own unit string, as a plain bean
 * with getters and setters. It uses default Java serialization, so all four fields are written and
 * read as they are.
 */
package com.lorratec.core.measure.model;

import java.io.Serializable;

public class PixelSpacingModel implements Serializable {

    /**
     * Serial id.
     */
    private static final long serialVersionUID = -1061273097293670474L;

    private double x;

    private double y;

    private String physicalUnitX;

    private String physicalUnitY;

    /**
     * Leaves both spacings at 0.0 and both units null until the setters are called.
     */
    public PixelSpacingModel() {
        // Do nothing
    }

    public PixelSpacingModel(final double x, final double y, final String physicalUnitX, final String physicalUnitY) {
        this.x = x;
        this.y = y;
        this.physicalUnitX = physicalUnitX;
        this.physicalUnitY = physicalUnitY;
    }

    public double getX() {
        return this.x;
    }

    public void setX(final double x) {
        this.x = x;
    }

    public double getY() {
        return this.y;
    }

    public void setY(final double y) {
        this.y = y;
    }

    public String getPhysicalUnitX() {
        return this.physicalUnitX;
    }

    public void setPhysicalUnitX(final String physicalUnitX) {
        this.physicalUnitX = physicalUnitX;
    }

    public String getPhysicalUnitY() {
        return this.physicalUnitY;
    }

    public void setPhysicalUnitY(final String physicalUnitY) {
        this.physicalUnitY = physicalUnitY;
    }

    @Override
    public String toString() {
        // Units are printed inside single quotes; a null unit prints as 'null'.
        return "PixelSpacingModel{" + "x=" + this.x + ", y=" + this.y + ", physicalUnitX='" + this.physicalUnitX + '\''
                        + ", physicalUnitY='" + this.physicalUnitY + '\'' + '}';
    }
}
