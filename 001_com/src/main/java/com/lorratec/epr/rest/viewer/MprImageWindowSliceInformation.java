/*
 * Per-slice MPR state: the id, axes, offset, ratio and zoom, the same values setMprSlicePosition
 * takes as query parameters.
 */
package com.lorratec.epr.rest.viewer;

/**
 * Contains informations about a MprImageWindow slice
 * 
 *
 */
public class MprImageWindowSliceInformation extends ImageSliceInformation {

	private String mprId;

	/**
	 * Every array setter here keeps the reference it is given, and no shape or length check is
	 * made.
	 */
	private double[][] patientAxes;

	private double[][] voxelResliceAxes;

	private int[] offset;

	/**
	 * Boxed, so lastRatio and zoomInside can stay null when the JSON leaves them out;
	 * setMprSlicePosition also takes them boxed.
	 */
	private Integer lastRatio;

	private Float zoomInside;

	public String getMprId() {
		return mprId;
	}

	public void setMprId(String mprId) {
		this.mprId = mprId;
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

	public int[] getOffset() {
		return offset;
	}

	public void setOffset(int[] offset) {
		this.offset = offset;
	}

	public Integer getLastRatio() {
		return lastRatio;
	}

	public void setLastRatio(Integer lastRatio) {
		this.lastRatio = lastRatio;
	}

	public Float getZoomInside() {
		return zoomInside;
	}

	public void setZoomInside(Float zoomInside) {
		this.zoomInside = zoomInside;
	}

}
