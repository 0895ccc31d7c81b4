package stubs.urnserver;

import de.mivarex.resolvingdienste.urnadministration.urn.restapi.model.RESTUrlRepresentation;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * Stand-in part: URLs by id (urls/id/{id}), which the client's RESTUrlResource reads and deletes.
 * The project holds no interface for this path, so the stand-in declares it from that client.
 */
@Path("/urls")
public class UrlStandIn {
    private final Store store;

    UrlStandIn(final Store store) {
        this.store = store;
    }

    @GET
    @Path("/id/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    public RESTUrlRepresentation getUrlById(@PathParam("id") final String id, @QueryParam("runas") final String runAs) {
        return Store.found(store.urls.get(id), "URL " + id);
    }

    @DELETE
    @Path("/id/{id}")
    public void deleteUrl(@PathParam("id") final String id, @QueryParam("runas") final String runAs) {
        Store.found(store.urls.remove(id), "URL " + id);
    }
}
