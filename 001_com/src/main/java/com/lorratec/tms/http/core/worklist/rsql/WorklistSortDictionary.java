package com.lorratec.tms.http.core.worklist.rsql;

import com.lorratec.tms.http.core.registry.rsql.TmRequestSortDictionary;

/**
 * Dictionary of sort fields for worklist queries.
 */
public class WorklistSortDictionary extends TmRequestSortDictionary {
}
