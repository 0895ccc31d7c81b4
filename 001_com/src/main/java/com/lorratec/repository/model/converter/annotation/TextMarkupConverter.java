/*
 * Builds the JAXB text markup from a domain TextMarkup. Color and label are copied directly, and
 * the point is converted by PointTypeConverter, the same way PresentationStateTypeConverter
 * handles its focus point. Null input yields null, and each call returns a new object.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.TextMarkup;
import com.lorratec.repository.jaxb.MarkupType;

public final class TextMarkupConverter implements Converter<MarkupType.TextMarkup, TextMarkup> {

    private final static TextMarkupConverter INSTANCE = new TextMarkupConverter();

    private TextMarkupConverter() {
    }

    public static TextMarkupConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public MarkupType.TextMarkup convert(final TextMarkup param) {
        if (param == null) {
            return null;
        }
        final MarkupType.TextMarkup textMarkup = new MarkupType.TextMarkup();

        textMarkup.setColor(param.getColor());
        textMarkup.setLabel(param.getLabel());
        textMarkup.setPoint(PointTypeConverter.getInstance().convert(param.getPoint()));

        return textMarkup;
    }
}
