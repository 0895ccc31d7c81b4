/*
 * Runs one porter job from a YAML config that is passed as the only argument. It reads the config,
 * opens a backend session, then runs uploads, imports, exports and downloads in that order, and
 * closes the session. The first failure skips every later step and is recorded in a per-job
 * exception store. After argument checking, every exit path sends the stored exceptions from this
 * run and earlier runs to the backend. Stores that were sent, and expired stores, are dropped, and
 * the rest are serialized to a file so a later run can try again.
 */
package com.veltanix.porter;

import com.veltanix.porter.client.connection.PorterAPIClient;
import com.veltanix.porter.client.connection.RestApiDownloader;
import com.veltanix.porter.common.VeltanixException;
import com.veltanix.porter.common.VeltanixExceptionStore;
import com.veltanix.porter.config.ClientConfig;
import com.veltanix.porter.download.DbDownloader;
import com.veltanix.porter.upload.DataFetcher;
import com.veltanix.porter.upload.RestApiUploader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.jboss.logging.Logger;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

public class VeltanixInterfaceClient {

    private static final Logger LOGGER =  Logger.getLogger(VeltanixInterfaceClient.class);
    /**
     * Set only after the config is read and the first token is fetched. While it is null,
     * handleExceptions sends nothing, so failures that happen that early stay in the store file.
     */
    private static PorterAPIClient client;
    /**
     * Loaded from exceptionStoreList.ser before anything else and written back in the finally
     * block. It holds at most one store per job UUID, because getVeltanixExceptionStore reuses a
     * matching store before creating one.
     */
    private static LinkedList<VeltanixExceptionStore> exceptionStoreList;


    public static void main(String[] args) {

        var systemExitCode = 0;

        exceptionStoreList = readExceptionsFromSystemFile();

        // This exit happens before the try, so the finally block does not run and the store file
        // is left exactly as it was read.
        if (args.length != 1) {
            LOGGER.error("Please provide a filepath to a config.yaml file");
            System.exit(1);
        }
        var filepath = args[0];
        // A fresh random id for each run. It is sent with every backend call and becomes the job
        // UUID of this run's exception store.
        UUID clientCallId = UUID.randomUUID();
        try {
            ClientConfig config = readConfig(filepath, clientCallId);
            client = new PorterAPIClient(config);

            // begin must come before the work steps. end runs only if every step succeeded,
            // because the first exception skips everything after it.
            porterStart(config, clientCallId);
            handleUploads(config, clientCallId);
            handleImport(config, clientCallId);
            handleExport(config, clientCallId);
            handleDownloads(config, clientCallId);
            porterEnd(config, clientCallId);

        } catch (VeltanixException e) {
            LOGGER.error(e);
            addExceptionToStore(e);
            systemExitCode = 1;

        } catch (RuntimeException e) {
            LOGGER.error(e);
            // getMessage may return null, and String.valueOf then yields the text "null". No log
            // id is known for a plain runtime exception, so null is passed.
            addExceptionToStore(new VeltanixException(String.valueOf(e.getMessage()), e, clientCallId,
                    "running porter", null));
            systemExitCode = 1;

        }finally {
            // This run's exception was already added to a store above, so it is sent in this same
            // pass. Stores whose sending failed stay in the list.
            var successfullyLoggedExceptions = handleExceptions();
            successfullyLoggedExceptions.forEach(uuid -> {
                exceptionStoreList.removeIf(exStore -> exStore.getJobUuid().equals(uuid));
            });
            // Expired stores are dropped even when sending them failed, before the list is saved.
            exceptionStoreList.removeIf(VeltanixExceptionStore::isExpired);
            writeExceptionToSystemFile();
            // System.exit in finally ends the JVM here; runtime exceptions are caught above and
            // set exit code 1.
            System.exit(systemExitCode);
        }
    }

    /**
     * SnakeYAML maps the document onto ClientConfig. A missing file becomes a VeltanixException
     * tied to this run's call id. Malformed YAML raises SnakeYAML's runtime exception, which main
     * catches.
     */
    private static ClientConfig readConfig(String filepath, UUID clientCallId) {
        try {
            InputStream inputStream = new FileInputStream(filepath);
            LoaderOptions options = new LoaderOptions();
            Constructor constructor = new Constructor(ClientConfig.class, options);
            return new Yaml(constructor).load(inputStream);
        } catch (FileNotFoundException e) {
            throw new VeltanixException("yaml-config file not found", e, clientCallId,
                    "loading config", null);
        }
    }

    private static void porterStart(ClientConfig config,  UUID clientCallId ){
        LOGGER.info("Starting porter with description: " + config.getDescription());
        client.begin(clientCallId, config.getDescription());
    }

    private static void porterEnd(ClientConfig config,  UUID clientCallId ){
        client.end(clientCallId, config.getDescription());
        LOGGER.info("porter successfully finished");
    }

    /**
     * Upload entries are handled in config order. When truncate is set, the target API is
     * truncated before its rows are uploaded.
     */
    private static void handleUploads(ClientConfig config, UUID clientCallId) {
        if (!config.getUploads().isEmpty()) {
            LOGGER.info("Starting upload");
        }
        for (var uploadConfig : config.getUploads()) {
            if (uploadConfig.isTruncate()) {
                LOGGER.info("truncating " + uploadConfig.getApi());
                client.truncate(uploadConfig.getApi(), clientCallId, config.getDescription());
            }
            LOGGER.info("uploading from " + uploadConfig.getTable() + " to " + uploadConfig.getApi());
            var uploader = new RestApiUploader(client, uploadConfig.getApi());
            new DataFetcher(config, uploader, uploadConfig.getTable(), clientCallId);
        }
        if (!config.getUploads().isEmpty()) {
            LOGGER.info("Upload finished");
        }
    }

    /**
     * Each import or export entry asks the backend to process one variant for an API. The call
     * blocks until an accepted backend job succeeds, fails or times out.
     */
    private static void handleImport(ClientConfig config, UUID clientCallId) {
        if (!config.getImp().isEmpty()) {
            LOGGER.info("Handling import data");
        }
        for (var impConfig : config.getImp()) {
            LOGGER.info("import variant "+ impConfig.getVariant() + " to " + impConfig.getApi());
            client.updateImport(impConfig.getApi(), clientCallId, impConfig.getVariant());
        }
        if (!config.getImp().isEmpty()) {
            LOGGER.info("finished handling import data");
        }
    }

    private static void handleExport(ClientConfig config, UUID clientCallId) {
        if (!config.getExp().isEmpty()) {
            LOGGER.info("Handling export data");
        }
        for (var expConfig : config.getExp()) {
            LOGGER.info("export variant "+ expConfig.getVariant() + " to " + expConfig.getApi());
            client.updateExport(expConfig.getApi(), clientCallId, expConfig.getVariant());
        }
        if (!config.getExp().isEmpty()) {
            LOGGER.info("finished handling export data");
        }
    }

    /**
     * For each download entry, the local target table can be truncated first. Then every page from
     * the API is written through the DbDownloader.
     */
    private static void handleDownloads(ClientConfig config, UUID clientCallId) {
        if (!config.getDownloads().isEmpty()) {
            LOGGER.info("Starting download");
        }
        for (var downloadConfig : config.getDownloads()) {
            LOGGER.info("downloading from " + downloadConfig.getApi() + " to " + downloadConfig.getTable().getName());
            var downloader = new DbDownloader(config, clientCallId, downloadConfig.getTable());
            if (downloadConfig.isTruncate()) {
                LOGGER.info("truncating before downloading");
                downloader.truncate();
            }
            new RestApiDownloader(config, clientCallId, downloader, downloadConfig.getApi()).downloadList(client);
        }
        if (!config.getDownloads().isEmpty()) {
            LOGGER.info("Download finished");
        }

    }

    /**
     * Returns the job UUIDs whose exceptions all reached the backend. When sending fails for a
     * store, the resulting exception is added to that same store, so a later run reports it
     * together with the original.
     */
    private static List<UUID> handleExceptions() {
        var successfullyLoggedExceptions = new ArrayList<UUID>();
        if (client == null) {
            return successfullyLoggedExceptions;
        }
        for (var store : exceptionStoreList) {
            try {
               var successFullyLogged = logExceptions(store);
               successfullyLoggedExceptions.add(successFullyLogged);

            } catch (VeltanixException e){
                store.addException(e);
                LOGGER.error("Unable to handle Exception for job " + store.getJobUuid(), e);
            }
        }
        return successfullyLoggedExceptions;
    }

    /**
     * Stops at the first exception the backend rejects; the VeltanixException from the client then
     * reaches handleExceptions.
     */
    private static UUID logExceptions(VeltanixExceptionStore store ){
        store.getExceptions().forEach((k, v) -> {
            // Each stored exception is sent with its own client call id and log id. The map keys
            // are not used.
            client.exceptions(v.getClientCallId(), v.getDescription(),
                    v.getException().getMessage(), v.getLogId());
        });
        LOGGER.info("exceptions handled");
        return store.getJobUuid();
    }
    /**
     * The relative file name resolves against the working directory, so a run started in another
     * directory uses a different store file. A write failure is only logged, and the process still
     * exits with its code.
     */
    private static void writeExceptionToSystemFile() {
        try (FileOutputStream fileOut = new FileOutputStream("exceptionStoreList.ser");
             ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
            out.writeObject(exceptionStoreList);
        } catch (IOException ex){
            LOGGER.error("Could not write exceptionStoreList to file", ex);
        }
    }

    /**
     * Any read problem yields an empty list, including a missing file on the first run or a class
     * that cannot be deserialized. This is logged only at debug level.
     */
    private static LinkedList<VeltanixExceptionStore> readExceptionsFromSystemFile() {
        try (FileInputStream fileImput = new FileInputStream("exceptionStoreList.ser");
             ObjectInputStream in = new ObjectInputStream(fileImput)) {
            // unchecked cast of the deserialized list
            LinkedList<VeltanixExceptionStore> list = (LinkedList<VeltanixExceptionStore>)in.readObject();
            return new LinkedList<>(list);
        } catch (IOException | ClassNotFoundException ex){
            LOGGER.debug("Could not read exceptionStoreList from file", ex);
            return new LinkedList<>();
        }
    }

    /**
     * Adds the exception to the store for its client call id, creating that store when none exists
     * yet.
     */
    private static void addExceptionToStore(VeltanixException e) {
        VeltanixExceptionStore exceptionStore = getVeltanixExceptionStore(e);

        // check if same exception has already been added
        exceptionStore.addException(e);
    }

    /**
     * Stores are matched when their job UUID equals the exception's client call id. Because each
     * run draws a new random id, this run's failure normally creates a new store, while stores
     * read from the file keep their own ids.
     */
    private static VeltanixExceptionStore getVeltanixExceptionStore(VeltanixException e) {
        VeltanixExceptionStore exceptionStore =  exceptionStoreList.stream()
                .filter(exStore -> exStore.getJobUuid().equals(e.getClientCallId()))
                .findFirst()
                .orElse(null);

        if (exceptionStore == null) {
            exceptionStore = new VeltanixExceptionStore(e);
            exceptionStoreList.add(exceptionStore);
        }
        return exceptionStore;
    }
}
