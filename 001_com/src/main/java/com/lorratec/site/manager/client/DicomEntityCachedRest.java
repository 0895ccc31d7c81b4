/*
 * Caches DicomEntity objects fetched from the Central Config REST service. The CachedRest base
 * holds the cache and the client and drives refreshes. This subclass supplies the fetch through
 * DicomEntityRestClient and installs a CopyOnWriteArrayList as the cache, so readers iterate a
 * stable snapshot while a refresh replaces entries.
 */
package com.lorratec.site.manager.client;

import com.lorratec.cache.CachedRest;
import com.lorratec.config.exception.CentralizedConfigConnectionException;
import com.lorratec.config.model.DicomEntity;
import com.lorratec.exception.ConnectionException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DicomEntityCachedRest extends CachedRest<DicomEntity>
{
    public DicomEntityCachedRest()
    {
        this.cache = new CopyOnWriteArrayList<>();
    }

    public DicomEntityCachedRest(DicomEntityRestClient centralizedConfigRestClient)
    {
        super(centralizedConfigRestClient);
        this.cache = new CopyOnWriteArrayList<>();
    }

    public DicomEntityRestClient getRestClient()
    {
        // Throws ClassCastException if the base holds a client of any other type.
        return (DicomEntityRestClient)basicRestClient;
    }

    @Override
    public List<DicomEntity> getObjectsFromServer() throws ConnectionException
    {
        try
        {
            return getRestClient().getDicomEntities();
        }
        catch (CentralizedConfigConnectionException e)
        {
            // Wraps the Central Config failure so the caching base sees the single checked
            // ConnectionException type.
            throw new ConnectionException(e);
        }
    }
}
