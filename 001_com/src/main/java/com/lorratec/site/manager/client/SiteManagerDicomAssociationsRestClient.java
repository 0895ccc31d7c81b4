/*
 * Adapts SiteManagerDicomAssociationsRestApi for callers. Any proxy failure becomes a
 * SiteManagerConnectionException that carries the url. The client also settles two edge cases
 * locally: an empty batch sends no request, and a null query result comes back as an empty list.
 * It logs under the site manager category, not the config category used by the entity clients.
 */
package com.lorratec.site.manager.client;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rest.BasicRestClient;
import com.lorratec.rest.auth.LorratecJWTConfig;
import com.lorratec.site.manager.exception.SiteManagerConnectionException;
import com.lorratec.site.manager.model.DicomAssociation;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;

public class SiteManagerDicomAssociationsRestClient extends BasicRestClient<SiteManagerDicomAssociationsRestApi> {

    private final static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SITE_MANAGER);

    public SiteManagerDicomAssociationsRestClient(String url) {
        super(url, SiteManagerDicomAssociationsRestApi.class, LorratecJWTConfig.getJWTAuthParams("Site client"));

        if (LOGGER.isDebugEnabled())
            LOGGER.debug("Site manager dicom associations client initialized [url={}]", this.url);
    }

    /**
     * A null association fails fast with IllegalArgumentException, thrown before the try so it is
     * not wrapped.
     */
    public DicomAssociation updateEntity(DicomAssociation dicomAssociation) throws SiteManagerConnectionException {
        if (dicomAssociation == null)
            throw new IllegalArgumentException("The provided dicom association cannot be null");

        try {
            return getRestApi().updateEntity(dicomAssociation);
        } catch (Exception e) {
            throw new SiteManagerConnectionException("Unable to connect the site manager [url=" + url + "]", e);
        }
    }

    /**
     * A null or empty list returns 0 without contacting the server; otherwise the count the server
     * reports is passed back.
     */
    public int updateListOfEntities(List<DicomAssociation> dicomAssociations) throws SiteManagerConnectionException {
        try {
            if (dicomAssociations == null || dicomAssociations.isEmpty())
                return 0;
            return getRestApi().updateListOfEntities(dicomAssociations);
        } catch (Exception e) {
            throw new SiteManagerConnectionException("Unable to connect the site manager [url=" + url + "]", e);
        }
    }

    /**
     * Every filter is forwarded unchanged, and nulls included.
     */
    public List<DicomAssociation> queryAssociations(String period, String dicomGate, String aeTitle, Integer port, String serviceType, Integer limit) throws SiteManagerConnectionException {
        try {
            List<DicomAssociation> associations = getRestApi().queryAssociations(period, dicomGate, aeTitle, port, serviceType, limit);
            // Replacing null with Collections.emptyList() means callers can iterate without a null
            // check, but that list is immutable, so adding to it throws
            // UnsupportedOperationException.
            associations = associations != null ? associations : Collections.emptyList();
            return associations;
        } catch (Exception e) {
            throw new SiteManagerConnectionException("Unable to connect the site manager [url=" + url + "]", e);
        }
    }
}
