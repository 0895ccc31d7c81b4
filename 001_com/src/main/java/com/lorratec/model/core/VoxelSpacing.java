/*
 * Holds the three spacing values of a voxel and a unit string per axis as a plain mutable bean.
 * Every field is set on its own, so nothing ties a value to its unit or checks that either one is
 * set.
 */
package com.lorratec.model.core;

import java.io.Serializable;
import java.util.Objects;

/**
 * Size of a voxel along x, y and z, each with its physical unit.
 */
public class VoxelSpacing implements Serializable {

    private static final long serialVersionUID = -2760191592254371683L;

    /**
     * Spacing along x, in whatever unit physicalUnitX names. It starts at 0.0 and accepts any
     * double, including negative, NaN or infinite values.
     */
    private double x;
    private double y;
    private double z;
    private String physicalUnitX;
    private String physicalUnitY;
    private String physicalUnitZ;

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

    public String getPhysicalUnitZ() {
        return physicalUnitZ;
    }

    public void setPhysicalUnitZ(String physicalUnitZ) {
        this.physicalUnitZ = physicalUnitZ;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VoxelSpacing that = (VoxelSpacing) o;
        // Double.compare treats two NaN values as equal and treats 0.0 and -0.0 as different, so a
        // spacing of 0.0 does not equal one of -0.0. Units may be null on both sides.
        return Double.compare(that.x, x) == 0 && Double.compare(that.y, y) == 0 && Double.compare(that.z, z) == 0
                && Objects.equals(physicalUnitX, that.physicalUnitX)
                && Objects.equals(physicalUnitY, that.physicalUnitY)
                && Objects.equals(physicalUnitZ, that.physicalUnitZ);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each double, and Double.hashCode follows the same NaN and signed-zero
        // rules as Double.compare above, which keeps hashCode consistent with equals.
        return Objects.hash(x, y, z, physicalUnitX, physicalUnitY, physicalUnitZ);
    }
}
