/*
 * Maps a domain presentation state onto its JAXB type. Layout and viewport are copied unchanged,
 * and the focus point is passed to PointTypeConverter. A null state yields null, and each call
 * builds a new PresentationStateType from the shared singleton converter.
 */
package com.lorratec.repository.model.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.PresentationState;
import com.lorratec.repository.jaxb.PresentationStateType;

public final class PresentationStateTypeConverter implements Converter<PresentationStateType, PresentationState> {
    private final static PresentationStateTypeConverter INSTANCE = new PresentationStateTypeConverter();

    private PresentationStateTypeConverter() {
    }

    public static PresentationStateTypeConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public PresentationStateType convert(final PresentationState param) {
        if (param == null) {
            return null;
        }

        final PresentationStateType presentationStateType = new PresentationStateType();
        presentationStateType.setLayout(param.getLayout());
        presentationStateType.setViewport(param.getViewport());

        // Whatever PointTypeConverter returns for the focus point is stored as it is, with no
        // further check here.
        presentationStateType.setFocusPoint(PointTypeConverter.getInstance().convert(param.getFocusPoint()));

        return presentationStateType;
    }
}
