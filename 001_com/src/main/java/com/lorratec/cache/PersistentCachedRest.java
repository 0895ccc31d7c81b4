package com.lorratec.cache;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorratec.CachedObjectFilenameFilter;
import com.lorratec.config.jackson.IndentObjectMapper;
import com.lorratec.core.utils.FilenameComparator;
import com.lorratec.log.factory.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.output.FileWriterWithEncoding;
import org.slf4j.Logger;

/**
 * Class which provides several methods to store the cache into a local file
 *
 */
public abstract class PersistentCachedRest<T> implements Observer {
    // --------------------------------------------------------------------------------------------
    // Class fields
    // --------------------------------------------------------------------------------------------

    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    /**
     * The same charset is used for writing and reading, so the file round-trips.
     */
    private static final Charset CHARSET = StandardCharsets.UTF_8;

    private static final String HISTORY_SUB_FOLDER = "history";

    /**
     * Second resolution only: two archives in the same second get the same name, and the second
     * archive is skipped.
     */
    private static final SimpleDateFormat HISTORY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    /**
     * Default number of history files to keep
     */
    private static final int HISTORY_NUMBER_DEFAULT = 10;

    /**
     * Persistence folder
     */
    private File persistenceFolder;

    /**
     * Persistence media history folder
     */
    private File historyFolder;

    /**
     * Current persisted file in the persistence folder
     */
    private File currentPersistedFile;

    /**
     * Number of history files to keep
     */
    private int historyNumber = HISTORY_NUMBER_DEFAULT;

    // --------------------------------------------------------------------------------------------
    // Class fields
    // --------------------------------------------------------------------------------------------

    /**
     * Cached rest
     */
    protected final CachedRest<T> cachedRest;

    // --------------------------------------------------------------------------------------------
    // Constructor
    // --------------------------------------------------------------------------------------------

    /**
     * @param cachedRest
     *            cached rest to observe and persist
     * @param folder
     *            folder where the cache and its history are stored
     */
    public PersistentCachedRest(CachedRest<T> cachedRest, String folder) {

        this.cachedRest = cachedRest;

        // From here on, every CachedRest.refreshCache calls update, which persists the result or
        // falls back to the local file.
        cachedRest.addObserver(this);

        File directory = new File(folder);
        File historyDirectory = new File(directory, HISTORY_SUB_FOLDER);

        // If the folders cannot be created, the folder fields stay null and writeCacheOnDisk
        // reports failure.
        if (!historyDirectory.exists()) {
            boolean creationResult = historyDirectory.mkdirs();
            if (!creationResult) {
                LOGGER.error("The folder used to store the {} doesn't exist and it is not possible to create it",
                    getPersistentFileName());
            } else {
                persistenceFolder = directory;
                historyFolder = historyDirectory;

                LOGGER.warn("The provided folder [" + historyDirectory + "] doesn't exist and has been created");
            }
        }

        // currentPersistedFile is set only here, so it stays null unless both folders exist.
        if (directory != null && directory.exists() && historyDirectory != null && historyDirectory.exists()) {
            persistenceFolder = directory;
            historyFolder = historyDirectory;
            // Calls the abstract getPersistentFileName from the constructor, before subclass
            // fields are initialised. Implementations must not depend on them. The name is the
            // persistent name plus the filter's extension.
            currentPersistedFile = new File(persistenceFolder, getPersistentFileName() + getFilenameFilter().getFilenameExtension());
        }

    }

    // --------------------------------------------------------------------------------------------
    // Public methods
    // --------------------------------------------------------------------------------------------

    public void reloadConfig() {
        cachedRest.reloadConfig();
    }

    public int getHistoryNumber() {
        return historyNumber;
    }

    /**
     * Refresh the cache locally and also call the centralized config
     *
     * @param resultSuperRefresh
     *            result of the refresh of the super class
     * @return true if the cache is filled
     */
    public synchronized boolean refreshCache(boolean resultSuperRefresh) {

        // Cleared first so that isCacheFilled never shows a stale true while writing or loading.
        cachedRest.setCacheFilled(false);

        boolean isRefreshOk = true;
        // resultSuperRefresh is the Boolean that CachedRest.refreshCache passed to its observers.
        isRefreshOk &= resultSuperRefresh;

        // Check if the connection to the webService and the local cache has
        // been
        // successfully realized
        if (isRefreshOk) {
            // The fetched cache stays in memory even if writing fails, but the filled flag then
            // becomes false.
            boolean resultPersist = writeCacheOnDisk();
            if (resultPersist) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Cache correctly saved in the local {} file", getPersistentFileName());
                }
            } else {
                LOGGER.warn("A problem occurs during the persistence of the cache in the local file ({})", getPersistentFileName());
            }
            cachedRest.setCacheFilled(isRefreshOk && resultPersist);
        } else {
            LOGGER.warn("A problem occured during the connection to the centralized config [{}], trying to use local {} file [{}]",
                cachedRest.getBasicRestClient().getUrl(), getPersistentFileName(), currentPersistedFile);

            // Falls back to the local file. Its elements are added to the cache that the failed
            // refresh just published empty.
            isRefreshOk = currentPersistedFile != null && loadCacheFromFile();
            cachedRest.setCacheFilled(isRefreshOk);
        }

        // CachedRest.refreshCache reads this flag after notifying, so the value is also its return
        // value.
        return cachedRest.isCacheFilled();
    }

    /**
     * Save the cache in the file (overwrite it) and archive it in history folder.
     *
     * @return A boolean indicating if the operation is performed successfully or not.
     */
    protected boolean writeCacheOnDisk() {
        boolean isPersistenceOk = true;
        if (persistenceFolder != null) {
            // Save Cache in file
            boolean resultSaveCache = saveCacheInFile();
            isPersistenceOk &= resultSaveCache;

            // Archiving copies the saved file, so it runs only after a successful save.
            if (isPersistenceOk) {
                // Archive the current saved cache in the history sub folder
                // if there is any changes in it
                boolean resultArchive = archiveCurrentCache();
                isPersistenceOk &= resultArchive;
            }
        } else {
            LOGGER.error("Unable to persist the cache in local because the needed folders are not available");
            isPersistenceOk = false;
        }

        return isPersistenceOk;
    }

    // --------------------------------------------------------------------------------------------
    // Private methods to write cache in local file
    // --------------------------------------------------------------------------------------------

    /**
     * Archive the current persisted file if there is changes from the latest history file
     *
     * @return a boolean which indicates if the archiving is successful or not
     */
    private boolean archiveCurrentCache() {
        if (persistenceFolder == null || historyFolder == null) {
            LOGGER.error("The folder are not correctly initialized to manage the history files.");
            return false;
        }

        // Check if the actual file is different than the latest history
        // file, if
        // so copy it into the history
        boolean mustBeArchived = true;
        File latestHistory = getLatestHistoryFile();
        try {
            // Archives when there is no history yet, or when the saved file exists and its content
            // differs from the latest history file. If the comparison throws, mustBeArchived stays
            // true.
            mustBeArchived = latestHistory == null
                || (currentPersistedFile.exists() && !FileUtils.contentEquals(currentPersistedFile, latestHistory));
        } catch (IOException e) {
            LOGGER.warn("A problem occurs during the comparison of the files", e);
        }

        if (mustBeArchived) {
            File toArchive = new File(currentPersistedFile.getAbsolutePath());
            String timestamp;
            synchronized (HISTORY_DATE_FORMAT) {
                timestamp = HISTORY_DATE_FORMAT.format(new Date());
            }
            String archiveFilename = getPersistentFileName() + "_" + timestamp
                + getFilenameFilter().getFilenameExtension();
            File archived = new File(historyFolder, archiveFilename);
            try {
                // Files.copy without options refuses an existing target, so an archive with the
                // same name is kept and reported as skipped.
                if (!archived.exists()) {
                    Files.copy(toArchive.toPath(), archived.toPath());
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug(
                            "The current {} file has been archived to the file [" + archived.getAbsolutePath() + "]",
                            getPersistentFileName());
                    }
                } else if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("The current {} file was not archived because it already exists",
                        getPersistentFileName());
                }
            } catch (IOException e) {
                LOGGER.error("Unable to archive the current {} file", getPersistentFileName(), e);
                return false;
            }
        } else {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("The current {} file was not archived because no change detected",
                    getPersistentFileName());
            }
        }

        // Remove history files in the history folder which are beyond the
        // number of history files to keep
        File[] history = historyFolder.listFiles(getFilenameFilter());
        if (history.length > getHistoryNumber()) {
            // Same ordering as getLatestHistoryFile, where index 0 counts as the latest.
            // Everything from index historyNumber on is deleted: with 12 files and a limit of 10,
            // indices 10 and 11 go. A failed delete is only logged.
            Arrays.sort(history, new FilenameComparator());
            for (int i = getHistoryNumber(); i < history.length; i++) {
                boolean resultDelete = history[i].delete();
                if (resultDelete) {
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("History file [" + history[i].getAbsolutePath()
                            + "] deleted according the max number of history files [" + getHistoryNumber() + "]");
                    }
                } else {
                    LOGGER.warn("Unable to delete history file [" + history[i] + "]");
                }
            }
        }

        return true;
    }

    /**
     * Save the actual cache in the local file (replace it)
     *
     * @return a boolean which indicates if the saving of the file is successful or not
     */
    private boolean saveCacheInFile() {

        boolean isSavingOk = true;

        // A failed delete is only logged. The writer below opens in overwrite mode, so the old
        // content is replaced either way.
        File toDelete = new File(currentPersistedFile.getAbsolutePath());
        if (toDelete.exists() && !toDelete.delete()) {
            LOGGER.error("Unable to delete the file " + currentPersistedFile.getAbsolutePath());
        }

        try (FileWriterWithEncoding fileWriter = new FileWriterWithEncoding(currentPersistedFile, CHARSET, false)) {
            // Writes the list cachedRest holds at this moment, which is the list the refresh just
            // published.
            getObjectMapper().writeValue(fileWriter, cachedRest.getCache());
        } catch (IOException e) {
            LOGGER.error("Unable to write the cache in the file", e);
            isSavingOk = false;
        }

        return isSavingOk;
    }

    /**
     * Load the cache from the local persisted file
     *
     * @return true if the cache has been loaded correctly and completely from the local persisted file
     */
    private boolean loadCacheFromFile() {

        boolean isLoadingOk = true;

        File persistedFile;
        // Prefers the current file and falls back to the latest history file.
        if (currentPersistedFile.exists()) {
            persistedFile = currentPersistedFile;
        } else {
            LOGGER.warn("The file [{}] was not found, try using an history file.",
                currentPersistedFile.getAbsolutePath());
            persistedFile = getLatestHistoryFile();
            if (persistedFile == null) {
                LOGGER.error("No history file found neither.");
                isLoadingOk = false;
            }
        }

        if (isLoadingOk && persistedFile != null) {
            LOGGER.info("Loading local elements from the file [{}].", persistedFile.getAbsolutePath());

            try {
                synchronized (cachedRest.getCache()) {
                    // Deserialize generic content
                    ParameterizedType genericSuperclass = (ParameterizedType) getClass().getGenericSuperclass();
                    Class<T> entityClass = (Class<T>) genericSuperclass.getActualTypeArguments()[0];

                    List<T> props
                        = getObjectMapper().readValue(FileUtils.readFileToString(persistedFile, CHARSET), getObjectMapper()
                            .getTypeFactory().constructCollectionType(List.class, entityClass));
                    // Null or empty content adds nothing but still counts as a successful load.
                    if (props != null && !props.isEmpty()) {
                        for (T prop : props) {
                            // Goes through addObjectToCache, so duplicates in the file are
                            // skipped.
                            cachedRest.addObjectToCache(prop);
                        }
                    }
                }
                LOGGER.info("Configuration has been read from local file [{}]", persistedFile.getAbsolutePath());
            } catch (IOException e) {
                LOGGER.error("An error occurs during the loading of the file [{}]", persistedFile.getAbsolutePath(), e);
                isLoadingOk = false;
            }
        }

        return isLoadingOk;
    }

    /**
     * Get the first file in the history folder according to the filename order
     *
     * @return First history file, null if none
     */
    private File getLatestHistoryFile() {
        // Null when the folder holds no matching file. Otherwise returns whatever
        // FilenameComparator sorts first.
        File historyFiles = null;
        File[] history = historyFolder.listFiles(getFilenameFilter());
        if (history.length > 0) {
            Arrays.sort(history, new FilenameComparator());
            historyFiles = history[0];
        }

        return historyFiles;
    }

    // --------------------------------------------------------------------------------------------
    // Getters and setters
    // --------------------------------------------------------------------------------------------

    /**
     * @return ObjectMapper used to read and write the persisted cache
     */
    public ObjectMapper getObjectMapper() {
        // A new mapper on every call. Saving and loading both use it, so an override changes the
        // file format in both directions.
        return new IndentObjectMapper();
    }

    /**
     * @return FileFilter used in the different folder to file that satisfy the condition
     */
    public CachedObjectFilenameFilter getFilenameFilter() {
        // The filter's extension also names the current and archived files, so history listing
        // finds exactly those files.
        return new CachedObjectFilenameFilter();
    }

    /**
     * @return Name of the persistent file, need to be provide by concrete implementation of this class
     */
    public abstract String getPersistentFileName();

    /**
     * @return Cached rest instance
     */
    public abstract CachedRest<T> getCachedRest();

    @Override
    public void update(Observable o, Object arg) {
        // arg is the Boolean sent by CachedRest.refreshCache. Any other argument type fails this
        // cast.
        refreshCache(((Boolean)arg).booleanValue());
    }
}
