/*
 * Reads and writes semantic annotations in an RDF triple store through a
 * JenaRdfConnectivityTemplate, and every query and update targets the named graph
 * AppNamedGraph.TM_REGISTRY_DATA. Writes turn each SemanticAnnotation into SPARQL update blocks
 * with AnnotationSparqlBuilder, join them with " ;\n" and send them as one update request. Reads
 * build SPARQL SELECT or ASK text by string concatenation, run it, and turn each solution map's
 * string values into URIs or SemanticConcept objects. The annotation lookups walk the patient,
 * study, series, image, annotation chain from whichever level the key names, and can subtract
 * annotations marked deleted with a MINUS block. Each step is timed in milliseconds on a
 * performance logger, and the single connectivity template is the only shared state, released by
 * close().
 */
package com.lorratec.annotation.dao.jena;

import com.lorratec.annotation.dao.AnnotationDao;
import com.lorratec.annotation.dao.rdf.RdfBlankNodePropertyList;
import com.lorratec.annotation.dao.sparql.AnnotationSparqlBuilder;
import com.lorratec.annotation.dao.sparql.SparqlGraphNode;
import com.lorratec.annotation.dao.sparql.SparqlGraphNodeFactory;
import com.lorratec.core.collection.CollectionsUtils;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.annotation.semantics.SemanticAnnotation;
import com.lorratec.model.core.annotation.semantics.SemanticConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppNamedGraph;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;
import com.lorratec.registry.services.exception.RegistryException;
import com.lorratec.semantics.jena.JenaRdfConnectivityTemplate;
import com.lorratec.semantics.jena.JenaRdfTypeMapSingleton;

import java.net.URI;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;

/**
 * AnnotationDao backed by a Jena TDB store; being AutoCloseable, it can sit in try-with-resources
 * so the underlying connectivity template is closed when the block ends.
 */
public class JenaTdbAnnotationDao implements AnnotationDao, AutoCloseable {
	/**
	 * General logger, used here for trace dumps of the generated SPARQL text and for a debug note
	 * when a characterization block is rejected.
	 */
	private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SEMANTICS);
	/**
	 * Receives the elapsed milliseconds for query building, store access and result packaging,
	 * each measured from a fresh Instant.now() taken just before that step.
	 */
	private static final Logger LOGGER_PERF_DATABASE = LoggerFactory.getInstance().getLogger(LoggerCategory.PERF_DATABASE);
	/**
	 * Projection shared by the two characterization queries and fillSemanticConcepts; order
	 * matters, since index 0 is read as the concept node, 1 as its preferred label and 2 as its
	 * exact match, and the whole list is passed to selectForList as the variables to extract.
	 */
	private static final List<String> CHARACTERIZATION_SPARQL_VARIABLES = Arrays.asList("characterizationConcept", "characterizationConceptPrefLabel", "characterizationConceptExactMatch");

	/**
	 * Single store access point for every query and update; close() closes it whether it was built
	 * here from a path or handed in by the caller.
	 */
	private final JenaRdfConnectivityTemplate connectivityTemplate;

	/**
	 * Constructor
	 * @param connectivityTemplate RDF triple store connectivity
	 */
	public JenaTdbAnnotationDao(JenaRdfConnectivityTemplate connectivityTemplate) {
		this.connectivityTemplate = connectivityTemplate;
	}

	/**
	 * Constructor
	 * @param tdbPath RDF triple store path
	 */
	public JenaTdbAnnotationDao(String tdbPath) {
		// Builds a template for the given TDB path; this DAO then closes that template in close().
		this(new JenaRdfConnectivityTemplate(tdbPath));
	}

	/**
	 * Produces one update string for one annotation: the builder returns a list of update
	 * operations, and joining them with " ;\n" uses the SPARQL separator between operations in a
	 * single request, so blocks "A" and "B" become "A ;\nB". An empty block list yields an empty
	 * string.
	 */
	private String buildRegisterAnnotationSparql(SemanticAnnotation semanticAnnotation) {
		AnnotationSparqlBuilder annotationSparqlBuilder = new AnnotationSparqlBuilder(semanticAnnotation);

		List<String> sparqlBlocks = annotationSparqlBuilder.retrieveSparqlUpdate();

		return sparqlBlocks.stream()
				.collect(Collectors.joining(" ;\n"))
				;
	}

	@Override
	public void registerAnnotation(SemanticAnnotation semanticAnnotation) throws RegistryException {

		// Both building and sending sit inside this try, so a failure in either step surfaces as a
		// RegistryException that names the annotation URI.
		try {
			Instant processPartStart = Instant.now();

			String sparql = buildRegisterAnnotationSparql(semanticAnnotation);
	
			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("SPARQL update to process:\n" + sparql + "\n");
			}
	
			LOGGER_PERF_DATABASE.info("SPARQL update building duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
	
			processPartStart = Instant.now();
	
			// The named graph is passed in its String.valueOf form; the whole joined update runs
			// as one request against that graph.
			connectivityTemplate.update(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql);
	
			if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
				LOGGER_PERF_DATABASE.info("TDB access duration: " +
						ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
			}

		} catch (Exception e) {
			throw new RegistryException("Exception during registry annotation update: " + semanticAnnotation.getUri(), e);
		}
	}

	@Override
	public void registerAnnotationList(List<SemanticAnnotation> semanticAnnotationList) throws RegistryException {
		// Batch variant: each annotation's own joined blocks are joined again with the same " ;\n"
		// separator, so the whole list goes to the store as one update request, e.g. two
		// annotations with two blocks each give four operations separated by three " ;\n".
		Instant processPartStart = Instant.now();

		// This building step sits outside the try below, so only exceptions from the store call
		// are converted to RegistryException here.
		String sparql = semanticAnnotationList.stream()
				.map(this::buildRegisterAnnotationSparql)
				.collect(Collectors.joining(" ;\n"));

		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("SPARQL update to process:\n" + sparql + "\n");
		}

		LOGGER_PERF_DATABASE.info("SPARQL update building duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		try {
			processPartStart = Instant.now();
	
			connectivityTemplate.update(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql);
	
			if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
				LOGGER_PERF_DATABASE.info("TDB access duration: " +
						ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
			}

		} catch (Exception e) {
			// On failure the message collects the URIs of all annotations in the batch, since a
			// single request gives no way to tell which one failed.
			List<URI> annotationUriList = semanticAnnotationList.stream()
					.map(SemanticAnnotation::getUri)
					.collect(Collectors.toList());

			// The detail string is built from at most the limit of 5 passed here, keeping the
			// message bounded for large batches.
			String detail = CollectionsUtils.buildLimitedDetailStringFromList(annotationUriList, 5);

			throw new RegistryException("Exception during registry annotation list update" + detail, e);
		}
	}

	@Override
	public List<URI> getAnnotationUriListFromPatientUri(URI patientUri, boolean excludeDeleted) throws RegistryException {
		Instant processPartStart = Instant.now();

		List<URI> annotations = new ArrayList<>();

		String variableName = "annotation";

		// This fragment closes the inner group early and opens a MINUS block; the query's own
		// closing brace then ends the MINUS. With excludeDeleted true the body reads "{ ...
		// ?annotation hasTarget ?image . } MINUS { ?annotation deleted ?deleted . }", which drops
		// any annotation that has a TM_DELETED value of any kind; with false the inner group
		// simply closes.
		String excludeDeletedSparql = "";
		if (excludeDeleted) {
			excludeDeletedSparql =
					"    } MINUS {\n" +
					"        ?" + variableName + " <" + AppPropertyName.TM_DELETED + "> ?deleted .\n";
		}

		// Walks from the patient down through the inverse "is ... of" links: study of patient,
		// series of study, image of series, then annotations whose target is that image. VALUES
		// fixes ?patient to the one given URI, and DISTINCT collapses an annotation that targets
		// several images of the same patient into one row.
		String sparql =
				"SELECT DISTINCT ?" + variableName + " {\n" +
				"\n" +
				"    VALUES ?patient {\n" +
				"        <" + patientUri + ">\n" +
				"    }\n" +
				"    {\n" +
				"        ?study <" + AppPropertyName.TM_IS_STUDY_OF + "> ?patient .\n" +
				"        ?series <" + AppPropertyName.TM_IS_SERIES_OF + "> ?study .\n" +
				"        ?image <" + AppPropertyName.TM_IS_IMAGE_OF + "> ?series .\n" +
				"        ?" + variableName + " <" + AppPropertyName.TM_HAS_TARGET + "> ?image .\n" +
						 excludeDeletedSparql +
				"    }\n" +
				"}";

		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
		}

		LOGGER_PERF_DATABASE.info("SPARQL query building duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		processPartStart = Instant.now();

		// Names the single variable selectForList should extract; each returned solution map is
		// keyed by it.
		List<String> variables = Collections.singletonList(variableName);

		List<Map<String, Object>> solutions;
		try {
			// Only the store call is wrapped, so the error names the patient URI while query
			// building and result parsing stay outside the try.
			solutions = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql, variables);
		} catch (Exception e) {
			throw new RegistryException("Exception during registry annotations select from patient URI: " + patientUri, e);
		}

		if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
			LOGGER_PERF_DATABASE.info("TDB access duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		processPartStart = Instant.now();

		// Each solution value is cast to String and parsed with URI.create, which throws
		// IllegalArgumentException on malformed text; this runs outside the try, so such an error
		// is not wrapped in RegistryException.
		for (Map<String, Object> solution : solutions) {
			annotations.add(URI.create((String) solution.get(variableName)));
		}

		LOGGER_PERF_DATABASE.info("Resulting data packaging duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		return annotations;
	}

	@Override
	public List<URI> getAnnotationUriListFromStudyInstanceUid(String studyInstanceUid, boolean excludeDeleted) throws RegistryException {
		Instant processPartStart = Instant.now();

		List<URI> annotations = new ArrayList<>();

		String variableName = "annotation";

		String excludeDeletedSparql = "";
		if (excludeDeleted) {
			excludeDeletedSparql =
					"    } MINUS {\n" +
					"        ?" + variableName + " <" + AppPropertyName.TM_DELETED + "> ?deleted .\n";
		}

		// The UID is inserted as the typed literal rendered by JenaRdfTypeMapSingleton, so it must
		// match the stored literal's lexical form and datatype exactly for the triple pattern to
		// bind ?study.
		String sparql =
				"SELECT DISTINCT ?" + variableName + " {\n" +
				"    ?study <" + AppPropertyName.TM_INSTANCE_UID + "> " + JenaRdfTypeMapSingleton.getInstance().getXSDTypedLiteral(studyInstanceUid) + " .\n" +
				"    {\n" +
				"        ?series <" + AppPropertyName.TM_IS_SERIES_OF + "> ?study .\n" +
				"        ?image <" + AppPropertyName.TM_IS_IMAGE_OF + "> ?series .\n" +
				"        ?" + variableName + " <" + AppPropertyName.TM_HAS_TARGET + "> ?image .\n" +
						 excludeDeletedSparql +
				"    }\n" +
				"}";

		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
		}

		if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
			LOGGER_PERF_DATABASE.info("SPARQL query building duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		processPartStart = Instant.now();

		List<String> variables = Collections.singletonList(variableName);

		List<Map<String, Object>> solutions;
		try {
			solutions = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql, variables);
		} catch (Exception e) {
			throw new RegistryException("Exception during registry annotations select from study instance UID: " + studyInstanceUid, e);
		}

		LOGGER_PERF_DATABASE.info("TDB access duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		processPartStart = Instant.now();

		// Parses each annotation value into a URI; the order follows the store's solution order,
		// as the query has no ORDER BY.
		for (Map<String, Object> solution : solutions) {
			annotations.add(URI.create((String) solution.get(variableName)));
		}

		if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
			LOGGER_PERF_DATABASE.info("Resulting data packaging duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		return annotations;
	}

	@Override
	public List<URI> getAnnotationUriListFromSeriesInternalId(String seriesInternalId, boolean excludeDeleted) throws RegistryException {
		Instant processPartStart = Instant.now();

		List<URI> annotations = new ArrayList<>();

		String variableName = "annotation";

		String excludeDeletedSparql = "";
		if (excludeDeleted) {
			excludeDeletedSparql =
					"    } MINUS {\n" +
					"        ?" + variableName + " <" + AppPropertyName.TM_DELETED + "> ?deleted .\n";
		}

		// Only two hops remain here, series to image and image to annotation; the
		// deleted-annotation MINUS is spliced in the same way as in the patient lookup.
		String sparql =
				"SELECT DISTINCT ?" + variableName + " {\n" +
				"    ?series <" + AppPropertyName.TM_INTERNAL_ID + "> " + JenaRdfTypeMapSingleton.getInstance().getXSDTypedLiteral(seriesInternalId) + " .\n" +
				"    {\n" +
				"        ?image <" + AppPropertyName.TM_IS_IMAGE_OF + "> ?series .\n" +
				"        ?" + variableName + " <" + AppPropertyName.TM_HAS_TARGET + "> ?image .\n" +
						 excludeDeletedSparql +
				"    }\n" +
				"}";

		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
		}

		LOGGER_PERF_DATABASE.info("SPARQL query building duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		processPartStart = Instant.now();

		List<String> variables = Collections.singletonList(variableName);

		List<Map<String, Object>> solutions;
		try {
			solutions = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql, variables);
		} catch (Exception e) {
			throw new RegistryException("Exception during registry annotations select from series internal ID: " + seriesInternalId, e);
		}

		if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
			LOGGER_PERF_DATABASE.info("TDB access duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		processPartStart = Instant.now();

		for (Map<String, Object> solution : solutions) {
			annotations.add(URI.create((String) solution.get(variableName)));
		}

		LOGGER_PERF_DATABASE.info("Resulting data packaging duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		return annotations;
	}

	@Override
	public List<URI> getAnnotationUriListFromSeriesInstanceUid(String seriesInstanceUid, boolean excludeDeleted) throws RegistryException {
		Instant processPartStart = Instant.now();

		List<URI> annotations = new ArrayList<>();

		String variableName = "annotation";

		String excludeDeletedSparql = "";
		if (excludeDeleted) {
			excludeDeletedSparql =
					"    } MINUS {\n" +
					"        ?" + variableName + " <" + AppPropertyName.TM_DELETED + "> ?deleted .\n";
		}

		// A study node carrying the same UID literal would match the first pattern but would have
		// no TM_IS_IMAGE_OF images, so it adds no rows.
		String sparql =
				"SELECT DISTINCT ?" + variableName + " {\n" +
				"    ?series <" + AppPropertyName.TM_INSTANCE_UID + "> " + JenaRdfTypeMapSingleton.getInstance().getXSDTypedLiteral(seriesInstanceUid) + " .\n" +
				"    {\n" +
				"        ?image <" + AppPropertyName.TM_IS_IMAGE_OF + "> ?series .\n" +
				"        ?" + variableName + " <" + AppPropertyName.TM_HAS_TARGET + "> ?image .\n" +
						 excludeDeletedSparql +
				"    }\n" +
				"}";

		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
		}

		LOGGER_PERF_DATABASE.info("SPARQL query building duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		processPartStart = Instant.now();

		List<String> variables = Collections.singletonList(variableName);

		List<Map<String, Object>> solutions;
		try {
			solutions = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql, variables);
		} catch (Exception e) {
			throw new RegistryException("Exception during registry annotations select from series instance UID: " + seriesInstanceUid, e);
		}

		if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
			LOGGER_PERF_DATABASE.info("TDB access duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		processPartStart = Instant.now();

		for (Map<String, Object> solution : solutions) {
			annotations.add(URI.create((String) solution.get(variableName)));
		}

		LOGGER_PERF_DATABASE.info("Resulting data packaging duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		return annotations;
	}

	@Override
	public List<URI> getAnnotationUriListFromImageSopInstanceUid(String imageSopInstanceUid, boolean excludeDeleted) throws RegistryException {
		Instant processPartStart = Instant.now();

		List<URI> annotations = new ArrayList<>();

		String variableName = "annotation";

		String excludeDeletedSparql = "";
		if (excludeDeleted) {
			excludeDeletedSparql =
					"    } MINUS {\n" +
					"        ?" + variableName + " <" + AppPropertyName.TM_DELETED + "> ?deleted .\n";
		}

		// DISTINCT still matters here when more than one image node carries the same SOP instance
		// UID literal and an annotation targets several of them.
		String sparql =
				"SELECT DISTINCT ?" + variableName + " {\n" +
				"    ?image <" + AppPropertyName.TM_SOP_INSTANCE_UID + "> " + JenaRdfTypeMapSingleton.getInstance().getXSDTypedLiteral(imageSopInstanceUid) + " .\n" +
				"    {\n" +
				"        ?" + variableName + " <" + AppPropertyName.TM_HAS_TARGET + "> ?image .\n" +
						 excludeDeletedSparql +
				"    }\n" +
				"}";

		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
		}

		LOGGER_PERF_DATABASE.info("SPARQL query building duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		processPartStart = Instant.now();

		List<String> variables = Collections.singletonList(variableName);

		List<Map<String, Object>> solutions;
		try {
			solutions = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql, variables);
		} catch (Exception e) {
			throw new RegistryException("Exception during registry annotations select from image SOP instance UID: " + imageSopInstanceUid, e);
		}

		if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
			LOGGER_PERF_DATABASE.info("TDB access duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		processPartStart = Instant.now();

		for (Map<String, Object> solution : solutions) {
			annotations.add(URI.create((String) solution.get(variableName)));
		}

		LOGGER_PERF_DATABASE.info("Resulting data packaging duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		return annotations;
	}

	@Override
	public URI getAnnotationUriFromUuid(String uuid) throws RegistryException {
		Instant processPartStart = Instant.now();

		URI annotationUri = null;

		// A throwaway SemanticAnnotation is used only to compute the URI that the given UUID maps
		// to.
		SemanticAnnotation semanticAnnotation = new SemanticAnnotation();
		semanticAnnotation.buildUri(uuid);

		// ASK returns a boolean rather than rows, so one rdf:type triple check decides existence
		// without fetching any data.
		String sparql =
				"ASK {\n" +
				"    <" + semanticAnnotation.getUri() + "> <" + AppPropertyName.RDF_TYPE + "> <" + AppConcept.ANNOTATION + "> .\n" +
				"}";

		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
		}

		LOGGER_PERF_DATABASE.info("SPARQL query building duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		processPartStart = Instant.now();

		try {
			// A false answer leaves annotationUri at null, which is the "not found" result
			// returned to the caller.
			if (connectivityTemplate.ask(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql)) {
				annotationUri = semanticAnnotation.getUri();
			}
		} catch (Exception e) {
			throw new RegistryException("Exception during registry annotation ask from UUID: " + uuid, e);
		}

		if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
			LOGGER_PERF_DATABASE.info("TDB access duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		return annotationUri;
	}

	/**
	 * Appends one SemanticConcept per solution to the given collection without clearing it: the
	 * preferred label becomes the display name, the exact match the concept URI and the
	 * characterization node the semantic concept URI. Duplicate concepts are not merged here; only
	 * the query's DISTINCT limits repeats.
	 */
	private static void fillSemanticConcepts(List<Map<String, Object>> solutions, Collection<SemanticConcept> semanticConcepts) {

		String characterizationVar = CHARACTERIZATION_SPARQL_VARIABLES.get(0);
		String characterizationPrefLabelVar = CHARACTERIZATION_SPARQL_VARIABLES.get(1);
		String characterizationExactMatchVar = CHARACTERIZATION_SPARQL_VARIABLES.get(2);

		for (Map<String, Object> solution : solutions) {
			String displayName = (String) solution.get(characterizationPrefLabelVar);
			// Both URI values come from patterns that are not OPTIONAL in either calling query, so
			// each solution carries all three variables.
			URI conceptUri = URI.create((String) solution.get(characterizationExactMatchVar));
			URI semanticConceptUri = URI.create((String) solution.get(characterizationVar));

			semanticConcepts.add(new SemanticConcept(displayName, conceptUri, semanticConceptUri));
		}
	}

	@Override
	public List<SemanticConcept> getCharacterizationObjectConcepts() throws RegistryException {
		Instant processPartStart = Instant.now();

		List<SemanticConcept> semanticConcepts = new ArrayList<>();

		String characterizationVar = CHARACTERIZATION_SPARQL_VARIABLES.get(0);
		String characterizationPrefLabelVar = CHARACTERIZATION_SPARQL_VARIABLES.get(1);
		String characterizationExactMatchVar = CHARACTERIZATION_SPARQL_VARIABLES.get(2);

		// DISTINCT applies to whole rows, so a concept with two preferred labels, or two exact
		// matches, yields two entries rather than one.
		String sparql =
				"SELECT DISTINCT ?" + characterizationVar + " ?" + characterizationPrefLabelVar + " ?" + characterizationExactMatchVar + "\n" +
				"WHERE {\n" +
				"    ?characterization <" + AppPropertyName.TM_CHARACTERIZATION_OBJECT + "> ?" + characterizationVar + " .\n" +
				"    ?" + characterizationVar + " <" + AppPropertyName.SKOS_PREF_LABEL + "> ?" + characterizationPrefLabelVar + " ;\n" +
				"        <" + AppPropertyName.SKOS_EXACT_MATCH + "> ?" + characterizationExactMatchVar + " .\n" +
				"}";

		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
		}

		LOGGER_PERF_DATABASE.info("SPARQL query building duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		processPartStart = Instant.now();

		List<Map<String, Object>> solutions;
		try {
			// The full three-variable list is passed as the projection, matching what
			// fillSemanticConcepts reads back.
			solutions = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql, CHARACTERIZATION_SPARQL_VARIABLES);
		} catch (Exception e) {
			throw new RegistryException("Exception during registry characterization object concepts select", e);
		}

		if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
			LOGGER_PERF_DATABASE.info("TDB access duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		processPartStart = Instant.now();

		fillSemanticConcepts(solutions, semanticConcepts);

		LOGGER_PERF_DATABASE.info("Resulting data packaging duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		return semanticConcepts;
	}

	@Override
	public List<SemanticConcept> getCharacterizationValueConcepts(SemanticConcept characterizationObject) throws RegistryException {
		Instant processPartStart = Instant.now();

		List<SemanticConcept> semanticConcepts = new ArrayList<>();

		String characterizationVar = CHARACTERIZATION_SPARQL_VARIABLES.get(0);
		String characterizationPrefLabelVar = CHARACTERIZATION_SPARQL_VARIABLES.get(1);
		String characterizationExactMatchVar = CHARACTERIZATION_SPARQL_VARIABLES.get(2);

		// The object is matched by the URI stored in the SemanticConcept passed in, so it must be
		// the semantic concept node, such as one returned by getCharacterizationObjectConcepts.
		String sparql =
				"SELECT DISTINCT ?" + characterizationVar + " ?" + characterizationPrefLabelVar + " ?" + characterizationExactMatchVar + "\n" +
				"WHERE {\n" +
				"    ?characterization <" + AppPropertyName.TM_CHARACTERIZATION_OBJECT + "> <" + characterizationObject.getUri() + "> ;\n" +
				"        <" + AppPropertyName.TM_CHARACTERIZATION_VALUE + "> ?" + characterizationVar + " .\n" +
				"    ?" + characterizationVar + " <" + AppPropertyName.SKOS_PREF_LABEL + "> ?" + characterizationPrefLabelVar + " ;\n" +
				"        <" + AppPropertyName.SKOS_EXACT_MATCH + "> ?" + characterizationExactMatchVar + " .\n" +
				"}";

		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
		}

		if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
			LOGGER_PERF_DATABASE.info("SPARQL query building duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		processPartStart = Instant.now();

		List<Map<String, Object>> solutions;
		try {
			solutions = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql, CHARACTERIZATION_SPARQL_VARIABLES);
		} catch (Exception e) {
			throw new RegistryException("Exception during registry characterization value concepts select", e);
		}

		LOGGER_PERF_DATABASE.info("TDB access duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		processPartStart = Instant.now();

		fillSemanticConcepts(solutions, semanticConcepts);

		if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
			LOGGER_PERF_DATABASE.info("Resulting data packaging duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		return semanticConcepts;
	}

	@Override
	public List<URI> getAnnotationUriListFromCharacterization(Map<SemanticConcept, List<SemanticConcept>> characterizations) throws RegistryException {
		Instant processPartStart = Instant.now();

		List<URI> annotations = new ArrayList<>();

		Collection<String> sparqlAnd = new ArrayList<>();
		for (Map.Entry<SemanticConcept, List<SemanticConcept>> characterization : characterizations.entrySet()) {
			Collection<String> sparqlOr = new ArrayList<>();
			for (SemanticConcept characterizationValue : characterization.getValue()) {
				// A new blank-node property list per value describes one characterization node
				// that carries both the object and the value.
				RdfBlankNodePropertyList rdfBlankNodePropertyList = new RdfBlankNodePropertyList();

				// addIfValid reports whether each pair was added; OR-ing the two results means the
				// branch goes on to the final check when either pair was accepted.
				boolean isValid = rdfBlankNodePropertyList.addIfValid(AppPropertyName.TM_CHARACTERIZATION_OBJECT, characterization.getKey());
				isValid |= rdfBlankNodePropertyList.addIfValid(AppPropertyName.TM_CHARACTERIZATION_VALUE, characterizationValue);

				// A branch is emitted only when at least one pair was added and the property list
				// reports itself valid; otherwise it is logged at debug and left out.
				if (isValid && rdfBlankNodePropertyList.isValid()) {
					// The path hasCharacterization/hasCharacterization* reaches characterization
					// nodes one or more levels below the annotation, so nested characterizations
					// also match.
					sparqlOr.add(
							"    {\n" +
							"        ?annotation <" + AppPropertyName.TM_HAS_CHARACTERIZATION + ">/<" + AppPropertyName.TM_HAS_CHARACTERIZATION + ">* " +
								SparqlGraphNodeFactory.getInstance().makeSparqlGraphNode(rdfBlankNodePropertyList).retrieveSparql(3) + " .\n" +
							"    }");
				} else {
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("RDF blank node property list is not valid: " + rdfBlankNodePropertyList);
					}
				}
			}

			// A key whose values were all rejected adds no group at all, so it places no
			// constraint on the result instead of emptying it.
			if (!sparqlOr.isEmpty()) {
				sparqlAnd.add(sparqlOr.stream().collect(Collectors.joining(" UNION ")));
			}
		}

		if (!sparqlAnd.isEmpty()) {
			String variableName = "annotation";

			// Groups are joined with a "." between them, so every group must match for the same
			// ?annotation, and the final rdf:type triple keeps only nodes typed as annotations.
			String sparql =
					"SELECT DISTINCT ?" + variableName + "\n" +
					"WHERE {\n" +
					sparqlAnd.stream().collect(Collectors.joining("\n    .\n")) + "\n" +
					"    ?" + variableName + " <" + AppPropertyName.RDF_TYPE + "> <" + AppConcept.ANNOTATION + "> .\n" +
					"}";

			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
			}

			LOGGER_PERF_DATABASE.info("SPARQL query building duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

			processPartStart = Instant.now();

			List<String> variables = Collections.singletonList(variableName);

			List<Map<String, Object>> solutions;
			try {
				solutions = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql, variables);
			} catch (Exception e) {
				throw new RegistryException("Exception during registry annotations select from characterization", e);
			}

			if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
				LOGGER_PERF_DATABASE.info("TDB access duration: " +
						ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
			}

			processPartStart = Instant.now();

			for (Map<String, Object> solution : solutions) {
				annotations.add(URI.create((String) solution.get(variableName)));
			}

			LOGGER_PERF_DATABASE.info("Resulting data packaging duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		return annotations;
	}

	@Override
	public Map<URI, List<String>> getExistingAnnotationInternalIdMapFromUriList(List<URI> uriList) throws RegistryException {
		Map<URI, List<String>> existingAnnotationsMap = new HashMap<>();

		if (uriList != null && !uriList.isEmpty()) {

			String annotationVarName = "annotation";
			String internalIdVarName = "internalId";

			// VALUES lists each URI on its own indented line: joining with ">\n<" and wrapping the
			// result in "<" and ">" turns [a, b] into "<a>\n<b>". OPTIONAL keeps annotations whose
			// target chain is missing, with ?internalId left unbound.
			String sparql =
					"SELECT DISTINCT ?" + annotationVarName + " ?" + internalIdVarName + " WHERE {\n" +
					"    VALUES ?" + annotationVarName + " {\n" +
					SparqlGraphNode.indent(2) + "<" + (String) uriList.stream()
							.map(URI::toString)
							.collect(Collectors.joining(">\n" + SparqlGraphNode.indent(2) + "<")) + ">\n" +
					"    } .\n" +
					"    ?" + annotationVarName + " <" + AppPropertyName.RDF_TYPE + "> <" + AppConcept.ANNOTATION + "> .\n" +
					"    OPTIONAL {\n" +
					"        ?" + annotationVarName + " <" + AppPropertyName.TM_HAS_TARGET + "> ?image .\n" +
					"        ?image <" + AppPropertyName.TM_IS_IMAGE_OF + "> ?series .\n" +
					"        ?series <" + AppPropertyName.TM_INTERNAL_ID + "> ?" + internalIdVarName + " .\n" +
					"    }\n" +
					"}\n" +
					"ORDER BY ?" + annotationVarName + " ?" + internalIdVarName;

			if (LOGGER.isTraceEnabled()) {
				LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
			}

			Instant processPartStart = Instant.now();

			List<String> variables = Arrays.asList(annotationVarName, internalIdVarName);

			List<Map<String, Object>> solutions;
			try {
				solutions = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql, variables);
			} catch (Exception e) {
				throw new RegistryException("Exception during existing registry annotations select from URI list", e);
			}

			if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
				LOGGER_PERF_DATABASE.info("Existing registry annotations select from URI list duration: " +
						ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
			}

			processPartStart = Instant.now();

			for (Map<String, Object> solution : solutions) {
				URI annotationUri = URI.create((String) solution.get(annotationVarName));

				// The first solution for an annotation creates its list, so every annotation
				// returned by the query gets an entry even if no id is added.
				List<String> internalIds = existingAnnotationsMap.get(annotationUri);

				if (internalIds == null) {
					internalIds = new ArrayList<>();

					existingAnnotationsMap.put(annotationUri, internalIds);
				}

				String internalId = (String) solution.get(internalIdVarName);
				// An unbound OPTIONAL yields a missing value, which is skipped here together with
				// empty strings, leaving the list empty for annotations without a series id.
				if (internalId != null && !internalId.isEmpty()) {
					internalIds.add(internalId);
				}
			}

			LOGGER_PERF_DATABASE.info("Existing registry annotations map building duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}

		return existingAnnotationsMap;
	}
	
	@Override
	public Set<URI> getExistingAnnotationUriSetIn(Set<URI> uriSet) throws RegistryException {
		Set<URI> existingAnnotationUriSet = new HashSet<>();
	
		String annotationVarName = "annotation";
	
		String valuesSparql = "";
		// When the set is null or empty no VALUES block is added, so the query is left
		// unrestricted and returns every annotation URI in the graph.
		if (uriSet != null && !uriSet.isEmpty()) {
			// Same one-URI-per-line VALUES layout as in the internal-id map query, built by
			// joining with ">\n<" and wrapping in angle brackets.
			valuesSparql =
					"    VALUES ?" + annotationVarName + " {\n" +
					SparqlGraphNode.indent(2) + "<" + (String) uriSet.stream()
							.map(URI::toString)
							.collect(Collectors.joining(">\n" + SparqlGraphNode.indent(2) + "<")) + ">\n" +
					"    } .\n";
		}
		
		String sparql =
				"SELECT DISTINCT ?" + annotationVarName + " WHERE {\n" +
				valuesSparql +
				"    ?" + annotationVarName + " <" + AppPropertyName.RDF_TYPE + "> <" + AppConcept.ANNOTATION + "> .\n" +
				"}\n" +
				"ORDER BY ?" + annotationVarName;
	
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
		}
	
		Instant processPartStart = Instant.now();
	
		List<String> variables = Collections.singletonList(annotationVarName);
	
		List<Map<String, Object>> solutions;
		try {
			solutions = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql, variables);
		} catch (Exception e) {
			throw new RegistryException("Exception during existing registry annotations select from URI set", e);
		}
	
		if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
			LOGGER_PERF_DATABASE.info("Existing registry annotations select from URI set duration: " +
					ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
		}
	
		processPartStart = Instant.now();
	
		// Results go into a HashSet, so the store's ORDER BY does not carry over to the returned
		// set.
		for (Map<String, Object> solution : solutions) {
			URI annotationUri = URI.create((String) solution.get(annotationVarName));
			existingAnnotationUriSet.add(annotationUri);
		}
	
		LOGGER_PERF_DATABASE.info("Existing registry annotations set building duration: " +
				ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");

		return existingAnnotationUriSet;
	}

	@Override
	public void close() throws Exception {

		// Guards against a null template, which the public constructor taking a template does not
		// rule out.
		if (connectivityTemplate != null) {
			connectivityTemplate.close();
		}
	}
}
