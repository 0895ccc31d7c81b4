/*
 * Carries a page of URNs, a single URN and a map of strings, next to the fields inherited from
 * UrnRestResultObject. All three start as null and are set only through their setters. toString
 * shows only the parts that are set.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrnRepresentation;

import java.util.Map;

/**
 * URN-specific result holder: a page of URNs or a single URN, plus the paging links.
 */
public class UrnRestResultUrnObject extends UrnRestResultObject {
	private ResultPage<RESTUrnRepresentation> urnsResultPage;
	private RESTUrnRepresentation urnSingleResult;
	private Map<String, String> nextPrevMap;

	public ResultPage<RESTUrnRepresentation> getUrnsResultPage() {
		return urnsResultPage;
	}

	public void setUrnsResultPage(ResultPage<RESTUrnRepresentation> urnsResultPage) {
		this.urnsResultPage = urnsResultPage;
	}

	public RESTUrnRepresentation getUrnSingleResult() {
		return urnSingleResult;
	}

	public void setUrnSingleResult(RESTUrnRepresentation urnSingleResult) {
		this.urnSingleResult = urnSingleResult;
	}

	public Map<String, String> getNextPrevMap() {
		return nextPrevMap;
	}

	public void setNextPrevMap(Map<String, String> nextPrevMap) {
		// The map is kept by reference, not copied.
		this.nextPrevMap = nextPrevMap;
	}

	@Override
	public String toString() {
		// Null parts are skipped rather than printed as "null". The parent's toString always
		// closes the text.
		return "UrnRestResultUrnObject ["
				+ (urnsResultPage != null ? "urnsResultPage=" + urnsResultPage + ", " : "")
				+ (urnSingleResult != null ? "urnSingleResult=" + urnSingleResult + ", " : "")
				+ (nextPrevMap != null ? "nextPrevMap=" + nextPrevMap + ", " : "")
				+ "toString()=" + super.toString() + "]";
	}

}
