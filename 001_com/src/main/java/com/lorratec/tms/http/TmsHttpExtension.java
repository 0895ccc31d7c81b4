/*
 * Host extension that owns the TMS HTTP server's lifecycle. loadExtension clears
 * RetrieveTfp2TmsBridge and then starts a server on the port given in the arguments; finish stops
 * it. instantiateServer is the hook that creates the server, so a subclass can substitute its own.
 * init and execute do no work.
 */
package com.lorratec.tms.http;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.tms.http.core.repository.RetrieveTfp2TmsBridge;

import java.util.Map;

import org.slf4j.Logger;

import lorratec.extension.Extension;

@SuppressWarnings("Duplicates")
public class TmsHttpExtension implements Extension {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    /**
     * Null until performLoadingOperations has created a server; finish skips stopping while it is
     * null.
     */
    protected TmsHttpServer httpServer;
    
    private String index;

    @Override
    public boolean setIndex(String i) {
        index = i;
        return true;
    }

    @Override
    public boolean loadExtension(Map<String, String> args) {
        RetrieveTfp2TmsBridge.clean();
        return performLoadingOperations(args);
    }

    @Override
    public boolean init(String[] args) {
        return true;
    }

    public TmsHttpServer instantiateServer(Integer port) throws Exception {
        return new TmsHttpServer(port);
    }

    @Override
    public boolean finish() {
        try {
            if (httpServer != null)
                httpServer.stop();
        } catch (Exception e) {
            // A stop failure is logged and reported as false rather than thrown.
            LOGGER.error("Failed to stop HTTP Server", e);
            return false;
        }
        LOGGER.info("HTTP Server stopped");
        return true;
    }

    @Override
    public Object execute(Object o) {
        return null;
    }

    @Override
    public String getIndex() {
        return index;
    }

    public boolean performLoadingOperations(Map<String, String> args) {
        int port = TmsHttpServer.DEFAULT_PORT;
        try {
            // A missing key hands parseInt a null, and a null args map also throws here; both are
            // caught and the port stays at 2310. Example: port=abc logs the error and the server
            // listens on 2310.
            port = Integer.parseInt(args.get("port"));
        } catch (Throwable t) {
            LOGGER.error("Impossible to read the HTTP port from the configuration of the extension " +
                    "(port=dddd). Using default port " + port + " instead: " + t);
        }

        try {
            httpServer = instantiateServer(port);
            httpServer.start();
        } catch (Exception e) {
            LOGGER.error("HTTP Server failed to start", e);
            return false;
        }
        LOGGER.info("HTTP Server started on port {}", port);
        LoggerFactory.getInstance().getDefaultLogger().info("HTTP Server started on port {}", port);
        return true;
    }

    public TmsHttpServer getHttpServer() {
        return httpServer;
    }
}
