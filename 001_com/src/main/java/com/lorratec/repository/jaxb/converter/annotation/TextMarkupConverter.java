/*
 * Copies a JAXB text markup into the model, keeping its color and label text and converting its
 * point through PointConverter.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.markup.TextMarkup;
import com.lorratec.repository.jaxb.MarkupType;

public final class TextMarkupConverter implements Converter<TextMarkup, MarkupType.TextMarkup> {

    private static final TextMarkupConverter INSTANCE = new TextMarkupConverter();

    private TextMarkupConverter() {
    }

    public static TextMarkupConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public TextMarkup convert(MarkupType.TextMarkup param) {
        // Null in gives null out, which SemanticAnnotationConverter relies on when the markup has
        // no text part.
        if (param == null) {
            return null;
        } else {
            TextMarkup textMarkup = new TextMarkup();

            textMarkup.setColor(param.getColor());
            textMarkup.setLabel(param.getLabel());
            // A missing point stays null through PointConverter's null check.
            textMarkup.setPoint(PointConverter.getInstance().convert(param.getPoint()));

            return textMarkup;
        }
    }

}
