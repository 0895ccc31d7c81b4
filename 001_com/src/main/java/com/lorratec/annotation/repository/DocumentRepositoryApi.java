/*
 * Stores semantic documents as TM480 XML in the Jena TDB repository, reads them back into
 * DocumentResource objects, and registers each stored document with DocumentRegistryApi. Reading
 * fetches serialized data by URI, unmarshals it with one shared JAXB context and converts it to a
 * SemanticDocument. Writing marshals the document, stores the XML, then registers it. A
 * registration failure deletes the stored XML again, and a failure of that delete goes to the
 * watchdog or the emergency display.
 */
package com.lorratec.annotation.repository;

import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.annotation.registry.DocumentRegistryApi;
import com.lorratec.core.xml.JaxbUtils;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.annotation.semantics.SemanticDocument;
import com.lorratec.model.core.annotation.semantics.SemanticSerializedData;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.resources.DocumentResource;
import com.lorratec.model.core.resources.Resource;
import com.lorratec.registry.services.exception.RegistryException;
import com.lorratec.repository.jaxb.Document;
import com.lorratec.repository.jaxb.converter.document.SemanticDocumentConverter;
import com.lorratec.repository.model.converter.document.DocumentConverter;
import com.lorratec.repository.services.ResourceRepositoryService;
import com.lorratec.repository.services.exception.RepositoryException;
import com.lorratec.watchdog.client.WatchdogManager;
import com.lorratec.watchdog.client.WatchdogManagerHelper;

import java.io.StringReader;
import java.net.URI;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;

import lorratec.util.System_Out_Display;

public class DocumentRepositoryApi implements ResourceRepositoryService {

    /**
     * Assigned before jaxbContextDocument during static initialisation, so the constructor must
     * not use that context.
     */
    private static final DocumentRepositoryApi INSTANCE = new DocumentRepositoryApi();

    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();
    private static final Logger LOGGER_PERF_DATABASE = LoggerFactory.getInstance().getLogger(LoggerCategory.PERF_DATABASE);

    private static final JAXBContext jaxbContextDocument = JaxbUtils.initJaxbContext(Document.class);

    private DocumentRepositoryApi() {

	super();
    }

    public static DocumentRepositoryApi getInstance() {

	return INSTANCE;
    }

    /**
     * Returns null when the repository read fails or the XML cannot be unmarshalled; both cases
     * are logged.
     */
    @Override
    public Resource getResource(String resourceUri, String sessionId) {

	try {

	    SemanticSerializedData semanticSerializedData = DaoFactory.getInstance().getJenaTdbRepositoryDao()
			    .getSerializedData(URI.create(resourceUri));

	    String xml = semanticSerializedData.getData();

	    // Timing starts after the repository read, so the logged duration covers only
	    // unmarshalling and conversion.
	    Instant processPartStart = Instant.now();
	    Document jaxbDocument;

	    try {
		jaxbDocument = (Document) JaxbUtils.unmarshal(jaxbContextDocument, new StringReader(xml));
	    }
	    catch (JAXBException e) {
		LOGGER.error("Fail to unmarshall the xml " + semanticSerializedData.getData(), e);
		return null;
	    }

	    // Jaxb model -> domain model
	    SemanticDocument semanticDocument = SemanticDocumentConverter.getInstance().convert(jaxbDocument);

	    if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
		LOGGER_PERF_DATABASE.info("Document resource object building duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
	    }

	    return new DocumentResource(semanticDocument);
	}
	catch (RepositoryException e) {
	    LOGGER.error("Fail to retrieve the serializedData with the resource {} (sessionId = {})", resourceUri, sessionId, e);
	}

	return null;
    }

    /**
     * Returns the stored URI as a string, or null on a marshalling, storage or registration
     * failure. The resource must be a DocumentResource, or the cast throws ClassCastException.
     */
    @Override
    public String storeResource(Resource resource, String sessionId) {

	DocumentResource documentResource = (DocumentResource) resource;
	String xml;
	// The duration logged below covers marshalling and building the serialized data, not the
	// repository write.
	Instant processPartStart = Instant.now();

	try {
	    // Domain model -> jaxb model
	    xml = JaxbUtils.marshall(jaxbContextDocument, DocumentConverter.getInstance().convert(documentResource.getSemanticDocument()));
	}
	catch (JAXBException e1) {
	    LOGGER.error("Fail to marshall the xml ", e1);
	    return null;
	}

	// Keyed by the document's own URI, which the rollback below uses to delete it.
	SemanticSerializedData semanticSerializedData = new SemanticSerializedData(documentResource.getSemanticDocument().getUri(),
		    AppConcept.SERIALIZED_DATA_DOCUMENT_TM480, xml);

	if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
	    LOGGER_PERF_DATABASE.info(
			    "Serialized data object building duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
	}

	try {
	    URI uri = DaoFactory.getInstance().getJenaTdbRepositoryDao().storeSerializedData(semanticSerializedData);
	    // Registered only after the store succeeds, so a registry failure can be undone by
	    // deleting the stored XML.
	    DocumentRegistryApi.getInstance().register(documentResource.getSemanticDocument());
	    return uri.toString();
	}
	catch (RepositoryException e) {
	    LOGGER.error("Fail to store the document : " + semanticSerializedData, e);
	}
	catch (RegistryException e) {
	    LOGGER.error("Fail to register the document : " + semanticSerializedData, e);
	    try {
		// Undoes the store so the XML does not remain without a registry entry.
		DaoFactory.getInstance().getJenaTdbRepositoryDao().deleteSerializedData(semanticSerializedData.getUri());
	    }
	    catch (RepositoryException repositoryException) {

		String error = "Fail to delete the document serialized data from the repository after registry exception : "
				+ semanticSerializedData.getUri();

		if (WatchdogManager.getInstance().isEnabled()) {

		    LOGGER.error(error, repositoryException);
		    // Reported under the same annotation_delete task name that annotation rollbacks use.
		    WatchdogManagerHelper.notifyTaskFailed(WatchdogManager.getInstance(), "annotation_delete", semanticSerializedData.getUri().toString(),
				    error, repositoryException);
		}
		else {

		    System_Out_Display.addEmergency(repositoryException, error);
		}
	    }
	}

	return null;
    }
}
