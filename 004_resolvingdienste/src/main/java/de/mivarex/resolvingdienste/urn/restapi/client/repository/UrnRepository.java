/*
 * Single-method contract returning an ApiInfo, with no credentials and no checked exception.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.repository;

import de.mivarex.resolvingdienste.urnadministration.restapi.model.ApiInfo;

public interface UrnRepository {

	ApiInfo getInfo();

}
