/*
 * Maps a JAXB presentation state into the model, copying layout and viewport as they are and
 * delegating the focus point to PointConverter.
 */
package com.lorratec.repository.jaxb.converter.annotation;

import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.PresentationState;
import com.lorratec.repository.jaxb.PresentationStateType;

public final class PresentationStateConverter implements Converter<PresentationState, PresentationStateType> {

    private static final PresentationStateConverter INSTANCE = new PresentationStateConverter();

    private PresentationStateConverter() {
    }

    public static PresentationStateConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public PresentationState convert(PresentationStateType param) {
        // A null state returns null before any delegate runs.
        if (param == null) {
            return null;
        } else {
            PresentationState presentationState = new PresentationState();

            presentationState.setLayout(param.getLayout());
            presentationState.setViewport(param.getViewport());
            // A missing focus point becomes a null focus point through PointConverter's own null
            // check.
            presentationState.setFocusPoint(PointConverter.getInstance().convert(param.getFocusPoint()));

            return presentationState;
        }
    }

}
