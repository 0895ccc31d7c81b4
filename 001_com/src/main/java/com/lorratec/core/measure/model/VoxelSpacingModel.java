/*
 * A plain serializable holder for the spacing between voxel centres along x, y and z, each with
 * its own physical unit string. All six fields go through default Java serialization. Until they
 * are set, the spacings are 0.0 and the units are null.
 */
package com.lorratec.core.measure.model;

import java.io.Serializable;

public class VoxelSpacingModel implements Serializable {
    private static final long serialVersionUID = -2473055167041223531L;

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
    public String toString() {
        // Unit strings are printed in quotes, so a null unit shows as 'null'.
        return "VoxelSpacingModel{" +
                "x=" + x +
                ", y=" + y +
                ", z=" + z +
                ", physicalUnitX='" + physicalUnitX + '\'' +
                ", physicalUnitY='" + physicalUnitY + '\'' +
                ", physicalUnitZ='" + physicalUnitZ + '\'' +
                '}';
    }
}
