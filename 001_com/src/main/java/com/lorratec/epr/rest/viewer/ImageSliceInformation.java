/*
 * Abstract base for the image string of one slice; Jackson reads every value typed as this class
 * as an MprImageWindowSliceInformation.
 */
package com.lorratec.epr.rest.viewer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * Contains informations about an image slice
 * 
 *
 */
@JsonDeserialize(as = MprImageWindowSliceInformation.class)
public abstract class ImageSliceInformation {

	/**
	 * Stored and returned unchanged.
	 */
	private String imageJpegBase64;

	public String getImageJpegBase64() {
		return imageJpegBase64;
	}

	public void setImageJpegBase64(String imageJpegBase64) {
		this.imageJpegBase64 = imageJpegBase64;
	}

}
