package de.mivarex.resolvingdienste.urnadministration.restapi;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;

import com.webcohesion.enunciate.metadata.rs.ResourceGroup;

import de.mivarex.resolvingdienste.urnadministration.restapi.model.ApiInfo;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

/**
 * REST Resource providing general API Information
 */
@Path("/")
public interface ApiInfoResource {

	/**
	 * @return information about this api/links to other resources
	 */
	@GET
	@Produces(APPLICATION_JSON)
	@ResourceGroup(ApiGroup.PUBLIC_API)
	ApiInfo getInfo();
}
