/*
 * Serves the /annotation REST resource: registry queries, streamed nearby RDF graphs, a stored-URI
 * check, serialized annotation data, and a comparison of local and remote annotation URI sets.
 * Registry hits are wrapped in AnnotationMetadata, which reads this class's @Path and @QueryParam
 * values by reflection to build its links. Graph and serialized-data lookups take either full URIs
 * or a uuid resolved against the SemanticAnnotation base URI, then share one private helper each.
 * The comparison fetches the local set, then the remote one, turning any failure into a 500
 * response before going further.
 */
package com.lorratec.tms.http.rest;

import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.annotation.registry.AnnotationRegistryApi;
import com.lorratec.annotation.repository.AnnotationRepositoryApi;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.resources.ResourceType;
import com.lorratec.registry.services.exception.RegistryException;
import com.lorratec.semantics.jena.JenaRdfSyntax;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;

import org.slf4j.Logger;

import lorratec.entity.tms.RemoteServer;
import lorratec.entity.tms.RemoteServersList;
import lorratec.generic.thisLorratecApplication;
import lorratec.measure.message.GetExistingAnnotationUriSetMessage;
import lorratec.measure.tms.messagehandlers.GetExistingAnnotationUriSetMessageHandler;
import lorratec.measure.tms.service.MeasureService;
import lorratec.momo.momo;
import lorratec.net.ErrorMessage;
import lorratec.net.Message;
import lorratec.profile.entityProfile;

/**
 * REST endpoint for annotation-related operations.
 */
@Path("/annotation")
public class AnnotationRest {

    /* Logger */
    private static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);
    
    /**
     * HTTP servlet request used for the producer to known if this is a secure
     * request or not.
     */
    @Context
    private HttpServletRequest servletRequest;
    
    /**
     * Ctor.
     */
    public AnnotationRest() {
        // The returned instance is not kept; only the effects of the call matter, and it runs each
        // time this resource is constructed.
        MeasureService.getInstance();
    }
    
    /**
     * The query string goes to the registry unchanged. A RegistryException gives a 500 with a
     * fixed text, an empty result gives a 404 with no body, and otherwise each URI becomes an
     * AnnotationMetadata carrying its serialized-data and nearby-graph links.
     */
    @GET
    @Path("/registry")
    @Produces({"application/json"})
    public Response findAnnotation(@QueryParam("query") final String query) {
        
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Find annotations for {}", query);
        }
        
        List<URI> annotationUriList;
        try {
            annotationUriList = AnnotationRegistryApi.getInstance().getAnnotations(query);
        } catch (RegistryException e) {
            LOGGER.error("Failed to get annotations from the registry", e);
            return Response.serverError().entity("Error: failed to get annotations from the registry").build();
        }
        
        if (!annotationUriList.isEmpty()) {            
            final List<AnnotationMetadata> annotationMetaDataList = new ArrayList<>();
            for (URI annotationUri : annotationUriList) {
                // isSecure only picks "https" or "http" for the generated links; the port in them
                // is the same either way.
                final AnnotationMetadata annotationMetadata = new AnnotationMetadata(annotationUri, servletRequest.isSecure());
                annotationMetaDataList.add(annotationMetadata);
            }
            return Response.status(Response.Status.OK).entity(annotationMetaDataList).build();
        } else {
            return Response.status(Response.Status.NOT_FOUND).build();
        }
    }
    
    /**
     * Retrieve the nearby graph of an URI list.
     * 
     * @param uriList the list of URI
     * @param rdfSyntaxKey the RDF syntax key
     * @return an OK response streaming the nearby graph
     */
    private Response retrieveNearbyGraph(final List<URI> uriList, 
                                         final String rdfSyntaxKey) {
        
        // The graph is written when the runtime writes the response body, after this method has
        // returned with status 200. An exception thrown inside write therefore can no longer
        // change the status chosen here.
        final StreamingOutput stream = new StreamingOutput() {
            @Override
            public void write(final OutputStream outputStream) throws IOException, WebApplicationException {
                // Both callers pass "N-Quads", which matches the application/n-quads type their
                // endpoints declare.
                DaoFactory.getInstance().getJenaTdbTechnicalDao()
                                        .constructNearbyGraph(uriList, 
                                                              outputStream, 
                                                              new JenaRdfSyntax(rdfSyntaxKey));
            }
        };
        
        return Response.status(Response.Status.OK).entity(stream).build();
    }
    
    @GET
    @Path("/registry/nearbygraph")
    @Produces({"application/n-quads"})
    public Response retrieveNearbyGraphFromUriList(@QueryParam("uri") final List<String> uriStringList) {
        
        /* For a proper logging */
        String joinedUriList = null;
        // The joined list is built only when debug is on, and it is kept so the error branch below
        // can reuse it instead of joining again.
        if (LOGGER.isDebugEnabled()) {
            joinedUriList = uriStringList.stream().collect(Collectors.joining(", "));
            LOGGER.debug("Retrieve annotation registry nearby graphs for {} URIs", joinedUriList);
        }
        
        /* Process the URI list */
        final List<URI> uriList = new ArrayList<>();
        // Unparsable entries are logged and skipped rather than failing the request. For example,
        // ["urn:a", "a b"] keeps only urn:a, because java.net.URI rejects the space.
        for (final String uriString : uriStringList) {
            URI uri = null;
            try {
                uri = new URI(uriString);
            } catch (URISyntaxException e) {
                LOGGER.error("Wrong passed URI syntax (loop is continuing): " + uriString, e);
            }
            if (uri != null) {
                uriList.add(uri);
            }
        }
        // A 400 is returned only when no entry survived, including when no uri parameter was
        // given; a partly valid list goes ahead with its valid URIs.
        if (uriList.isEmpty()) {
            if (joinedUriList == null) {
                joinedUriList = uriStringList.stream().collect(Collectors.joining(", "));
            }
            final String message = "No valid URI to process: " + joinedUriList;
            LOGGER.error(message);
            return Response.status(Response.Status.BAD_REQUEST).entity(message).build();
        }
        
        return retrieveNearbyGraph(uriList, "N-Quads");
     } 
    
    @GET
    @Path("/registry/nearbygraph/{uuid}")
    @Produces({"application/n-quads"})
    public Response retrieveNearbyGraphFromUuid(@PathParam("uuid") final String uuid) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Retrieve annotation registry nearby graphs for {} UUID", uuid);
        }
        
        /* Resolve the annotation URI */
        final URI annotationUri = SemanticAnnotation.getBaseURI().resolve(uuid);
        
        return retrieveNearbyGraph(Collections.singletonList(annotationUri),
                                   "N-Quads");
     } 
    
    /**
     * Gets the set of the existing annotation URIs on local server.
     * 
     * @return the response message
     */
    private static Message getExistingAnnotationUriSetMessageLocal() {
        LOGGER.info("Retrieve existing annotation URI set on local...");
        // Starting from an empty message lets the catch block put an ErrorMessage at index 0,
        // where compareAnnotationUris looks for it with first().
        Message responseMessage = new Message();
        final GetExistingAnnotationUriSetMessageHandler getExistingAnnotationUriSetMessageHandler =
                new GetExistingAnnotationUriSetMessageHandler();
        try {
            // The handler runs in-process, with a request built from a null argument and a null
            // second parameter.
            responseMessage = getExistingAnnotationUriSetMessageHandler.perform(GetExistingAnnotationUriSetMessage.buildRequest(null), null);
        } catch (Exception e) {
            final String message = "Local annotation URI set retrieving error";
            LOGGER.error(message, e);
            responseMessage.insertAt(new ErrorMessage(message), 0);
        }
        return responseMessage;
    }
    
    /**
     * Gets the set of the existing annotation URIs on REMOTE server.
     * 
     * @param remoteServerName the remote server name
     * @return the response message
     */
    private static Message getExistingAnnotationUriSetMessageRemote(final String remoteServerName) {
        LOGGER.info("Retrieve existing annotation URI set on remote...");
        Message responseMessage = new Message();
        
        // An unknown server name yields an ErrorMessage without any network exchange.
        final RemoteServer remoteServer = RemoteServersList.getInstance().get(remoteServerName);
        if (remoteServer == null) {
            final String message = "Remote server not defined: " + remoteServerName;
            LOGGER.error(message);
            responseMessage.insertAt(new ErrorMessage(message), 0);
        } else {
            // The remote profile is looked up by the server's lorratec name, and its IP, port and
            // login configure the exchange below.
            final entityProfile remoteEntityProfile = entityProfile.findProfile(remoteServer.getLorratecName());
            try {
                momo m = new momo(thisLorratecApplication.getLorratecName(), 
                                  null, 
                                  remoteEntityProfile.getIp(), 
                                  remoteEntityProfile.getPort(), 
                                  remoteEntityProfile.getLogin());
                // The same request type is sent as for the local lookup, and the remote reply is
                // returned as is for the caller to check.
                responseMessage = m.sendMessage(GetExistingAnnotationUriSetMessage.buildRequest(null));
            } catch (Exception e) {
                final String message = "Messages exchange error with remote server: " + remoteServer;
                LOGGER.error(message, e);
                responseMessage.insertAt(new ErrorMessage(message), 0);
            }
        }
        return responseMessage;
    }

    /**
     * Compares the local and remote annotation registries.
     * 
     * @param remoteServerName the remote server name
     * @return the result of the comparison in case of success,
     *         an error message otherwise
     */
    @GET
    @Path("/registry/comparison")
    @Produces({"application/json"})
    public Response compareAnnotationUris(@QueryParam("remoteServer") final String remoteServerName) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Compare annotation URIs with {}", remoteServerName);
        }
        
        /* Local annotation URI set */
        Message responseMessage = getExistingAnnotationUriSetMessageLocal();
        // The local lookup runs first, and any ErrorMessage placed at index 0 stops the request
        // with a 500 before the remote server is contacted. The casts to Object let the type check
        // compile whatever the static relation between Message and
        // GetExistingAnnotationUriSetMessage is.
        if (responseMessage.first() instanceof ErrorMessage) {
            final ErrorMessage errorMessage = (ErrorMessage) responseMessage.first();
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMessage.getMessage()).build();
        } else if (!((Object) responseMessage instanceof GetExistingAnnotationUriSetMessage)) {
            final String message = "Wrong local response message type";
            LOGGER.error(message);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(message).build();
        }
        GetExistingAnnotationUriSetMessage existingAnnotationUriSetMessage = (GetExistingAnnotationUriSetMessage) (Object) responseMessage;
        final Set<URI> existingAnnotationUriSetLocal;
        try {
            // Any exception from reading the set is reported as an inconsistent message with a
            // 500.
            existingAnnotationUriSetLocal = existingAnnotationUriSetMessage.getExistingAnnotationUriSet();
        } catch (Exception e) {
            final String message = "Inconsistent local response message";
            LOGGER.error(message, e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(message).build();
        }
        
        /* Remote annotation URI set */
        responseMessage = getExistingAnnotationUriSetMessageRemote(remoteServerName);
        // The remote reply goes through the same three checks as the local one, each ending in a
        // 500 with its own text.
        if (responseMessage.first() instanceof ErrorMessage) {
            final ErrorMessage errorMessage = (ErrorMessage) responseMessage.first();
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(errorMessage.getMessage()).build();
        } else if (!((Object) responseMessage instanceof GetExistingAnnotationUriSetMessage)) {
            final String message = "Wrong remote response message type";
            LOGGER.error(message);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(message).build();
        }
        existingAnnotationUriSetMessage = (GetExistingAnnotationUriSetMessage) (Object) responseMessage;
        final Set<URI> existingAnnotationUriSetRemote;
        try {
            existingAnnotationUriSetRemote = existingAnnotationUriSetMessage.getExistingAnnotationUriSet();
        } catch (Exception e) {
            final String message = "Inconsistent remote response message";
            LOGGER.error(message, e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(message).build();
        }

        /* Compare them */
        final Set<URI> missingUriOnLocalServer = new HashSet<>();
        // This builds remote minus local. With local {a, b} and remote {b, c}, this set is {c} and
        // the next loop gives {a}.
        for (URI remoteUri : existingAnnotationUriSetRemote) {
            if (!existingAnnotationUriSetLocal.contains(remoteUri)) {
                missingUriOnLocalServer.add(remoteUri);
            }
        }
        // This builds local minus remote. Both results are copied into TreeSets before being
        // returned, so each list comes back in URI natural order.
        final Set<URI> missingUriOnRemoteServer = new HashSet<>();
        for (URI localUri : existingAnnotationUriSetLocal) {
            if (!existingAnnotationUriSetRemote.contains(localUri)) {
                missingUriOnRemoteServer.add(localUri);
            }
        }
        
        /* Return the response */
        return Response.status(Response.Status.OK).entity(new AnnotationRegistryComparison(thisLorratecApplication.getLorratecName(),
                                                                                  new TreeSet<>(missingUriOnLocalServer),
                                                                                  remoteServerName,
                                                                                  new TreeSet<>(missingUriOnRemoteServer)))
                                         .build();
    } 
    
    /**
     * A missing uri parameter skips parsing and, like an unparsable one, ends in a 400 that echoes
     * the input.
     */
    @GET
    @Path("/registry/isthere")
    @Produces({"text/plain"})
    public Response isThere(@QueryParam("uri") final String uriString) {
        URI uri = null;
        try {
            if (uriString != null) {
                uri = new URI(uriString);
            }
        } catch (URISyntaxException e) {
            LOGGER.error("Wrong passed URI syntax: " + uriString, e);
        }
        if (uri == null) {
            return Response.status(Response.Status.BAD_REQUEST).entity("No valid URI to process: " + uriString).build();
        }
        
        boolean thereIs;
        try {
            // Only IOException is turned into a 500 here.
            thereIs = DaoFactory.getInstance().getJenaTdbTechnicalDao().isThere(uri);
        } catch (IOException e) {
            final String message = "Query execution error";
            LOGGER.error(message, e);
            return Response.status(Response.Status.INTERNAL_SERVER_ERROR).entity(message).build();
        }
        
        // The plain-text answer wraps the URI in angle brackets, with status 200 when it is stored
        // and 404 when it is not.
        if (thereIs) {
            return Response.status(Response.Status.OK).entity("<" + uri + "> exists in the database").build();
        } else {
            return Response.status(Response.Status.NOT_FOUND).entity("<" + uri + "> does not exist in the database").build();
        }
    } 
    
    /**
     * Retrieve a serialized data.
     * 
     * @param annotationUri the URI
     * @return an OK response if OK, a not found response otherwise
     */
    private Response retrieveSerializedData(final URI annotationUri) {

        // An empty serialized string is taken to mean the annotation was not found.
        final String serializedData = AnnotationRepositoryApi.getInstance().getSerializedData(annotationUri, null);
                
        if (serializedData.isEmpty()) {
            return Response.status(Response.Status.NOT_FOUND).build();
        } else {
            // When ANNOTATION lists content types, the first one is set explicitly as the response
            // type; with no list, the type falls back to what the endpoint declares.
            final List<String> contentTypeList = ResourceType.ANNOTATION.getContentTypes();
            if (contentTypeList != null && !contentTypeList.isEmpty()) {
                return Response.status(Response.Status.OK).type(contentTypeList.get(0)).entity(serializedData).build();
            } else {
                return Response.status(Response.Status.OK).entity(serializedData).build();
            }
        }
    }  
    
    @GET
    @Path("/repository")
    @Produces({"application/xml"})
    public Response retrieveSerializedDataFromUri(@QueryParam("uri") final String uri) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Retrieve annotation serialized data for {} URI", uri);
        }
        
        final URI annotationUri;
        try {
            // A missing URI or bad URI syntax answers a bad request here, and the exception itself is
            // not logged.
            annotationUri = new URI(uri);
        } catch (URISyntaxException | NullPointerException e) {
            final String message = "Wrong passed URI syntax: " + uri;
            LOGGER.error(message);
            return Response.status(Response.Status.BAD_REQUEST).entity(message).build();
        }
       
        // Parsing succeeded here, so a 404 from the helper means the repository returned an empty
        // string for this URI.
        return retrieveSerializedData(annotationUri);
    } 
    
    @GET
    @Path("/repository/{uuid}")
    @Produces({"application/xml"})
    public Response retrieveSerializedDataFromUuid(@PathParam("uuid") final String uuid) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Retrieve annotation serialized data for {} UUID", uuid);
        }
        
        // The uuid is resolved against the SemanticAnnotation base URI in the same way as for the
        // nearby graph, so a base without a trailing slash replaces its last segment instead of
        // appending to it.
        final URI annotationUri = SemanticAnnotation.getBaseURI().resolve(uuid);       
        return retrieveSerializedData(annotationUri);
    } 
}
