/*
 * Prepares DICOM exports for retrieval and reports where a resource's stored data can be found.
 * retrieve makes a fresh, uniquely named directory under a configurable root and loads the
 * document through a RetrieveDecompressRunnable. It then schedules a MonitoringThread for that
 * runnable on the shared daemon timer and counts the files that decompression yields. It returns a
 * LinkedTmsDcmResource pointing at the directory and hands the runnable to the ExpiringThreadPool
 * kept for its session. The same timer runs an ExpiringThreadPoolCleaner over the pool map, which
 * the static initializer schedules; getAvailability checks the element's primary and backup
 * storage locations, and clean empties the export root.
 */
package com.lorratec.tms.http.core.repository;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.enums.InstanceAvailability;
import com.lorratec.model.core.resources.LinkedTmsDcmResource;
import com.lorratec.model.core.resources.Resource;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.DocMM;
import lorratec.db.ElMM;
import lorratec.entity.tms.QueryRetrieveRspGenerator;
import lorratec.entity.tms.ServiceClassRspGenerator;
import lorratec.generic.thisLorratecApplication;
import lorratec.util.StorageUtilities;

public final class RetrieveTfp2TmsBridge {
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    private static final String TEMP_DIR_PROPERTY = "restapi.retrieve.tempDirectory";
    private static final String TEMP_DIR_DEFAULT_VALUE = "temp/retrieveApi";
    private static final String TEMP_DIR_CLEANUP_DELAY_PROPERTY = "restapi.retrieve.tempDirectory.cleanupDelay";
    private static final String TEMP_DIR_CLEANUP_DELAY_DEFAULT_VALUE = "10 min";

    /**
     * A daemon timer, so it never keeps the JVM alive; java.util.Timer runs all its tasks one at a
     * time on a single background thread, the per-export monitors and the pool cleaner alike.
     */
    private static Timer timer = new Timer(true);
    /**
     * A concurrent map because retrieve can be called from several request threads at once;
     * computeIfAbsent then creates at most one pool per session key.
     */
    private static Map<String, ExpiringThreadPool> threadPools = new ConcurrentHashMap<>();

    /**
     * Creates and prepares a resource. Extraction
     * is only on the TMS side (TM-Server), the actual
     * resource is only a reference to this extraction.
     * <p>
     * @param resourceId the resource identifier
     * @param sessionId  the session identifier
     * @return a resource ready to be forwarded
     * @throws RetrieveBridgeException if there is any error
     */
    public static Resource retrieve(String resourceId, String sessionId) throws RetrieveBridgeException {
        // The root is read from the property on every call, with "temp/retrieveApi" as the
        // default, so a relative value resolves against the process working directory.
        File rootTargetDir = new File(thisLorratecApplication.getProperties(TEMP_DIR_PROPERTY, TEMP_DIR_DEFAULT_VALUE));
        // mkdirs returns false for a directory that already exists, so existence is tested first
        // and only a real creation failure ends the call.
        if (!rootTargetDir.exists() && !rootTargetDir.mkdirs()) {
            LOGGER.error("Impossible to create root temporary export directory [" + rootTargetDir + "]");
            throw new RetrieveBridgeException("Impossible to create root temp export directory");
        }

        // Each call gets a directory that did not exist when it was named, so two exports of the
        // same id do not share files.
        File targetDir = getExportedResourceDirectoryName(rootTargetDir, resourceId);
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            LOGGER.error("Impossible to create temporary export directory [" + targetDir + "]");
            throw new RetrieveBridgeException("Impossible to create temp export directory");
        }
        // File.deleteOnExit removes a directory at JVM exit only if it is empty by then.
        targetDir.deleteOnExit();

        RetrieveDecompressRunnable runnable = new RetrieveDecompressRunnable(sessionId);

        try {
            // The document is loaded here with the flag true; getAvailability makes the same call
            // with false.
            runnable.setResourceIdAndExtractDoc(resourceId, true);
        } catch (RetrieveBridgeException e) {
            LOGGER.error("Error getting the document for elId [" + resourceId + "]", e);
            throw e;
        }

        try {
            // The target directory is set before the runnable reaches the monitor or a pool, so
            // both work with the final location.
            runnable.setTargetDirectory(targetDir);
        } catch (IOException e) {
            LOGGER.error("Impossible to set the temp export directory [" + targetDir + "]: " + e);
            throw new RetrieveBridgeException("Impossible to set temp export directory");
        }

        // Start a timer in charge of cleaning the images and killing it if necessary.
        // The export has to be complete within a specific duration.
        MonitoringThread supervisorWorker = new MonitoringThread(runnable);
        // This is a one-shot task whose delay comes from the duration property, "10 min" by
        // default.
        timer.schedule(supervisorWorker, thisLorratecApplication.getDurationProperty(TEMP_DIR_CLEANUP_DELAY_PROPERTY, TEMP_DIR_CLEANUP_DELAY_DEFAULT_VALUE));

        // Extract the resource (image) from the resource id
        int nbFiles = 0;
        DocMM doc = runnable.getDocument();
        // A null document or first element fails the call. A first element that is not an ElMM
        // also fails it, because nbFiles then stays 0, and so does a decompression that reports 0
        // slices.
        if (doc != null && doc.getFirstElement() != null) {
            if (doc.getFirstElement() instanceof ElMM) {
                try {
                    nbFiles = QueryRetrieveRspGenerator.getOriginalNbSlicesForDocAndDecompressIfNeeded((ElMM) doc.getFirstElement());
                } catch (ServiceClassRspGenerator.ServiceClassRspException e) {
                    throw new RetrieveBridgeException("Impossible to get the number of files returned by the decompression", e);
                }
            }
            if (nbFiles == 0) {
                throw new RetrieveBridgeException("Impossible to get the number of files returned by the decompression");
            }
        } else {
            throw new RetrieveBridgeException("Retrieved document is null: impossible to get the images");
        }

        // The resource is built with the absolute directory path and the slice count before the
        // runnable is handed to a pool.
        Resource resource = new LinkedTmsDcmResource(targetDir.getAbsolutePath(), nbFiles, resourceId);
        LOGGER.info("Resource {} will be extracted for id {}", resource, resourceId);
        // Runnables from the same session are queued on the same pool (those without one under "").
        ExpiringThreadPool threadPool = threadPools.computeIfAbsent(StringUtils.defaultString(sessionId), ExpiringThreadPool::new);
        threadPool.addAndExecuteAsSoonAsPossible(runnable);
        return resource;
    }

    /**
     * Strips the characters \ / : * ? " < > | from the id and falls back to the current time in
     * milliseconds when nothing is left. It then appends a random number from 0 to 99999 and
     * retries until the name is free. Example: id "1.2/3:4" gives "Export_1.234_" followed by a
     * number such as 42517.
     */
    private static File getExportedResourceDirectoryName(File parentDir, String resourceId) {
        File targetDir = null;
        while (targetDir == null || targetDir.exists()) {
            String validFileNameFromResourceId = null;
            if (resourceId != null) {
                validFileNameFromResourceId = resourceId.replaceAll("[\\\\\\/:\\*\\?\"<>\\|]", "");
            }
            if (StringUtils.isEmpty(validFileNameFromResourceId)) {
                validFileNameFromResourceId = System.currentTimeMillis() + "";
            }
            targetDir = new File(parentDir, "Export_" + validFileNameFromResourceId + "_" + (int) (Math.random() * 100_000D));
        }
        return targetDir;
    }

    /**
     * Deletes everything under the export root but keeps the root itself; a missing root is a
     * no-op and an IOException is only logged.
     */
    public static void clean() {
        File rootTargetDir = new File(thisLorratecApplication.getProperties(TEMP_DIR_PROPERTY, TEMP_DIR_DEFAULT_VALUE));
        if (rootTargetDir.exists()) {
            try {
                FileUtils.cleanDirectory(rootTargetDir);
            } catch (IOException e) {
                LOGGER.error("Impossible to clean the root temporary directory [" + rootTargetDir + "]: " + e);
            }
        }
    }

    /**
     * Starts from UNAVAILABLE: a file at the URL makes it ONLINE, and its directory alone makes it
     * OFFLINE. The backup URL is checked whenever the primary did not give ONLINE, and it can
     * raise the result to ONLINE or set OFFLINE. Example: a primary directory without the file
     * plus an existing backup file gives ONLINE, while a missing primary and a missing backup
     * directory give UNAVAILABLE.
     */
    public static InstanceAvailability getAvailability(String resourceId, String sessionId) throws RetrieveBridgeException {
        RetrieveDecompressRunnable runnable = new RetrieveDecompressRunnable(sessionId);

        try {
            runnable.setResourceIdAndExtractDoc(resourceId, false);
        } catch (RetrieveBridgeException e) {
            LOGGER.error("Error getting the document for elId [" + resourceId + "]", e);
            throw e;
        }

        DocMM doc = runnable.getDocument();
        InstanceAvailability availability = InstanceAvailability.UNAVAILABLE;
        // instanceof is false for null, so a missing first element also goes to the warning
        // branch.
        if (doc != null && doc.getFirstElement() instanceof ElMM) {
            ElMM el = (ElMM) doc.getFirstElement();
            if (StringUtils.isNotEmpty(el.getUrl())) {
                if (StorageUtilities.getFileFromUrl(el.getUrl()).exists()) {
                    availability = InstanceAvailability.ONLINE;
                } else {
                    if (new File(StorageUtilities.getDirectoryFromUrl(el.getUrl())).exists()) {
                        availability = InstanceAvailability.OFFLINE;
                    }
                }
            }

            if (availability != InstanceAvailability.ONLINE && StringUtils.isNotEmpty(el.getBackupURL())) {
                if (StorageUtilities.getFileFromUrl(el.getBackupURL()).exists()) {
                    availability = InstanceAvailability.ONLINE;
                } else {
                    if (new File(StorageUtilities.getDirectoryFromUrl(el.getBackupURL())).exists()) {
                        availability = InstanceAvailability.OFFLINE;
                    }
                }
            }
        } else {
            LOGGER.warn("Impossible to get availabity for resource {}: not found on server or not an ElMM", resourceId);
        }
        LOGGER.debug("Availability for ID {} is {}", resourceId, availability);
        return availability;
    }

    static {
        LOGGER.info("Creating decompression thread pool cleaner");
        try {
            // Static initializers run in textual order, so timer and threadPools are already set
            // here. The first run comes after 10 minutes, then one about every 3 minutes with
            // fixed delay. The catch keeps a scheduling exception from failing class
            // initialization.
            timer.schedule(new ExpiringThreadPoolCleaner(threadPools), 10 * 60 * 1_000, 3 * 60 * 1_000);
        } catch (Exception e) {
            LOGGER.error("Impossible to schedule the decompression thread pools cleaning !!", e);
        }
    }

    /**
     * Private so that the class is used only through its static methods.
     */
    private RetrieveTfp2TmsBridge() {

    }
}
