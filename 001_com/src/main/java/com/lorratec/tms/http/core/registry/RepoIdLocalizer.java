/*
 * Keeps one process-wide cache from document id to the remote TMS name that holds it. The cache is
 * filled from search results and read back by document id. Entries older than an hour are purged
 * by a background timer that runs every ten minutes.
 */
package com.lorratec.tms.http.core.registry;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

import lorratec.db.DocMM;
import lorratec.generic.thisLorratecApplication;

/**
 * Maps document id to the TMS that holds it, only for documents whose container differs from this
 * server's name (getLorratecName).
 */
public class RepoIdLocalizer {

    /**
     * One hour in milliseconds: 1000 × 60 × 60 = 3,600,000.
     */
    private static final int MAX_ENTRY_OLDNESS = 1_000 * 60 * 60;
    /**
     * Ten minutes (600,000 ms). Because of this interval, an entry can stay in the map for up to
     * about 70 minutes before it is purged.
     */
    private static final int TIMER_INTERVAL = 1_000 * 60 * 10;
    /**
     * Guarded by synchronizing on the map itself, both in the timer task and in every method that
     * reads or writes it.
     */
    private final Map<String, RepoIdLocalizerObject> objects = new HashMap<>();
    private static RepoIdLocalizer instance;

    private static class RepoIdLocalizerObject {
        String serverAddress;
        LocalDateTime timestamp;

        RepoIdLocalizerObject(String serverAddress) {
            this.serverAddress = serverAddress;
            timestamp = LocalDateTime.now();
        }

        boolean isExpired() {
            return Duration.between(timestamp, LocalDateTime.now()).toMillis() > MAX_ENTRY_OLDNESS;
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, and so only one
     * cleaning timer.
     */
    public static synchronized RepoIdLocalizer getInstance() {
        if (instance == null) {
            instance = new RepoIdLocalizer();
        }
        return instance;
    }

    private RepoIdLocalizer() {
        Timer cleaningTimer = new Timer("RepoIdLocalizer cleaner");
        cleaningTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (objects) {
                    objects.keySet().removeIf(id -> objects.get(id).isExpired());
                }
            }
        }, TIMER_INTERVAL, TIMER_INTERVAL);
    }

    /**
     * Skips null documents, documents with no first element, and empty or local container names. A
     * repeated id overwrites the earlier entry and restarts its age.
     */
    void addToCache(List<DocMM> docs) {
        for (DocMM doc : docs) {
            String server = null;
            if (doc != null && doc.getFirstElement() != null) {
                server = doc.getFirstElement().getContainerTms();
            }
            if (StringUtils.isNotEmpty(server) && !server.equals(thisLorratecApplication.getLorratecName())) {
                synchronized (objects) {
                    objects.put(doc.getId(), new RepoIdLocalizerObject(server));
                }
            }
        }
    }

    /**
     * Returns null for ids never cached or already purged. Expiry is not checked here, so an entry
     * past one hour is still returned until the next cleaning run.
     */
    public String getRemoteServer(String docId) {
        RepoIdLocalizerObject object;
        synchronized (objects) {
            object = objects.get(docId);
        }
        if (object == null) {
            return null;
        }
        return object.serverAddress;
    }

}
