/*
 * Process-wide holder of one JenaRdfConnectivityTemplate shared by every DAO the getters create,
 * each getter building a new DAO around the current template. An init overload must run first,
 * since before init or after close the getters pass null to the DAO. Once a template exists,
 * further init calls keep it; close releases it so a later init can open a new one.
 */
package com.lorratec.annotation.dao.jena;

import com.lorratec.annotation.dao.AnnotationDao;
import com.lorratec.annotation.dao.DocumentDao;
import com.lorratec.annotation.dao.RepositoryDao;
import com.lorratec.annotation.dao.TechnicalDao;
import com.lorratec.semantics.jena.JenaRdfConnectivityTemplate;

public final class DaoFactory {

    private static final DaoFactory DAO_FACTORY = new DaoFactory();

    private JenaRdfConnectivityTemplate connectivityTemplate;

    private DaoFactory() {
        // Singleton.
    }

    public static DaoFactory getInstance() {
        return DAO_FACTORY;
    }

    public void init(String tdbLocation) {
        // A second call with another location is ignored, keeping the first store.
        if (connectivityTemplate == null) {
            connectivityTemplate = new JenaRdfConnectivityTemplate(tdbLocation);
        }
    }

    public void init(String tdbLocation, int slowQueryLogThresholdSeconds) {
        if (connectivityTemplate == null) {
            connectivityTemplate = new JenaRdfConnectivityTemplate(tdbLocation);
            // Zero or a negative value keeps the template's own threshold.
            if (slowQueryLogThresholdSeconds > 0) {
                connectivityTemplate.setSlowQueryLogThresholdSeconds(slowQueryLogThresholdSeconds);
            }
        }
    }

    public void init(String tdbLocation, int slowQueryLogThresholdSeconds, JenaRdfConnectivityTemplate.TdbStoreParams params) {
        init(tdbLocation, slowQueryLogThresholdSeconds);
        // Runs even when the template came from an earlier init, so non-DEFAULT parameters still
        // reach an existing store.
        if (params != JenaRdfConnectivityTemplate.TdbStoreParams.DEFAULT) {
            connectivityTemplate.changeStoreParameters(params);
        }
    }

    public void close() {
        if (connectivityTemplate != null) {
            connectivityTemplate.close();
            connectivityTemplate = null;
        }
    }

    public RepositoryDao getJenaTdbRepositoryDao() {
        return new JenaTdbRepositoryDao(connectivityTemplate);
    }

    public AnnotationDao getJenaTdbAnnotationDao() {
        return new JenaTdbAnnotationDao(connectivityTemplate);
    }

    public DocumentDao getJenaTdbDocumentDao() {
        return new JenaTdbDocumentDao(connectivityTemplate);
    }

    public TechnicalDao getJenaTdbTechnicalDao() {
        return new JenaTdbTechnicalDao(connectivityTemplate);
    }

}
