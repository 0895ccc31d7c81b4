/*
 * Thin DAO over a shared connectivity template that runs SPARQL select, construct, ask and update
 * operations on a TDB store. Each method logs the SPARQL text at trace level and logs the time
 * spent in the database call to the performance logger. The select and update methods pass
 * caller-written SPARQL straight through. constructNearbyGraph and isThere build their own queries
 * around the URIs they are given. Errors from the template propagate as IOException without
 * wrapping.
 */
package com.lorratec.annotation.dao.jena;

import com.lorratec.annotation.dao.TechnicalDao;
import com.lorratec.annotation.dao.sparql.SparqlGraphNode;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.annotation.semantics.enums.AppNamedGraph;
import com.lorratec.semantics.RdfSyntax;
import com.lorratec.semantics.jena.JenaRdfConnectivityTemplate;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;

/**
 * Unlike the repository DAO, this class builds little SPARQL of its own and mostly forwards
 * caller-supplied text.
 */
public class JenaTdbTechnicalDao implements TechnicalDao, AutoCloseable {

    /** Logger */
    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SEMANTICS);
    private static final Logger LOGGER_PERF_DATABASE =
            LoggerFactory.getInstance().getLogger(LoggerCategory.PERF_DATABASE);

    /* instance fields */
    private final JenaRdfConnectivityTemplate connectivityTemplate;

    /**
     * The given template is closed by close(), so callers sharing one template between DAOs must
     * account for that.
     */
    public JenaTdbTechnicalDao(JenaRdfConnectivityTemplate connectivityTemplate) {
        this.connectivityTemplate = connectivityTemplate;
    }

    /**
     * Build the DAO on a JenaRdfConnectivityTemplate for the given TDB path
     *
     * @param tdbPath path to the Apache TDB
     */
    public JenaTdbTechnicalDao(String tdbPath) {
        this(new JenaRdfConnectivityTemplate(tdbPath));
    }

    //-----------------------------------------------------------------------/
    // Standard DAO methods
    //---------------------/

    @Override
    public String select(String sparql) throws IOException {
        if (LOGGER.isTraceEnabled()) LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
        Instant processPartStart = Instant.now();
        // No named graph argument is passed here, unlike isThere and update; the result comes back
        // as a single String from the template.
        String result = connectivityTemplate.select(sparql);
        LOGGER_PERF_DATABASE.info(
                "TDB access duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        return result;
    }

    @Override
    public List<Map<String, Object>> selectForList(String sparql, List<String> variables) throws IOException {
        if (LOGGER.isTraceEnabled()) LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
        Instant processPartStart = Instant.now();
        // Returns one map per solution, holding only the bindings whose names appear in variables.
        List<Map<String, Object>> solutions = connectivityTemplate.selectForList(sparql, variables);
        if (LOGGER_PERF_DATABASE.isInfoEnabled())
            LOGGER_PERF_DATABASE.info(
                    "TDB access duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        return solutions;
    }

    @Override
    public void constructNearbyGraph(List<URI> uriList, OutputStream outputStream, RdfSyntax rdfSyntax) throws IOException {
        // Builds a neighbourhood graph around each given URI. Backwards, it follows up to four
        // incoming links and copies every property of each predecessor. Forwards, it follows up to
        // five outgoing links but copies only the link triples themselves. Each hop sits in an
        // OPTIONAL nested inside the previous one, so a deeper hop is tried only if the shallower
        // one matched, and shorter paths still contribute. Example: if A links to the start and B
        // links to A, the output holds B's properties, B->A, A's properties and A->start. The URIs
        // are listed in one VALUES block, two-level indented.
        String sparql =
                "CONSTRUCT {\n"
                + "    ?minus4 ?minus4Prop ?minus4PropValue ;\n"
                + "        ?p43 ?minus3 .\n"
                + "    ?minus3 ?minus3Prop ?minus3PropValue ;\n"
                + "        ?p32 ?minus2 .\n"
                + "    ?minus2 ?minus2Prop ?minus2PropValue ;\n"
                + "        ?p21 ?minus1 .\n"
                + "    ?minus1 ?minus1Prop ?minus1PropValue ;\n"
                + "        ?p10 ?startingPoint .\n"
                + "    ?startingPoint ?p01 ?plus1 .\n"
                + "    ?plus1 ?p12 ?plus2 .\n"
                + "    ?plus2 ?p23 ?plus3 .\n"
                + "    ?plus3 ?p34 ?plus4 .\n"
                + "    ?plus4 ?p45 ?plus5 .\n"
                + "    \n"
                + "} WHERE {\n"
                + "    VALUES ?startingPoint {\n"
                + SparqlGraphNode.indent(2) + "<" + uriList.stream()
                        .map(String::valueOf)
                        .collect(Collectors.joining(">\n" + SparqlGraphNode.indent(2) + "<"))
                + ">\n"
                + "    } .\n"
                + "    OPTIONAL {\n"
                + "        ?minus1 ?p10 ?startingPoint .\n"
                + "        OPTIONAL {\n"
                + "            ?minus1 ?minus1Prop ?minus1PropValue .\n"
                + "        }\n"
                + "        OPTIONAL {\n"
                + "            ?minus2 ?p21 ?minus1 .\n"
                + "            OPTIONAL {\n"
                + "                ?minus2 ?minus2Prop ?minus2PropValue .\n"
                + "            }\n"
                + "            OPTIONAL {\n"
                + "                ?minus3 ?p32 ?minus2 .\n"
                + "                OPTIONAL {\n"
                + "                    ?minus3 ?minus3Prop ?minus3PropValue .\n"
                + "                }\n"
                + "                OPTIONAL {\n"
                + "                    ?minus4 ?p43 ?minus3 .\n"
                + "                    OPTIONAL {\n"
                + "                        ?minus4 ?minus4Prop ?minus4PropValue .\n"
                + "                    }\n"
                + "                }\n"
                + "            }\n"
                + "        }\n"
                + "    }\n"
                + "    OPTIONAL {\n"
                + "        ?startingPoint ?p01 ?plus1 .\n"
                + "        OPTIONAL {\n"
                + "            ?plus1 ?p12 ?plus2 .\n"
                + "            OPTIONAL {\n"
                + "                ?plus2 ?p23 ?plus3 .\n"
                + "                OPTIONAL {\n"
                + "                    ?plus3 ?p34 ?plus4 .\n"
                + "                    OPTIONAL {\n"
                + "                        ?plus4 ?p45 ?plus5 .\n"
                + "                    }\n"
                + "                }\n"
                + "            }\n"
                + "        }\n"
                + "    }\n"
                + "}";
        if (LOGGER.isTraceEnabled()) LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
        Instant processPartStart = Instant.now();
        // The constructed triples are written to outputStream in the requested syntax; this method
        // neither closes nor returns the stream.
        connectivityTemplate.construct(sparql, outputStream, rdfSyntax);
        LOGGER_PERF_DATABASE.info(
                "TDB access duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
    }

    @Override
    public boolean isThere(URI uri) throws IOException {
        // True when the URI appears as a subject or as an object of any triple; a URI used only as
        // a predicate is not matched.
        String sparql = "ASK WHERE {\n"
                + "    {\n"
                + "        <" + uri + "> ?p ?o .\n"
                + "    } UNION {\n"
                + "        ?s ?p <" + uri + "> .\n"
                + "    }\n"
                + "}\n";
        if (LOGGER.isTraceEnabled()) LOGGER.trace("SPARQL query to process:\n" + sparql + "\n");
        Instant processPartStart = Instant.now();
        // Checked only against the registry named graph, not the repository data graph used by the
        // repository DAO.
        boolean thereIs = connectivityTemplate.ask(String.valueOf(AppNamedGraph.TM_REGISTRY_DATA), sparql);
        if (LOGGER_PERF_DATABASE.isInfoEnabled())
            LOGGER_PERF_DATABASE.info(
                    "URI existence asking duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
        return thereIs;
    }

    @Override
    public void update(String namedGraphURI, String sparql) throws IOException {
        if (LOGGER.isTraceEnabled()) LOGGER.trace("SPARQL update to process:\n" + sparql + "\n");
        Instant processPartStart = Instant.now();
        // The caller chooses the target named graph; the SPARQL is run as given.
        connectivityTemplate.update(namedGraphURI, sparql);
        if (LOGGER_PERF_DATABASE.isInfoEnabled())
            LOGGER_PERF_DATABASE.info(
                    "SPARQL update duration: " + ChronoUnit.MILLIS.between(processPartStart, Instant.now()) + " ms");
    }


    @Override
    public void close() throws Exception {
        // The template may be null if the first constructor received null, so it is checked before
        // closing.
        if (connectivityTemplate != null) {
            connectivityTemplate.close();
        }
    }
}
