/*
 * Circle measure whose constructor sets the type to CIRCLE and attaches the circle image
 * annotation; other behaviour is inherited from MeasureDataModel.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

public class CircleDataModel extends MeasureDataModel {

	private static final long serialVersionUID = 7893196289718687635L;

	public CircleDataModel(Boolean isSaved) {
		super(isSaved);
		type = MeasureType.CIRCLE;
		imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_CIRCLE);
	}

}
