/*
 * Maps the seven query fields that tmRequest results can be sorted on to the column ID used for
 * sorting, all added once in the constructor. Column IDs run from 1 to 8, with 2 not assigned.
 */
package com.lorratec.tms.http.core.registry.rsql;

import com.lorratec.rsql.dictionary.QueryField;
import com.lorratec.rsql.dictionary.QueryFieldsDictionary;

/**
 * Dictionary (mapping query fields and column ID) for tmRequest
 */
public class TmRequestSortDictionary extends QueryFieldsDictionary<Integer> {
    /**
     * Initialize the dictionary
     */
    public TmRequestSortDictionary() {
        super();
        
        this.addQueryFieldMapper(QueryField.STUDY_ACCESSION_NB, 3);
        this.addQueryFieldMapper(QueryField.STUDY_DATETIME, 1);
        this.addQueryFieldMapper(QueryField.SERIES_MODALITY, 4);
        this.addQueryFieldMapper(QueryField.PATIENT_ID, 7);
        this.addQueryFieldMapper(QueryField.PATIENT_BDATE, 6);
        this.addQueryFieldMapper(QueryField.PATIENT_NAME, 5);
        this.addQueryFieldMapper(QueryField.STUDY_REQUESTING_PHYSICIAN, 8);
    }
}
