/*
 * Registers, after the parent dictionary's own setup, a mapping from each worklist query field to
 * an integer code, and treats codes 3 and 4 as date-time fields.
 */
package com.lorratec.tms.http.core.worklist.rsql;

import com.lorratec.rsql.dictionary.QueryField;
import com.lorratec.tms.http.rsql.TmsQueryFieldsDictionary;

/**
 * Dictionary of query fields specific to worklist queries.
 */
public class WorklistQueryDictionary extends TmsQueryFieldsDictionary {  
    public WorklistQueryDictionary() {
        // The parent constructor runs first, so every mapping below is added after whatever the
        // parent registers.
        super();
        
        
        /*
         * PATIENT FIELDS
         */

        addQueryFieldMapper(QueryField.PATIENT_NAME, 1);
        addQueryFieldMapper(QueryField.PATIENT_ID, 2);
        addQueryFieldMapper(QueryField.PATIENT_ID_OTHER, 40);
        addQueryFieldMapper(QueryField.PATIENT_BDATE, 3);
        addQueryFieldMapper(QueryField.PATIENT_GENDER, 41);
        addQueryFieldMapper(QueryField.PATIENT_VIP, 63);
        addQueryFieldMapper(QueryField.PATIENT_SIZE, 59);
        addQueryFieldMapper(QueryField.PATIENT_WEIGHT, 56);
        addQueryFieldMapper(QueryField.PATIENT_ADMISSION_ID, 58);
        
        /*
         * STUDY FIELDS
         */

        addQueryFieldMapper(QueryField.STUDY_IUID, 23);
        addQueryFieldMapper(QueryField.STUDY_DESCRIPTION, 24);
        addQueryFieldMapper(QueryField.STUDY_ACCESSION_NB, 5);
        addQueryFieldMapper(QueryField.STUDY_DATETIME, 4);
        addQueryFieldMapper(QueryField.STUDY_REQUESTING_PHYSICIAN, 12);
        addQueryFieldMapper(QueryField.STUDY_REFERRING_PHYSICIAN, 9);
        
        /*
         * SERIES FIELDS 
         */

        addQueryFieldMapper(QueryField.SERIES_IUID, 25);
        addQueryFieldMapper(QueryField.SERIES_DESCRIPTION, 26);
        // Code 4 is shared with STUDY_DATETIME, so both fields map to the same code and both count
        // as date-time in isDateTimeField.
        addQueryFieldMapper(QueryField.SERIES_DATETIME, 4);
        addQueryFieldMapper(QueryField.SERIES_PERFORMING_PHYSICIAN, 21);

        /*
         * MWL FIELDS
         */
        addQueryFieldMapper(QueryField.WK_UNIQUE_ID, 61);
        addQueryFieldMapper(QueryField.WK_TIMESTAMP, 62);
        addQueryFieldMapper(QueryField.WK_MODALITY, 10);
        addQueryFieldMapper(QueryField.WK_STATUS, 20);
        addQueryFieldMapper(QueryField.WK_STATION_AET, 43);
        // Code 43 is also given to WK_STATION_AET, so both fields map to the same code.
        addQueryFieldMapper(QueryField.WK_ROOMS, 43);
        addQueryFieldMapper(QueryField.WK_PROTOCOL_CODE, 42);
        addQueryFieldMapper(QueryField.WK_SCHEDULED_PROCEDURE_STEP_ID, 44);
    }
    
    @Override
    public boolean isDateTimeField(final Integer field) {
        
        // A null code is never a date-time field. Only 4 and 3 answer true: 4 for STUDY_DATETIME
        // or SERIES_DATETIME, 3 for PATIENT_BDATE, while 41 (PATIENT_GENDER) gives false.
        if(field != null) {
            
            /* Study/series date-time column and patient birth date column */
            return (4 == field.intValue() 
                 || 3 == field.intValue());
        }
        
        return false;
    }
}
