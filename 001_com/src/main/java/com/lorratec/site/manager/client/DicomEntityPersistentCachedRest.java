/*
 * Adds file persistence to a DicomEntityCachedRest through PersistentCachedRest. This subclass
 * supplies only the persistent file name and exposes the wrapped cache under its concrete type.
 */
package com.lorratec.site.manager.client;

import com.lorratec.cache.CachedRest;
import com.lorratec.cache.PersistentCachedRest;
import com.lorratec.config.model.DicomEntity;

public class DicomEntityPersistentCachedRest extends PersistentCachedRest<DicomEntity>
{
    /**
     * Returned unchanged by getPersistentFileName.
     */
    private static final String DICOM_ENTITIES_FILENAME_PREFIX     = "localDicomEntities";

    public DicomEntityPersistentCachedRest(CachedRest<DicomEntity> cachedRest,
                                           String folder)
    {
        super(cachedRest,
              folder);
    }

    @Override
    public String getPersistentFileName()
    {
        return DICOM_ENTITIES_FILENAME_PREFIX;
    }

    @Override
    public DicomEntityCachedRest getCachedRest()
    {
        // Throws ClassCastException when the object was built with any CachedRest<DicomEntity>
        // other than a DicomEntityCachedRest.
        return (DicomEntityCachedRest)cachedRest;
    }

}
