/*
 * Contract for listing the studies of one patient, narrowed by a filter string; failures are
 * reported as DataSourceException.
 */
package com.lorratec.registry.services;

import com.lorratec.core.connector.DataSourceException;
import com.lorratec.model.core.Study;

import java.util.List;

public interface StudyRegistryService {

    public List<Study> getStudies(String patientId, String queryFilter) throws DataSourceException;
}
