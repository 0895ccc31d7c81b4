/*
 * Contract for listing the series of one study, narrowed by a filter string; failures are reported
 * as DataSourceException.
 */
package com.lorratec.registry.services;

import com.lorratec.core.connector.DataSourceException;
import com.lorratec.model.core.Series;

import java.util.List;

public interface SeriesRegistryService {

    public List<Series> getSeries(String studyId, String queryFilter) throws DataSourceException;
}
