package com.lorratec.core.measure.model;

/**
 * Marker interface
 */
public interface MeasureDataModelWithData {

}
