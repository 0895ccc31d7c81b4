package com.lorratec.site.manager.client;

import com.lorratec.config.model.Entity;
import com.lorratec.config.model.EntityGroup;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

/**
 * <b>The REST API for the Entity Groups</b>
 * Reads & CRUD operations on Entity Groups
 */
@Path("entityGroup")
public interface EntityGroupRestApi
{
    /**
     * @param id the id of the {@link EntityGroup} to request
     * @return The {@link EntityGroup} corresponding to the ID provided
     */
    @GET
    @Path( "/{id}" )
    @Produces( "application/json" )
    EntityGroup getEntityGroup(@PathParam("id") Integer id);

    /**
     * Gets all the {@link EntityGroup}s
     *
     * @return The list of {@link EntityGroup}s
     */
    @GET
    @Path( "" )
    @Produces( "application/json" )
    List<EntityGroup> getEntityGroups();

    /**
     * Updates the provided {@link EntityGroup}.
     *
     * @param entityGroup the {@link EntityGroup} to update
     * @return The updated {@link EntityGroup}.
     */
    @POST
    @Path("/")
    @Consumes( "application/json" )
    @Produces( "application/json" )
    EntityGroup updateEntityGroup(EntityGroup entityGroup);

    /**
     * Add the provided {@link Entity} list into the provided group.
     *
     * @param entityGroup the {@link Entity} list to add
     * @param id the id of the {@link EntityGroup} to update
     */
    @POST
    @Path("{id}/entities")
    @Consumes( "application/json" )
    @Produces( "application/json" )
    void addEntities(List<Entity> entityGroup, @PathParam("id") Integer id);

    /**
     * Remove the provided {@link Entity} list from their groups.
     *
     * @param entityGroup the {@link Entity} list to remove
     */
    @DELETE
    @Path( "/entities" )
    @Consumes( "application/json" )
    @Produces( "application/json" )
    void removeEntities(List<Entity> entityGroup);

    /**
     * Deletes a {@link EntityGroup} from the server
     * @param id the id of the {@link EntityGroup} to delete
     */
    @DELETE
    @Path( "/{id}" )
    @Consumes( "application/json" )
    void deleteEntityGroup(@PathParam("id") Integer id);

}
