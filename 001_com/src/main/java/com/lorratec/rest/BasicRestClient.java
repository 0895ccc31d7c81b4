package com.lorratec.rest;

import com.lorratec.core.EntityIdentity;
import com.lorratec.json.JacksonConfig;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.auth.JWTAuthParams;
import com.lorratec.rest.auth.LorratecJWTConfig;
import com.lorratec.rest.filter.JWTRequestFilter;

import javax.ws.rs.ProcessingException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.ClientBuilder;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyWebTarget;
import org.jboss.resteasy.plugins.providers.multipart.MultipartFormDataWriter;
import org.slf4j.Logger;

/**
 * Base of the REST clients: a RESTEasy proxy of the service interface T on the base URL, with the
 * project's JSON mapping, multipart bodies and a JWT bearer token on each request, plus the
 * {@link AdminRestService} calls every service offers.
 *
 * @param <T> the JAX-RS interface of the service
 */
public class BasicRestClient<T> {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    protected String url;

    private final T restApi;

    private final AdminRestService adminApi;

    public BasicRestClient(String url, Class<T> apiClass, JWTAuthParams authParams) {
        this.url = url;
        ResteasyClient client = (ResteasyClient) ClientBuilder.newBuilder()
                .register(JacksonConfig.class)
                .register(MultipartFormDataWriter.class)
                .build();
        if (!LorratecJWTConfig.isAuthDisabled()) {
            client.register(new JWTRequestFilter(authParams.getUser(), authParams.getIssuer()));
        }
        ResteasyWebTarget target = client.target(url);
        this.restApi = target.proxy(apiClass);
        this.adminApi = target.proxy(AdminRestService.class);
    }

    public String getUrl() {
        return url;
    }

    protected T getRestApi() {
        return restApi;
    }

    /**
     * @return true if the service answers "pong"
     */
    public boolean ping() {
        try {
            return "pong".equals(adminApi.ping());
        } catch (RuntimeException e) {
            LOGGER.debug("Ping of {} failed: {}", url, e.getMessage());
            return false;
        }
    }

    /**
     * @return true if the service answers the ping, even with an HTTP error; false if it cannot
     *         be reached
     */
    public boolean isAliveOrReachable() {
        try {
            adminApi.ping();
            return true;
        } catch (WebApplicationException e) {
            return true;
        } catch (ProcessingException e) {
            LOGGER.debug("{} not reachable: {}", url, e.getMessage());
            return false;
        }
    }

    public EntityIdentity getEntityIdentity() {
        return adminApi.getEntityIdentity();
    }

    public String getEntityVersion() {
        return adminApi.getEntityVersion();
    }

    public String getApiVersion() {
        return adminApi.getApiVersion();
    }
}
