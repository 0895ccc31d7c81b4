/*
 * Carries a page of organisations, a single organisation and a map of strings, next to the fields
 * inherited from UrnRestResultObject. Each starts as null and stays so unless its setter is
 * called. toString prints only the parts that are set.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTOrganisationRepresentation;

import java.util.Map;

/**
 * Organisation-specific result holder: a page of organisations or a single one, plus the paging
 * links.
 */
public class UrnRestResultOrganisationObject extends UrnRestResultObject {
	private ResultPage<RESTOrganisationRepresentation> organisationsPage;
	private RESTOrganisationRepresentation organisation;
	/**
	 * A map of string keys to string values, whose entries are chosen by whoever fills this
	 * holder.
	 */
	private Map<String, String> nextPrevMap;

	public ResultPage<RESTOrganisationRepresentation> getOrganisationsPage() {
		return organisationsPage;
	}

	public void setOrganisationsPage(ResultPage<RESTOrganisationRepresentation> organisationsPage) {
		this.organisationsPage = organisationsPage;
	}

	public RESTOrganisationRepresentation getOrganisation() {
		return organisation;
	}

	public void setOrganisation(RESTOrganisationRepresentation organisation) {
		this.organisation = organisation;
	}

	public Map<String, String> getNextPrevMap() {
		return nextPrevMap;
	}

	public void setNextPrevMap(Map<String, String> nextPrevMap) {
		// Keeps the given map itself, so later changes to it by the caller show here.
		this.nextPrevMap = nextPrevMap;
	}

	@Override
	public String toString() {
		// Each non-null part adds "name=value, ". With only organisation set, the result reads
		// "UrnRestResultOrganisationObject [organisation=..., toString()=...]".
		return "UrnRestResultOrganisationObject ["
				+ (organisationsPage != null ? "organisationsPage=" + organisationsPage + ", " : "")
				+ (organisation != null ? "organisation=" + organisation + ", " : "")
				+ (nextPrevMap != null ? "nextPrevMap=" + nextPrevMap + ", " : "")
				+ "toString()=" + super.toString() + "]";
	}

}
