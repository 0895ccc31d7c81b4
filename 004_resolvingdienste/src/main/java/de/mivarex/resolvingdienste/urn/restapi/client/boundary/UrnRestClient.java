/*
 * Reads API information from a URN REST endpoint. The constructor stores the endpoint string and
 * immediately calls init, which parses it into a URI. getInfo then builds a new
 * RESTApiInfoResource on that URI for each call and returns its ApiInfo directly, with no status
 * check or error mapping in this class.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.boundary;

import de.mivarex.resolvingdienste.urn.restapi.client.RESTApiInfoResource;
import de.mivarex.resolvingdienste.urn.restapi.client.repository.UrnRepository;
import de.mivarex.resolvingdienste.urnadministration.restapi.model.ApiInfo;

import java.net.URI;
import java.net.URISyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link UrnRepository}. Provides far interface of URN
 * Database.
 * 
 *
 */
public class UrnRestClient implements UrnRepository {

    private static final Logger LOGGER = LoggerFactory
            .getLogger(UrnRestClient.class);

    /**
     * The empty default is overwritten by the constructor before init parses it.
     */
    private String endpointString = "";
    private URI endpointUri;

    public UrnRestClient(final String endpoint) {
        LOGGER.debug("Build new UrnRestClient");
        this.endpointString = endpoint;
        init();
    }

    /**
     * A syntax error is logged and rethrown as an IllegalArgumentException,
     * so endpointUri is never left unset for getInfo.
     */
    public void init() {
        LOGGER.debug("New UrnOrganisationRestClient born.");

        try {
            endpointUri = new URI(endpointString);
        } catch (final URISyntaxException e) {
            LOGGER.error("Wrong URI Syntax", e);
            throw new IllegalArgumentException("Wrong URI Syntax: " + endpointString, e);
        }

        LOGGER.debug("Base URL of URN-API-REST: {}", endpointUri);
    }

    @Override
    public ApiInfo getInfo() {

        // A new resource is created on every call; nothing is cached between calls.
        final RESTApiInfoResource urnResourceNoAuth = new RESTApiInfoResource(
                endpointUri);

        return urnResourceNoAuth.getInfo();
    }

}
