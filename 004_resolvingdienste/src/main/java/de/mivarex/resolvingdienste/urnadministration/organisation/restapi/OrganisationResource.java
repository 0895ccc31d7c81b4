/*
 * Declares the JAX-RS contract for the /organisations REST endpoints: listing and creating
 * organisations; reading, patching and deleting one by its id; looking one up by login; and
 * listing its namespaces and contacts, with create, read, patch and delete for single contacts.
 * The runtime binds path, query and JSON body values to the parameters, and the declared Bean
 * Validation constraints apply to them. The implementing class supplies all behaviour. Every
 * method takes an optional runas query value as a plain string, which is null when the client
 * leaves it out.
 */
package de.mivarex.resolvingdienste.urnadministration.organisation.restapi;

import com.webcohesion.enunciate.metadata.rs.ResourceGroup;
import com.webcohesion.enunciate.metadata.rs.TypeHint;

import de.mivarex.resolvingdienste.urnadministration.namespace.restapi.model.RESTNamespaceRepresentation;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTContactRepresentation;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTCreateContactRequest;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTCreateOrganisationRequest;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTOrganisationRepresentation;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTOrganisationSortKey;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTUpdateContactRequest;
import de.mivarex.resolvingdienste.urnadministration.organisation.restapi.model.RESTUpdateOrganisationRequest;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.Collection;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.RESTSortOrder;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.PATCH;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/organisations")
public interface OrganisationResource {
    /**
     * Returns a raw Response, so the implementation controls status and headers; the TypeHint
     * tells the documentation generator that the body is a Collection. Missing query values fall
     * back to their defaults, so a bare GET means offset 0, count 20, sorted by id ascending. The
     * count must stay within 0 to 1000 and the offset must be 0 or above. Sortby text such as name
     * becomes RESTOrganisationSortKey.NAME through that enum's fromString.
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    @TypeHint(Collection.class)
    @ResourceGroup("Public API")
    Response getOrganisations(@QueryParam("q") String query,
        @QueryParam("offset") @Min(0) @DefaultValue("0") int offset,
        @QueryParam("count") @Min(0) @Max(1000) @DefaultValue("20") int count,
        @QueryParam("sortby") @DefaultValue("id") RESTOrganisationSortKey sortBy,
        @QueryParam("sortorder") @DefaultValue("asc") RESTSortOrder sortOrder,
        @QueryParam("runas") String login);

    /**
     * The body must be present and pass the constraints of RESTCreateOrganisationRequest,
     * including its nested address. A raw Response is returned, so the implementation chooses the
     * status and headers.
     */
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @TypeHint(RESTOrganisationRepresentation.class)
    @ResourceGroup("System Admin API")
    Response createOrganisation(@QueryParam("runas") String login,
        @NotNull @Valid RESTCreateOrganisationRequest restCreateOrganisationRequest);

    @GET
    @Path("/id/{id}")
    @Produces(MediaType.APPLICATION_JSON)
    @ResourceGroup("Public API")
    RESTOrganisationRepresentation getOrganisationById(@PathParam("id") @NotNull String id,
        @QueryParam("runas") String login);

    /**
     * Accepts both merge-patch and plain JSON bodies. RESTUpdateOrganisationRequest has no
     * required fields, so a body may omit any field.
     */
    @PATCH
    @Path("/id/{id}")
    @Consumes({"application/merge-patch+json", MediaType.APPLICATION_JSON})
    @ResourceGroup("System Admin API")
    void updateOrganisation(@PathParam("id") @NotNull String id, @QueryParam("runas") String login,
        @NotNull @Valid RESTUpdateOrganisationRequest restUpdateOrganisationRequest);

    @DELETE
    @Path("/id/{id}")
    @ResourceGroup("System Admin API")
    void deleteOrganisation(@PathParam("id") @NotNull String id, @QueryParam("runas") String login);

    /**
     * The login path segment binds to the parameter named id, while the runas query value binds to
     * the parameter named login, so implementations must not mix the two up.
     */
    @GET
    @Path("/login/{login}")
    @Produces(MediaType.APPLICATION_JSON)
    @ResourceGroup("Public API")
    RESTOrganisationRepresentation getOrganisationByLogin(@PathParam("login") @NotNull String id,
        @QueryParam("runas") String login);

    /**
     * Returns the collection directly, so status and headers are left to the runtime defaults.
     */
    @GET
    @Path("/id/{id}/namespaces")
    @Produces(MediaType.APPLICATION_JSON)
    @TypeHint(Collection.class)
    @ResourceGroup("Public API")
    Collection<RESTNamespaceRepresentation> getNamespacesForOrganisationId(@PathParam("id") @NotNull String id,
        @QueryParam("runas") String login);

    @GET
    @Path("/id/{id}/contacts")
    @Produces(MediaType.APPLICATION_JSON)
    @TypeHint(Collection.class)
    @ResourceGroup("Partner API")
    Collection<RESTContactRepresentation> getContactsById(@PathParam("id") @NotNull String id,
        @QueryParam("runas") String login);

    @POST
    @Path("/id/{id}/contacts")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @TypeHint(RESTContactRepresentation.class)
    @ResourceGroup("System Admin API")
    Response createContactForOrganisationId(@PathParam("id") @NotNull String id, @QueryParam("runas") String login,
        @NotNull @Valid RESTCreateContactRequest restCreateContactRequest);

    /**
     * Both path segments are required: the contact is addressed under its organisation's id, not
     * by contact id alone.
     */
    @GET
    @Path("/id/{id}/contacts/id/{contactId}")
    @Produces(MediaType.APPLICATION_JSON)
    @ResourceGroup("Partner API")
    RESTContactRepresentation getContactByOrganisationIdAndId(@PathParam("id") @NotNull String id,
        @PathParam("contactId") @NotNull String contactId, @QueryParam("runas") String login);

    @PATCH
    @Path("/id/{id}/contacts/id/{contactId}")
    @Consumes({"application/merge-patch+json", MediaType.APPLICATION_JSON})
    @ResourceGroup("System Admin API")
    void updateContact(@PathParam("id") @NotNull String id, @PathParam("contactId") @NotNull String contactId,
        @QueryParam("runas") String login, @NotNull @Valid RESTUpdateContactRequest restUpdateContactRequest);

    /**
     * Returns void, so a completed call gives the runtime's empty 204 No Content response.
     */
    @DELETE
    @Path("/id/{id}/contacts/id/{contactId}")
    @ResourceGroup("System Admin API")
    void deleteContact(@PathParam("id") @NotNull String id, @PathParam("contactId") @NotNull String contactId,
        @QueryParam("runas") String login);
}
