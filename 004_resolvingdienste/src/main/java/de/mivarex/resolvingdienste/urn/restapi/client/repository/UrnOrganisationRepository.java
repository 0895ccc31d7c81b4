/*
 * Contract for looking up organisations by login, by id or by filter with sorting and paging, and
 * for fetching an organisation's contacts. Every method takes credentials, and all but the
 * filtered search take runAs. Three methods return UrnRestResultOrganisationObject; the contacts
 * method returns UrnRestResultContactObject.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.repository;

import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.UrnRestApiNotAvailableException;
import de.mivarex.resolvingdienste.urn.restapi.client.model.OrganisationFilter;
import de.mivarex.resolvingdienste.urn.restapi.client.model.OrganisationSortParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.model.PagingParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultContactObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultOrganisationObject;

import java.util.Optional;

public interface UrnOrganisationRepository {

	/**
	 * There are two login values: login goes with password, and organisationLogin names the
	 * organisation being looked up.
	 */
	UrnRestResultOrganisationObject getOrganisationByLogin(String login, String password, String organisationLogin,
			String runAs) throws UrnRestApiNotAvailableException;

	UrnRestResultOrganisationObject getOrganisationById(String login, String password, String organisationId,
			String runAs) throws UrnRestApiNotAvailableException;

	/**
	 * Unlike its siblings, this method has no runAs parameter; pass Optional.empty() for no
	 * filter.
	 */
	UrnRestResultOrganisationObject getOrganisationsWithParams(String login, String password,
			Optional<OrganisationFilter> filter, OrganisationSortParameters sortParameters,
			PagingParameters pagingParameters) throws UrnRestApiNotAvailableException;

	/**
	 * Fetches the contacts of the organisation with the given id, acting as runAs.
	 */
	UrnRestResultContactObject getOrganisationContactById(String login, String password, String organisationId,
			String runAs) throws UrnRestApiNotAvailableException;

}
