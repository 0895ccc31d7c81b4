/*
 * Stores annotation resources as serialized XML in the Jena TDB repository and rebuilds them from
 * it, keeping the annotation registry in step. Reading fetches serialized data by URI and
 * unmarshals it with one of two shared JAXB contexts, chosen by the stored type, then converts it
 * to a SemanticAnnotation. Writing turns a resource into serialized data, stores it, then
 * registers the annotation. If registration fails the stored data is deleted again, and if that
 * delete also fails the failure goes to the watchdog or to the emergency display. One event
 * producer, created in the constructor, announces each annotation stored singly.
 */
package com.lorratec.annotation.repository;

import com.lorratec.annotation.dao.jena.DaoFactory;
import com.lorratec.annotation.registry.AnnotationRegistryApi;
import com.lorratec.annotation.repository.event.StoredAnnotationEvent;
import com.lorratec.core.collection.CollectionsUtils;
import com.lorratec.core.xml.JaxbUtils;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotationType;
import com.lorratec.model.core.annotation.semantics.SemanticSerializedData;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.resources.AnnotationResource;
import com.lorratec.model.core.resources.Resource;
import com.lorratec.registry.services.exception.RegistryException;
import com.lorratec.repository.jaxb.aimv3.ImageAnnotation;
import com.lorratec.repository.jaxb.converter.aimv3.SemanticAnnotationConverter;
import com.lorratec.repository.model.converter.annotation.AnnotationConverter;
import com.lorratec.repository.services.ResourceRepositoryService;
import com.lorratec.repository.services.exception.RepositoryException;
import com.lorratec.watchdog.client.WatchdogManager;
import com.lorratec.watchdog.client.WatchdogManagerHelper;

import java.io.StringReader;
import java.net.URI;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;

import lorratec.util.System_Out_Display;
import lorratec.util.event.DefaultEventProducer;
import lorratec.util.event.IEventProducer;

public final class AnnotationRepositoryApi implements ResourceRepositoryService {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REPOSITORY);
    private static final Logger LOGGER_PERF_DATABASE = LoggerFactory.getInstance().getLogger(LoggerCategory.PERF_DATABASE);

    /**
     * Built before the two JAXB contexts below are assigned, so the constructor must not use them.
     */
    private static final AnnotationRepositoryApi INSTANCE = new AnnotationRepositoryApi();

    /**
     * Both contexts are shared by every call; jaxbContextAim311 is used only to unmarshal, while
     * jaxbContextTm480 both unmarshals and marshals.
     */
    private static final JAXBContext jaxbContextAim311 = JaxbUtils.initJaxbContext(ImageAnnotation.class);
    private static final JAXBContext jaxbContextTm480 = JaxbUtils.initJaxbContext(com.lorratec.repository.jaxb.Annotation.class);

    private IEventProducer eventProducer;

    private AnnotationRepositoryApi() {

	super();

	eventProducer = new DefaultEventProducer();
    }

    public static AnnotationRepositoryApi getInstance() {

	return INSTANCE;
    }

    /**
     * Returns null when the repository DAO throws, after logging with the session id; callers
     * treat null as not found.
     */
    private SemanticSerializedData getSemanticSerializedData(URI resourceUri, String sessionId) {

	SemanticSerializedData semanticSerializedData = null;

	try {
	    	    
	    semanticSerializedData = DaoFactory.getInstance().getJenaTdbRepositoryDao().getSerializedData(resourceUri);
	    
	}
	catch (RepositoryException e) {
	    
	    LOGGER.error("Fail to retrieve the serializedData with the resource {} (sessionId = {})", resourceUri, sessionId, e);
	}

	return semanticSerializedData;
    }

    public String getSerializedData(URI resourceUri, String sessionId) {

	// Starts as the empty string, so a failed or missing lookup yields "" instead of null.
	String serializedData = "";

	SemanticSerializedData semanticSerializedData = getSemanticSerializedData(resourceUri, sessionId);

	if (semanticSerializedData != null) {
	    
	    serializedData = semanticSerializedData.getData();
	}
	
	return serializedData;
    }

    /**
     * Chooses the unmarshalling path from the stored type and returns null on any XML error or
     * unknown type, so callers must check for null. The logged duration covers only parsing and
     * conversion, not the repository read.
     */
    public static AnnotationResource buildAnnotationResource(SemanticSerializedData semanticSerializedData) {

	AnnotationResource annotationResource;
	SemanticAnnotation annotation;
	
	Instant processPartStart = Instant.now();

	switch (semanticSerializedData.getType()) {
	    case SERIALIZED_DATA_ANNOTATION_AIM311:

		try {

		    ImageAnnotation aimAnnotation = (ImageAnnotation) JaxbUtils.unmarshal(jaxbContextAim311,
				    new StringReader(semanticSerializedData.getData()));

		    annotation = SemanticAnnotationConverter.getInstance().convert(aimAnnotation);
		    annotationResource = new AnnotationResource(annotation);
		    // Marking the resource AIM3 and keeping the raw XML as external content lets
		    // buildSemanticSerializedData write the same XML back instead of re-marshalling it.
		    annotationResource.setSemanticAnnotationType(SemanticAnnotationType.AIM3);

		    // Give the aim content
		    annotationResource.setExternalContent(semanticSerializedData.getData());
		}
		catch (JAXBException e) {
		    LOGGER.error("Fail to unmarshall the xml " + semanticSerializedData.getData(), e);
		    return null;
		}
		
		break;
	    case SERIALIZED_DATA_ANNOTATION_TM480:
		try {

		    com.lorratec.repository.jaxb.Annotation jaxbAnnotation = (com.lorratec.repository.jaxb.Annotation) JaxbUtils
				    .unmarshal(jaxbContextTm480, new StringReader(semanticSerializedData.getData()));

		    annotation = com.lorratec.repository.jaxb.converter.annotation.SemanticAnnotationConverter.getInstance()
				    .convert(jaxbAnnotation);
		    // Unlike the AIM path, this path neither sets the semantic annotation type nor keeps
		    // the raw XML.
		    annotationResource = new AnnotationResource(annotation);
		}
		catch (JAXBException e) {
		    LOGGER.error("Fail to unmarshall the xml " + semanticSerializedData.getData(), e);
		    return null;
		}
		
		break;
	    default:
		LOGGER.error(
				"A annotation resource has been saved with an unsupported type " + semanticSerializedData.getType() + ". The annotation cannot be retrieved");
		return null;
	}
	
	if (LOGGER_PERF_DATABASE.isInfoEnabled()) {

	    LOGGER_PERF_DATABASE.info("Annotation resource object building duration: "
			    + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
	}

	return annotationResource;
    }

    @Override
    public Resource getResource(String resourceUri, String sessionId) {

	// URI.create throws IllegalArgumentException for a malformed string, and it is not caught
	// here.
	SemanticSerializedData semanticSerializedData = getSemanticSerializedData(URI.create(resourceUri), sessionId);

	if (semanticSerializedData == null) {

	    return null;
	}

	return buildAnnotationResource(semanticSerializedData);
    }

    /**
     * The resource must be an AnnotationResource, or the cast throws ClassCastException. Returns
     * null when TM marshalling fails, and also for any annotation type other than TM and AIM3,
     * since the switch has no default.
     */
    public static SemanticSerializedData buildSemanticSerializedData(Resource resource) {

	SemanticSerializedData semanticSerializedData = null;
	AnnotationResource annotationResource = (AnnotationResource) resource;
	String xml;

	Instant processPartStart = Instant.now();

	switch (annotationResource.getSemanticAnnotationType()) {
	    case TM:
		try {
		    
		    xml = JaxbUtils.marshall(jaxbContextTm480,
				    AnnotationConverter.getInstance().convert(annotationResource.getAnnotation()));

		    semanticSerializedData = new SemanticSerializedData(annotationResource.getAnnotation().getUri(),
				    AppConcept.SERIALIZED_DATA_ANNOTATION_TM480, xml);
		}
		catch (JAXBException e1) {
		    LOGGER.error("Fail to marshall the xml", e1);
		    return null;
		}
		
		break;
	    case AIM3:
		// AIM3 data is not re-marshalled; the external content captured in buildAnnotationResource
		// is stored as the serialized XML.
		xml = annotationResource.getExternalContent();
		semanticSerializedData = new SemanticSerializedData(annotationResource.getAnnotation().getUri(),
			    AppConcept.SERIALIZED_DATA_ANNOTATION_AIM311, xml);
		break;
	}
	
	if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
	    
	    LOGGER_PERF_DATABASE.info(
			    "Serialized data object building duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now())
					    + " ms");
	}
	
	return semanticSerializedData;
    }

    /**
     * Returns the stored URI as a string, or null if storing or registering failed. The repository
     * write comes first so that a registration failure can be rolled back by deleting it.
     */
    @Override
    public String storeResource(Resource resource, String sessionId) {

	SemanticSerializedData semanticSerializedData = buildSemanticSerializedData(resource);
	AnnotationResource annotationResource = (AnnotationResource) resource;
	URI uri;

	try {
	    
	    uri = DaoFactory.getInstance().getJenaTdbRepositoryDao().storeSerializedData(semanticSerializedData);
	    
	    if (LOGGER.isTraceEnabled()) {

		LOGGER.trace("Repository serialized data: " + semanticSerializedData);
	    }

	    // Registration runs only after the data is stored, and the event below fires only when
	    // both succeed.
	    AnnotationRegistryApi.getInstance().registerAnnotation(annotationResource.getAnnotation());
	    
	    // Warn about the stored annotation
	    eventProducer.fireEvent(new StoredAnnotationEvent(semanticSerializedData));
	    
	    return uri.toString();
	}
	catch (RepositoryException e) {
	    
	    LOGGER.error("Fail to store the measure: " + semanticSerializedData, e);
	}
	catch (RegistryException e) {
	    
	    LOGGER.error("Fail to register the measure: " + semanticSerializedData, e);
	    try {
	        
		// Undoes the store above so the serialized data does not remain without a registry entry.
		DaoFactory.getInstance().getJenaTdbRepositoryDao().deleteSerializedData(semanticSerializedData.getUri());
	    }
	    catch (RepositoryException repositoryException) {
		
		String error = "Fail to delete the measure serialized data from the repository after registry exception : <"
					+ semanticSerializedData.getUri() + ">";
		
		// With the watchdog enabled, the failed delete is logged and reported as an
		// annotation_delete task for this URI; otherwise it goes to the emergency display.
		if (WatchdogManager.getInstance().isEnabled()) {
		    
		    LOGGER.error(error, repositoryException);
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
    
    /**
     * All-or-nothing batch: every resource is serialized before anything is written, so one failed
     * conversion returns an empty list with nothing stored. Returns the stored URIs on success and
     * an empty list on a handled failure. Unlike storeResource, it fires no event.
     */
    public List<String> storeResourceList(List<Resource> resourceList) throws Exception {
	
	List<String> resourceUriList = new ArrayList<>();
	
	List<SemanticSerializedData> semanticSerializedDataList = resourceList.stream().map(r -> buildSemanticSerializedData(r)).collect(Collectors.toList());
	if (semanticSerializedDataList.contains(null)) {
	    
	    LOGGER.error("Fail to build the serialized data of at least one resource of the batch, nothing is stored");
	    return resourceUriList;
	}
	// Summary string built with a limit of 5, built once and reused by the trace and error
	// messages below.
	String semanticSerializedDataListString = CollectionsUtils.buildLimitedDetailStringFromList(semanticSerializedDataList, 5);
	// URIs are collected up front so the rollback below can delete the whole batch.
	List<URI> semanticSerializedDataUriList = semanticSerializedDataList.stream().map(d -> d.getUri()).collect(Collectors.toList());

	// Every resource must be an AnnotationResource, or the cast throws ClassCastException.
	List<SemanticAnnotation> semanticAnnotationList = resourceList.stream().map(r -> ((AnnotationResource) r).getAnnotation()).collect(Collectors.toList());

	try {
	    
	    List<URI> uriList = DaoFactory.getInstance().getJenaTdbRepositoryDao().storeSerializedDataList(semanticSerializedDataList);
	    
	    if (LOGGER.isTraceEnabled()) {
		
		if (!semanticSerializedDataListString.isEmpty()) {
		    
		    LOGGER.trace("Repository serialized data list" + semanticSerializedDataListString);
		}
	    }

	    AnnotationRegistryApi.getInstance().registerAnnotationList(semanticAnnotationList);
	    // On success the DAO's URIs are returned; resourceUriList is returned, empty, only on the
	    // failure paths.
	    return uriList.stream().map(u -> String.valueOf(u)).collect(Collectors.toList());
	}
	catch (RepositoryException e) {
	    
	    LOGGER.error("Fail to store the measures" + semanticSerializedDataListString, e);
	    rethrowJenaStackOverflow(e);
	}
	catch (RegistryException e) {
	    
	    LOGGER.error("Fail to register the measures" + semanticSerializedDataListString, e);
	    // Runs before the rollback, so when it throws, the stored batch is not deleted.
	    rethrowJenaStackOverflow(e);
	    try {
		
		DaoFactory.getInstance().getJenaTdbRepositoryDao().deleteSerializedDataList(semanticSerializedDataUriList);
	    }
	    catch (RepositoryException repositoryException) {
		
		String error = "Fail to delete the measure serialized data from the repository after registry exception "
					+ CollectionsUtils.buildLimitedDetailStringFromList(semanticSerializedDataUriList, 5);
		
		if (WatchdogManager.getInstance().isEnabled()) {
		    
		    LOGGER.error(error, repositoryException);
		    // No single URI is passed for a batch; the affected URIs appear only in the error
		    // text.
		    WatchdogManagerHelper.notifyTaskFailed(WatchdogManager.getInstance(), "annotation_delete", null, error, repositoryException);
		}
		else {
		    
		    System_Out_Display.addEmergency(repositoryException, error);
		}

	    }
	}
	
	return resourceUriList;
    }
    
    /**
     * Returns normally unless the exception's root cause is a StackOverflowError, in which case it
     * throws the immediate cause instead. Example: a RegistryException that wraps a
     * StackOverflowError directly throws that error. A RepositoryException that wraps a
     * RuntimeException, which in turn wraps one, throws the RuntimeException.
     */
    private static void rethrowJenaStackOverflow(Exception e) throws Exception {
	
	Throwable rootCause;
	if (e instanceof RepositoryException || e instanceof RegistryException) {
	    
	    rootCause = ExceptionUtils.getRootCause(e);
	    if (rootCause instanceof StackOverflowError) {
		// a stack overflow deep in the cause chain is propagated as the direct cause
		Throwable cause = e.getCause();
		if (cause instanceof Error) {
		    throw (Error) cause;
		}
		throw (Exception) cause;
	    }
	}
    }

    /**
     * The same producer lasts for the life of the singleton; listeners attached to it receive a
     * StoredAnnotationEvent from each successful storeResource.
     */
    public IEventProducer getEventProducer() {

        return eventProducer;
    }
}
