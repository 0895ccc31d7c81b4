package com.lorratec.annotation.repository.converter.annotation.measuredatamodel;

import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.xml.Converter;
import com.lorratec.model.core.annotation.PresentationState;

/**
 * The PresentationStateConverter class is responsible for converting a MeasureDataModel object
 * into a PresentationState object. It implements the Converter interface with
 * MeasureDataModel as the input parameter and PresentationState as the output parameter.
 *
 */
public final class PresentationStateConverter implements Converter<PresentationState, MeasureDataModel> {
    /**
     * Eagerly created shared instance. The class holds no state.
     */
    private static final PresentationStateConverter INSTANCE = new PresentationStateConverter();

    private PresentationStateConverter() {

    }

    /**
     * Returns the instance of the PresentationStateConverter class.
     *
     * @return the instance of the PresentationStateConverter class
     */
    public static PresentationStateConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a MeasureDataModel object into a PresentationState object.
     *
     * @param param the MeasureDataModel object to be converted
     * 
     * @return the converted PresentationState object, or null if param is null
     */
    @Override
    public PresentationState convert(final MeasureDataModel param) {
        // Null in, null out.
        if (param == null) {
            return null;
        }
        final PresentationState presentationState = new PresentationState();

        // Layout and viewport are copied as they are from the MPR fields.
        presentationState.setLayout(param.getMprLayout());
        presentationState.setViewport(param.getMprSliceName());
        // A null or origin focus point converts to null, so the state then has no focus point.
        presentationState.setFocusPoint(PointConverter.getInstance().convert(param.getFocusPoint()));
        return presentationState;
    }
}
