/*
 * Jena TDB implementation of document registration and lookup over a JenaRdfConnectivityTemplate.
 * registerDocument turns a SemanticDocument into SPARQL update blocks through
 * DocumentSparqlBuilder, joins them into one request and applies it to the registry data named
 * graph. getDocumentUriFromAnnotationUri selects, in that graph, the subject linked to an
 * annotation by the has-annotation property. Both methods log build and database timings to a
 * performance logger and the query text at trace level.
 */
package com.lorratec.annotation.dao.jena;

import com.lorratec.annotation.dao.DocumentDao;
import com.lorratec.annotation.dao.sparql.DocumentSparqlBuilder;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.annotation.semantics.SemanticDocument;
import com.lorratec.model.core.annotation.semantics.enums.AppNamedGraph;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;
import com.lorratec.registry.services.exception.RegistryException;
import com.lorratec.semantics.jena.JenaRdfConnectivityTemplate;

import java.net.URI;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;

public class JenaTdbDocumentDao implements DocumentDao, AutoCloseable {

    private static final Logger LOGGER =
            LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SEMANTICS);

    private static final Logger LOGGER_PERF_DATABASE =
            LoggerFactory.getInstance().getLogger(LoggerCategory.PERF_DATABASE);

    private final JenaRdfConnectivityTemplate connectivityTemplate;

    public JenaTdbDocumentDao(JenaRdfConnectivityTemplate connectivityTemplate) {
        this.connectivityTemplate = connectivityTemplate;
    }

    /**
     * Opens a template of its own on the given store location; close() releases it.
     */
    public JenaTdbDocumentDao(String tdbLocation) {
        this(new JenaRdfConnectivityTemplate(tdbLocation));
    }

    @Override
    public void registerDocument(SemanticDocument semanticDocument) throws RegistryException {
        try {
            // now serves as a stopwatch, reset after each timed phase.
            Instant now = Instant.now();

            DocumentSparqlBuilder documentSparqlBuilder = new DocumentSparqlBuilder(semanticDocument);
            // Two blocks A and B are joined as A, a space, a semicolon, a newline, then B, since
            // SPARQL Update separates the operations of one request with a semicolon.
            List<String> sparqlBlockList = documentSparqlBuilder.retrieveSparqlUpdate();
            // Unify into a single SPARQL update string to process.
            String sparqlUpdate = sparqlBlockList.stream().collect(Collectors.joining(" ;\n"));
            // Only the joined string is used from here on.
            sparqlBlockList.clear();

            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("SPARQL update to process:\n"
                        + sparqlUpdate + "\n");
            }

            // Covers builder construction and joining, measured from the start of the method.
            LOGGER_PERF_DATABASE.info("SPARQL update building duration: " + ChronoUnit.MILLIS.between(now, Instant.now()) + " ms");
            now = Instant.now();

            // The enum's string form names the graph the update writes to.
            connectivityTemplate.update(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparqlUpdate);

            if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
                LOGGER_PERF_DATABASE.info("TDB access duration: " + ChronoUnit.MILLIS.between(now, Instant.now()) + " ms");
            }
        }
        catch (Exception ex) {
            // Catching every Exception means builder, joining and store failures all reach the
            // caller as a RegistryException tagged with the document URI.
            throw new RegistryException("Exception during registry document update: " + semanticDocument.getUri(), ex);
        }
    }

    @Override
    public URI getDocumentUriFromAnnotationUri(URI annotationUri) throws RegistryException {
        Instant now = Instant.now();

        // Stays null when no document holds the annotation.
        URI documentUri = null;
        // The same name is used in the query text and as the key for reading each result row back.
        final String RESULT_VARIABLE_NAME = "document";

        // Select the document holding the annotation.
        final String sparql =
                "SELECT DISTINCT ?" + RESULT_VARIABLE_NAME + "\n" +
                        "WHERE {\n" +
                        "    ?" + RESULT_VARIABLE_NAME + " <" + AppPropertyName.TM_HAS_ANNOTATION + "> <" + annotationUri + "> .\n" +
                        "}";

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("SPARQL query to process:\n"
                    + sparql + "\n");
        }

        LOGGER_PERF_DATABASE.info("SPARQL query building duration: " + ChronoUnit.MILLIS.between(now, Instant.now()) + " ms");
        now = Instant.now();

        List<Map<String, Object>> queryResultList;

        try {
            List<String> resultVariableNameList = Collections.singletonList(RESULT_VARIABLE_NAME);
            // Only the store call is wrapped in RegistryException; each returned row is a map
            // keyed by the requested variable names.
            queryResultList = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql, resultVariableNameList);
        } catch (Exception ex) {
            throw new RegistryException("Exception during registry document select from annotation URI: " + annotationUri, ex);
        }

        if (LOGGER_PERF_DATABASE.isInfoEnabled()) {
            LOGGER_PERF_DATABASE.info("TDB access duration: " + ChronoUnit.MILLIS.between(now, Instant.now()) + " ms");
        }

        now = Instant.now();

        // When several documents match, only the first row returned is used; the value is cast to
        // String and parsed by URI.create, whose IllegalArgumentException is not wrapped.
        if (!queryResultList.isEmpty()) {
            Map<String, Object> queryResult = queryResultList.get(0);
            documentUri = URI.create((String) queryResult.get(RESULT_VARIABLE_NAME));
        }
        LOGGER_PERF_DATABASE.info("Resulting data packaging duration: " + ChronoUnit.MILLIS.between(now, Instant.now()) + " ms");

        return documentUri;
    }

    @Override
    public void close() throws Exception {
        // Closes the template even when it came from outside, such as from DaoFactory, so it is
        // closed for other DAOs sharing it too.
        if (connectivityTemplate != null) {
            connectivityTemplate.close();
        }
    }

}
