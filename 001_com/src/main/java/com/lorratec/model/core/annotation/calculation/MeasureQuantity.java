/*
 * Enumerates the physical quantities a measurement can express, from angle to pressure.
 */
package com.lorratec.model.core.annotation.calculation;

public enum MeasureQuantity {
    ANGLE, RADIO_DENSITY, ACTIVITY, RADIATION_DOSE, LENGTH, AREA, VOLUME, VELOCITY, ACCELERATION, DURATION, PRESSURE
}
