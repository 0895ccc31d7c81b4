package com.lorratec.site.manager.client;

import com.lorratec.config.model.DicomEntity;
import com.lorratec.core.types.FieldDefinition;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * <b>The REST API for the Dicom Entities (DICOM nodes)</b>
 * Reads & CRUD operations on Dicom Nodes (including log level changes)
 */
@Path("dicomEntity")
public interface DicomEntityRestApi
{
    /**
     * @return All the {@link DicomEntity} available on the Site
     */
    @GET
    @Path( "/" )
    @Produces( "application/json" )
    List<DicomEntity> getDicomEntities();

    /**
     * Posts the columns (the {@link FieldDefinition}) as the JSON body, with the query, sort and
     * limit JSON strings as query parameters, and answers the entities as CSV.
     */
    @POST
    @Path( "/" )
    @Consumes( "application/json" )
    @Produces( "text/csv" )
    String getDicomEntitiesCsv(@QueryParam("query") String queryJson, @QueryParam("sort") String sortJson,
                               @QueryParam("limit") String limitJson, FieldDefinition csvDef);

    /**
     * The id is a path segment, so dicomEntity/7 fetches entity 7, while the bare path lists all
     * entities.
     */
    @GET
    @Path( "/{id}" )
    @Produces( "application/json" )
    DicomEntity getDicomEntity( @PathParam("id") Integer id );

    /**
     * Updates a Dicom Entity.
     *
     * @param entity the {@link DicomEntity} to update.
     * @return The updated {@link DicomEntity}
     */
    @POST
    @Path("/update")
    @Consumes( "application/json" )
    @Produces( "application/json" )
    DicomEntity updateEntity(DicomEntity entity);

    /**
     * Creates a Dicom Entity if needed.
     *
     * @param entity the {@link DicomEntity} to create.
     * @return The resulting {@link DicomEntity}
     */
    @POST
    @Path("/create-if-needed")
    @Consumes( "application/json" )
    @Produces( "application/json" )
    DicomEntity createIfNeeded(DicomEntity entity);

    /**
     * Deletes a Central-Config {@link DicomEntity}.
     *
     * @param entity the {@link DicomEntity} to delete.
     */
    @DELETE
    @Path("/")
    @Consumes( "application/json" )
    void deleteEntity(DicomEntity entity);

    /**
     * Enable or disable a {@link DicomEntity}.
     *
     * @param dicomEntity The {@link DicomEntity} to enable/disable
     */
    @POST
    @Path("/enable")
    @Consumes( "application/json" )
    @Produces( "application/json" )
    DicomEntity enableDicomEntity(DicomEntity dicomEntity);


    /**
     * Changes the logs level of a Dicom Entity Site - Client.
     *
     * @return The {@link DicomEntity} for which the logging level has been updated.
     */
    @POST
    @Path("/logLevel/{aetitle}/{logLevel}")
    @Consumes( "application/json" )
    @Produces( "application/json" )
    DicomEntity changeLogLevelClient(@PathParam("aetitle") String aetitle, @PathParam("logLevel") String logLevelName);

}
