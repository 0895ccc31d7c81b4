/*
 * Carries technical attributes of one image: annotation and calibration flags, pixel spacing,
 * region id, two 2-D axis matrices and a list of image-specific DICOM fields. Getters and setters
 * store and return references without copying. equals, hashCode and toString compare and print the
 * matrices by their contents. clone gives a shallow copy that shares all reference fields with the
 * original.
 */
package com.lorratec.model.core;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Technical data associated to an image.
 *
 */
public class ImageTechnicalData implements Serializable, Cloneable {

	private static final long serialVersionUID = -7696222449044088940L;

	private boolean annotated;

	private boolean calibrated;

	private PixelSpacing pixelSpacing;

	private Integer regionId;

	/**
	 * Because the setter keeps the caller's array, any later change the caller makes to it also
	 * changes this object and its hash code.
	 */
	private double[][] patientAxes;

	private double[][] voxelResliceAxes;

	private ImageDicomFields specificDicomFields;

	public boolean isAnnotated() {
		return annotated;
	}

	public void setAnnotated(boolean annotated) {
		this.annotated = annotated;
	}

	public boolean isCalibrated() {
		return calibrated;
	}

	public void setCalibrated(boolean calibrated) {
		this.calibrated = calibrated;
	}

	public PixelSpacing getPixelSpacing() {
		return pixelSpacing;
	}

	public void setPixelSpacing(PixelSpacing pixelSpacing) {
		this.pixelSpacing = pixelSpacing;
	}

	public ImageDicomFields getSpecificDicomFields() {
		return specificDicomFields;
	}

	public void setSpecificDicomFields(ImageDicomFields specificDicomFields) {
		this.specificDicomFields = specificDicomFields;
	}

	public Integer getRegionId() {
		return regionId;
	}

	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}


	public double[][] getPatientAxes() {
		return patientAxes;
	}

	public void setPatientAxes(double[][] patientAxes) {
		this.patientAxes = patientAxes;
	}


	public double[][] getVoxelResliceAxes() {
		return voxelResliceAxes;
	}

	public void setVoxelResliceAxes(double[][] voxelResliceAxes) {
		this.voxelResliceAxes = voxelResliceAxes;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses instanceof, so an instance of a subclass can equal an ImageTechnicalData whose
		// fields match.
		if (!(o instanceof ImageTechnicalData)) return false;

		ImageTechnicalData that = (ImageTechnicalData) o;

		if (annotated != that.annotated) return false;
		if (calibrated != that.calibrated) return false;
		if (pixelSpacing != null ? !pixelSpacing.equals(that.pixelSpacing) : that.pixelSpacing != null) return false;
		if (regionId != null ? !regionId.equals(that.regionId) : that.regionId != null) return false;
		// deepEquals compares the matrices element by element. Two null matrices are equal, but a
		// null matrix never equals an empty one.
		if (!Arrays.deepEquals(patientAxes, that.patientAxes)) return false;
		if (!Arrays.deepEquals(voxelResliceAxes, that.voxelResliceAxes)) return false;
		// ImageDicomFields is an ArrayList, so list equality applies: the same elements must
		// appear in the same order.
		return specificDicomFields != null ? specificDicomFields.equals(that.specificDicomFields) : that.specificDicomFields == null;

	}

	@Override
	public int hashCode() {
		// Each field is mixed in with multiplier 31, in the same order equals checks them. The
		// matrices use deepHashCode, which keeps the hash consistent with deepEquals.
		int result = (annotated ? 1 : 0);
		result = 31 * result + (calibrated ? 1 : 0);
		result = 31 * result + (pixelSpacing != null ? pixelSpacing.hashCode() : 0);
		result = 31 * result + (regionId != null ? regionId.hashCode() : 0);
		result = 31 * result + Arrays.deepHashCode(patientAxes);
		result = 31 * result + Arrays.deepHashCode(voxelResliceAxes);
		result = 31 * result + (specificDicomFields != null ? specificDicomFields.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ImageTechnicalData{" +
				"annotated=" + annotated +
				", calibrated=" + calibrated +
				", pixelSpacing=" + pixelSpacing +
				", regionId=" + regionId +
				", patientAxes=" + Arrays.deepToString(patientAxes) +
				", voxelResliceAxes=" + Arrays.deepToString(voxelResliceAxes) +
				", specificDicomFields=" + specificDicomFields +
				'}';
	}

	/**
	 * super.clone copies the field values only, so the arrays, the pixel spacing and the DICOM
	 * field list end up shared between the original and the copy.
	 */
	@Override
	protected Object clone() {
		Object obj = null;
		try {
			obj = super.clone();

		} catch (CloneNotSupportedException e) {
			// cannot happen: the class implements Cloneable
		}
		// If the catch branch were ever taken, obj would still be null and null would be returned.
		return obj;
	}
}
