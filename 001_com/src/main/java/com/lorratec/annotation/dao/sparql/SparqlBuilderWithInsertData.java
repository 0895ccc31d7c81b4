package com.lorratec.annotation.dao.sparql;

import com.lorratec.log.factory.LoggerFactory;
import com.lorratec.log.factory.resolver.enums.LoggerCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;

/**
 * This class should extend any SparqlBuilder subclass that needs an override of some specific methods
 * which are destined to insert data.
 *
 */
public abstract class SparqlBuilderWithInsertData extends SparqlBuilder {
	
	private static final Logger LOGGER = LoggerFactory.getInstance().getLogger(LoggerCategory.TM_SEMANTICS);
	
	/**
	 * Fills the inherited rdfGraph on first use, so a later call reuses the same graph. Returns a
	 * mutable list that holds either one statement or nothing.
	 */
	protected List<String> retrieveGraphSparqlInsertData() {
		if (rdfGraph == null) {
			rdfGraph = retrieveRdfGraph();
		}
		String insertPatterns = retrieveGraphPatterns(true, false, false, 1, false);
		String irretrievableDueTo = "";
		if (insertPatterns == null || insertPatterns.isEmpty()) {
			irretrievableDueTo = "missing patterns for the insert block";
		}
		// An empty list rather than null lets callers append the result with addAll without a
		// check.
		if (!irretrievableDueTo.isEmpty()) {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("SPARQL insert data code irretrievable due to: " + irretrievableDueTo);
			}
			return new ArrayList<>();
		}
		return new ArrayList<>(Arrays.asList("INSERT DATA {\n" + insertPatterns + "}"));
	}

}
