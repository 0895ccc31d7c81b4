/*
 * Models a Hounsfield measure. The constructor fixes the type and the annotation term. The value
 * is the text of the HOUNSFIELD entry, or an empty string when that entry is absent. getEvolution
 * returns the percentage change from this measure to another Hounsfield measure.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

public class HounsfieldDataModel extends MeasureDataModel
{
	// -------------------------------------------- CONSTANTS --------------------------------------------------------//

	private static final long serialVersionUID = -4397242979234560580L;

	// ------------------------------------------ CONSTRUCTOR --------------------------------------------------------//

	public HounsfieldDataModel(Boolean isSaved)
	{
		super(isSaved);
		type = MeasureType.HOUNSFIELD;
		imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_HOUNSFIELD);
	}

	// ---------------------------------------- PUBLIC METHODS -------------------------------------------------------//

	@Override
	public String getMeasureValue()
	{
		final MeasureValueModel hounsfieldValue = (MeasureValueModel) values.get(MeasureValueType.HOUNSFIELD);
		return hounsfieldValue != null ? hounsfieldValue.getValue() : "";
	}

	@Override
	public String getMainStringValue()
	{
		return getMeasureValue();
	}

	@Override
	public double getEvolution(final MeasureDataModel measureToBeCompared)
	{
		// A measure of any other type is rejected before any value is parsed.
		if (!MeasureType.HOUNSFIELD.equals(measureToBeCompared.getType()))
		{
			throw new IllegalArgumentException("The provided measure data model is not a houndsfield measure");
		}

		final double v1 = Double.parseDouble(this.values.get(MeasureValueType.HOUNSFIELD).getValue());
		final double v2 = Double.parseDouble(((MeasureValueModel) measureToBeCompared.getValues().get(MeasureValueType.HOUNSFIELD)).getValue());

		// The result is the percent change relative to this measure: v1 = 50, v2 = 60 gives (10 *
		// 100) / 50 = 20. When v1 is 0, double arithmetic gives Infinity or NaN.
		return ((v2 - v1) * 100.0) / v1;
	}
}
