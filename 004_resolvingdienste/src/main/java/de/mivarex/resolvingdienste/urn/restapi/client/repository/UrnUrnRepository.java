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
 * URN and URL operations, each tied to a login and password; language is passed through with the
 * request.
 */
public interface UrnUrnRepository {
	/**
	 * Returns an int for the given URL; it is the only method here that declares no checked
	 * exception.
	 */
	public int getForHead(String url);

	UrnRestResultUrnObject addNewUrn(String username, String passowrd, RESTCreateUrnRequest newUrn, String language)
			throws UrnRestApiNotAvailableException;

	/**
	 * Returns the base result type, so callers get only status and error details, with no URN
	 * data.
	 */
	UrnRestResultObject updateUrn(String urnid, String password, RESTUpdateUrnRequest updateUrnRequest, String urn,
			String language) throws UrnRestApiNotAvailableException;

	/**
	 * Takes a list of replacement requests, so several URLs can be replaced for one URN in a
	 * single call.
	 */
	UrnRestResultObject updateUrl(String urnid, String password, String urn, List<RESTReplaceUrlRequest> updateUrlReq,
			String language) throws UrnRestApiNotAvailableException;

	UrnRestResultUrlObject addNewUrl(String urnid, String password, String urn, RESTCreateUrlRequest newUrlRequest,
			String language) throws UrnRestApiNotAvailableException;

	UrnRestResultUrnObject getUrnWithName(String urnId, String password) throws UrnRestApiNotAvailableException;

	/**
	 * An empty filter is passed as Optional.empty(); sorting uses UrnSortParameters, which default
	 * to URN ascending.
	 */
	UrnRestResultUrnObject getUrnsWithParams(String urnId, String password, Optional<UrnFilter> filter,
			UrnSortParameters sortParameters, PagingParameters pagingParameters) throws UrnRestApiNotAvailableException;

	UrnRestResultUrlObject getUrlsResultObject(String urnId, String password, String urn, String language)
			throws UrnRestApiNotAvailableException;

}
