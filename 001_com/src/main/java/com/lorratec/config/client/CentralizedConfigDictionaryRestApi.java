/*
 * Declares two JSON GET endpoints that the dictionary REST client calls through getRestApi(): the
 * whole property dictionary, and the properties instantiated for one entity and version.
 */
package com.lorratec.config.client;

import com.lorratec.config.model.Property;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

public interface CentralizedConfigDictionaryRestApi {

    @GET
    @Path("/dictionary")
    @Produces("application/json")
    List<Property> getReferenceProperties();


    /**
     * The client fills both path segments from the toString() of its EntityIdentity and Version
     * arguments.
     */
    @GET
    @Path("/dictionary/instantiate/{entity}/{version}")
    @Produces("application/json")
    List<Property> getInstantiatedProperties(@PathParam("entity") String entity, @PathParam("version") String version);
}
