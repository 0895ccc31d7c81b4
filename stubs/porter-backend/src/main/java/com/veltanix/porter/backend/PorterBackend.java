/*
 * STAND-IN: replaces the porter REST back end and its OIDC token endpoint, which can't be had here.
 * A plain JDK HttpServer on loopback that issues client-credentials tokens and keeps in memory the
 * processes, the uploaded rows, the import/export jobs with their running/success/failed status,
 * the rows to download and the exception reports the porter sends.
 * An import copies the rows uploaded to an api into the back end's data (it fails when nothing was
 * uploaded to that api); an export makes that data the rows to download (it fails when nothing
 * was imported for that api).
 * Start: java ... com.veltanix.porter.backend.PorterBackend PORT [CLIENT SECRET]
 */
package com.veltanix.porter.backend;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class PorterBackend {

    private static final long TOKEN_LIFETIME_SECONDS = 300;
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final TypeReference<List<Map<String, Map<String, String>>>> ROWS = new TypeReference<>() { };

    private final String client;
    private final String secret;
    private final HttpServer server;
    private final ExecutorService jobs = Executors.newSingleThreadExecutor();
    private final AtomicLong jobIds = new AtomicLong();
    private final Map<String, Instant> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> processes = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> uploads = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> data = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> downloads = new ConcurrentHashMap<>();
    private final Map<Long, String> jobStatus = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> exceptionReports = new CopyOnWriteArrayList<>();

    public PorterBackend(int port, String client, String secret) throws IOException {
        this.client = client;
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1 && args.length != 3) {
            System.err.println("usage: PorterBackend PORT [CLIENT SECRET]");
            System.exit(1);
        }
        var port = Integer.parseInt(args[0]);
        new PorterBackend(port, args.length == 3 ? args[1] : "porter", args.length == 3 ? args[2] : "secret");
        System.out.println("porter back end stand-in listening on http://127.0.0.1:" + port);
    }

    public void stop() {
        server.stop(0);
        jobs.shutdownNow();
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** Process uuid to "started" or "ended". */
    public Map<String, String> processes() {
        return processes;
    }

    /** Rows uploaded per api, each row as column to value. */
    public Map<String, List<Map<String, String>>> uploads() {
        return uploads;
    }

    /** Received exception reports: uuid, description, errorMessage, logId. */
    public List<Map<String, Object>> exceptionReports() {
        return exceptionReports;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            // The porter joins base url, tenant and an endpoint that starts with "/", so empty
            // segments are dropped.
            var path = Arrays.stream(ex.getRequestURI().getPath().split("/")).filter(s -> !s.isEmpty()).toList();
            var query = parseForm(ex.getRequestURI().getRawQuery());
            var method = ex.getRequestMethod();
            // Token endpoint: {sso.url}/{realm}/protocol/openid-connect/token
            if (path.size() >= 4 && path.subList(path.size() - 3, path.size()).equals(List.of("protocol", "openid-connect", "token"))
                    && method.equals("POST")) {
                token(ex);
                return;
            }
            if (!authorized(ex)) {
                send(ex, 401, "text/plain", "no valid bearer token");
                return;
            }
            // Segments after the tenant, e.g. [process, start, uuid] or [upload, api, truncate].
            var s = path.subList(1, path.size());
            var route = method + " " + s.get(0) + (s.size() > 1 && s.get(0).equals("process") ? "/" + s.get(1) : "");
            var last = s.get(s.size() - 1);
            switch (route) {
                case "POST process/start" -> {
                    processes.put(last, "started");
                    send(ex, 200, "application/json", "{}");
                }
                case "PUT process/end" -> {
                    if (processes.replace(last, "ended") == null) {
                        send(ex, 404, "text/plain", "unknown process " + last);
                    } else {
                        send(ex, 200, "application/json", "{}");
                    }
                }
                case "PUT process/import", "PUT process/export" -> startJob(ex, s.get(1), last);
                case "GET process/status" -> {
                    var status = jobStatus.get(Long.valueOf(last));
                    send(ex, status == null ? 404 : 200, "text/plain", status == null ? "unknown job" : status);
                }
                case "PUT process/exceptions" -> {
                    Map<String, Object> report = new HashMap<>(JSON.readValue(ex.getRequestBody(), Map.class));
                    report.put("uuid", last);
                    exceptionReports.add(report);
                    send(ex, 200, "application/json", "{}");
                }
                case "POST upload" -> {
                    if (s.size() == 3 && last.equals("truncate")) {
                        uploads.put(s.get(1), new CopyOnWriteArrayList<>());
                    } else {
                        var rows = JSON.readValue(ex.getRequestBody(), ROWS);
                        uploads.computeIfAbsent(last, k -> new CopyOnWriteArrayList<>())
                                .addAll(rows.stream().map(r -> r.get("columns")).toList());
                    }
                    send(ex, 200, "application/json", "{}");
                }
                case "GET download" -> download(ex, last, query);
                default -> send(ex, 404, "text/plain", "no route " + method + " " + s);
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e));
        }
    }

    private void token(HttpExchange ex) throws IOException {
        var form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        // Client credentials are read only from the form body, and every refusal, whatever its
        // cause, answers unauthorized_client. An OAuth 2.0 token server also has to accept them
        // through HTTP Basic authentication, and reports failed client authentication as
        // invalid_client.
        if (!"client_credentials".equals(form.get("grant_type")) || !client.equals(form.get("client_id"))
                || !secret.equals(form.get("client_secret"))) {
            send(ex, 401, "application/json", "{\"error\":\"unauthorized_client\"}");
            return;
        }
        var token = UUID.randomUUID().toString();
        tokens.put(token, Instant.now().plusSeconds(TOKEN_LIFETIME_SECONDS));
        send(ex, 200, "application/json", JSON.writeValueAsString(Map.of("access_token", token,
                "expires_in", TOKEN_LIFETIME_SECONDS, "token_type", "Bearer")));
    }

    private boolean authorized(HttpExchange ex) {
        var header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return false;
        }
        var expires = tokens.get(header.substring("Bearer ".length()));
        return expires != null && expires.isAfter(Instant.now());
    }

    /** Runs an import or export in the background; the answer is 202 with the job id. */
    private void startJob(HttpExchange ex, String type, String api) throws IOException {
        Map<?, ?> body = JSON.readValue(ex.getRequestBody(), Map.class);
        var id = jobIds.incrementAndGet();
        jobStatus.put(id, "running");
        jobs.submit(() -> {
            var from = type.equals("import") ? uploads : data;
            var to = type.equals("import") ? data : downloads;
            var rows = from.get(api);
            if (rows == null || body.get("variant") == null) {
                jobStatus.put(id, "failed");
            } else {
                to.put(api, new ArrayList<>(rows));
                jobStatus.put(id, "success");
            }
        });
        send(ex, 202, "application/json", Long.toString(id));
    }

    private void download(HttpExchange ex, String api, Map<String, String> query) throws IOException {
        var rows = downloads.getOrDefault(api, List.of());
        var offset = Math.min(Integer.parseInt(query.get("offset")), rows.size());
        var end = Math.min(offset + Integer.parseInt(query.get("max")), rows.size());
        var page = rows.subList(offset, end).stream().map(r -> Map.of("columns", r)).toList();
        ex.getResponseHeaders().add("X-count", Integer.toString(rows.size()));
        send(ex, 200, "application/json", JSON.writeValueAsString(page));
    }

    private static Map<String, String> parseForm(String raw) {
        var map = new HashMap<String, String>();
        if (raw != null && !raw.isEmpty()) {
            for (var pair : raw.split("&")) {
                var kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        var bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
