package com.lorratec.semantics;

import java.io.IOException;
import java.util.Map;

/**
 * Interface for functionality common to Rdf based data structures
 * regarding prefixes. Prefixes include XML namespaces, qnames,
 * compound prefixes (namespace prefix colon name) shorthands,
 * and short forms.
 *
 * <p>Graph-specific methods provide the default named graph with which to perform
 * prefix operations such as showing short-forms, expanding prefixes, or adding
 * prefixes to the graph.
 *
 */
public interface RdfPrefixMap extends AutoCloseable {

    /**
     * Returns the map of all prefix -> namespace associations for
     * the given named graph.
     *
     * @return
     * A map that contains all prefix -> namespace associations for the given
     * named graph.
     */
    public Map<String, String> getNsPrefixMap(String defaultGraph);


    /**
     * Returns the prefix -> namespace associations of the default graph.
     * @see #getNsPrefixMap(String)
     */
    public Map<String, String> getNsPrefixMap();

    /**
     * Returns the namespace that the specified prefix is assigned to.
     * Note that the parameter that is passed in does not contain
     * the local part of a qname.
     *
     * @param prefix
     * The prefix for which to find the namespace.
     *
     * @return
     * The namespace the prefix is assigned to, or
     * null if it is unassigned.
     */
    public String getNsPrefixURI(String prefix);

    /**
     * Returns the namespace that the specified prefix is assigned to.
     * Note that the parameter that is passed in does not contain
     * the local part of a qname.
     *
     * The given graph is the preferred source of prefix definitions.
     *
     * @param graphName
     * The graph to use as the source of prefix definitions
     *
     * @param prefix
     * the prefix to expand
     *
     * @return
     * The namespace the prefix is assigned to, or
     * null if it is unassigned.
     */
    public String getNsPrefixURI(String graphName, String prefix);

    /**
     * Returns the prefix of the given namespace (if it has one defined).
     * Note that the returned prefix will not contain
     * the local part of a qname.
     *
     * @param uri
     * The namespace for which to find a prefix.
     *
     * @return
     * The namespace prefix, or null if there is none (or it cannot be determined).
     */
    public String getNsURIPrefix(String uri);

    /**
     * Returns the prefix of the given namespace (if it has one defined).
     * Note that the returned prefix will not contain
     * the local part of a qname.
     *
     * The given graph is the preferred source of prefix definitions.
     *
     * @param graphName
     * The graph to use as the source of prefix definitions
     *
     * @param uri
     * The namespace for which to find a prefix.
     *
     * @return
     * The namespace prefix, or null if there is none (or it cannot be determined).
     */
    public String getNsURIPrefix(String graphName, String uri);

    /**
     * Adds the given namespaces to the given graph.
     *
     * @param prefixes
     * The prefixes to add
     *
     * @param graphName
     * The graph to add them to
     *
     */
    public RdfPrefixMap setNsPrefixes(String graphName, Map<String, String> prefixes) throws IOException;

    /**
     * Adds the given namespaces to the default graph.
     *
     * @param prefixes
     * The prefixes to add
     */
    public RdfPrefixMap setNsPrefixes(Map<String, String> prefixes) throws IOException;

    /**
     * Sets the specified prefixURI pair for the given graph.
     *
     * @param prefixName
     * The name of the prefix
     *
     * @param prefixURI
     * The URI of the prefix
     *
     * @param graphName
     * The resource of the named graph
     *
     */
    public RdfPrefixMap setNsPrefix(String graphName, String prefixName, String prefixURI) throws IOException;

    /**
     * Sets the specified prefixURI pair for the default graph.
     *
     * @param prefixName
     * The name of the prefix
     *
     * @param prefixURI
     * The URI of the prefix
     */
    public RdfPrefixMap setNsPrefix(String prefixName, String prefixURI) throws IOException;

    /**
     * Removes the specified prefix for the given graph.
     *
     * @param prefixName
     * The name of the prefix
     *
     * @param graphName
     * The resource of the named graph
     */
    public RdfPrefixMap removeNsPrefix(String graphName, String prefixName) throws IOException;


    /**
     * Removes the specified prefix for the default graph.
     *
     * @param prefixName
     * The name of the prefix
     */
    public RdfPrefixMap removeNsPrefix(String prefixName) throws IOException;

    /**
     * Returns a short form of the given uri.
     *
     * @param graphName
     * The preferred graph for the prefixes
     *
     * @param uri
     * URI of the resource which may be represented as a qname
     */
    public String shortForm(String graphName, String uri);

    /**
     * Returns a short form of the given uri.
     */
    public String shortForm(String uri);

    /**
     * @see #expandPrefix(String, String)
     */
    public String expandPrefix(String prefixedName);

    /**
     * Takes a fully prefixed name, sans the angle braces, and
     * expands the prefix using the graph's prefix map.
     *
     * @param prefixedName
     * A prefixed name of the form "prefix:localName", the prefix, the
     * colon separator, and the local part of the name of the resource
     *
     * @param defaultGraph
     * The default graph to use to fetch prefixes.
     */
    public String expandPrefix(String prefixedName, String defaultGraph);


    /**
     * Fetches the QName for the specified uri from the graph's prefix
     * map.
     *
     * @see #qnameFor(String, String)
     * @param uri
     * The uri to fetch a QName for
     */
    public String qnameFor(String uri);

    /**
     * Fetches the QName for the specified uri from the prefix map
     * of the given graph.
     *
     * @param uri
     * The uri for which to fetch the QName's components
     *
     * @param defaultGraph
     * The graph to use to fetch qname definitions.
     *
     * @return
     * The QName of the uri consisting of a prefix separated by a colon
     * from a local part, or null if unparseable.
     */
    public String qnameFor(String uri, String defaultGraph);
}
