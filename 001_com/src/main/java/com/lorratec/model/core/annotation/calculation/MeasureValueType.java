/*
 * Enumerates which statistic or derived value of a measurement is reported.
 */
package com.lorratec.model.core.annotation.calculation;

public enum MeasureValueType {
  MINIMUM, MAXIMUM, MEAN, STANDARD_DEVIATION, RADIUS, SUV_9MAX, LONG_AXE, SHORT_AXE, PRODUCT, AVERAGE, V_MAX, V_MEAN, GP, GP_MAX, GP_MEAN, TVI, TIME, SLOPE
}
