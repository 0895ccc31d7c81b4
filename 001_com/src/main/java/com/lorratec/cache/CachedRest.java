package com.lorratec.cache;

import com.lorratec.exception.ConnectionException;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.rest.BasicRestClient;

import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;

/**
 * Keeps a list of elements fetched from a server. After each refresh it notifies observers with a
 * Boolean saying whether the fill succeeded.
 */
public abstract class CachedRest<T> extends Observable {

    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    protected List<T> cache;
    protected List<T> tempcache;

    protected boolean isCacheFilled;

    protected BasicRestClient basicRestClient;

    /**
     * Leaves the client and cache null, so getCache returns null until refreshCache runs.
     */
    public CachedRest() {

    }

    public CachedRest(BasicRestClient basicRestClient) {
        this.basicRestClient = basicRestClient;
        cache = new CopyOnWriteArrayList<>();
    }

    /**
     * Reload the cache from the server and notify the observers with the result
     *
     * @return true if the cache has been filled, false otherwise
     */
    public synchronized boolean refreshCache() {

        isCacheFilled = false;

        // Elements are collected in a separate list and swapped in at the end, so readers never
        // see a half-filled cache.
        tempcache = new CopyOnWriteArrayList<>();
        try {
            List<T> elements = getObjectsFromServer();
            // A null result counts as failure. An empty list still counts as filled.
            if (elements != null) {
                for (T element : elements) {
                    addObjectToCache(element);
                }

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Cache correctly initialized with " + elements.size() + " element(s).");
                }

                isCacheFilled = true;
            } else {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Nothing to insert in the cache from the centralized config");
                }
                isCacheFilled = false;
            }
        } catch (Exception e) {
            LOGGER.error("Error when working with the centralized config service", e);
            isCacheFilled = false;
        }

        // The swap happens on every outcome. After a failure the cache is an empty list until an
        // observer adds to it.
        cache = tempcache;

        setChanged();
        // Observers run on this thread while this lock is held. Anything they add through
        // addObjectToCache goes into the list just published as cache, because both fields now
        // refer to it.
        notifyObservers(isCacheFilled);

        // Read after notifying, so the result includes any change observers made through
        // setCacheFilled, such as a successful load from a local file.
        return isCacheFilled;
    }

    public void reloadConfig() {
        boolean resultRefresh = refreshCache();

        // Extract the class name to have a better log where this generic method
        // reloadConfig is invoked
        String[] splittedClass = this.getClass().getName().split("\\.");
        String className = splittedClass[splittedClass.length - 1];
        if (resultRefresh) {
            LOGGER.info("Config correctly reloaded for {}: {} properties loaded", className,
                    (cache != null ? cache.size() : "NULL"));
        } else {
            LOGGER.error("Unable to reload the config for {}", className);
        }
    }

    // --------------------------------------------------------------------------------------------
    // Specific cache management methods
    // --------------------------------------------------------------------------------------------

    /**
     * Call the webService of the centralized config to get the list of objects
     *
     * @return List<T> A list of all elements found
     * @throws ConnectionException
     */
    public abstract List<T> getObjectsFromServer() throws ConnectionException;

    /**
     * Add the provided object to the internal cache if it is not already present. It is return
     * true if the element is added successfully, false otherwise.
     */
    protected boolean addObjectToCache(T element) {
        // Allows adding before any refresh has created the temporary list.
        if (tempcache == null) {
            tempcache = new CopyOnWriteArrayList<>();
        }

        // Duplicates are found with equals, so T needs a meaningful equals. contains is linear,
        // which makes filling n elements cost about n² comparisons.
        if (!tempcache.contains(element)) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("The object [" + element + "] is added to the temporary internal cache");
            }
            tempcache.add(element);

            return true;
        }

        return false;
    }

    public List<T> getCache() {
        return cache;
    }

    public boolean isCacheFilled() {
        return isCacheFilled;
    }

    public void setCacheFilled(boolean cacheFilled) {
        isCacheFilled = cacheFilled;
    }

    public BasicRestClient getBasicRestClient() {
        return basicRestClient;
    }

}
