package com.lorratec.tms.http.rest;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.tms.http.TmsHttpExtension;
import com.lorratec.tms.http.TmsHttpServer;

import java.net.InetAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import org.slf4j.Logger;

import lorratec.extension.Extension;
import lorratec.extention.ExtensionManager;

/**
 * Metadata related to an annotation with the associated URLs to retrieve the 
 * serialized data or a graph of elements which are semantically close to this
 * annotation.
 */
public class AnnotationMetadata {

    /* Logger */
    private static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);
    
    /* Host address */
    private static final String SERVER_HOST_ADDRESS = getHostAddress();
    
    /* Annotation root resource path */
    private static final String ANNOTATION_ROOT_RESOURCE_PATH 
        = AnnotationRest.class.getAnnotation(Path.class).value();

    /* Nearby graph from URI list */    
    private static final String NEARBY_GRAPH_FROM_URI_LIST_PATH 
        = getMethodPathAnnotationValue("retrieveNearbyGraphFromUriList", List.class);
    /**
     * The method name and parameter types must match the AnnotationRest signature exactly. On a
     * mismatch the lookup logs an error and yields "", so built URLs silently lose that segment.
     * Index 0 is the single "uri" query parameter. These statics run in order, after LOGGER, which
     * the lookup helpers use in their catch blocks.
     */
    private static final String NEARBY_GRAPH_FROM_URI_LIST_QUERY_PARAM 
        = getMethodArgQueryParamAnnotationName(0, "retrieveNearbyGraphFromUriList", List.class);

    /* Serialized data from URI */    
    private static final String SERIALIZED_DATA_FROM_URI_PATH 
        = getMethodPathAnnotationValue("retrieveSerializedDataFromUri", String.class);
    private static final String SERIALIZED_DATA_FROM_URI_QUERY_PARAM 
        = getMethodArgQueryParamAnnotationName(0, "retrieveSerializedDataFromUri", String.class);
    
    /** Annotation URI */
    private String uri;

    /** Serialized data URL */
    private String serializedDataUrl;
    
    /** Nearby graph URL */
    private String nearbyGraphUrl;

    /**
     * Ctor.
     *
     * @param uri                its URI
     * @param isSecureHttpServletRequest whether the HTTP servlet request is a secure one or not
     */
    public AnnotationMetadata(final URI uri, final boolean isSecureHttpServletRequest) {
        // A null URI becomes the text "null" here and in both built URLs.
        this.uri = String.valueOf(uri);
        // Both URLs carry the annotation URI as the query parameter value, URL-encoded.
        this.nearbyGraphUrl = buildUrl(isSecureHttpServletRequest, 
                                       NEARBY_GRAPH_FROM_URI_LIST_PATH, 
                                       NEARBY_GRAPH_FROM_URI_LIST_QUERY_PARAM, 
                                       this.uri);
        this.serializedDataUrl = buildUrl(isSecureHttpServletRequest, 
                                          SERIALIZED_DATA_FROM_URI_PATH, 
                                          SERIALIZED_DATA_FROM_URI_QUERY_PARAM, 
                                          this.uri);
    }
    
    /**
     * Build a URL from the path resource and the associated query parameter.
     * 
     * @param isSecureHttpServletRequest  a boolean indicating whether the HTTP servlet
     *                                    request is secure or not
     * @param resourcePath    the resource path
     * @param queryParamName  the query parameter name 
     * @param queryParamValue the query parameter value
     * @return the URL
     */
    private static String buildUrl(final boolean isSecureHttpServletRequest,
                                   final String resourcePath,
                                   final String queryParamName,
                                   final String queryParamValue) {
        // The scheme follows the incoming request, but the port is always the one the server was
        // started on, whichever scheme is chosen.
        final String requestScheme = isSecureHttpServletRequest ? "https" : "http";
        return buildUrl(requestScheme, 
                        SERVER_HOST_ADDRESS,
                        getPort(),
                        ANNOTATION_ROOT_RESOURCE_PATH, 
                        resourcePath,
                        queryParamName, 
                        queryParamValue);
    }
    
    /**
     * Build a URL from the server host address and port, the path resource 
     * as well as the associated query parameter. 
     * 
     * @param scheme          the request scheme 
     * @param hostAddress     the host address
     * @param port            the port
     * @param rootResourcePath the annotation root resource path
     * @param resourcePath    the resource path
     * @param queryParamName  the query parameter name
     * @param queryParamValue the query parameter value
     * @return the URL
     */
    private static String buildUrl(final String scheme,
                                   final String hostAddress,
                                   final int port,
                                   final String rootResourcePath,
                                   final String resourcePath,
                                   final String queryParamName,
                                   final String queryParamValue) {
        return scheme + "://"
               + hostAddress + ":"
               + String.valueOf(port)
               + rootResourcePath
               + resourcePath + "?"
               + queryParamName + "="
               + URLEncoder.encode(queryParamValue, StandardCharsets.UTF_8);
    }
    
    /**
     * Get the host address.
     * 
     * @return the host address
     */
    private static String getHostAddress() {
        // This loopback fallback is kept if the local host lookup fails. Every exception is logged
        // and swallowed, so class initialization never fails here.
        String hostAddress = "127.0.0.1";
        try {
            hostAddress = InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            LOGGER.error("Error while retrieving host address", e);
        }
        return hostAddress;
    }
    
    /**
     * Get the port.
     * 
     * @return the HTTP server port
     */
    private static int getPort() {
        // The port of the started server is used when no "http.server" extension is registered.
        // Otherwise only the first extension is read, and it is assumed to be a TmsHttpExtension.
        int port = TmsHttpServer.getStartedPort();
        final List<Extension> extensionList = ExtensionManager.getExtension("http.server");
        if (extensionList != null && !extensionList.isEmpty()) {
            port = ((TmsHttpExtension) extensionList.get(0)).getHttpServer().getPort();
        }
        return port;
    }
    
    /**
     * Get the value of the path annotation related to the specified method name
     * and method parameters.
     * 
     * @param methodName  the name of the method
     * @param classes     the method parameters
     * @return the annotation @Path value
     */
    private static String getMethodPathAnnotationValue(final String methodName,
                                                       final Class<?>... classes) {
        // This returns "" when the method is missing or carries no @Path; a null annotation throws
        // inside the try and is caught too.
        String pathAnnotationValue = "";
        try {
            pathAnnotationValue =AnnotationRest.class.getMethod(methodName, classes)
                                                     .getAnnotation(Path.class).value();
        } catch (Exception e) {
            LOGGER.error("Error while retrieving path annotation value", e);
        }
        return pathAnnotationValue;
    }
    
    /**
     * Get the name of the query param annotation related to the specified
     * argument index, method name and method parameters.
     * 
     * @param argumentIndex  the argument index
     * @param methodName     the name of the method
     * @param classes        the method parameters
     * @return the annotation @QueryParam name
     */
    private static String getMethodArgQueryParamAnnotationName(final int argumentIndex,
                                                               final String methodName,
                                                               final Class<?>... classes) {
        // An out-of-range index, a missing method or a missing @QueryParam all end in "", after
        // logging.
        String queryParamAnnotationValue = "";
        try {
            queryParamAnnotationValue = AnnotationRest.class.getMethod(methodName, classes)
                                                            .getParameters()[argumentIndex]
                                                            .getAnnotation(QueryParam.class)
                                                            .value();
        } catch (Exception e) {
            LOGGER.error("Error while retrieving query param annotation value", e);
        }
        return queryParamAnnotationValue;
    }
    
    public String getUri() {
        return uri;
    }

    public String getSerializedDataUrl() {
        return serializedDataUrl;
    }

    public String getNearbyGraphUrl() {
        return nearbyGraphUrl;
    }
}
