package com.lorratec.semantics;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Interface for querying RDF data. Implementations have access to a default
 * graph and a map of graph names to other graph objects.
 *
 * <p> Various methods are provided to analyze and operate on the graphs of
 * the data set. This functionality includes the capability to query a
 * single graph of the data set at a time, query multiple graphs at the same
 * time, query the default graph of the data set, and query the
 * union of multiple graphs of the data set. These concepts are clarified in
 * the following documentation.
 *
 * <h2>RDF Data Sets</h2>
 * RDF data sets are represented in two grouped graphs, "default" and "named".
 * Since a data set is a compilation of graphs, and a graph is a simplified
 * data structure comprised of nodes and edges. Where graphs are considered
 * the smallest meaningful representations of data, the concept of
 * "default" and "named" is introduced to support data set operations such
 * as SPARQL queries and graph unions. Essentially, these concepts define
 * how "large" the scope should be when performing certain operations.
 * The default graph denotes that the operation should run on one graph
 * of the data set, while named graphs denote that the operation should run
 * on one or more graphs of the data set.
 *
 */
public interface RdfOperations extends RdfPrefixMap {

    /**
     * Returns an indication whether or not the implementation
     * uses an in memory data set.
     * @return
     * An indication whether or not an in memory data set is used.
     * <ul>
     * <li><b>true</b> An in-memory data set is used.</li>
     * <li><b>false</b> The Data set persists in external storage.</li>
     * </ul>
     */
    boolean isInMemory();

    /**
     * Returns an indication whether the data set union default graph
     * functionality is on or off. It causes the use of data set union
     * operations when query commands that operate on the default graph
     * are executed.
     *
     * @return
     * An indication whether the default graph is a union.
     * <ul>
     * <li><b>true</b> the default graph is a union of all graphs.</li>
     * <li><b>false</b> the default graph is not a union of all graphs.</li>
     * </ul>
     */
    boolean isUnionDefaultGraph();

    /**
     * Used to set the union default graph functionality on or off. In this
     * mode, a set of queries that apply to the default graph of the data set,
     * will instead be applied to a data set whose default graph is a union of the
     * real default graph, and all of the named graphs.
     *
     * <p>It is important to note the difference, because otherwise
     * queries using "SELECT * WHERE { ?s ?p ?o }" will not return
     * backlinks if this setting is off, since all of the named
     * graphs which the backlinks might map to are not included. If this is on,
     * however, it does allow you to fetch backlinks.
     */
    void setUnionDefaultGraph(boolean val);

    /**
     * Sets the union default graph functionality to off. @see #setUnionDefaultGraph
     */
    void unsetUnionDefaultGraph();

    /**
     * Returns an enumeration of all of the graphs in this data set.
     * It is important to note that although these names can be used in
     * query methods that specify graph names, it will not use the
     * union default graph functionality.
     *
     * @return
     * An enumeration of the names of the graphs in this data set.
     *
     */
    List<String> listGraphNames() throws IOException;

    /**
     * Runs the provided select query against this data set.
     * Uses the bindings provided to bind expressions to the values
     * contained. This method returns a list of maps. Each map in the
     * list represents a row of the resulting data. Each element of the map
     * represents an element in the row of data.
     *
     * @param query
     * The SPARQL select query to execute against the graph
     *
     * @param resultVariables
     * The names of the result variables to copy into each row.
     *
     * @param uriBindings
     * The map of query variables pre-bound to resources, each given by its URI.
     * The query executes as if each binding had been declared in the query itself.
     *
     * @param valueBindings
     * The map of query bindings, otherwise known as so called "pre-bound query variables".
     * The query executes as if each binding had been declared in the query itself.
     * Objects should be either be constructed via the return value of the RdfTypeMap.getXSD*Literal
     * methods, or must be valid native types.
     *
     * @return
     * A row based representation of the data contained in the result. Each map
     * contained in the list is a row of data, and each Map.Entry contained in that
     * map represents a column name, and the corresponding value.
     * @see RdfTypeMap#getValueFromXSDTypedLiteral
     */
    List<Map<String, Object>> selectForList(String query, List<String> resultVariables, Map<String, String> uriBindings, Map<String, Object> valueBindings) throws IOException;

    /**
     * Variant of the above method which runs the query against the given
     * named graph.
     * @see #selectForList(String, List, Map, Map)
     */
    List<Map<String, Object>> selectForList(String namedGraphUri, String sparql, List<String> resultVariables, Map<String, String> uriBindings, Map<String, Object> valueBindings) throws IOException;


    /**
     * Variant of the select for list method without URI and value bindings.
     * @see #selectForList(String, List, Map, Map)
     */
    List<Map<String, Object>> selectForList(String query, List<String> resultVariables) throws IOException;

    /**
     * Variant of the select for list method without URI and value bindings,
     * taking the named graph queried.
     * @see #selectForList(String, String, List, Map, Map)
     */
    List<Map<String, Object>> selectForList(String namedGraphUri, String sparql, List<String> resultVariables) throws IOException;

    /**
     * Runs the provided select query against this data set.
     *
     * @param query
     * The SPARQL select query to execute against the graph
     *
     * @return
     * The result of the select query.
     */
    public String select(String query) throws IOException;

    /**
     * An overloading for the method given, allows the user to specify the named graph queried.
     * @see #select(String)
     */
    public String select(String namedGraphUri, String sparql) throws IOException;

    /**
     *
     * Runs the provided select query against this data set. The
     * results of this query are written to the output stream provided in
     * the specified format.
     *
     * @param query
     * The SPARQL select query to execute against the graph
     *
     * @param out
     * The output stream on which to write the results of the query
     *
     * @param syntax
     * The format to use when writing out the results of the query
     */
    public void select(String query, OutputStream out, RdfSyntax syntax) throws IOException;

    /**
     * An overloading for the method given, allows the user to specify the named graph queried.
     * @see #select(String, OutputStream, RdfSyntax)
     */
    public void select(String namedGraphUri, String sparql, OutputStream out, RdfSyntax syntax) throws IOException;

    /**
     *
     * Runs the provided construct query against this data set. The
     * results of this query are written to the output stream provided in
     * the specified format.
     *
     * @param query
     * The SPARQL construct query to execute against the graph
     *
     * @param out
     * The output stream on which to write the results of the query
     *
     * @param syntax
     * The format to use when writing out the results of the query
     */
    public void construct(String query, OutputStream out, RdfSyntax syntax) throws IOException;

    /**
     * An overloading for the method given, allows the user to specify the named graph queried.
     * @see #construct(String, OutputStream, RdfSyntax)
     */
    public void construct(String namedGraphUri, String sparql, OutputStream out, RdfSyntax syntax) throws IOException;

    /**
     *
     * Runs the provided construct query against this data set. The
     * results of this query are returned as a RdfOperations implementation.
     *
     * @param query
     * The SPARQL construct query to execute against the graph
     *
     * @return
     * The result of the construct query as an in-memory RDF data set represented by an RdfOperations
     */
    public RdfOperations construct(String query) throws IOException;

    /**
     * An overloading for the method given, allows the user to specify the named graph queried.
     * @see #construct(String)
     */
    public RdfOperations construct(String namedGraphUri, String sparql) throws IOException;

    /**
     *
     * Runs the provided describe query against this data set. The
     * results of this query are written to the output stream provided in
     * the specified format.
     *
     * @param query
     * The SPARQL describe query to execute against the graph
     *
     * @param out
     * The output stream on which to write the results of the query
     *
     * @param syntax
     * The format to use when writing out the results of the query
     */
    public void describe(String query, OutputStream out, RdfSyntax syntax) throws IOException;

    /**
     * An overloading for the method given, allows the user to specify the named graph queried.
     * @see #describe(String, OutputStream, RdfSyntax)
     */
    public void describe(String namedGraphUri, String sparql, OutputStream out, RdfSyntax syntax) throws IOException;

    /**
     *
     * Runs the provided describe query against this data set. The
     * results of this query are returned as a RdfOperations implementation.
     *
     * @param query
     * The SPARQL describe query to execute against the graph
     *
     * @return
     * The result of the describe query as an in-memory RDF data set represented by an RdfOperations
     */
    public RdfOperations describe(String query) throws IOException;

    /**
     * An overloading for the method given, allows the user to specify the named graph queried.
     * @see #describe(String)
     */
    public RdfOperations describe(String namedGraphUri, String sparql) throws IOException;

    /**
     * An implementation of an ask query. Returns whether or not the
     * question posed in the provided query is answered by the data contained in this
     * graph. @see #isUnionDefaultGraph()
     *
     * @param query
     * An ask query.
     *
     * @return
     * <ul>
     * <li><b>true</b> The question was satisfied</li>
     * <li><b>false</b> The question could not be answered using the data in this graph</li>
     * </ul>
     */
    public boolean ask(String query) throws IOException;

    /**
     * An overload of the ask method which allows the user to specify the named graph queried
     * @see #ask(String)
     */
    public boolean ask(String namedGraphUri, String sparql) throws IOException;

    /**
     * Imports the data contained in the file at the specified path into the default
     * graph of this data set and uses the given format to parse the data.
     *
     * @param path
     * The file system path of the file to import
     *
     * @param syntax
     * The format of the data contained in the file
     */
    public void importFromFile(String path, RdfSyntax syntax) throws IOException;

    /**
     * Imports the data contained in the file at the specified path into the specified
     * graph of this data set and uses the given format to parse the data.
     *
     * @param namedGraphUri
     * The name of the graph in which to store the data
     *
     * @param path
     * The file system path of the file to import
     *
     * @param syntax
     * The format of the data contained in the file
     */
    public void importFromFile(String namedGraphUri, String path, RdfSyntax syntax) throws IOException;

    /**
     * Exports all of the RDF triples contained in the default graph of this data
     * set to the file at the specified path with the given format.
     *
     * @param path
     * The path of the file to export to
     *
     * @param syntax
     * The format to use when exporting the information
     */
    public void exportToFile(String path, RdfSyntax syntax) throws IOException;

    /**
     * Exports all of the RDF triples contained in the specified graph of this data
     * set to the file at the specified path with the given format.
     *
     * @param namedGraphUri
     * The name of the graph to export
     *
     * @param path
     * The path of the file to export to
     *
     * @param syntax
     * The format to use when exporting the information
     */
    public void exportToFile(String namedGraphUri, String path, RdfSyntax syntax) throws IOException;

    /**
     * Exports all of the RDF triples contained in the default graph of this data
     * set to the output stream provided with the given format.
     *
     * @param out
     * The output stream to write to
     *
     * @param syntax
     * The format to use when exporting the information
     */
    public void exportToOutputStream(OutputStream out, RdfSyntax syntax) throws IOException;

    /**
     * Exports all of the RDF triples contained in the specified graph of this data
     * set to the output stream provided with the given format.
     *
     * @param graphName
     * The name of the graph to export
     *
     * @param out
     * The output stream to write to
     *
     * @param syntax
     * The format to use when exporting the information
     */
    public void exportToOutputStream(String graphName, OutputStream out, RdfSyntax syntax) throws IOException;

    /**
     * Applies SPARQL updates against the default graph of the data set.
     * @param update
     * The SPARQL update to apply
     */
    public void update(String update) throws IOException;

    /**
     * Applies SPARQL updates against the data set.
     * Allows the user to specify the named graph to update.
     * @param sparql
     * The SPARQL update to apply
     */
    public void update(String namedGraphUri, String sparql) throws IOException;
}
