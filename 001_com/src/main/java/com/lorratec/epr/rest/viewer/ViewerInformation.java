/*
 * Root of the viewer information types that getViewerInformation returns as JSON.
 */
package com.lorratec.epr.rest.viewer;

/**
 * Contains basic informations about a viewer
 * 
 *
 */
public abstract class ViewerInformation {

	/**
	 * False until set.
	 */
	private boolean decompressionFinished;

	public boolean isDecompressionFinished() {
		return decompressionFinished;
	}

	public void setDecompressionFinished(boolean decompressionFinished) {
		this.decompressionFinished = decompressionFinished;
	}

}
