package com.lorratec.repository.services;

import com.lorratec.model.core.resources.Resource;

/**
 * A repository that stores resources and gives them back by URI.
 */
public interface ResourceRepositoryService {

	/**
	 * @return the resource stored under resourceUri, or null when there is none
	 */
	Resource getResource(String resourceUri, String sessionId);

	/**
	 * @return the URI the resource is stored under
	 */
	String storeResource(Resource resource, String sessionId);

}
