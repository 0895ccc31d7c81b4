/*
 * Implements RdfOperations on an Apache Jena dataset that is either an in-memory transactional
 * dataset or a TDB store in a directory, created lazily on first use by getDataset. Queries,
 * updates, imports, exports and prefix writes are wrapped in handler objects and routed through
 * accessModel or accessDataset into executeTransaction. That method opens a transaction of the
 * handler's read/write kind, runs it against one graph or the whole dataset, commits writes and
 * logs slow SPARQL. Prefix lookups take the lighter readModel path instead. The
 * union-default-graph choice is kept per instance but copied into the global TDB context on every
 * change, so all instances share its effect. CONSTRUCT and DESCRIBE results can be wrapped in new
 * instances so they can be queried in turn.
 */
package com.lorratec.semantics.jena;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.semantics.RdfOperations;
import com.lorratec.semantics.RdfPrefixMap;
import com.lorratec.semantics.RdfSyntax;
import com.lorratec.semantics.SemanticsLoggerCategory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import org.apache.jena.query.Dataset;
import org.apache.jena.query.DatasetFactory;
import org.apache.jena.query.ReadWrite;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.sparql.resultset.ResultsFormat;
import org.apache.jena.tdb.TDB;
import org.apache.jena.tdb.TDBFactory;
import org.apache.jena.tdb.base.file.Location;
import org.apache.jena.tdb.setup.StoreParams;
import org.slf4j.Logger;

/**
 * RDF connectivity and common operations by using Apache Jena.
 * </p>
 * A TDB backend is supported in file-system and in memory.
 * </p>
 */
public class JenaRdfConnectivityTemplate implements RdfOperations {

  /**
   * General logger; slow SPARQL gets a one-line warning here pointing to the detailed entry in
   * SLOW_QUERY_LOGGER.
   */
  private static final Logger LOGGER =
      LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SEMANTICS);
  /**
   * Separate slow-query category that receives the full SPARQL text, so long queries do not flood
   * the general log.
   */
  private static final Logger SLOW_QUERY_LOGGER = LoggerFactory.getInstance()
      .getLogger(LoggerCategory.TM_SEMANTICS, SemanticsLoggerCategory.SLOW_QUERY);

  /**
   * ARQ's reserved name for the union of all named graphs; getModel uses it for reads when the
   * union flag is on and no graph is named.
   */
  public static final String UNION_GRAPH_URI = "urn:x-arq:UnionGraph";

  /**
   * The following graph identifies the default graph used by Jena to store triples if not
   * specified in a query when using a union graph with TDB.
   */
  public static final String DEFAULT_GRAPH_URI = "urn:x-arq:DefaultGraph";

  /**
   * Chooses whether a query runs against the whole Dataset (accessDataset) or against a single
   * Model picked by graph URI (accessModel).
   */
  private enum AccessLevel {
    DATASET, MODEL
  }
  /**
   * Three states instead of a boolean so that UNSET can remove the symbol from the TDB context
   * altogether rather than forcing it to false.
   */
  private enum TdbUnionDefaultGraphState {
    ENABLED, DISABLED, UNSET;
    /**
     * Maps a caller's boolean to ENABLED or DISABLED; UNSET is never produced here.
     */
    static TdbUnionDefaultGraphState get(boolean booleanValue) {
      return booleanValue ? ENABLED : DISABLED;
    }
    /**
     * UNSET reports false, so isUnionDefaultGraph and getModel treat an unset flag as disabled.
     */
    boolean booleanValue() {
      return this == ENABLED;
    }
  }
  /**
   * Selects TDB's default or small StoreParams in changeStoreParameters.
   */
  public enum TdbStoreParams {
    DEFAULT, SMALL
  }

  private final String tdbDirectory;
  private final boolean inMemory;
  private final boolean tdbDirectoryCreateIfMissing;
  /**
   * Null until the first getDataset call, and again after close; also set directly by the
   * dataset-wrapping constructor and by changeStoreParameters.
   */
  private Dataset dataset;
  /**
   * Per-instance copy of the union flag; adaptTDBUnionDefaultGraph writes it into the global TDB
   * context whenever it changes.
   */
  private TdbUnionDefaultGraphState unionDefaultGraph = TdbUnionDefaultGraphState.UNSET;
  /**
   * Compared against whole seconds truncated from the run time, so with 2 a run of 1.9 s is not
   * logged and one of 2.0 s is; 0 logs every SPARQL handler.
   */
  private int slowQueryLogThresholdSeconds = 2;
  /**
   * Only used to draw reference numbers that tie the two slow-query log entries together.
   */
  private final Random random = new SecureRandom();

  private JenaRdfConnectivityTemplate(final String tdbDirectory, final boolean inMemory,
      final boolean tdbDirectoryCreateIfMissing, final TdbUnionDefaultGraphState unionDefaultGraph) {
    this.tdbDirectory = tdbDirectory;
    // A null directory always forces in-memory mode, whatever inMemory says, so
    // retrieveEffectiveTDBDirectory never sees a null path.
    this.inMemory = tdbDirectory == null || inMemory;
    this.tdbDirectoryCreateIfMissing = tdbDirectoryCreateIfMissing;
    this.unionDefaultGraph = unionDefaultGraph;
    // Pushes the state into the global TDB context at construction, so creating an instance can
    // change the union behaviour of instances built before it.
    adaptTDBUnionDefaultGraph();
  }

  public JenaRdfConnectivityTemplate(final String tdbDirectory, final boolean inMemory,
      final boolean tdbDirectoryCreateIfMissing) {
    // Public constructors always enable the union default graph.
    this(tdbDirectory, inMemory, tdbDirectoryCreateIfMissing, TdbUnionDefaultGraphState.ENABLED);
  }

  public JenaRdfConnectivityTemplate() { // store in memory
    this(null, true, false);
  }

  public JenaRdfConnectivityTemplate(final String tdbDirectory) { // file-based TDB store
    // Unlike the three-argument constructor, this one creates the directory if it does not exist
    // yet.
    this(tdbDirectory, false, true); // create directory if missing
  }

  private JenaRdfConnectivityTemplate(final Dataset dataset) {
    // Rebuilds the settings from an existing dataset: its TDB directory if it has one, in-memory
    // when not TDB-backed, no directory creation, and the union state read back from the current
    // TDB context so re-applying it leaves the context unchanged.
    this(TDBFactory.location(dataset) != null ? TDBFactory.location(dataset).getDirectoryPath() : null,
        !TDBFactory.isBackedByTDB(dataset), false, TDB.getContext().get(TDB.symUnionDefaultGraph) == null
            ? TdbUnionDefaultGraphState.UNSET
                : TdbUnionDefaultGraphState.get(TDB.getContext().isTrue(TDB.symUnionDefaultGraph)));
    // Assigned after this(...) so getDataset returns the given dataset instead of lazily creating
    // an empty one.
    this.dataset = dataset;
  }

  private JenaRdfConnectivityTemplate(final String namedModelURI, final Model model) {
    // Always in memory; the union state is copied from the global context, as in the
    // dataset-wrapping constructor.
    this(null, true, false, TDB.getContext().get(TDB.symUnionDefaultGraph) == null
        ? TdbUnionDefaultGraphState.UNSET
            : TdbUnionDefaultGraphState.get(TDB.getContext().isTrue(TDB.symUnionDefaultGraph))); // in memory
    // A null graph URI places the model as the default graph of the fresh dataset; otherwise it
    // becomes the named graph of that URI, matching where the caller's query ran.
    if (namedModelURI == null) {
      getDataset().setDefaultModel(model);
    } else {
      getDataset().replaceNamedModel(namedModelURI, model);
    }
  }

  /**
   * Lazily creates the dataset: an in-memory transactional dataset, or a TDB dataset on the
   * resolved directory. When the directory cannot be resolved the field stays null and null is
   * returned.
   */
  private Dataset getDataset() {
    if (dataset == null) {
      if (inMemory) {
        dataset = DatasetFactory.createTxnMem();
      } else {
        // Resolved on each call while the dataset is still null, so a directory created later by
        // someone else is picked up on the next attempt.
        final String effectiveTDBDirectory = retrieveEffectiveTDBDirectory();
        if (effectiveTDBDirectory != null) {
          dataset = TDBFactory.createDataset(effectiveTDBDirectory);
        }
      }
    }
    return dataset;
  }

  /**
   * Returns the absolute path of the configured directory, creating it first when allowed, or null
   * when it still does not exist.
   */
  private String retrieveEffectiveTDBDirectory() {
    final File tdbDirectoryFile = new File(this.tdbDirectory);
    if (!tdbDirectoryFile.exists()) {
      LOGGER.warn("'" + this.tdbDirectory + "' TDB directory does not exist");
      if (this.tdbDirectoryCreateIfMissing) {
        if (tdbDirectoryFile.mkdirs()) {
          LOGGER.info("'" + this.tdbDirectory + "' TDB directory created");
        }
      }
    }
    // Checked again after mkdirs, so the path is returned whether this call or another process
    // created the directory, and null when creation was disabled or failed.
    if (tdbDirectoryFile.exists()) {
      return tdbDirectoryFile.getAbsolutePath();
    }
    return null;
  }

  /**
   * Change store parameters.
   * @param tdbStoreParams
   */
  public void changeStoreParameters(final TdbStoreParams tdbStoreParams) {
    // An in-memory dataset from DatasetFactory.createTxnMem has no TDB location, so it takes the
    // early return and keeps its parameters.
    final Location location = TDBFactory.location(this.getDataset());
    if (location == null) {
      LOGGER.info("Changing store parameters is only used with a TDB-backed dataset");
      return;
    }
    // The dataset must be released from TDB's cache before setup, so the location can be reopened
    // with the new parameters; the new dataset then replaces the old one.
    TDBFactory.release(this.getDataset());
    StoreParams storeParams = StoreParams.getDftStoreParams();
    // Any value other than SMALL, including null, keeps the default parameters.
    if (tdbStoreParams == TdbStoreParams.SMALL) {
      storeParams = StoreParams.getSmallStoreParams();
    }
    TDBFactory.setup(location, storeParams);
    this.dataset = TDBFactory.createDataset(location);
  }

  @Override
  public boolean isInMemory() {
    return this.inMemory;
  }

  @Override
  public boolean isUnionDefaultGraph() {
    return this.unionDefaultGraph.booleanValue();
  }

  @Override
  public List<String> listGraphNames() throws IOException {
    final JenaDatasetListNames datasetListNames = new JenaDatasetListNames();
    this.accessDataset(datasetListNames);
    return datasetListNames.getDatasetNames();
  }

  @Override
  public void setUnionDefaultGraph(final boolean unionDefaultGraph) {
    // Affects all instances through the shared TDB context, not just this one.
    this.unionDefaultGraph = TdbUnionDefaultGraphState.get(unionDefaultGraph);
    adaptTDBUnionDefaultGraph();
  }

  @Override
  public void unsetUnionDefaultGraph() {
    this.unionDefaultGraph = TdbUnionDefaultGraphState.UNSET;
    adaptTDBUnionDefaultGraph();
  }

  /**
   * Copies the instance state into the global TDB context: UNSET removes the symbol, the other two
   * states store true or false.
   */
  private void adaptTDBUnionDefaultGraph() {
    if (this.unionDefaultGraph == TdbUnionDefaultGraphState.UNSET) {
      TDB.getContext().unset(TDB.symUnionDefaultGraph);
    } else {
      TDB.getContext().set(TDB.symUnionDefaultGraph, this.unionDefaultGraph.booleanValue());
    }
  }

  public int getSlowQueryLogThresholdSeconds() {
    return slowQueryLogThresholdSeconds;
  }

  /**
   * Set to 0 to log all SPARQL queries.
   * @param slowQueryLogThresholdSeconds
   */
  public void setSlowQueryLogThresholdSeconds(final int slowQueryLogThresholdSeconds) {
    this.slowQueryLogThresholdSeconds = slowQueryLogThresholdSeconds;
  }

  @Override
  public void close() {
    // Nulling the field lets a later call to getDataset lazily open a new dataset on the same
    // settings.
    if (dataset != null) {
      dataset.close();
      dataset = null;
    }
  }

  /**
   * Picks the graph for one operation: a named graph when a non-empty URI is given; otherwise the
   * union graph for reads with the union flag on, else the default graph. Writes with no name
   * therefore always target the default graph, even when reads with no name see the union.
   */
  private Model getModel(final String namedModelURI, final boolean readOnly) {
    if (namedModelURI == null || namedModelURI.isEmpty()) {
      if (isUnionDefaultGraph() && readOnly) {
        return getDataset().getNamedModel(UNION_GRAPH_URI);
      }
      return getDataset().getDefaultModel();
    } else {
      return getDataset().getNamedModel(namedModelURI);
    }
  }

  /**
   * Runs a function on a model inside a READ transaction and ends it in finally, also on
   * exceptions. The result is used after the transaction ends, so it should be plain data such as
   * a string or map. This path skips slow-query timing and declares no IOException.
   */
  private <T> T readModel(final String namedModelURI, final Function<Model, T> reader) {
    final Dataset effectiveDataset = this.getDataset();
    effectiveDataset.begin(ReadWrite.READ);
    try {
      return reader.apply(this.getModel(namedModelURI, true));
    } finally {
      effectiveDataset.end();
    }
  }

  private void accessModel(final String namedModelURI,
      final JenaModelAccessHandler modelAccessHandler) throws IOException {
    this.executeTransaction(modelAccessHandler, namedModelURI);
  }

  private void accessDataset(final JenaDatasetAccessHandler datasetAccessHandler)
      throws IOException {
    this.executeTransaction(datasetAccessHandler, null);
  }

  /**
   * Shared transactional core. The timer starts before the dataset is resolved and the transaction
   * begun, so the measured time includes opening and ending the transaction. The model is fetched
   * after begin, because a graph from a transactional dataset must be obtained inside a
   * transaction.
   */
  private void executeTransaction(final JenaTransactionalAccessHandler accessHandler,
      final String namedModelURI) throws IOException {
    final Instant start = Instant.now();
    final Dataset effectiveDataset = this.getDataset();
    effectiveDataset.begin(accessHandler.getReadWrite());
    Model targetModel = null;
    if (accessHandler instanceof JenaModelAccessHandler) {
      // Read handlers get readOnly set to true, so an unnamed graph resolves to the union graph
      // when the flag is on; write handlers get the default graph.
      targetModel = this.getModel(namedModelURI, accessHandler.getReadWrite() == ReadWrite.READ);
    }
    try {
      if (accessHandler instanceof JenaModelAccessHandler) {
        ((JenaModelAccessHandler) accessHandler).execute(targetModel);
      } else if (accessHandler instanceof JenaDatasetAccessHandler) {
        ((JenaDatasetAccessHandler) accessHandler).execute(effectiveDataset);
      } else {
        throw new IllegalArgumentException("Unsupported access handler");
      }
      // Only WRITE transactions commit; when the handler throws, the exception skips commit and
      // end() closes the transaction without committing it.
      if (accessHandler.getReadWrite() == ReadWrite.WRITE) {
        effectiveDataset.commit();
      }
    } finally {
      // Runs on both success and failure, so a failing query is also timed and can appear in the
      // slow-query log.
      effectiveDataset.end();
      final Instant end = Instant.now();
      // getSeconds truncates, so 2,999 ms counts as 2 seconds while the logged value below is the
      // full millisecond count.
      final long queryExecutionDurationSeconds = Duration.between(start, end).getSeconds();
      if (accessHandler instanceof JenaSparqlHandler
          && queryExecutionDurationSeconds >= slowQueryLogThresholdSeconds) { // in seconds
        final JenaSparqlHandler jenaSparqlHandler = (JenaSparqlHandler) accessHandler;
        // A value from 0 to 65534, written into both the warning and the detailed entry so the two
        // can be matched.
        final int slowQueryRef = this.random.nextInt(65535);
        final long queryExecutionDurationMilliseconds = Duration.between(start, end).toMillis();
        LOGGER.warn(
            "Slow query log - A SPARQL query took more than {} seconds. Please refer to the slow query log file for more details (ref. {})",
            slowQueryLogThresholdSeconds, slowQueryRef);
        SLOW_QUERY_LOGGER.info(
            "Slow query log - The following SPARQL query (ref. {}) took more than {} seconds (actually {} milliseconds):\n{}",
            slowQueryRef, slowQueryLogThresholdSeconds, queryExecutionDurationMilliseconds,
            jenaSparqlHandler.getSparql());
      }
    }
  }

  @Override
  public List<Map<String, Object>> selectForList(final String sparql,
      final List<String> variables, final Map<String, String> uriInitialBinding,
      final Map<String, Object> valueInitialBinding) throws IOException {
    // Dataset-level query: the SPARQL may use GRAPH clauses across the whole dataset.
    return this.selectForList(AccessLevel.DATASET, null, sparql, variables, uriInitialBinding,
        valueInitialBinding);
  }

  @Override
  public List<Map<String, Object>> selectForList(final String namedGraphURI, final String sparql,
      final List<String> variables, final Map<String, String> uriInitialBinding,
      final Map<String, Object> valueInitialBinding) throws IOException {
    // Model-level query against one graph; a null or empty URI means the default graph, or the
    // union graph when the flag is on.
    return this.selectForList(AccessLevel.MODEL, namedGraphURI, sparql, variables,
        uriInitialBinding, valueInitialBinding);
  }

  @Override
  public List<Map<String, Object>> selectForList(final String sparql, final List<String> variables)
      throws IOException {
    return this.selectForList(sparql, variables, null, null);
  }

  @Override
  public List<Map<String, Object>> selectForList(final String namedGraphURI, final String sparql,
      final List<String> variables) throws IOException {
    return this.selectForList(namedGraphURI, sparql, variables, null, null);
  }

  private List<Map<String, Object>> selectForList(final AccessLevel accessLevel,
      final String namedGraphURI, final String sparql, final List<String> variables,
      final Map<String, String> uriInitialBinding, final Map<String, Object> valueInitialBinding)
          throws IOException {
    // The mapper turns each solution into a map keyed by the listed variables while the
    // transaction is open; the list is read after it ends.
    final JenaSelectMapper selectMapper = new JenaSelectMapper(variables);
    this.queryAccess(accessLevel, namedGraphURI, sparql, uriInitialBinding, valueInitialBinding,
        selectMapper);
    return selectMapper.getQuerySolutionMapList();
  }

  /**
   * Picks a dataset or model query wrapper around the result handler; the bindings are passed
   * through unchanged and may be null.
   */
  private void queryAccess(final AccessLevel accessLevel, final String namedGraphURI,
      final String sparql, final Map<String, String> uriInitialBinding,
      final Map<String, Object> valueInitialBinding,
      final JenaQueryExecutionHandler queryExecutionHandler) throws IOException {
    if (accessLevel == AccessLevel.DATASET) {
      final JenaDatasetQuery datasetQuery = new JenaDatasetQuery(sparql, uriInitialBinding,
          valueInitialBinding, queryExecutionHandler);
      this.accessDataset(datasetQuery);
    } else {
      final JenaModelQuery modelQuery = new JenaModelQuery(sparql, uriInitialBinding,
          valueInitialBinding, queryExecutionHandler);
      this.accessModel(namedGraphURI, modelQuery);
    }
  }

  @Override
  public String select(final String sparql) throws IOException {
    return this.select(AccessLevel.DATASET, null, sparql);
  }

  @Override
  public String select(final String namedGraphURI, final String sparql) throws IOException {
    return this.select(AccessLevel.MODEL, namedGraphURI, sparql);
  }

  private String select(final AccessLevel accessLevel, final String namedGraphURI,
      final String sparql) throws IOException {
    final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    // No results format is passed here, unlike the stream-based overload which derives one from
    // the syntax.
    final JenaSelectFormatter selectFormatter = new JenaSelectFormatter(outputStream, null);
    this.queryAccess(accessLevel, namedGraphURI, sparql, null, null, selectFormatter);
    // The formatter writes bytes into the buffer, which are decoded as UTF-8 into the returned
    // string.
    return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
  }

  @Override
  public void select(final String sparql, final OutputStream outputStream, final RdfSyntax rdfSyntax)
      throws IOException {
    this.select(AccessLevel.DATASET, null, sparql, outputStream, rdfSyntax);
  }

  @Override
  public void select(final String namedGraphURI, final String sparql, final OutputStream outputStream,
      final RdfSyntax rdfSyntax) throws IOException {
    this.select(AccessLevel.MODEL, namedGraphURI, sparql, outputStream, rdfSyntax);
  }

  private void select(final AccessLevel accessLevel, final String namedGraphURI, final String sparql,
      final OutputStream outputStream, final RdfSyntax rdfSyntax) throws IOException {
    // The format is looked up from the syntax key, so rdfSyntax must not be null.
    final ResultsFormat resultsFormat = JenaRdfSyntax.getResultsFormat(rdfSyntax.getKey());
    final JenaSelectFormatter selectFormatter = new JenaSelectFormatter(outputStream, resultsFormat);
    this.queryAccess(accessLevel, namedGraphURI, sparql, null, null, selectFormatter);
  }

  @Override
  public void construct(final String sparql, final OutputStream outputStream,
      final RdfSyntax rdfSyntax) throws IOException {
    // The query runs in its own dataset transaction; the built dataset is written to the stream
    // only after that transaction has ended.
    final JenaConstructDatasetBuilder constructDatasetBuilder = new JenaConstructDatasetBuilder();
    final JenaDatasetOutput datasetOutput =
        new JenaDatasetOutput(outputStream, JenaRdfSyntax.getLang(rdfSyntax.getKey()));
    datasetOutput.execute(this.buildDataset(constructDatasetBuilder, sparql));
  }

  /**
   * Runs a CONSTRUCT or DESCRIBE against the whole dataset, then returns the dataset the builder
   * filled during the transaction.
   */
  private Dataset buildDataset(final JenaQueryDatasetBuilder datasetBuilder, final String sparql)
      throws IOException {
    final JenaDatasetQuery datasetQuery =
        new JenaDatasetQuery(sparql, null, null, datasetBuilder);
    this.accessDataset(datasetQuery);
    return datasetBuilder.getDataset();
  }

  @Override
  public void construct(final String namedGraphURI, final String sparql,
      final OutputStream outputStream, final RdfSyntax rdfSyntax) throws IOException {
    final JenaConstructModelBuilder constructModelBuilder = new JenaConstructModelBuilder();
    final JenaModelOutput modelOutput =
        new JenaModelOutput(outputStream, JenaRdfSyntax.getLang(rdfSyntax.getKey()));
    modelOutput.execute(this.buildModel(constructModelBuilder, namedGraphURI, sparql));
  }

  /**
   * Model counterpart of buildDataset: the query runs against the graph chosen by getModel, and
   * the builder's model is returned after the transaction.
   */
  private Model buildModel(final JenaQueryModelBuilder modelBuilder, final String namedGraphURI,
      final String sparql) throws IOException {
    final JenaModelQuery modelQuery =
        new JenaModelQuery(sparql, null, null, modelBuilder);
    this.accessModel(namedGraphURI, modelQuery);
    return modelBuilder.getModel();
  }

  @Override
  public RdfOperations construct(final String sparql) throws IOException {
    final JenaConstructDatasetBuilder constructDatasetBuilder = new JenaConstructDatasetBuilder();
    // Wraps the result in a new instance whose directory and memory mode are derived from the
    // built dataset, so the result can itself be queried with the same API.
    return new JenaRdfConnectivityTemplate(this.buildDataset(constructDatasetBuilder, sparql));
  }

  @Override
  public RdfOperations construct(final String namedGraphURI, final String sparql) throws IOException {
    final JenaConstructModelBuilder constructModelBuilder = new JenaConstructModelBuilder();
    // The result model is stored under the same graph URI in a fresh in-memory instance, so
    // callers can keep using that URI against it.
    return new JenaRdfConnectivityTemplate(namedGraphURI,
        this.buildModel(constructModelBuilder, namedGraphURI, sparql));
  }

  @Override
  public void describe(final String sparql, final OutputStream outputStream, final RdfSyntax rdfSyntax)
      throws IOException {
    // Same flow as the dataset-level construct, with a DESCRIBE builder in place of the CONSTRUCT
    // one.
    final JenaDescribeDatasetBuilder describeDatasetBuilder = new JenaDescribeDatasetBuilder();
    final JenaDatasetOutput datasetOutput =
        new JenaDatasetOutput(outputStream, JenaRdfSyntax.getLang(rdfSyntax.getKey()));
    datasetOutput.execute(this.buildDataset(describeDatasetBuilder, sparql));
  }

  @Override
  public void describe(final String namedGraphURI, final String sparql,
      final OutputStream outputStream, final RdfSyntax rdfSyntax) throws IOException {
    // Same flow as the graph-level construct, with a DESCRIBE builder in place of the CONSTRUCT
    // one.
    final JenaDescribeModelBuilder describeModelBuilder = new JenaDescribeModelBuilder();
    final JenaModelOutput modelOutput =
        new JenaModelOutput(outputStream, JenaRdfSyntax.getLang(rdfSyntax.getKey()));
    modelOutput.execute(this.buildModel(describeModelBuilder, namedGraphURI, sparql));
  }

  @Override
  public RdfOperations describe(final String sparql) throws IOException {
    final JenaDescribeDatasetBuilder describeDatasetBuilder = new JenaDescribeDatasetBuilder();
    // The wrapped result is independent of this instance's dataset, as with construct(String).
    return new JenaRdfConnectivityTemplate(this.buildDataset(describeDatasetBuilder, sparql));
  }

  @Override
  public RdfOperations describe(final String namedGraphURI, final String sparql) throws IOException {
    final JenaDescribeModelBuilder describeModelBuilder = new JenaDescribeModelBuilder();
    // As with construct, the described model keeps its graph URI inside a fresh in-memory
    // instance.
    return new JenaRdfConnectivityTemplate(namedGraphURI,
        this.buildModel(describeModelBuilder, namedGraphURI, sparql));
  }

  @Override
  public boolean ask(final String sparql) throws IOException {
    return this.ask(AccessLevel.DATASET, null, sparql);
  }

  @Override
  public boolean ask(final String namedGraphURI, final String sparql) throws IOException {
    return this.ask(AccessLevel.MODEL, namedGraphURI, sparql);
  }

  private boolean ask(final AccessLevel accessLevel, final String namedGraphURI,
      final String sparql) throws IOException {
    // The asker records whether a solution exists while the transaction is open; the flag is read
    // after it ends.
    final JenaAsker asker = new JenaAsker();
    this.queryAccess(accessLevel, namedGraphURI, sparql, null, null, asker);
    return asker.isExistingSolution();
  }

  @Override
  public void update(final String namedGraphURI, final String sparql) throws IOException {
    // Whether this commits depends on the read/write kind the update handler reports to
    // executeTransaction. The graph is picked by getModel with the readOnly flag derived from that
    // kind.
    final JenaModelUpdate modelUpdate = new JenaModelUpdate(sparql);
    this.accessModel(namedGraphURI, modelUpdate);
  }

  @Override
  public void update(final String sparql) throws IOException {
    // Dataset-level update, so the SPARQL may name any graph itself.
    final JenaDatasetUpdate datasetUpdate = new JenaDatasetUpdate(sparql);
    this.accessDataset(datasetUpdate);
  }

  @Override
  public void importFromFile(final String filePath, final RdfSyntax rdfSyntax) throws IOException {
    // The file is read through the handler inside a dataset transaction; the language comes from
    // the syntax key.
    final JenaDatasetImportFromFile datasetImport =
        new JenaDatasetImportFromFile(filePath, JenaRdfSyntax.getLang(rdfSyntax.getKey()));
    this.accessDataset(datasetImport);
  }

  @Override
  public void importFromFile(final String namedGraphURI, final String filePath,
      final RdfSyntax rdfSyntax) throws IOException {
    // Loads the file into one graph; with a null URI the target depends on the handler's
    // read/write kind, as resolved in getModel.
    final JenaModelImportFromFile modelImport =
        new JenaModelImportFromFile(filePath, JenaRdfSyntax.getLang(rdfSyntax.getKey()));
    this.accessModel(namedGraphURI, modelImport);
  }

  @Override
  public void exportToFile(final String filePath, final RdfSyntax rdfSyntax) throws IOException {
    // Writes the whole dataset to the file from within a transaction of the handler's kind.
    final JenaDatasetExportToFile datasetExport =
        new JenaDatasetExportToFile(filePath, JenaRdfSyntax.getLang(rdfSyntax.getKey()));
    this.accessDataset(datasetExport);
  }

  @Override
  public void exportToFile(final String namedGraphURI, final String filePath,
      final RdfSyntax rdfSyntax) throws IOException {
    // Exports one graph; with no name and the union flag on, a read handler exports the union
    // graph.
    final JenaModelExportToFile modelExport =
        new JenaModelExportToFile(filePath, JenaRdfSyntax.getLang(rdfSyntax.getKey()));
    this.accessModel(namedGraphURI, modelExport);
  }

  @Override
  public void exportToOutputStream(final OutputStream outputStream, final RdfSyntax rdfSyntax)
      throws IOException {
    // Same handler type that construct and describe use, here run inside the transaction on the
    // live dataset.
    final JenaDatasetOutput datasetOutput =
        new JenaDatasetOutput(outputStream, JenaRdfSyntax.getLang(rdfSyntax.getKey()));
    this.accessDataset(datasetOutput);
  }

  @Override
  public void exportToOutputStream(final String namedGraphURI, final OutputStream outputStream,
      final RdfSyntax rdfSyntax) throws IOException {
    // Graph-level stream export, resolved through getModel like the file export.
    final JenaModelOutput modelOutput =
        new JenaModelOutput(outputStream, JenaRdfSyntax.getLang(rdfSyntax.getKey()));
    this.accessModel(namedGraphURI, modelOutput);
  }

  @Override
  public String expandPrefix(final String namedGraphURI, final String prefixed) {
    // Prefix reads call getModel inside a read transaction, with readOnly set. When
    // the union flag is on, the no-name overloads therefore read the union graph's prefixes, not
    // those of the default graph.
    return this.readModel(namedGraphURI, model -> model.expandPrefix(prefixed));
  }

  @Override
  public String expandPrefix(final String prefixed) {
    // With no graph name this reads the union graph's prefixes when the union flag is on.
    return this.readModel(null, model -> model.expandPrefix(prefixed));
  }

  @Override
  public Map<String, String> getNsPrefixMap(final String namedGraphURI) {
    // The map is built inside the read transaction and returned after it ends.
    return this.readModel(namedGraphURI, model -> model.getNsPrefixMap());
  }

  @Override
  public Map<String, String> getNsPrefixMap() {
    return this.readModel(null, model -> model.getNsPrefixMap());
  }

  @Override
  public String getNsPrefixURI(final String namedGraphURI, final String prefix) {
    return this.readModel(namedGraphURI, model -> model.getNsPrefixURI(prefix));
  }

  @Override
  public String getNsPrefixURI(final String prefix) {
    return this.readModel(null, model -> model.getNsPrefixURI(prefix));
  }

  @Override
  public String getNsURIPrefix(final String namedGraphURI, final String uri) {
    return this.readModel(namedGraphURI, model -> model.getNsURIPrefix(uri));
  }

  @Override
  public String getNsURIPrefix(final String uri) {
    return this.readModel(null, model -> model.getNsURIPrefix(uri));
  }

  @Override
  public String qnameFor(final String namedGraphURI, final String uri) {
    return this.readModel(namedGraphURI, model -> model.qnameFor(uri));
  }

  @Override
  public String qnameFor(final String uri) {
    return this.readModel(null, model -> model.qnameFor(uri));
  }

  @Override
  public RdfPrefixMap removeNsPrefix(final String namedGraphURI, final String prefix) throws IOException {
    // Runs as a transaction, so with no name it removes from the default graph; returning this
    // allows chained prefix calls.
    final JenaModelNsPrefixRemover modelNsPrefixRemover = new JenaModelNsPrefixRemover(prefix);
    this.accessModel(namedGraphURI, modelNsPrefixRemover);
    return this;
  }

  @Override
  public RdfPrefixMap removeNsPrefix(final String prefix) throws IOException {
    // Passes null, which targets the default graph when run as a write.
    return this.removeNsPrefix(null, prefix);
  }

  @Override
  public RdfPrefixMap setNsPrefix(final String namedGraphURI, final String prefix, final String uri)
      throws IOException {
    // Binder built from one prefix and URI pair; the map overload below uses the same handler
    // type.
    final JenaModelNsBinder modelNsBinder = new JenaModelNsBinder(prefix, uri);
    this.accessModel(namedGraphURI, modelNsBinder);
    return this;
  }

  @Override
  public RdfPrefixMap setNsPrefix(final String prefix, final String uri) throws IOException {
    // A null graph name, like removeNsPrefix(String).
    return this.setNsPrefix(null, prefix, uri);
  }

  @Override
  public RdfPrefixMap setNsPrefixes(final String namedGraphURI, final Map<String, String> map)
      throws IOException {
    // Binds every entry of the map in a single transaction, so the whole map is applied in one
    // pass.
    final JenaModelNsBinder modelNsBinder = new JenaModelNsBinder(map);
    this.accessModel(namedGraphURI, modelNsBinder);
    return this;
  }

  @Override
  public RdfPrefixMap setNsPrefixes(final Map<String, String> map) throws IOException {
    // Passes null so the map is bound on the default graph when run as a write.
    return this.setNsPrefixes(null, map);
  }

  @Override
  public String shortForm(final String namedGraphURI, final String uri) {
    // Uses the readModel path like the other prefix lookups, without slow-query timing.
    return this.readModel(namedGraphURI, model -> model.shortForm(uri));
  }

  @Override
  public String shortForm(final String uri) {
    // Unnamed lookup, subject to the union rule in getModel.
    return this.readModel(null, model -> model.shortForm(uri));
  }

}
