package com.lorratec.tms.http.core.worklist;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;
import com.lorratec.model.core.Worklist;
import com.lorratec.rsql.RsqlQueryUtils;
import com.lorratec.rsql.exceptions.InvalidRsqlQueryException;
import com.lorratec.rsql.exceptions.InvalidSortedFieldException;
import com.lorratec.rsql.limitresults.LimitResults;
import com.lorratec.rsql.sort.Sorter;
import com.lorratec.tms.http.core.worklist.rsql.WorklistQueryDictionary;
import com.lorratec.tms.http.core.worklist.rsql.WorklistSortDictionary;
import com.lorratec.tms.http.rsql.RsqlTmUtils;
import com.lorratec.tms.http.rsql.RsqlToTmsBridge;
import com.lorratec.tms.http.rsql.TmRequestQueryVisitor;

import cz.jirutka.rsql.parser.ast.Node;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import lorratec.db.TmRequestCriteria;
import lorratec.worklist.TmWkDbRequest;

/**
 * Class dedicated to the transformation of research request (strings) into concrete calls to th TMS.
 * More specific class: Very specific to the research of worklist.
 */
public class WklQueryToTmsBridge extends RsqlToTmsBridge {

    private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_REST_API);

    /**
     * Only static methods are used, so no instance is created.
     */
    private WklQueryToTmsBridge() {

    }

    /**
     * Special case for worklist: manage the OR operator at this level.
     * Worklist does not have an OR operator in its requests. Thus, if there is one in the query, it is necessary to split
     * the query into several ones to query the TMS several times, then combine the results at the end
     *
     * @param query rsql worklist query
     * @param sorter sorter to apply on the worklist results
     * @param limitResults limit results for the worklist request
     * @return List of worklist
     */
    public static List<Worklist> query(String query, Sorter sorter, LimitResults limitResults) throws Exception {
        List<Worklist> results = new ArrayList<>();

        Node rootNode = RsqlQueryUtils.getRootNode(query);

        // An empty query or a null root node takes the single-request path below.
        if (StringUtils.isNotEmpty(query) && rootNode != null && RsqlTmUtils.containsOrOperator(rootNode)) {
            LOGGER.info("Worklist query splitted to manage OR operator.");
            List<String> subQueries = RsqlTmUtils.splitOrQuery(rootNode);

            for (String subQuery : subQueries) {
                TmWkDbRequest subRequest = rsqlToTmRequest(subQuery, sorter, limitResults);
                List<Worklist> subResults = WorklistTfp2TmsBridge.queryWorklist(subRequest);

                // Combine results at the end without duplicating the same worklist
                for (Worklist worklist : subResults) {
                    // Sorter and limit are applied to each sub-query on its own, so the merged
                    // list is not sorted as a whole and can hold up to limit × sub-query count
                    // entries; for example, 3 sub-queries with a limit of 50 give up to 150.
                    if (!results.contains(worklist)) {
                        results.add(worklist);
                    }
                }
            }
        } else {
            TmWkDbRequest request = rsqlToTmRequest(query, sorter, limitResults);
            // The TMS result list is returned as is, replacing the empty list created above.
            results = WorklistTfp2TmsBridge.queryWorklist(request);
        }

        return results;
    }

    private static TmWkDbRequest rsqlToTmRequest(String query, Sorter sorter, LimitResults limitResults) throws Exception {
        TmWkDbRequest request = new TmWkDbRequest();

        WorklistQueryDictionary queryDictionary = new WorklistQueryDictionary();
        WorklistSortDictionary sortDictionary = new WorklistSortDictionary();

        return rsqlToTmRequestCommon(request, query, sorter, queryDictionary, sortDictionary, limitResults);
    }

    /**
     * Getter for the criteria of a worklist query
     *
     * @param query RSQL query
     * @param dictionary Corresponding dictionary for the query
     *
     * @return List of criteria matching the query, empty if the query is empty
     *
     * @throws InvalidRsqlQueryException If the dictionary is missing or the query cannot be parsed
     */
    private static List<TmRequestCriteria> getTmCriteria(String query, WorklistQueryDictionary dictionary) throws Exception {
        List<TmRequestCriteria> tmRequestQuery;

        // A null or empty query yields an empty criteria list without checking the dictionary.
        if ((query == null) || (query.isEmpty())) {
            tmRequestQuery = new ArrayList<>();
        } else {
            if (dictionary == null) {
                throw new InvalidRsqlQueryException("Missing dictionary");
            }

            // Parse criteria
            Node rootNode = RsqlQueryUtils.getParser().parse(query);

            TmRequestQueryVisitor visitor = new TmRequestQueryVisitor(dictionary);
            tmRequestQuery = rootNode.accept(visitor);

            // The visitor records errors instead of throwing, so this check must follow the
            // traversal, and the collected criteria are discarded on error.
            if (visitor.isThereAnError()) {
                throw new InvalidRsqlQueryException("Error during parsing of query: " + visitor.getError());
            }
        }

        return tmRequestQuery;
    }

    /**
     * Returns null when sortString is null or empty; an invalid sort field is logged and rethrown.
     */
    public static Sorter getSorterFromString(String sortString) throws InvalidSortedFieldException {
        Sorter sorter = null;

        if (StringUtils.isNotEmpty(sortString)) {
            try {
                sorter = new Sorter(new WorklistSortDictionary());
                sorter.parse(sortString);
            } catch (InvalidSortedFieldException e) {
                LOGGER.error("Impossible to initialize sorting: [" + sortString + "] is invalid", e);
                throw e;
            }
        }

        return sorter;
    }
}
