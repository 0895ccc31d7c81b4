package com.lorratec.model.core;

import java.util.ArrayList;

/**
 * A class to map the specific DICOM fields of an image. 
 */
public class ImageDicomFields extends ArrayList<ImageDicomField> {

	/**
	 * Equality and hashing come from ArrayList: element by element, in order.
	 */
	private static final long serialVersionUID = 5805557135833031202L;

}
