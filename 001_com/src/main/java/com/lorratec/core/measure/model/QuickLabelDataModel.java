/*
 * Defines the quick label measure, whose shown text is the QUICK_LABEL entry in the parent's
 * values and whose display size is scaled by a font size factor.
 */
package com.lorratec.core.measure.model;

import com.lorratec.core.measure.model.aim.Dictionary;

public class QuickLabelDataModel extends MeasureDataModel {

    static final long serialVersionUID = 25082014L;

    /**
     * The font size factor, 1 by default.
     */
    private double fontSizeFactor = 1.0;

    public QuickLabelDataModel(final Boolean isSaved) {
        super(isSaved);
        this.type = MeasureType.QUICK_LABEL;
        this.imageAnnotation = new ImageAnnotationModel(Dictionary.IMG_ANNOT_QUICK_LABEL);
    }

    @Override
    public String getMeasureValue() {
        final MeasureValueModel text = this.values.get(MeasureValueType.QUICK_LABEL);
        // A label with no QUICK_LABEL entry shows as an empty string rather than null.
        return (text != null) ? text.getValue() : "";
    }

    @Override
    public String getMainStringValue() {
        return getMeasureValue();
    }

    /**
     * Set the font size factor.
     *
     * @param fontSizeFactor
     */
    public void setFontSizeFactor(final double fontSizeFactor) {
        // No range check is made: zero or negative factors are stored as given.
        this.fontSizeFactor = fontSizeFactor;
    }

    /**
     * Get the fontSize factor.
     *
     * @return
     */
    public double getFontSizeFactor() {
        return this.fontSizeFactor;
    }
}
