/*
 * Abstract per-viewer state for image slice viewers: it adds acquisition and display values and
 * the slice list to the decompression flag. MprImageWindowInformation is a concrete subtype.
 */
package com.lorratec.epr.rest.viewer;

import java.util.List;

/**
 * Contains information about an image window slice viewer
 * 
 *
 */
public abstract class ImageSliceViewerInformation extends ViewerInformation {

	private String acquisitionTime;

	private String modality;

	private String indexName;

	private String elId;

	/**
	 * False until set, as with any unset boolean.
	 */
	private boolean invertedClut;

	/**
	 * Zero until set; nothing checks it against the size of the slice list.
	 */
	private int lastClickedImageSlice;

	/**
	 * Null until set; the setter keeps the given list itself, and Jackson fills its elements as
	 * MprImageWindowSliceInformation.
	 */
	private List<ImageSliceInformation> imageSliceInformations;

	public String getAcquisitionTime() {
		return acquisitionTime;
	}

	public void setAcquisitionTime(String acquisitionTime) {
		this.acquisitionTime = acquisitionTime;
	}

	public String getModality() {
		return modality;
	}

	public void setModality(String modality) {
		this.modality = modality;
	}

	public String getIndexName() {
		return indexName;
	}

	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	public String getElId() {
		return elId;
	}

	public void setElId(String elId) {
		this.elId = elId;
	}

	public boolean isInvertedClut() {
		return invertedClut;
	}

	public void setInvertedClut(boolean invertedClut) {
		this.invertedClut = invertedClut;
	}

	public int getLastClickedImageSlice() {
		return lastClickedImageSlice;
	}

	public void setLastClickedImageSlice(int lastClickedImageSlice) {
		this.lastClickedImageSlice = lastClickedImageSlice;
	}

	public List<ImageSliceInformation> getImageSliceInformations() {
		return imageSliceInformations;
	}

	public void setImageSliceInformations(List<ImageSliceInformation> imageSliceInformations) {
		this.imageSliceInformations = imageSliceInformations;
	}

}
