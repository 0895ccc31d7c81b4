/*
 * Holds per-series technical values: an optional instance count, a voxel spacing and a calibrated
 * flag, with value-based equals and hashCode and a clone that the Series copy constructor uses.
 */
package com.lorratec.model.core;

import java.io.Serializable;

public class SeriesTechnicalData implements Serializable, Cloneable {

    private static final long serialVersionUID = 3131392385761261070L;

    /**
     * Integer rather than int, so null can stand for an unknown count; equals and hashCode treat
     * null as a value of its own.
     */
    private Integer numberOfSeriesRelatedInstances;
    private VoxelSpacing voxelSpacing;

    private boolean calibrated;

    public Integer getNumberOfSeriesRelatedInstances() {
        return numberOfSeriesRelatedInstances;
    }

    public void setNumberOfSeriesRelatedInstances(Integer numberOfSeriesRelatedInstances) {
        this.numberOfSeriesRelatedInstances = numberOfSeriesRelatedInstances;
    }

    public VoxelSpacing getVoxelSpacing() {
        return voxelSpacing;
    }

    public void setVoxelSpacing(VoxelSpacing voxelSpacing) {
        this.voxelSpacing = voxelSpacing;
    }

    public boolean isCalibrated() {
        return calibrated;
    }

    public void setCalibrated(boolean calibrated) {
        this.calibrated = calibrated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SeriesTechnicalData)) return false;

        SeriesTechnicalData that = (SeriesTechnicalData) o;

        if (calibrated != that.calibrated) return false;
        if (numberOfSeriesRelatedInstances != null ? !numberOfSeriesRelatedInstances.equals(that.numberOfSeriesRelatedInstances) : that.numberOfSeriesRelatedInstances != null)
            return false;
        return voxelSpacing != null ? voxelSpacing.equals(that.voxelSpacing) : that.voxelSpacing == null;

    }

    @Override
    public int hashCode() {
        int result = numberOfSeriesRelatedInstances != null ? numberOfSeriesRelatedInstances.hashCode() : 0;
        result = 31 * result + (voxelSpacing != null ? voxelSpacing.hashCode() : 0);
        result = 31 * result + (calibrated ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SeriesTechnicalData{" +
                "numberOfSeriesRelatedInstances=" + numberOfSeriesRelatedInstances +
                ", voxelSpacing=" + voxelSpacing +
                ", calibrated=" + calibrated +
                '}';
    }

    /**
     * Calls Object.clone, which copies the fields one by one: the Integer reference and the flag
     * are copied, and the VoxelSpacing object is shared with the original. The class implements
     * Cloneable, so Object.clone does not throw here and the catch branch returning null is not
     * reached. Being protected, it can still be called from Series, which sits in the same
     * package.
     */
    @Override
    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
