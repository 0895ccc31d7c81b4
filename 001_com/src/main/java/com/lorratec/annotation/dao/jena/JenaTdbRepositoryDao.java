/*
 * Reads, stores and deletes serialized data records kept in the TM_REPOSITORY_DATA named graph,
 * using SPARQL text built by string concatenation. Each record URI points through the
 * repository-resource property to a node that holds an rdf type and the serialized data literal.
 * Each public method first builds its SPARQL and then runs it through the shared connectivity
 * template. It logs the query text at trace level, and logs the build time and the database time
 * separately to the performance logger. Any failure from the template is wrapped in a
 * RepositoryException that names the URI or URIs involved. The list variants join the per-item
 * updates into one update request sent in a single call.
 */
package com.lorratec.annotation.dao.jena;

import com.lorratec.annotation.dao.RepositoryDao;
import com.lorratec.core.collection.CollectionsUtils;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.annotation.semantics.SemanticSerializedData;
import com.lorratec.model.core.annotation.semantics.enums.AppConcept;
import com.lorratec.model.core.annotation.semantics.enums.AppNamedGraph;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;
import com.lorratec.repository.services.exception.RepositoryException;
import com.lorratec.semantics.jena.JenaRdfConnectivityTemplate;
import com.lorratec.semantics.jena.JenaRdfTypeMapSingleton;

import java.net.URI;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;

/**
 * Both constructors end up holding one connectivity template, which every query and update goes
 * through and which close() releases.
 */
public class JenaTdbRepositoryDao implements RepositoryDao, AutoCloseable {

    /** Logger */
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SEMANTICS);
    /**
     * Separate logger category so that timing lines (query building, TDB access, result packaging)
     * can be enabled or filtered apart from the SPARQL trace output.
     */
    private static final Logger LOGGER_PERF_DATABASE =
            LoggerFactory.getInstance().getLogger(LoggerCategory.PERF_DATABASE);

    /* instance fields */
    private final JenaRdfConnectivityTemplate connectivityTemplate;

    /**
     * The given template becomes owned by this DAO in the sense that close() closes it, so a
     * template shared with other objects is closed for them too.
     */
    public JenaTdbRepositoryDao(JenaRdfConnectivityTemplate connectivityTemplate) {
        this.connectivityTemplate = connectivityTemplate;
    }

    /**
     * Build the DAO on a JenaRdfConnectivityTemplate for the given TDB path
     *
     * @param tdbPath path to the Apache TDB
     */
    public JenaTdbRepositoryDao(String tdbPath) {
        this(new JenaRdfConnectivityTemplate(tdbPath));
    }

    //-----------------------------------------------------------------------/
    // Standard methods /CRUD
    //---------------------/

    @Override
    public SemanticSerializedData getSerializedData(URI serializedDataUri) throws RepositoryException {
        // processPartStart is reset before each phase, so each logged duration covers only that
        // phase, not the time since the method started.
        Instant processPartStart = Instant.now();
        String typeVarName = "type";
        String serializedDataVarName = "serializedData";
        String sparql;
        // The URI is pasted verbatim between angle brackets; the pattern follows record URI ->
        // repository resource node, then reads that node's rdf type and serialized data into ?type
        // and ?serializedData.
        sparql = "SELECT ?" + typeVarName + " ?" + serializedDataVarName + "\n"
                + "WHERE {\n"
                + "    <" + serializedDataUri + "> <" + AppPropertyName.TM_REPOSITORY_RESOURCE + "> ?repositoryResource .\n"
                + "    ?repositoryResource <" + AppPropertyName.RDF_TYPE + "> ?" + typeVarName + " ;\n"
                + "        <" + AppPropertyName.TM_SERIALIZED_DATA + "> ?" + serializedDataVarName + " .\n"
                + "}";
        if (LOGGER.isTraceEnabled()) LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
        LOGGER_PERF_DATABASE.info(
                "SPARQL query building duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        //---------------/
        processPartStart = Instant.now();
        List<String> variables = Arrays.asList(typeVarName, serializedDataVarName);
        List<Map<String, Object>> solutions;
        try {
            // The variables list names which bindings are copied into each solution map, keyed by
            // the same names used later for get().
            solutions = connectivityTemplate.selectForList(String.valueOf(AppNamedGraph.TM_REPOSITORY_DATA), sparql, variables);
        } catch (Exception e) {
            throw new RepositoryException("Exception during repository serialized data select: " + serializedDataUri, e);
        }
        if (LOGGER_PERF_DATABASE.isInfoEnabled())
            LOGGER_PERF_DATABASE.info(
                    "TDB access duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        //---------------/
        if (solutions.isEmpty()) {
            // A URI with no linked resource node, or a node lacking a type or data triple, matches
            // nothing and is reported as null rather than as an exception.
            return null;
        }
        processPartStart = Instant.now();
        // Only the first solution is read; any further rows (for example a node with two types)
        // are not looked at.
        Map<String, Object> firstSolution = solutions.get(0);
        // The type binding is read as a String, turned into a URI, and then looked up in
        // AppConcept.URI_MAP to get the concept passed to the result object.
        URI type = URI.create((String) firstSolution.get(typeVarName));
        String serializedData = (String) firstSolution.get(serializedDataVarName);
        LOGGER_PERF_DATABASE.info(
                "Resulting data packaging duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        return new SemanticSerializedData(serializedDataUri, AppConcept.URI_MAP.get(type), serializedData);
    }

    /**
     * Builds one DELETE/INSERT that replaces a record: it removes the old link, type and data
     * triples, then links the URI to a fresh blank node carrying the new type and data. The WHERE
     * holds only an OPTIONAL, so it still yields one empty solution when nothing is stored yet,
     * and the INSERT then runs for a first-time store as well.
     */
    private String buildStoreSerializedDataSparql(SemanticSerializedData semanticSerializedData) {
        String sparql;
        sparql = "DELETE {\n"
                + "    <" + semanticSerializedData.getUri() + "> <" + AppPropertyName.TM_REPOSITORY_RESOURCE + "> ?repositoryResource .\n"
                + "    ?repositoryResource <" + AppPropertyName.RDF_TYPE + "> ?type ;\n"
                + "        <" + AppPropertyName.TM_SERIALIZED_DATA + "> ?serializedData .\n"
                + "}\n"
                + "INSERT {\n"
                + "    <" + semanticSerializedData.getUri() + "> <" + AppPropertyName.TM_REPOSITORY_RESOURCE + "> [\n"
                + "        <" + AppPropertyName.RDF_TYPE + "> <" + semanticSerializedData.getType() + "> ;\n"
                + "        <" + AppPropertyName.TM_SERIALIZED_DATA + "> "
                + JenaRdfTypeMapSingleton.getInstance().getXSDTypedLiteral(semanticSerializedData.getData()) + "\n"
                + "    ].\n"
                + "}\n"
                + "WHERE {\n"
                + "    OPTIONAL {\n"
                + "        <" + semanticSerializedData.getUri() + "> <" + AppPropertyName.TM_REPOSITORY_RESOURCE + "> ?repositoryResource .\n"
                + "        ?repositoryResource <" + AppPropertyName.RDF_TYPE + "> ?type ;\n"
                + "            <" + AppPropertyName.TM_SERIALIZED_DATA + "> ?serializedData .\n"
                + "    }\n"
                + "}";
        return sparql;
    }

    @Override
    public URI storeSerializedData(SemanticSerializedData semanticSerializedData) throws RepositoryException {
        Instant processPartStart = Instant.now();
        String sparql = buildStoreSerializedDataSparql(semanticSerializedData);
        if (LOGGER.isTraceEnabled()) LOGGER.trace("SPARQL update to process:\n" + sparql + "\n");
        if (LOGGER_PERF_DATABASE.isInfoEnabled())
            LOGGER_PERF_DATABASE.info(
                    "SPARQL update building duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        //-----------------------------/
        processPartStart = Instant.now();
        try {
            // Executed against the repository named graph; the DELETE and INSERT run within the
            // one update call.
            connectivityTemplate.update(String.valueOf(AppNamedGraph.TM_REPOSITORY_DATA), sparql);
        } catch (Exception e) {
            throw new RepositoryException("Exception during repository serialized data update: " + semanticSerializedData.getUri(), e);
        }
        LOGGER_PERF_DATABASE.info(
                "TDB access duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        // Returns the URI taken from the input object; the update itself produces no identifier.
        return semanticSerializedData.getUri();
    }

    @Override
    public List<URI> storeSerializedDataList(List<SemanticSerializedData> semanticSerializedDataList) throws RepositoryException {
        Instant processPartStart = Instant.now();
        // Each record gets its own DELETE/INSERT, and " ;" between them makes a SPARQL update
        // request whose operations run in order within one update call.
        String sparql = semanticSerializedDataList.stream()
                .map(this::buildStoreSerializedDataSparql)
                .collect(Collectors.joining(" ;\n"));
        if (LOGGER.isTraceEnabled()) LOGGER.trace("SPARQL update to process:\n" + sparql + "\n");
        if (LOGGER_PERF_DATABASE.isInfoEnabled())
            LOGGER_PERF_DATABASE.info(
                    "SPARQL update building duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        //-----------------------------/
        processPartStart = Instant.now();
        // The URI list is built before the update so that it is available both as the return value
        // and for the error message.
        List<URI> semanticSerializedDataUriList = semanticSerializedDataList.stream()
                .map(SemanticSerializedData::getUri)
                .collect(Collectors.toList());
        try {
            connectivityTemplate.update(String.valueOf(AppNamedGraph.TM_REPOSITORY_DATA), sparql);
        } catch (Exception e) {
            // The detail string is built from the URI list with a limit of 5, which keeps the
            // message short for large batches.
            String detail = CollectionsUtils.buildLimitedDetailStringFromList(semanticSerializedDataUriList, 5);
            throw new RepositoryException("Exception during repository serialized data list update" + detail, e);
        }
        LOGGER_PERF_DATABASE.info(
                "TDB access duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        return semanticSerializedDataUriList;
    }

    /**
     * Deletes the link from the URI to its resource node and every triple whose subject is that
     * node. The WHERE requires the link to exist, so an unknown URI makes the update a no-op. The
     * OPTIONAL lets the link be removed even when the node has no triples of its own.
     */
    private String buildDeleteSerializedDataSparql(URI serializedDataUri) {
        String sparql;
        sparql = "DELETE {\n"
                + "    <" + serializedDataUri + "> <" + AppPropertyName.TM_REPOSITORY_RESOURCE + "> ?repositoryResource .\n"
                + "    ?repositoryResource ?p ?o .\n"
                + "}\n"
                + "WHERE {\n"
                + "    <" + serializedDataUri + "> <" + AppPropertyName.TM_REPOSITORY_RESOURCE + "> ?repositoryResource .\n"
                + "    OPTIONAL {\n"
                + "        ?repositoryResource ?p ?o .\n"
                + "    }\n"
                + "}";
        return sparql;
    }

    @Override
    public void deleteSerializedData(URI serializedDataUri) throws RepositoryException {
        Instant processPartStart = Instant.now();
        String sparql = buildDeleteSerializedDataSparql(serializedDataUri);
        if (LOGGER.isTraceEnabled()) LOGGER.trace("SPARQL update to process:\n" + sparql + "\n");
        LOGGER_PERF_DATABASE.info(
                "SPARQL update building duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        //-----------------------------/
        processPartStart = Instant.now();
        try {
            connectivityTemplate.update(String.valueOf(AppNamedGraph.TM_REPOSITORY_DATA), sparql);
        } catch (Exception e) {
            throw new RepositoryException("Exception during repository resource delete: " + serializedDataUri, e);
        }
        if (LOGGER_PERF_DATABASE.isInfoEnabled())
            LOGGER_PERF_DATABASE.info(
                    "TDB access duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
    }

    @Override
    public void deleteSerializedDataList(List<URI> serializedDataUriList) throws RepositoryException {
        Instant processPartStart = Instant.now();
        // Same joining as the batch store: one DELETE per URI, separated by " ;", all sent in a
        // single update call.
        String sparql = serializedDataUriList.stream()
                .map(this::buildDeleteSerializedDataSparql)
                .collect(Collectors.joining(" ;\n"));
        if (LOGGER.isTraceEnabled()) LOGGER.trace("SPARQL update to process:\n" + sparql + "\n");
        LOGGER_PERF_DATABASE.info(
                "SPARQL update building duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        //-----------------------------/
        processPartStart = Instant.now();
        try {
            connectivityTemplate.update(String.valueOf(AppNamedGraph.TM_REPOSITORY_DATA), sparql);
        } catch (Exception e) {
            String detail = CollectionsUtils.buildLimitedDetailStringFromList(serializedDataUriList, 5);
            throw new RepositoryException("Exception during repository resource list delete" + detail, e);
        }
        if (LOGGER_PERF_DATABASE.isInfoEnabled())
            LOGGER_PERF_DATABASE.info(
                    "TDB access duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
    }

    @Override
    public void close() throws Exception {
        // The field is final but the constructor accepts null, hence the check before closing.
        if (connectivityTemplate != null) {
            connectivityTemplate.close();
        }
    }
}
