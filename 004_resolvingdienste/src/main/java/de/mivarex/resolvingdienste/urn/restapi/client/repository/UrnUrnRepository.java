/*
 * Contract for creating, updating and reading URNs and their URLs. The two update methods return
 * only the base UrnRestResultObject, which carries status and error fields. Creation and reads
 * return the URN or URL result subtypes.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.repository;

import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.UrnRestApiNotAvailableException;
import de.mivarex.resolvingdienste.urn.restapi.client.model.PagingParameters;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnFilter;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultUrlObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultUrnObject;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnSortParameters;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTCreateUrnRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTReplaceUrlRequest;
import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUpdateUrnRequest;

import java.util.List;
import java.util.Optional;

/**
 * URN and URL operations. All but getForHead and getUrnWithName take a login and password; runAs,
 * where given, is passed through with the request.
 */
public interface UrnUrnRepository {
	/**
	 * Returns the HTTP status for the given URN; it is the only method here that declares no
	 * checked exception.
	 */
	public int getForHead(String urn);

	/**
	 * Returns the URN-specific result type rather than the base object.
	 */
	UrnRestResultUrnObject addNewUrn(String username, String password, RESTCreateUrnRequest newUrn, String runAs)
			throws UrnRestApiNotAvailableException;

	/**
	 * Takes the request before the urn, while updateUrl takes the urn first; the two orders
	 * differ.
	 */
	UrnRestResultObject updateUrn(String user, String password, RESTUpdateUrnRequest updateUrnRequest, String urn,
			String runAs) throws UrnRestApiNotAvailableException;

	/**
	 * Takes a list of replace requests, so one call can carry several URL replacements for the
	 * same URN.
	 */
	UrnRestResultObject updateUrl(String user, String password, String urn, List<RESTReplaceUrlRequest> updateUrlReq,
			String runAs) throws UrnRestApiNotAvailableException;

	/**
	 * Returns UrnRestResultUrlObject, which has room for both a URL list and a single URL.
	 */
	UrnRestResultUrlObject addNewUrl(String user, String password, String urn, RESTCreateUrlRequest newUrlRequest,
			String runAs) throws UrnRestApiNotAvailableException;

	/**
	 * Needs no credentials, but still takes runAs.
	 */
	UrnRestResultUrnObject getUrnWithName(String urn, String runAs) throws UrnRestApiNotAvailableException;

	/**
	 * Takes no runAs. A newly built UrnSortParameters sorts by URN ascending, and Optional.empty()
	 * means no filter.
	 */
	UrnRestResultUrnObject getUrnsWithParams(String user, String password, Optional<UrnFilter> filter,
			UrnSortParameters sortParameters, PagingParameters pagingParameters) throws UrnRestApiNotAvailableException;

	/**
	 * Looks up the URLs of one URN and returns them in the URL result type.
	 */
	UrnRestResultUrlObject getUrlsResultObject(String user, String password, String urn, String runAs)
			throws UrnRestApiNotAvailableException;

}
