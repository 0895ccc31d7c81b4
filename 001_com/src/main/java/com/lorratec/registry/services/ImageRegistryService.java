/*
 * Contract for listing the images of one series within a study, narrowed by a filter string.
 */
package com.lorratec.registry.services;

import com.lorratec.core.connector.DataSourceException;
import com.lorratec.model.core.Image;

import java.util.List;

public interface ImageRegistryService {

    public List<Image> getImages(String studyId, String seriesId, String queryFilter) throws DataSourceException;
}
