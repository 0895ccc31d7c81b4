package com.lorratec.tms.http.rsql;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.rsql.RsqlQueryUtils;
import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;
import com.lorratec.rsql.limitresults.LimitResults;
import com.lorratec.rsql.sort.Sorter;
import com.lorratec.rsql.sort.SortingOrder;
import com.lorratec.tms.http.core.registry.rsql.TmRequestSortDictionary;

import cz.jirutka.rsql.parser.ast.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.TmRequest;
import lorratec.db.TmRequestCriteria;

/**
 * Class that makes the bridge between queries in RSQL and TMSearch queries (TmRequest).
 *
 */
public class RsqlToTmsBridge {

    /**
     * The maximum number of replies, to avoid too heavy SQL requests if no search parameter is defined
     */
    private static final int MAX_N_ANSWERS_WHEN_NO_CRITERIA = 1000;

    /**
     * The maximum number of replies, to avoid too heavy SQL requests if some search parameters are defined
     */
    private static final int MAX_N_ANSWERS = 10000;

    /**
     * Logger.
     */
    private static Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    /**
     * Checks if a query is valid and parsable. If it is, returns; otherwise throws an exception containing the cause of the error.
     *
     * @param query
     *            The query to be checked.
     * @param dictionary
     *            The dictionary used to make the required mappings (see {@link TmsQueryFieldsDictionary}).
     *
     * @throws InvalidRsqlQueryException
     *             If something is incorrect in a query.
     */
    public static void checkQueryAndThrowOnError(final String query, final TmsQueryFieldsDictionary dictionary) throws InvalidRsqlQueryException {
        if (!RsqlQueryUtils.isQueryValid(query, dictionary)) {
            throw new InvalidRsqlQueryException("Invalid query [" + query + "]");
        }

        // To find invalid cases which results in unexpected user requests (may not be tested by RsqlQueryUtils)
        TmRequestQueryValidator.checkIfQueryValid(query);
    }

    /**
     * Transform a RSQL query in a TmRequestCriteria list (if the query is valid, else throws an exception).
     *
     * @param query
     *            The query to be transformed in a request.
     * @param dictionary
     *            The dictionary used to make the required mappings (see {@link TmsQueryFieldsDictionary}).
     *
     * @return The resulting list (can be empty).
     *
     * @throws Exception
     *             If the query cannot be transformed in a valid TmRequestCriteria list.
     */
    public static List<TmRequestCriteria> getTmCriteria(final String query, final TmsQueryFieldsDictionary dictionary) throws Exception {
        // Case of empty query
        if (query == null || query.isEmpty()) {
            return new ArrayList<>();
        }

        // Check the dictionary
        if (dictionary == null) {
            throw new InvalidRsqlQueryException("Missing dictionary");
        }

        List<TmRequestCriteria> tmRequestQuery = null;
        try {
            // Build TmRequestCriteria list
            final Node rootNode = RsqlQueryUtils.getParser().parse(query);
            final TmRequestQueryVisitor visitor = new TmRequestQueryVisitor(dictionary);

            tmRequestQuery = rootNode.accept(visitor);

            // Check results
            if (visitor.isThereAnError()) {
                throw new InvalidRsqlQueryException("Error during parsing of query: " + visitor.getError());
            }

            // Remove special criteria (type 28)
            for (final Iterator<TmRequestCriteria> iterator = tmRequestQuery.iterator(); iterator.hasNext();) {
                final TmRequestCriteria criterion = iterator.next();
                if (28 == criterion.getType()) {
                    iterator.remove();
                }
            }
        } catch (final Exception e) {
            LOGGER.error("Impossible to get the TmCriteria from the query {}", query, e);
            throw e;
        }
        return tmRequestQuery;
    }

    /**
     * Generic fill of a TMSearch request from a RSQL query, a sort and a limit.
     *
     * @param tmRequest
     *            TMSearch object to fill
     * @param query
     *            The query to be transformed in a request.
     * @param sort
     *            The sort filters to be transformed in a request.
     * @param queryDictionary
     *            The dictionary used to make the required mappings (see {@link TmsQueryFieldsDictionary}).
     * @param sortDictionary
     *            The dictionary used to make the required sorting mappings.
     * @param limit
     *            The maximum number of results of the request.
     *
     * @return a TMSearch request
     * @throws Exception
     *             If the query cannot be transformed in a valid TmRequestCriteria list.
     */
    protected static <R extends TmRequest> R rsqlToTmRequestCommon(final R tmRequest, String query, final Sorter sort, final TmsQueryFieldsDictionary queryDictionary,
            final TmRequestSortDictionary sortDictionary, final LimitResults limit)
                    throws Exception {

        if (StringUtils.isNotEmpty(query) && query.endsWith(";")) { // Remove last AND
            query = query.substring(0, query.length() - 1);
        }

        // Parse query
        if (StringUtils.isNotEmpty(query) && !"()".equals(query.trim())) {

            // First check if the query matches TfpRequestFormat
            checkQueryAndThrowOnError(query, queryDictionary);

            final String mappedQuery = mapQueryValues(query);
            final List<TmRequestCriteria> tmRequestQuery = getTmCriteria(mappedQuery, queryDictionary);
            for (final TmRequestCriteria criteria : tmRequestQuery) {
                tmRequest.addCriteria(criteria);
            }
        }

        // Q: Should we allow the use of OR ?
        tmRequest.setMatchingAny(false);

        // limit number of Results
        tmRequest.setLimitNumberOfAnswers(true);
        if (tmRequest.getNumberOfCriteria() > 0) {
            tmRequest.setMaxNumberOfAnswers(limit != null && limit.getMaxNumberOfResults() > 0 ? limit.getMaxNumberOfResults() : MAX_N_ANSWERS);
        } else {
            final int limitNumberOfResults = limit != null && limit.getMaxNumberOfResults() > 0 ? limit.getMaxNumberOfResults() : MAX_N_ANSWERS_WHEN_NO_CRITERIA;
            if (limitNumberOfResults == MAX_N_ANSWERS_WHEN_NO_CRITERIA) {
                LOGGER.warn("No criteria nor limit where provided, limiting number of answers to {}", MAX_N_ANSWERS_WHEN_NO_CRITERIA);
            }
            tmRequest.setMaxNumberOfAnswers(limitNumberOfResults);
        }

        // Parse sort: only the first criterion of the sort is taken into account
        if (sort != null) {
            try {
                if (sort.getSortedFields() != null && !sort.getSortedFields().isEmpty() && sort.getSortedFields().get(0) != null && sort.getSortedFields().get(0).getField() != null
                        && sortDictionary.getCustomField(sort.getSortedFields().get(0).getField().getRsqlId()) != null) {
                    final SortingOrder sortingOrder = sort.getSortedFields().get(0).getOrder();
                    // 0: ascending, 1: descending
                    final int tmSortingOrder = sortingOrder != null && sortingOrder.equals(SortingOrder.ASCENDING) ? 0 : 1;
                    tmRequest.setSortCriterion(sortDictionary.getCustomField(sort.getSortedFields().get(0).getField().getRsqlId()));
                    tmRequest.setSortDirection(tmSortingOrder);
                }
                if (sort.getSortedFields().size() > 1) {
                    LOGGER.warn("Only the first sort criterion will be taken into account for the query [" + query + "]: sort [" + sort + "]");
                }
            } catch (final Exception e) {
                LOGGER.error("Impossible to initialize sorting of the query [" + query + "]: sort [" + sort + "] is invalid", e);
                throw e;
            }
        } else {
            // Default sort, descending
            tmRequest.setSortCriterion(1);
            tmRequest.setSortDirection(1);
        }
        return tmRequest;
    }

    /**
     * Returns a query where the quotes have been removed from the values (eg: '1.2.840.111.1') so that the resulting
     * string can be parsed by TMSearch.
     * The input query does not need to be valid <b>in RSQL</b>.
     *
     * @param query
     *            The query to remove the quotes from.
     *
     * @return The resulting query without quotes.
     */
    public static String mapQueryValues(final String query) {
        return RsqlQueryUtils.mapQueryValues(query);
    }
}
