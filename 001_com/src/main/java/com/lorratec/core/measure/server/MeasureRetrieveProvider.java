/*
 * Contract for an extension that looks up measure data models. Lookups can be by one identifier,
 * by one or several series identifiers, by another identifier, or by parameters alone. Each lookup
 * takes a map of parameters keyed by ParamType and may throw MeasureRetrieveException.
 */
package com.lorratec.core.measure.server;

import com.lorratec.core.measure.exception.MeasureRetrieveException;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.common.ParamType;

import java.util.List;
import java.util.Map;

import lorratec.extension.Extension;

public interface MeasureRetrieveProvider extends Extension
{  	
	public MeasureDataModel getMeasure(String index, Map<ParamType, String> params) throws MeasureRetrieveException;
    
	public List<MeasureDataModel> getMeasuresFromSerie(String serieUID, Map<ParamType, String> params) throws MeasureRetrieveException;
    
	public List<MeasureDataModel> getMeasuresFromElId(String elId, Map<ParamType, String> params) throws MeasureRetrieveException;
	
	/**
	 * Takes no identifier; which measures are returned depends entirely on the parameters.
	 */
	public List<MeasureDataModel> getMeasures(Map<ParamType, String> params) throws MeasureRetrieveException;

	public List<MeasureDataModel> getMeasuresFromSeries(List<String> series, Map<ParamType, String> params) throws MeasureRetrieveException;
    
}
