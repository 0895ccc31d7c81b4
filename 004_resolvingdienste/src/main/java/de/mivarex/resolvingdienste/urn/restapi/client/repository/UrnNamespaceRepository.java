/*
 * Contract for namespace lookups and name suggestions. Every method takes credentials, returns a
 * UrnRestResultNamespaceObject and declares UrnRestApiNotAvailableException.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.repository;

import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.UrnRestApiNotAvailableException;
import de.mivarex.resolvingdienste.urn.restapi.client.model.NamespaceFilter;
import de.mivarex.resolvingdienste.urn.restapi.client.model.NamespaceSortParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.model.PagingParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultNamespaceObject;

import java.util.Optional;

public interface UrnNamespaceRepository {

	/**
	 * The count is passed as a String, not as a number.
	 */
	UrnRestResultNamespaceObject suggestUrnName(String login,String password,String namespaceName,String count) throws UrnRestApiNotAvailableException;

	/**
	 * The filter is an Optional, so a call without filtering passes Optional.empty() rather than
	 * null; this is the only method here without a runAs parameter.
	 */
	UrnRestResultNamespaceObject getNamespacesWithFilter(String userName, String password,
			Optional<NamespaceFilter> filter, NamespaceSortParameters sortParameters, PagingParameters pagingParameters)
			throws UrnRestApiNotAvailableException;

	UrnRestResultNamespaceObject getNamespaceViaName(String userName, String password, String namespaceName,
			String runAs) throws UrnRestApiNotAvailableException;

	UrnRestResultNamespaceObject suggestNamespacesName(String login, String password, String runAs)
			throws UrnRestApiNotAvailableException;

}
