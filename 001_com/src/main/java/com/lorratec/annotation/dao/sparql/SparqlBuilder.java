/*
 * Base for the builders that turn semantic model objects into SPARQL update strings. A subclass
 * supplies a graph through retrieveRdfGraph; the first update request builds it and caches it in
 * rdfGraph. The graph is then rendered three times with different settings into the DELETE, INSERT
 * and WHERE blocks of one query. Static helpers build one-to-one and one-to-many link graphs and
 * render them through GraphSparqlBuilder. A missing, empty, non-triple or unrenderable graph gives
 * an empty list, with the reason logged at debug level.
 */
package com.lorratec.annotation.dao.sparql;

import com.lorratec.annotation.dao.rdf.RdfGraph;
import com.lorratec.annotation.dao.rdf.RdfGraphComponent;
import com.lorratec.annotation.dao.rdf.RdfTriple;
import com.lorratec.annotation.dao.rdf.RdfTripleComponent;
import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.annotation.semantics.SemanticResource;
import com.lorratec.model.core.annotation.semantics.enums.AppPropertyName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public abstract class SparqlBuilder {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SEMANTICS);

    /**
     * One indent level; the optional WHERE wrapper uses exactly one of these.
     */
    private static final String INDENT_UNIT = "    ";

    /**
     * Cached graph, either built on demand or set by the protected constructor. A null from
     * retrieveRdfGraph leaves it null, so the build is tried again on the next call.
     */
    protected RdfGraph rdfGraph;

    public SparqlBuilder() {
    }

    protected SparqlBuilder(RdfGraph rdfGraph) {
        this.rdfGraph = rdfGraph;
    }

    protected static String indent(int repeat) {
        return StringUtils.repeat(INDENT_UNIT, repeat);
    }

    protected abstract RdfGraph retrieveRdfGraph();

    /**
     * Returns a list holding one query or none, so callers can join the output of several builders
     * with addAll.
     */
    protected List<String> retrieveSparqlUpdate() {
        return retrieveGraphSparqlUpdate(false);
    }

    protected List<String> retrieveSparqlUpdateAvoidingDuplicates() {
        return retrieveGraphSparqlUpdate(true);
    }

    protected static RdfGraph retrieveOneToOneLinkRdfGraph(SemanticResource subject, AppPropertyName appPropertyName, String objectVariableName, SemanticResource objectValue) {
        RdfGraph rdfGraph = new RdfGraph();
        rdfGraph.addIfValid(subject, appPropertyName, objectVariableName, objectValue);
        return rdfGraph;
    }

    /**
     * If addIfValid adds nothing, the graph stays empty and no update is produced. Otherwise the
     * single link becomes its own DELETE/INSERT/WHERE query.
     */
    protected static List<String> retrieveOneToOneLinkSparqlUpdate(SemanticResource subject, AppPropertyName appPropertyName, String objectVariableName, SemanticResource objectValue) {
        RdfGraph rdfGraph = retrieveOneToOneLinkRdfGraph(subject, appPropertyName, objectVariableName, objectValue);
        if (rdfGraph.getComponents().isEmpty()) {
            return new ArrayList<>();
        }
        GraphSparqlBuilder graphSparqlBuilder = new GraphSparqlBuilder(rdfGraph);
        return graphSparqlBuilder.retrieveSparqlUpdate();
    }

    /**
     * Adds one triple per object, all with the same subject and property, so the renderer can
     * chain consecutive ones with ";". An empty list gives an empty graph.
     */
    protected static RdfGraph retrieveOneToManyLinkRdfGraph(SemanticResource subject, AppPropertyName appPropertyName, String objectVariableName, List<? extends SemanticResource> objectValues) {
        RdfGraph rdfGraph = new RdfGraph();
        for (SemanticResource objectValue : objectValues) {
            rdfGraph.addIfValid(subject, appPropertyName, objectVariableName, objectValue);
        }
        return rdfGraph;
    }

    protected static List<String> retrieveOneToManyLinkSparqlUpdate(SemanticResource subject, AppPropertyName appPropertyName, String objectVariableName, List<? extends SemanticResource> objectValues) {
        RdfGraph rdfGraph = retrieveOneToManyLinkRdfGraph(subject, appPropertyName, objectVariableName, objectValues);
        if (rdfGraph.getComponents().isEmpty()) {
            return new ArrayList<>();
        }
        GraphSparqlBuilder graphSparqlBuilder = new GraphSparqlBuilder(rdfGraph);
        // Duplicate skipping applies here because one object may occur more than once in the list.
        // Only a repeat of the triple directly before is dropped.
        return graphSparqlBuilder.retrieveSparqlUpdateAvoidingDuplicates();
    }

    /**
     * exactMatch is passed to SparqlGraphNodeFactory for every node. optionalPattern puts each
     * component marked optional into its own OPTIONAL block, but never in exact mode.
     * optionalGraph may wrap the whole text in OPTIONAL, and indentCount sets the base indent.
     * Returns null when the graph is unusable or any component fails, otherwise the pattern text.
     */
    protected String retrieveGraphPatterns(boolean exactMatch, boolean optionalPattern, boolean optionalGraph, int indentCount, boolean avoidDuplicates) {
        List<String> irretrievableDueTo = new ArrayList<>();
        List<RdfGraphComponent> rdfGraphComponents = new ArrayList<>();
        if (rdfGraph == null) {
            irretrievableDueTo.add("missing RDF graph");
        } else {
            rdfGraphComponents = rdfGraph.getComponents();
            if (rdfGraphComponents.isEmpty()) {
                irretrievableDueTo.add("missing RDF graph data");
            }
            if (rdfGraphComponents.stream().anyMatch((c) -> !(c instanceof RdfTriple))) {
                irretrievableDueTo.add("graph components are not all triples");
            }
        }
        if (!irretrievableDueTo.isEmpty()) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Graph patterns irretrievable due to: " + irretrievableDueTo.stream().collect(Collectors.joining(", ")));
            }
            return null;
        }
        String sparqlPatterns = "";
        // currentSubject is the subject of the statement still open, and endPoint is the
        // terminator that statement still owes. The current* strings hold the last rendered triple
        // for the duplicate checks.
        RdfTripleComponent currentSubject = null;
        String currentSparqlSubject = null;
        String currentSparqlPredicate = null;
        String currentSparqlObject = null;
        int appendedPatternCount = 0;
        int appendedOptionalCount = 0;
        String endPoint = "";
        for (RdfGraphComponent rdfGraphComponent : rdfGraphComponents) {
            try {
                String sparqlSubject = SparqlGraphNodeFactory.getInstance().makeSparqlGraphNode(rdfGraphComponent.getSubject(), exactMatch).retrieveSparql();
                String sparqlPredicate = SparqlGraphNodeFactory.getInstance().makeSparqlGraphNode(rdfGraphComponent.getPredicate(), exactMatch).retrieveSparql();
                String sparqlObject = SparqlGraphNodeFactory.getInstance().makeSparqlGraphNode(rdfGraphComponent.getObject(), exactMatch).retrieveSparql();
                int indentOffset = 0;
                boolean includeOptional = optionalPattern && !exactMatch && rdfGraphComponent.isOptional();
                // For example, S p1 o1 then S p2 o2 at indent 1, none optional, give "    S p1 o1
                // ;", a newline, "        p2 o2", and the final " .\n".
                if (rdfGraphComponent.getSubject().equals(currentSubject) && !includeOptional) {
                    if (avoidDuplicates && sparqlPredicate.equals(currentSparqlPredicate) && sparqlObject.equals(currentSparqlObject)) {
                        continue;
                    }
                    indentOffset = 1;
                    sparqlPatterns += " ;\n";
                    sparqlPatterns += indent(indentCount + indentOffset) + sparqlPredicate + " " + sparqlObject;
                    appendedPatternCount += 1;
                    if (avoidDuplicates) {
                        currentSparqlPredicate = sparqlPredicate;
                        currentSparqlObject = sparqlObject;
                    }
                } else {
                    // Only a repeat of the last rendered triple is skipped; an identical triple
                    // further back is written again.
                    if (avoidDuplicates && sparqlSubject.equals(currentSparqlSubject) && sparqlPredicate.equals(currentSparqlPredicate) && sparqlObject.equals(currentSparqlObject)) {
                        continue;
                    }
                    sparqlPatterns += endPoint;
                    if (includeOptional) {
                        sparqlPatterns += indent(indentCount) + "OPTIONAL {\n";
                        appendedOptionalCount += 1;
                        indentOffset = 1;
                    }
                    sparqlPatterns += indent(indentCount + indentOffset)
                            + sparqlSubject + " "
                            + sparqlPredicate + " "
                            + sparqlObject;
                    appendedPatternCount += 1;
                    if (avoidDuplicates) {
                        currentSparqlSubject = sparqlSubject;
                        currentSparqlPredicate = sparqlPredicate;
                        currentSparqlObject = sparqlObject;
                    }
                    if (includeOptional) {
                        sparqlPatterns += " .\n";
                        sparqlPatterns += indent(indentCount) + "}\n";
                        // Clearing the subject stops the next triple from continuing a statement
                        // inside the closed OPTIONAL block.
                        currentSubject = null;
                        endPoint = "";
                    } else {
                        currentSubject = rdfGraphComponent.getSubject();
                        endPoint = " .\n";
                    }
                }
            } catch (Exception e) {
                // A failure on any one component discards the whole text, and the caller treats
                // that as missing patterns.
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Exception during graph patterns retrieve for this component: " + rdfGraphComponent, e);
                }
                return null;
            }
        }
        if (!sparqlPatterns.isEmpty()) {
            sparqlPatterns += endPoint;
            // Wraps only when at least one pattern stands outside its own OPTIONAL block; if every
            // pattern is already optional, the text is left as is.
            if (optionalGraph && appendedPatternCount > appendedOptionalCount) {
                sparqlPatterns = INDENT_UNIT + "OPTIONAL {\n" + sparqlPatterns + INDENT_UNIT + "}\n";
            }
        }
        return sparqlPatterns;
    }

    /**
     * The delete and where blocks use non-exact nodes and the insert block uses exact ones. Only
     * the where block, at indent 2, turns on the optional handling, so every where pattern sits
     * inside some OPTIONAL block.
     */
    private List<String> retrieveGraphSparqlUpdate(boolean avoidDuplicates) {
        if (rdfGraph == null) {
            rdfGraph = retrieveRdfGraph();
        }
        String deletePatterns = retrieveGraphPatterns(false, false, false, 1, avoidDuplicates);
        String insertPatterns = retrieveGraphPatterns(true, false, false, 1, avoidDuplicates);//exact
        String wherePatterns = retrieveGraphPatterns(false, true, true, 2, avoidDuplicates);
        List<String> irretrievableDueTo = new ArrayList<>();
        // If any of the three blocks is null or empty, the whole query is rejected, and all the
        // reasons are logged on one line.
        if (deletePatterns == null || deletePatterns.isEmpty()) {
            irretrievableDueTo.add("missing patterns for the delete block");
        }
        if (insertPatterns == null || insertPatterns.isEmpty()) {
            irretrievableDueTo.add("missing patterns for the insert block");
        }
        if (wherePatterns == null || wherePatterns.isEmpty()) {
            irretrievableDueTo.add("missing patterns for the where block");
        }
        if (!irretrievableDueTo.isEmpty()) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("SPARQL update code irretrievable due to: " + irretrievableDueTo.stream().collect(Collectors.joining(", ")));
            }
            return new ArrayList<>();
        }
        // Copied into a new ArrayList because the fixed-size Arrays.asList view would reject the
        // addAll calls that callers make.
        return new ArrayList<>(Arrays.asList("DELETE {\n"
                + deletePatterns
                + "}\nINSERT {\n"
                + insertPatterns
                + "}\nWHERE {\n"
                + wherePatterns
                + "}"));
    }
}
