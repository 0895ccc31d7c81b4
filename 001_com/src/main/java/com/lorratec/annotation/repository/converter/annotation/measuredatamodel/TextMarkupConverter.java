/*
 * Makes a TextMarkup that carries a measurement's RGB color and its label position, converted into
 * a point by PointConverter. A null measurement gives null.
 */
package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.TextMarkup;

public final class TextMarkupConverter implements Converter<TextMarkup, MeasureDataModel> {

    private static final TextMarkupConverter INSTANCE = new TextMarkupConverter();

    private TextMarkupConverter() {
        //NOP
    }

    public static TextMarkupConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public TextMarkup convert(MeasureDataModel param) {
        if (param == null) {
            return null;
        }

        TextMarkup textMarkup = new TextMarkup();

        textMarkup.setColor(param.getColorRGB());
        // The point comes from the label position, not from the shape geometry, so text and shape
        // can sit apart.
        textMarkup.setPoint(PointConverter.getInstance().convert(param.getLabelPosition()));

        return textMarkup;
    }
}
