/*
 * Contract for an extension that saves one measure or a list of them. Parameters are grouped per
 * StorageType, so one call can carry settings for several storage targets.
 */
package com.lorratec.core.measure.server;

import com.lorratec.core.measure.exception.MeasureStorageException;
import com.lorratec.core.measure.model.MeasureDataModel;
import com.lorratec.core.measure.model.common.ParamType;

import java.util.List;
import java.util.Map;

import lorratec.extension.Extension;

public interface MeasureStorageProvider extends Extension
{  	  
	public void save(MeasureDataModel measure, Map<StorageType, Map<ParamType, String>> params) throws MeasureStorageException;
    
	public void save(List<MeasureDataModel> measures, Map<StorageType, Map<ParamType, String>> params) throws MeasureStorageException;
    
}
