/*
 * Slice information that carries a current image number; JSON read into fields typed
 * ImageSliceInformation yields the MPR subclass, not this one.
 */
package com.lorratec.epr.rest.viewer;

/**
 * Contains informations about an image window slice
 * 
 *
 */
public class ImageWindowSliceInformation extends ImageSliceInformation {

	private int currentImageNumber;

	public int getCurrentImageNumber() {
		return currentImageNumber;
	}

	public void setCurrentImageNumber(int currentImageNumber) {
		this.currentImageNumber = currentImageNumber;
	}

}
