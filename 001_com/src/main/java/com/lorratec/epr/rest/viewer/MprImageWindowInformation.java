/*
 * Viewer information for an MPR window; setMprPositionOnSlices reads it from the JSON body and
 * hands it whole to ViewerBridge.setMprPosition.
 */
package com.lorratec.epr.rest.viewer;

import java.util.Map;

/**
 * Contains informations about a MprImageWindow
 * 
 *
 */
public class MprImageWindowInformation extends ImageSliceViewerInformation {

	/**
	 * The setter keeps the caller's array, so later changes to it show through the getter.
	 */
	private double[] mprFocusPoint;

	private String workspaceId;

	/**
	 * Null until set; slice indexes keyed by string.
	 */
	private Map<String, Integer> mprImageWindowSliceIndexes;

	public double[] getMprFocusPoint() {
		return mprFocusPoint;
	}

	public void setMprFocusPoint(double[] mprFocusPoint) {
		this.mprFocusPoint = mprFocusPoint;
	}

	public String getWorkspaceId() {
		return workspaceId;
	}

	public void setWorkspaceId(String workspaceId) {
		this.workspaceId = workspaceId;
	}

	public Map<String, Integer> getMprImageWindowSliceIndexes() {
		return mprImageWindowSliceIndexes;
	}

	public void setMprImageWindowSliceIndexes(Map<String, Integer> mprImageWindowSliceIndexes) {
		this.mprImageWindowSliceIndexes = mprImageWindowSliceIndexes;
	}

}
