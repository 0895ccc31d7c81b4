/*
 * Display state of one image window: it adds a pixel offset, a last ratio, an inner zoom and two
 * flip flags to the slice viewer data, all as plain bean properties.
 */
package com.lorratec.epr.rest.viewer;

/**
 * Contains informations about an image window
 * 
 *
 */
public class ImageWindowInformation extends ImageSliceViewerInformation {

	/**
	 * The boxed lastRatio and zoomInside stay null until they are set, while both flips start
	 * false; getOffset returns the stored array itself.
	 */
	private int[] offset;

	private Integer lastRatio;

	private Float zoomInside;

	private boolean horizontalFlip;

	private boolean verticalFlip;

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

	public boolean isHorizontalFlip() {
		return horizontalFlip;
	}

	public void setHorizontalFlip(boolean horizontalFlip) {
		this.horizontalFlip = horizontalFlip;
	}

	public boolean isVerticalFlip() {
		return verticalFlip;
	}

	public void setVerticalFlip(boolean verticalFlip) {
		this.verticalFlip = verticalFlip;
	}

}
