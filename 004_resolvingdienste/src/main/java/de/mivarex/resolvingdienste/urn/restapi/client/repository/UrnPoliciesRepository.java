/*
 * Contract for reading URL policies and URN naming policies; neither method takes credentials or
 * runAs.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.repository;

import de.mivarex.resolvingdienste.urn.restapi.client.exceptions.UrnRestApiNotAvailableException;
import de.mivarex.resolvingdienste.urn.restapi.client.model.UrnRestResultPoliciesObject;

public interface UrnPoliciesRepository { 

	UrnRestResultPoliciesObject getUrlPolicies() throws UrnRestApiNotAvailableException;
	UrnRestResultPoliciesObject getUrnNamingPolicies() throws UrnRestApiNotAvailableException;

}
