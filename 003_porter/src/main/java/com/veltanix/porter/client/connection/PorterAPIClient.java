/*
 * Wraps the backend REST API for one tenant: process start and end, truncate, upload, paged
 * download, exception reporting, and import and export jobs. Every call goes through
 * runWithClient. It builds a fresh JAX-RS client, refreshes the token if needed and applies the
 * request function. A non-2xx status leads to up to three retries, 90 seconds apart, before it
 * gives up with a VeltanixException. Import and export send a PUT; when the backend answers 202
 * Accepted with a job id, the job status is polled with growing sleeps until it succeeds, fails or
 * the polling timeout passes.
 */
package com.veltanix.porter.client.connection;

import com.veltanix.porter.client.auth.TokenExtractor;
import com.veltanix.porter.common.VeltanixException;
import com.veltanix.porter.common.Row;
import com.veltanix.porter.config.ClientConfig;

import jakarta.ws.rs.ProcessingException;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.GenericType;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.jboss.logging.Logger;

public class PorterAPIClient {

    private static final Logger LOGGER = Logger.getLogger(PorterAPIClient.class);
    private static final String DESCRIPTION = "description";
    /**
     * Counts retries after the first attempt, so one endpoint is tried at most four times.
     */
    private static final int MAX_RETRIES_PER_APICALL = 3;
    /**
     * Polling sleeps start at 2 s and double each round, capped at 5 min: 2, 4, 8, 16, 32, 64, 128
     * and 256 seconds, then 300 seconds for every later round.
     */
    private static final long STATE_POLLING_SLEEP_MIN = 2_000;
    private static final long STATE_POLLING_SLEEP_MAX = 5*60_000;
    private static final double STATE_POLLING_SLEEP_DELAY = 2.0;
    /**
     * In milliseconds, which is 125 minutes, measured from the start of polling. It is checked
     * only while the job is still running, before each sleep.
     */
    private static final long STATE_POLLING_TIMEOUT = 7_500_000;
    /**
     * With three retries, a failing endpoint waits at least 270 seconds before giving up.
     */
    private static final long SLEEP_BEFORE_RETRY = 90_000;
    /**
     * Keys of the exception report body. LOG_ID is also the response header that
     * getLogIdFromResponse reads.
     */
    public static final String ERROR_MESSAGE = "errorMessage";
    public static final String LOG_ID = "logId";
    private final ClientConfig config;
    private final TokenExtractor tokenExtractor;
    /**
     * Retry counter is shared by all calls of this instance and reset after a successful call or
     * after giving up, so it is not thread safe.
     */
    private int currentTryRun;

    /**
     * The first token is fetched here, so building this client already needs a reachable SSO
     * server.
     */
    public PorterAPIClient(ClientConfig config) {
        this.config = config;
        tokenExtractor = new TokenExtractor(config.getTenant(), config.getSso());
    }

    /**
     * The description is sent as a JSON body, and the run's UUID is part of the path. begin uses
     * POST on start, while end uses PUT on end.
     */
    public void begin(UUID uuid, String description) {
        var data = Map.of(DESCRIPTION, description);
        var startEndpoint = "/process/start/" + uuid;
        runWithClient(uuid, startEndpoint,
                target -> target.request().accept(MediaType.APPLICATION_JSON_TYPE)
                        .post(Entity.json(data)));
    }


    public void end(UUID uuid, String description) {
        var startEndpoint = "/process/end/" + uuid;
        var data = Map.of(DESCRIPTION, description);
        runWithClient(uuid, startEndpoint,
                target -> target.request().accept(MediaType.APPLICATION_JSON_TYPE)
                        .put(Entity.json(data)));
    }

    public void truncate(String endpoint, UUID uuid, String description) {
        var startEndpoint = "/upload/" + endpoint + "/truncate?uuid=" + uuid;
        var data = Map.of(DESCRIPTION, description);
        runWithClient(uuid, startEndpoint,
                target -> target.request().accept(MediaType.APPLICATION_JSON_TYPE)
                        .post(Entity.json(data)));
    }

    public void upload(String endpoint, UUID uuid, List<Row> data) {
        var uploadEndpoint = "/upload/" + endpoint + "?uuid=" + uuid;
        runWithClient(uuid, uploadEndpoint,
                target -> target.request().accept(MediaType.APPLICATION_JSON_TYPE)
                        .post(Entity.json(data)));
    }

    /**
     * Returns one page: up to max rows starting at offset, the total count from the X-count
     * header, and the optional log id. A non-2xx answer is handed back to runWithClient, so it is
     * retried like any other call.
     */
    public RestApiDownloader.DownloadResponse download(String api, Integer offset, Integer max, UUID uuid ) {

        AtomicReference<RestApiDownloader.DownloadResponse> res = new AtomicReference<>();

        var downloadEndpoint = "/download/" + api + "?offset=" + offset +
                "&max=" + max + "&uuid=" + uuid ;
        runWithClient(uuid, downloadEndpoint,
                target -> {
                    Response response = target.request().accept(MediaType.APPLICATION_JSON_TYPE).get();
                    if (!response.getStatusInfo().getFamily().equals(Response.Status.Family.SUCCESSFUL)) {
                        return response;
                    }
                    // A missing X-count header is reported as an IllegalStateException.
                    var countHeader = response.getHeaders().getFirst("X-count");
                    if (countHeader == null) {
                        response.close();
                        throw new IllegalStateException("Missing X-count header");
                    }
                    var rows = response.readEntity(new GenericType<List<Row>>() { });
                    var totalCount = Integer.parseInt(countHeader.toString());
                    BigInteger logId = getLogIdFromResponse(response);
                    res.set(new RestApiDownloader.DownloadResponse(rows, totalCount, logId));
                    return response;
                });
        // The response is set inside the callback; if the call fails with a VeltanixException,
        // this line is never reached.
        return res.get();
    }

    public void exceptions(UUID uuid, String description, String e, BigInteger logId) {
        var startEndpoint = "/process/exceptions/" + uuid;
        // A HashMap is used because Map.of throws on a null value, and logId is often null.
        var data = new HashMap<String, Object>();
        data.put("description", description);
        data.put(ERROR_MESSAGE, e);
        data.put(LOG_ID, logId);

        runWithClient(uuid, startEndpoint,
                target -> target.request().accept(MediaType.APPLICATION_JSON_TYPE)
                        .put(Entity.json(data)));
    }

    public void updateImport(String endpoint, UUID uuid, String variant) {
        processDataInBackend(endpoint, uuid, variant, "import");
    }

    public void updateExport(String endpoint, UUID uuid, String variant) {
        processDataInBackend(endpoint, uuid, variant, "export");
    }

    /**
     * The PUT reads a BigInteger job id from any 2xx body. Only 202 Accepted starts polling; with
     * any other 2xx code nothing more is done.
     */
    private void processDataInBackend(String endpoint, UUID uuid, String variant, String type) {
        var data = Map.of("variant", variant);
        var processEndpoint = "/process/" + type + "/" + endpoint + "?uuid=" + uuid;
        var r  = runWithClient(uuid, processEndpoint,
                target -> target.request().accept(MediaType.APPLICATION_JSON_TYPE).put(Entity.json(data)),
                BigInteger.class,  false);

        if (Response.Status.ACCEPTED.getStatusCode() == r.getStatus()){
            var id = r.getEntity();
            checkStatusRegularly(uuid, type, endpoint, id);
        }
    }

    /**
     * Blocks the calling thread until the job reports "success". "failed" and the timeout throw a
     * VeltanixException directly from here, outside runWithClient, so they are not wrapped again.
     */
    private void checkStatusRegularly(UUID uuid, String type, String endpoint, BigInteger id) {

        boolean processRunning = true;
        var processName =  "Process " + type +", " + endpoint;
        var startTime = System.currentTimeMillis();
        var sleepTime = STATE_POLLING_SLEEP_MIN;

        while (processRunning) {
            var processStatusEndpoint = "/process/status/" + id;

            var r = runWithClient(uuid, processStatusEndpoint,
                    target -> target.request().accept(MediaType.APPLICATION_JSON_TYPE).get(), String.class, false);


            switch (r.getEntity()) {
                case "failed" -> {
                    LOGGER.error( processName + " failed");
                    throw new VeltanixException(processName + " failed", uuid, config.getDescription());
                }
                case "success" -> {
                    processRunning = false;
                    LOGGER.info( processName + " finished successfully");
                }
                // "running" and any other state
                default -> {
                    LOGGER.info( processName + " still running");
                    stopTryingToPoll(startTime, processName, uuid, config.getDescription());

                    // increase sleep time between polls from
                    // STATE_POLLING_SLEEP_MIN to STATE_POLLING_SLEEP_MAX
                    // with a delay of STATE_POLLING_SLEEP_DELAY
                    sleepTime = sleepBeforeNextPoll(sleepTime, processName);
                }
            }
        }
    }

    private static long sleepBeforeNextPoll(long sleepTime, String processName) {
        try {
            Thread.sleep(sleepTime);
            // Grows only after a sleep that completed. An interrupted sleep returns the previous
            // value unchanged.
            sleepTime = (long) Math.min(sleepTime*STATE_POLLING_SLEEP_DELAY, STATE_POLLING_SLEEP_MAX);
        } catch (InterruptedException e) {
            LOGGER.error(processName + " thread could not sleep. singing a lullaby did not help neither..", e);
            // Restore the interrupted status
            Thread.currentThread().interrupt();
        }
        return sleepTime;
    }

    /**
     * Compares the elapsed time with the timeout. For example, a still-running job seen 7,500,001
     * ms after polling began throws here.
     */
    private static void stopTryingToPoll(long startTime, String processName, UUID uuid, String description) {
        var currentTime = System.currentTimeMillis();
        if (currentTime - startTime > STATE_POLLING_TIMEOUT) {
            LOGGER.error(processName + " is being canceled. Max timeout limit reached");
            throw new VeltanixException(processName + " is being canceled. Max timeout limit reached",
                    uuid, description);
        }
    }

    /**
     * For calls whose body is not needed: no entity is read, and the returned data is discarded.
     */
    private void runWithClient(UUID clientCallId, String endpoint, Function<WebTarget, Response> func) {
        runWithClient(clientCallId, endpoint, func, null, false);
    }

    /**
     * Builds a new client for each attempt. forceRefresh is false on the first attempt and true on
     * every retry, so each retry uses a newly fetched token.
     */
    private <T> ResponseData<T> runWithClient(UUID clientCallId, String endpoint, Function<WebTarget, Response> func, Class<T> entityClass, Boolean forceRefresh) {

        var clientBuilder = ClientBuilder.newBuilder();

        try (Client client = clientBuilder.build()) {
            var target = client.target(config.getUrl() + "/" + config.getTenant() + "/" + endpoint);
            tokenExtractor.refreshTokenIfNeeded(forceRefresh);
            target.register(tokenExtractor);
            // retryOrGiveup runs inside these try blocks, so the failed response and its client
            // stay open until the whole retry chain returns.
            try (Response r = func.apply(target)) {

                if (!r.getStatusInfo().getFamily().equals(Response.Status.Family.SUCCESSFUL)) {
                    return retryOrGiveup(clientCallId, endpoint, func, r, entityClass);
                }
                // The counter is reset on success or after giving up, so each call gets at most 3
                // retries.
                currentTryRun = 0;
                return getResponseData(entityClass, r);
            }
        } catch (VeltanixException e) {
            // A VeltanixException is wrapped again at every nesting level of the retry, keeping
            // the logId of the innermost one.
            throw new VeltanixException("Could not call endpoint " + endpoint, e,
                    clientCallId, config.getDescription(), e.getLogId());
        } catch (ProcessingException | IllegalStateException e) {
            throw new VeltanixException("Could not call endpoint " + endpoint, e,
                    clientCallId, config.getDescription(), null);
        }
    }

    /**
     * Reads the entity only when a class is given. The status is always copied, so
     * processDataInBackend can tell 200 from 202.
     */
    private <T> ResponseData<T> getResponseData(Class<T> entityClass, Response r) {
        var rd = new ResponseData<T>();
        if (entityClass != null) {
            rd.setEntity(r.readEntity(entityClass));
        }
        rd.setStatus(r.getStatus());
        return rd;
    }

    /**
     * Uses the shared currentTryRun. On each of the first three failures it increments the
     * counter, sleeps 90 s and calls runWithClient again with a forced token refresh. On the
     * fourth failure it reads the body as text for the message, takes the log id header, resets
     * the counter and throws.
     */
    private <T> ResponseData<T> retryOrGiveup(UUID clientCallId, String endpoint, Function<WebTarget, Response> func, Response r, Class<T> entityClass) {
        LOGGER.warnf("Could not call endpoint %s successfully.\n Statuscode: %d\n, Reason: %s\n", endpoint, r.getStatus(), r.getStatusInfo().toString());

        if (currentTryRun < MAX_RETRIES_PER_APICALL) {
            currentTryRun++;
            LOGGER.warnf("Retrying.. %d/%d", currentTryRun, MAX_RETRIES_PER_APICALL);
            try {
                Thread.sleep(SLEEP_BEFORE_RETRY);
            } catch (InterruptedException e) {
                LOGGER.error("Could not sleep for retry. singing a lullaby did not help neither..", e);
                // Restore the interrupted status
                Thread.currentThread().interrupt();
            }
            return runWithClient(clientCallId, endpoint, func, entityClass, true);
        }
        var message = "Giving up to call endpoint " + endpoint
                + ". Details: " + r.readEntity(String.class);
        var logId = getLogIdFromResponse(r);
        currentTryRun = 0;

        throw new VeltanixException(message, new Throwable(message), clientCallId, config.getDescription(), logId);
    }

    /**
     * Returns null when the logId header is absent, blank or not a whole number. A null from the
     * parsing map leaves the Optional empty, so orElse yields null.
     */
    private static BigInteger getLogIdFromResponse(Response r) {
       return Optional.ofNullable(r.getHeaders().getFirst(LOG_ID))
                .map(String::valueOf)
                .filter(responseLogId -> !responseLogId.isBlank())
                .map(responseLogId -> {
                    try {
                        return new BigInteger(responseLogId);
                    } catch (NumberFormatException e){
                        LOGGER.error("Could not parse logId from response header", e);
                        return null;
                    }
                })
                .orElse(null);
    }
}
