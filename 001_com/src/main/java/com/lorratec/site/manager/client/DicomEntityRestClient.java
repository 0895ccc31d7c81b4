package com.lorratec.site.manager.client;

import com.lorratec.config.exception.CentralizedConfigConnectionException;
import com.lorratec.config.model.DicomEntity;
import com.lorratec.core.types.FieldDefinition;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

/**
 * Typed client for the Central Config DICOM entity endpoints. Every call rethrows any failure as
 * CentralizedConfigConnectionException carrying the base URL. Argument checks throw
 * IllegalArgumentException outside that wrapping.
 */
public class DicomEntityRestClient extends BasicRestClient<DicomEntityRestApi>
{
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger( LoggerCategory.TM_CENTRAL_CONFIG);

    public DicomEntityRestClient(String url)
    {
        // Requests carry JWT parameters built for the fixed "Site client" label.
        super(url, DicomEntityRestApi.class,
              LorratecJWTConfig.getJWTAuthParams("Site client"));
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Central Config dicom entity client initialized [url={}]", this.url);
        }
    }

    /**
     * Gets an entity from the Central Config Service.
     *
     * @param id the id to check.
     * @return the corresponding {@link DicomEntity}.
     * @throws CentralizedConfigConnectionException if an issue occurs while calling the Central Config service
     */
    public DicomEntity getDicomEntity(Integer id) throws CentralizedConfigConnectionException
    {
        // Checked before the try so the IllegalArgumentException reaches the caller as is instead
        // of being wrapped.
        if (id == null)
        {
            throw new IllegalArgumentException( "The provided dicom entity id cannot be null" );
        }
        try
        {
            return getRestApi().getDicomEntity(id);
        }
        catch (Exception e)
        {
            throw new CentralizedConfigConnectionException("Unable to connect the Central Config [url="+url+"]", e);
        }
    }

    /**
     * Returns the list of dicom nodes available in the Central Config.
     *
     * @return The list of {@link DicomEntity} available in the Central Config.
     * @throws CentralizedConfigConnectionException if an issue occurs while calling the Central Config service
     */
    public List<DicomEntity> getDicomEntities() throws CentralizedConfigConnectionException
    {
        try
        {
            List<DicomEntity> dicomEntities = getRestApi().getDicomEntities();
            // A null body becomes an immutable empty list, so callers never see null but cannot
            // add to the result.
            return dicomEntities == null ? Collections.emptyList() : dicomEntities;
        }
        catch (Exception e)
        {
            throw new CentralizedConfigConnectionException("Unable to connect the Central Config [url="+url+"]", e);
        }
    }

    /**
     * Arguments go to the server unchanged with no null checks, and the CSV comes back as one
     * string.
     */
    public String getDicomEntriesCsv(String query, String sort, String limit, FieldDefinition csvDef) throws CentralizedConfigConnectionException
    {
        try
        {
            return getRestApi().getDicomEntitiesCsv(query, sort, limit, csvDef);
        }
        catch (Exception e)
        {
            throw new CentralizedConfigConnectionException("Unable to connect the Central Config [url="+url+"]", e);
        }
    }

    /**
     * Update the provided {@link DicomEntity} on the Central Config.
     *
     * @param entity to update
     * @return {@link DicomEntity} with it's new value
     * @throws CentralizedConfigConnectionException if an issue occurs while calling the Central Config service
     */
    public DicomEntity updateEntity(DicomEntity entity) throws CentralizedConfigConnectionException
    {
        if (entity == null)
        {
            throw new IllegalArgumentException("The provided dicom entity cannot be null");
        }

        try
        {
            return getRestApi().updateEntity(entity);
        }
        catch (Exception e)
        {
            throw new CentralizedConfigConnectionException("Unable to connect the Central Config [url="+url+"]", e);
        }
    }

    /**
     * Create the provided {@link DicomEntity} on the Central Config if needed.
     *
     * @param entity to create
     * @return resulting {@link DicomEntity}
     * @throws CentralizedConfigConnectionException if an issue occurs while calling the Central Config service
     */
    public DicomEntity createIfNeeded(DicomEntity entity) throws CentralizedConfigConnectionException
    {
        if (entity == null)
        {
            throw new IllegalArgumentException("The provided dicom entity cannot be null");
        }

        try
        {
            return getRestApi().createIfNeeded(entity);
        }
        catch (Exception e)
        {
            throw new CentralizedConfigConnectionException("Unable to connect the Central Config [url="+url+"]", e);
        }
    }

    /**
     * Delete the provided {@link DicomEntity} from the Central Config.
     *
     * @param entity to delete
     * @throws CentralizedConfigConnectionException if an issue occurs while calling the Central Config service
     */
    public void deleteEntity(DicomEntity entity) throws CentralizedConfigConnectionException
    {
        if (entity == null)
        {
            throw new IllegalArgumentException("The provided dicom entity cannot be null");
        }

        try
        {
            getRestApi().deleteEntity(entity);
        }
        catch (Exception e)
        {
            throw new CentralizedConfigConnectionException("Unable to connect the Central Config [url="+url+"]", e);
        }
    }

    /**
     * Enable or disable a {@link DicomEntity}.
     *
     * @param dicomEntity The {@link DicomEntity} to enable/disable
     */
    public void enableDicomEntity(DicomEntity dicomEntity) throws CentralizedConfigConnectionException
    {
        // Unlike the other writes, a null entity is not rejected here, and the entity returned by
        // the server is discarded.
        try
        {
            getRestApi().enableDicomEntity(dicomEntity);
        }
        catch (Exception e)
        {
            throw new CentralizedConfigConnectionException("Unable to connect the Central Config [url="+url+"]", e);
        }
    }

    /**
     * Changes the logs level of a Dicom Entity Site - Client
     *
     * @return The {@link DicomEntity} for which the logging level has been updated.
     */
    public DicomEntity changeLogLevelClient(String aetitle, String logLevelName) throws CentralizedConfigConnectionException
    {
        try
        {
            // aetitle and logLevelName become path segments of the request URL.
            return getRestApi().changeLogLevelClient(aetitle, logLevelName);
        }
        catch (Exception e)
        {
            throw new CentralizedConfigConnectionException("Unable to connect the Central Config [url="+url+"]", e);
        }
    }


}
